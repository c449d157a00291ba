/*
 * Drives one step of a discount-account opening flow: the user photographs or picks a business
 * licence image, which is shown and sent as Base64 to an OCR service. The parsed fields fill the
 * shared DiscountAcctInfo, and on "next" the picture is uploaded to OSS before the host switches
 * to the "acct_legal_person" step. Two fields carry the state: originalPath means a picture exists
 * (it enables preview and the next button), while imgUrl means it already has a remote URL.
 * takeSuccess clears imgUrl, so a newly taken picture forces a fresh upload. onCreate reads the
 * account through discountOpenAcctInterface, which onAttach sets only when the activity is a
 * DiscountOpenAcctActivity. Photo calls go through a TakePhoto proxy whose permission checks come
 * back through invoke and onRequestPermissionsResult.
 */
package com.example.dooban.fragment.discount_acct;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.cloudapi.sdk.constant.SdkConstant;
import com.alibaba.cloudapi.sdk.model.ApiCallback;
import com.alibaba.cloudapi.sdk.model.ApiRequest;
import com.alibaba.cloudapi.sdk.model.ApiResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.example.dooban.R;
import com.example.dooban.activity.ImagePreViewActivity;
import com.example.dooban.activity.discount_acct.DiscountOpenAcctActivity;
import com.example.dooban.aliocr.BusinessLicenseBean;
import com.example.dooban.aliocr.BusinessLicenseIdentify;
import com.example.dooban.bean.BankModel;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.JdAcctInfo;
import com.example.dooban.custom_interface.DiscountOpenAcctInterface;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.DiscountOpenAcctView;
import com.example.dooban.oss.OssResultInterface;
import com.example.dooban.oss.OssService;
import com.example.dooban.persenter.DiscountOpenAcctPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.takephoto.app.TakePhoto;
import com.example.dooban.takephoto.app.TakePhotoImpl;
import com.example.dooban.takephoto.compress.CompressConfig;
import com.example.dooban.takephoto.model.InvokeParam;
import com.example.dooban.takephoto.model.TContextWrap;
import com.example.dooban.takephoto.model.TResult;
import com.example.dooban.takephoto.permission.InvokeListener;
import com.example.dooban.takephoto.permission.PermissionManager;
import com.example.dooban.takephoto.permission.TakePhotoInvocationHandler;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.DateParserHelper;
import com.example.dooban.util.FileUtil;
import com.example.dooban.util.JSONUtil;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.ConfirmDialog;
import com.example.dooban.view.dialog.DialogMaker;
import com.example.dooban.view.dialog.PhotoSelectDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.xuexiang.xutil.system.PermissionUtils;

import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, receives TakePhoto results and answers the proxy's permission
 * checks for each photo call.
 */
public class BusLicensePicFragment extends MvpFragment<DiscountOpenAcctPresenter> implements DiscountOpenAcctView, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.iv_business_license)
    SimpleDraweeView ivBusinessLicense;
    @BindView(R.id.layout_add_pic)
    LinearLayout layoutAddPic;
    @BindView(R.id.btn_upload_again)
    TextView btnUploadAgain;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.view_root)
    LinearLayout viewRoot;

    /**
     * Created lazily by getTakePhoto; always reach it through that method so the proxy and
     * compression settings are in place.
     */
    private TakePhoto takePhoto;
    /**
     * imgUrl is the uploaded OSS URL and stays empty until an upload succeeds; originalPath is
     * either a local file path or a remote URL; imageTimeName is the name FileUtil.getFile
     * resolves for the camera output file.
     */
    private String imgUrl, imageTimeName, originalPath, compressPath;
    private DiscountOpenAcctInterface discountOpenAcctInterface;
    private DiscountAcctInfo discountAcct;
    /**
     * Saved only when a permission check answers WAIT, so onRequestPermissionsResult can resume
     * the deferred TakePhoto call.
     */
    private InvokeParam invokeParam;
    private PhotoSelectDialog photoSelectDialog;

    /**
     * The OSS success callback posts message 0 here, so the step switch runs on the thread that
     * created this handler rather than on whatever thread the upload callback uses.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    discountOpenAcctInterface.setFragmentShow("acct_legal_person");
                    break;
            }
        }
    };

    @Override
    protected DiscountOpenAcctPresenter createPresenter() {
        return new DiscountOpenAcctPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bus_license_pic;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DiscountOpenAcctActivity) {
            this.discountOpenAcctInterface = (DiscountOpenAcctInterface) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its own pending capture state from the bundle before the fragment's
        // setup runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        getLogger().e("onCreate");
        // Needs discountOpenAcctInterface from onAttach; a null account is replaced by an empty
        // one so later setters have an object to write to.
        discountAcct = discountOpenAcctInterface.getDiscountAcct();
        if (discountAcct == null) {
            discountAcct = new DiscountAcctInfo();
        }
        // Both fields start from the saved OSS URL. A picture uploaded earlier therefore counts as
        // both present and uploaded, and pressing next skips a second upload.
        imgUrl = discountAcct.getBlicPicOss();
        originalPath = discountAcct.getBlicPicOss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init(View view) {
        getLogger().e("initView");
        getLogger().e("imgUrl: " + imgUrl);
        // A non-empty imgUrl means a remote picture already exists, so it is shown and the add
        // placeholder is replaced by the upload-again button.
        if (!StringUtil.empty(imgUrl)) {
            layoutAddPic.setVisibility(View.GONE);
            btnUploadAgain.setVisibility(View.VISIBLE);
            FrescoUtil.show(ivBusinessLicense, imgUrl);
        } else {
            layoutAddPic.setVisibility(View.VISIBLE);
            btnUploadAgain.setVisibility(View.GONE);
        }
        setBtnSureStatus();
    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error("initData");
    }

    /**
     * Enables the next button only when originalPath is non-empty. The padding is read first and
     * reapplied afterwards because setBackground can replace a view's padding with that of the new
     * drawable.
     */
    public void setBtnSureStatus() {
        int paddingLeft = btnNext.getPaddingLeft();
        int paddingTop = btnNext.getPaddingTop();
        int paddingRight = btnNext.getPaddingRight();
        int paddingBottom = btnNext.getPaddingBottom();
        if (!StringUtil.empty(originalPath)) {
            btnNext.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_ee1a26));
            btnNext.setEnabled(true);
        } else {
            btnNext.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_66e62b1f));
            btnNext.setEnabled(false);
        }
        btnNext.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @OnClick({R.id.iv_business_license, R.id.btn_upload_again, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_business_license:
                // With a picture, tapping the image opens a full-screen preview; without one, it
                // opens the picker dialog with the sample image.
                if (!StringUtil.empty(originalPath)) {
                    String[] images = new String[1];
                    if (originalPath.contains("http")) {
                        images[0] = originalPath;
                    } else {
                        images[0] = "file://" + originalPath;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("preview_imageurls", images);
                    bundle.putInt("state_position", 0);
                    AppManager.getAppManager().toActivity(mContext, ImagePreViewActivity.class, bundle);
                } else {
                    showPhotoPopwindow(R.mipmap.samplegraph_license);
                }
                break;
            case R.id.btn_upload_again:
                showPhotoPopwindow(R.mipmap.samplegraph_license);
                break;
            case R.id.btn_next:
                // The account is handed back to the host before the checks, so edits made by OCR
                // survive even when this press returns early.
                discountOpenAcctInterface.setDiscountAcct(discountAcct);
                if (StringUtil.empty(originalPath)) {
                    ToastUtil.show("请先上传营业执照");
                    return;
                }
                // An empty imgUrl means the local picture has not been uploaded yet. In that case
                // it is uploaded first, and the step advances only from the success callback.
                if (StringUtil.empty(imgUrl)) {
                    DialogMaker.showProgressDialog(mContext, "", false);
                    OssService.getInstance().asyncPutImage(null, originalPath, new OssResultInterface() {
                        @Override
                        public void ossLoadSuccess(OSSResult ossResult, String ossFileName) {
                            DialogMaker.dismissProgressDialog();
                            // The public URL is the fixed prefix plus the OSS object name. It is
                            // stored both here and in the account, so a later press of next goes
                            // straight to the next step.
                            imgUrl = "https://oss.files.example/" + ossFileName;
                            getLogger().e("图片上传成功！ ossFilePath: " + imgUrl);
                            discountAcct.setBlicPicOss(imgUrl);
                            mHandler.sendEmptyMessage(0);
                        }

                        @Override
                        public void ossLoadFail(String s) {
                            // Upload failures leave imgUrl empty, so pressing next again retries
                            // the upload with the same originalPath.
                            DialogMaker.dismissProgressDialog();
                            ToastUtil.show("图片上传失败，请重新上传");
                        }

                        @Override
                        public void ossOtherError(String s) {
                            DialogMaker.dismissProgressDialog();
                            ToastUtil.show("图片上传失败，请重新上传");
                        }

                        @Override
                        public void ossLoadProgress(int i) {

                        }
                    });
                } else {
                    discountOpenAcctInterface.setFragmentShow("acct_legal_person");
                }
                break;
        }
    }

    /**
     * The TakePhotoImpl is wrapped in a proxy bound to this fragment as InvokeListener, so each
     * TakePhoto call passes through invoke for a permission check. Compression is reapplied on
     * every call with a 800 * 1024 = 819200-byte limit.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler
                    .of(this).bind(new TakePhotoImpl(this, this));
        }
        takePhoto.onEnableCompress(new CompressConfig.Builder()
                .setMaxSize(800 * 1024) // 800K
                .create(), true);
        return takePhoto;
    }

    /**
     * 图片选择弹窗
     */
    public void showPhotoPopwindow(int layoutResId) {
        if (photoSelectDialog == null) {
            photoSelectDialog = new PhotoSelectDialog(mContext, type -> {
                // The capture target URI is resolved on each selection; type 1 means camera and
                // any other value means gallery.
                Uri imageUri = Uri.fromFile(FileUtil.getFile(mContext, imageTimeName));
                // 相机
                if (type == 1) {
                    // 判断是否拥有相机权限
                    if (PermissionUtils.isGranted(android.Manifest.permission.CAMERA,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        getTakePhoto().onPickFromCapture(imageUri);
                    } else {
                        // Without the permission, an explanation dialog is shown first. Confirming
                        // still calls onPickFromCapture, and its proxy then performs the actual
                        // permission check and request through invoke.
                        new ConfirmDialog<>(mContext, 0,
                                "获取相机、存储权限", "我们需要使用相机功能来获取您的营业执照信息，"
                                + "是否同意获取相机、存储权限？", "同意", "拒绝", new ConfirmDialog.ClickListenerInterface() {
                            @Override
                            public void onOptionClick(int OptionId) {
                                switch (OptionId) {
                                    case R.id.confirm:
                                        getTakePhoto().onPickFromCapture(imageUri);
                                        break;
                                    case R.id.cancel:
                                        ToastUtil.show("您拒绝了权限申请，可能影响该功能的使用！");
                                        break;
                                }
                            }
                        }, "custom").show();
                    }
                } else {
                    // 判断是否拥有存储权限
                    if (PermissionUtils.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        getTakePhoto().onPickFromGallery();
                    } else {
                        // Same flow for the gallery: the explanation comes first, then
                        // onPickFromGallery lets the proxy request storage access.
                        new ConfirmDialog<>(mContext, 0,
                                "获取读取文件权限", "我们需要使用读取文件功能来获取您的营业执照信息，"
                                + "是否同意获取读取文件权限？", "同意", "拒绝", new ConfirmDialog.ClickListenerInterface() {
                            @Override
                            public void onOptionClick(int OptionId) {
                                switch (OptionId) {
                                    case R.id.confirm:
                                        getTakePhoto().onPickFromGallery();
                                        break;
                                    case R.id.cancel:
                                        ToastUtil.show("您拒绝了权限申请，可能影响该功能的使用！");
                                        break;
                                }
                            }
                        }, "custom").show();
                    }
                }
            });
        }
        // 设置样册图片
        photoSelectDialog.setImageView(layoutResId);
        photoSelectDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("可视化 onResume 赖加载");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any progress dialog left open by a pending upload or recognition when the
        // fragment leaves the foreground.
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards camera and gallery results to TakePhoto, which then reports through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getUploadImgDataSuccess(BaseResponse<List<String>> response, int requestCode) {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void getAcctRegisterDataSuccess(BaseResponse<JdAcctInfo> response) {

    }

    @Override
    public void getBankListDataSuccess(BaseResponse<ResponseContent<List<BankModel>>> response) {

    }

    @Override
    public void getCheckAcctRegisterDataSuccess(BaseResponse<Boolean> response) {

    }

    @Override
    public void getUpdateAcctDataSuccess(BaseResponse response) {

    }

    @Override
    public void getSupportBankListDataSuccess(BaseResponse<Map<String, String>> response) {

    }

    @Override
    public void getSubmitAcctInfoDataSuccess(BaseResponse response) {

    }

    @Override
    public void getUpdateDiscountAcctSuccess(BaseResponse response) {

    }

    @Override
    public void getUploadImgDataFail(String message) {
        // Closes the progress dialog and shows the presenter's failure message as is.
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(message);
    }

    @Override
    public void getAcctRegisterDataFail(String msg) {

    }

    @Override
    public void getBankListDataFail(String msg) {

    }

    @Override
    public void getCheckAcctRegisterDataFail(String msg) {

    }

    @Override
    public void getUpdateAcctDataFail(String msg) {

    }

    @Override
    public void getSupportBankListDataFail(String msg) {

    }

    @Override
    public void getSubmitAcctInfoDataFail(String msg) {

    }

    @Override
    public void getUpdateDiscountAcctFail(String msg) {

    }

    @Override
    public void takeSuccess(TResult result) {
        discountAcct.setBlicNo("");
        discountAcct.setCorpName("");
        discountAcct.setBlicAddress("");
        discountAcct.setBlicScope("");

        imgUrl = null;
        layoutAddPic.setVisibility(View.GONE);
        btnUploadAgain.setVisibility(View.VISIBLE);
        originalPath = result.getImage().getOriginalPath();
        compressPath = result.getImage().getCompressPath();
        getLogger().e("takeSuccess: " + JSONUtil.toJson(result));
        String picFile;
        // The compressed file is preferred for both display and the Base64 payload; the original
        // path is used when compression produced no path.
        if (!StringUtil.empty(compressPath)) {
            FrescoUtil.loadFile(ivBusinessLicense, compressPath, null, 0, 0, null);
            picFile = FileUtil.getBase64(compressPath, false);
        } else {
            FrescoUtil.loadFile(ivBusinessLicense, originalPath, null, 0, 0, null);
            picFile = FileUtil.getBase64(originalPath, false);
        }
        setBtnSureStatus();
        // 识别营业执照
        DialogMaker.showProgressDialog(mContext, "", false);
        // Recognition runs asynchronously; the progress dialog shown just above is closed in both
        // callbacks.
        BusinessLicenseIdentify.identifyHttpsTest(picFile, new ApiCallback() {
            @Override
            public void onFailure(ApiRequest apiRequest, Exception e) {
                // A transport failure closes the dialog and asks the user to upload again.
                e.printStackTrace();
                getLogger().e("onFailure Exception: " + e.toString());
                DialogMaker.dismissProgressDialog();
                ToastUtil.show("识别失败，请重新上传企业执照！");
            }

            @Override
            public void onResponse(ApiRequest apiRequest, ApiResponse apiResponse) {
                // The dialog closes before the status check, so it closes for every response code.
                DialogMaker.dismissProgressDialog();

                getLogger().e("response code: " + apiResponse.getCode());
                getLogger().e("营业执照识别HttpsTest request: " + JSON.toJSONString(apiRequest));
                getLogger().e("营业执照识别HttpsTest response: " + JSON.toJSONString(apiResponse));
                // Only a 200 response is parsed: the body is decoded with the SDK encoding, mapped
                // to BusinessLicenseBean, and its fields are copied into the account. If an
                // exception is thrown part-way, the fields already set stay and a toast asks for a
                // new upload.
                if (apiResponse.getCode() == 200) {
                    try {
                        String result = new String(apiResponse.getBody(), SdkConstant.CLOUDAPI_ENCODING);
                        getLogger().e("营业执照识别HttpsTest response body: " + result);
                        BusinessLicenseBean beanResult = JSON.parseObject(result, BusinessLicenseBean.class);
                        getLogger().e("营业执照识别HttpsTest 名称: " + beanResult.getName());
                        getLogger().e("身份证识别HttpsTest 到期日: " + DateParserHelper.getFormatTime(4, beanResult.getValid_period(), "yyyy-MM-dd"));
                        discountAcct.setBlicNo(beanResult.getReg_num());
                        discountAcct.setCorpName(beanResult.getName());
                        discountAcct.setBlicAddress(beanResult.getAddress());
                        discountAcct.setBlicScope(beanResult.getBusiness());
                        String valid_period = beanResult.getValid_period();
                        // An OCR validity value of exactly 29991231 is replaced by 99991231 before
                        // formatting, so the account stores 9999-12-31 for it.
                        if ("29991231".equals(beanResult.getValid_period())) {
                            valid_period = "99991231";
                        }
                        discountAcct.setBlicExpiryDate(DateParserHelper.getFormatTime(4, valid_period, "yyyy-MM-dd"));
                        discountAcct.setRegisteredCapital(beanResult.getCapital());

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show("识别失败，请重新上传企业执照！");
                    }
                } else {
                    ToastUtil.show("识别失败，请重新上传企业执照！");
                }
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        getLogger().e("takeFail: " + msg);
        ToastUtil.show(msg);
    }

    @Override
    public void takeCancel() {
        getLogger().e("takeCancel: " + getResources().getString(
                R.string.msg_operation_canceled));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this),
                invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
