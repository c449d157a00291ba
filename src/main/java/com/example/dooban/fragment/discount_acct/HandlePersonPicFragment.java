/*
 * Runs the account-opening step that collects the handling person's ID card front and back photos
 * and mobile number, reading and writing the shared DiscountAcctInfo held by the host activity.
 * Photos come from the TakePhoto camera or gallery helper. Each pick is displayed, sent as Base64
 * to IDCardIdentify for OCR that fills name and certificate number or the expiry date, and clears
 * that side's stored upload URL. The next button is enabled only when both photo paths and a phone
 * are present; pressing it saves the mobile, uploads through OssService each side still lacking a
 * URL, and switches to the company info step once both URLs exist. picFrontBack must be set before
 * the photo dialog opens, because takeSuccess uses it to decide which side a result belongs to.
 */
package com.example.dooban.fragment.discount_acct;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.example.dooban.aliocr.IDCardIdentify;
import com.example.dooban.aliocr.IdCardBean;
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
import com.example.dooban.view.dialog.DialogMaker;
import com.example.dooban.view.dialog.PhotoSelectDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * @类说明:折扣开户-经办人身份证照片
 */
public class HandlePersonPicFragment extends MvpFragment<DiscountOpenAcctPresenter> implements DiscountOpenAcctView, TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Views below are bound by ButterKnife from fragment_handle_person_pic. Each photo side has an
     * image, an add-photo placeholder layout and an upload-again button, and initData and
     * takeSuccess switch their visibilities together.
     */
    @BindView(R.id.iv_handle_front_pic)
    SimpleDraweeView ivHandleFrontPic;
    @BindView(R.id.layout_add_front_pic)
    LinearLayout layoutAddFrontPic;
    @BindView(R.id.view_root)
    LinearLayout viewRoot;
    @BindView(R.id.btn_upload_front_again)
    TextView btnUploadFrontAgain;
    @BindView(R.id.iv_handle_back_pic)
    SimpleDraweeView ivHandleBackPic;
    @BindView(R.id.btn_upload_back_again)
    TextView btnUploadBackAgain;
    @BindView(R.id.layout_add_back_pic)
    LinearLayout layoutAddBackPic;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_pre)
    TextView btnPre;
    @BindView(R.id.btn_next)
    TextView btnNext;

    //获取相册和拍照
    private PhotoSelectDialog photoSelectDialog;
    /**
     * Created lazily by getTakePhoto and reused afterwards; onCreate, onSaveInstanceState,
     * onActivityResult and the photo dialog all go through getTakePhoto, so they act on this one
     * instance.
     */
    private TakePhoto takePhoto;

    //0-身份证正面照片; 1-身份证反面照片
    private int picFrontBack;

    /**
     * Message 0 switches to the company info step; any other code is ignored. The no-argument
     * Handler binds to the looper of the thread that constructs the fragment, so the upload
     * callbacks post navigation here instead of calling it directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                discountOpenAcctInterface.setFragmentShow("acct_company_info");
            }
        }
    };

    /**
     * Set only when invoke gets a WAIT result, so onRequestPermissionsResult can hand the
     * interrupted TakePhoto call back to PermissionManager.
     */
    private InvokeParam invokeParam;
    //oss上传图片
    private String frontOriginalPath;
    /**
     * Original paths hold either the local file from the last pick or, after onCreate, the stored
     * OSS URL. setBtnSureStatus and the next button treat a non-empty value as that side being
     * present.
     */
    private String backOriginalPath;
    /**
     * Compressed paths are used only for display and OCR input; the OSS upload always sends the
     * original path.
     */
    private String frontCompressPath;
    private String backCompressPath;
    /**
     * Upload URLs; empty means the side must still be uploaded when next is pressed. takeSuccess
     * nulls the side it replaces, and a successful upload fills it and copies it into
     * discountAcct.
     */
    private String imgFrontUrl;
    private String imgBackUrl;
    /**
     * Mirrors the phone field untrimmed through the text watcher, so it can differ from the
     * trimmed value validated on next.
     */
    private String phone;

    /**
     * Host callback assigned in onAttach when the host is DiscountOpenAcctActivity; it supplies
     * the shared record, stores it back and switches steps by key.
     */
    private DiscountOpenAcctInterface discountOpenAcctInterface;
    /**
     * Shared record from the host; this fragment writes the mobile, both OSS URLs and the OCR
     * results into it.
     */
    private DiscountAcctInfo discountAcct;
    private String imageTimeName;

    @Override
    protected DiscountOpenAcctPresenter createPresenter() {
        return new DiscountOpenAcctPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_handle_person_pic;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DiscountOpenAcctActivity) {
            discountOpenAcctInterface = (DiscountOpenAcctInterface) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto receives the saved state before the fragment's own onCreate, matching
        // onSaveInstanceState, where it also writes before super.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Both the URL and the original path of each side start from the stored OSS URL. A side
        // uploaded on an earlier visit therefore counts as present and is not uploaded again, and
        // its http prefix later tells the preview that it is remote.
        discountAcct = discountOpenAcctInterface.getDiscountAcct();
        imgFrontUrl = discountAcct.getAupPicAOss();
        imgBackUrl = discountAcct.getAupPicBOss();
        frontOriginalPath = discountAcct.getAupPicAOss();
        backOriginalPath = discountAcct.getAupPicBOss();
        phone = discountAcct.getAupMobile();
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
    }

    @Override
    protected void initData() {
        super.initData();

        getLogger().error("initData");
        // A stored URL shows the remote image with the upload-again button; otherwise the
        // add-photo placeholder is shown and the image stays empty.
        if (!StringUtil.empty(imgFrontUrl)) {
            layoutAddFrontPic.setVisibility(View.GONE);
            btnUploadFrontAgain.setVisibility(View.VISIBLE);
            FrescoUtil.show(ivHandleFrontPic, imgFrontUrl);

        } else {
            layoutAddFrontPic.setVisibility(View.VISIBLE);
            btnUploadFrontAgain.setVisibility(View.GONE);
        }

        if (!StringUtil.empty(imgBackUrl)) {
            layoutAddBackPic.setVisibility(View.GONE);
            btnUploadBackAgain.setVisibility(View.VISIBLE);
            FrescoUtil.show(ivHandleBackPic, imgBackUrl);

        } else {
            layoutAddBackPic.setVisibility(View.VISIBLE);
            btnUploadBackAgain.setVisibility(View.GONE);
        }

        if (!StringUtil.empty(phone)) {
            etPhone.setText(phone);
        }

        // Each edit updates phone and re-evaluates the next button. The setText above runs before
        // this watcher is attached, which is why setBtnSureStatus is also called once after it.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
                setBtnSureStatus();
            }
        });
        setBtnSureStatus();
    }

    /**
     * 设置下一步按钮背景和是否可用
     */
    public void setBtnSureStatus() {
        // setBackground can replace the view's padding with the drawable's own padding, so the
        // current padding is read here and reapplied at the end.
        int paddingLeft = btnNext.getPaddingLeft();
        int paddingTop = btnNext.getPaddingTop();
        int paddingRight = btnNext.getPaddingRight();
        int paddingBottom = btnNext.getPaddingBottom();
        // Enabling needs both photo paths and a non-empty phone; OCR results and upload URLs play
        // no part. Example: a phone of two spaces enables the button, but the trimmed check on
        // next then rejects it with a toast.
        if (!StringUtil.empty(frontOriginalPath)
                && !StringUtil.empty(backOriginalPath)
                && !StringUtil.empty(phone)) {
            btnNext.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_e62b1f_half));
            btnNext.setEnabled(true);
        } else {
            btnNext.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_66e62b1f_half));
            btnNext.setEnabled(false);
        }
        btnNext.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Each photo control sets picFrontBack before opening the dialog, because takeSuccess reads it
     * to route the result to the front (0) or the back (1).
     */
    @OnClick({R.id.iv_handle_front_pic, R.id.btn_upload_front_again, R.id.iv_handle_back_pic, R.id.btn_upload_back_again, R.id.btn_pre, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_handle_front_pic:
                picFrontBack = 0;
                // With a photo present, tapping the image previews it instead of replacing it;
                // replacement goes through the upload-again buttons. A remote URL is passed
                // unchanged, and a local path is prefixed with the file scheme so the preview
                // activity can load it.
                if (!StringUtil.empty(frontOriginalPath)) {
                    String[] imgUrl = {frontOriginalPath.startsWith("http") ? frontOriginalPath : "file://" + frontOriginalPath};
                    Bundle picBundle = new Bundle();
                    picBundle.putStringArray("preview_imageurls", imgUrl);
                    picBundle.putInt("state_position", 0);
                    AppManager.getAppManager().toActivity(mContext, ImagePreViewActivity.class, picBundle);
                } else {
                    showPhotoPopwindow(R.mipmap.samplegraph_id_a);
                }
                break;
            case R.id.iv_handle_back_pic:
                // Same as the front case, using the back path and the back sample image.
                picFrontBack = 1;
                if (!StringUtil.empty(backOriginalPath)) {
                    String[] imgUrl = {backOriginalPath.startsWith("http") ? backOriginalPath : "file://" + backOriginalPath};
                    Bundle picBundle = new Bundle();
                    picBundle.putStringArray("preview_imageurls", imgUrl);
                    picBundle.putInt("state_position", 0);
                    AppManager.getAppManager().toActivity(mContext, ImagePreViewActivity.class, picBundle);
                } else {
                    showPhotoPopwindow(R.mipmap.samplegraph_id_b);
                }
                break;
            case R.id.btn_upload_front_again:
                picFrontBack = 0;
                showPhotoPopwindow(R.mipmap.samplegraph_id_a);
                break;
            case R.id.btn_upload_back_again:
                picFrontBack = 1;
                showPhotoPopwindow(R.mipmap.samplegraph_id_b);
                break;
            // Going back does not save the typed phone into discountAcct; only next does that.
            case R.id.btn_pre:
                discountOpenAcctInterface.setFragmentShow("acct_legal_person");
                break;

            case R.id.btn_next:
                // Checks run front, back, then phone, and only the first failure is reported.
                if (StringUtil.empty(frontOriginalPath)) {
                    ToastUtil.show("请上传经办人身份正面照");
                    return;
                }
                if (StringUtil.empty(backOriginalPath)) {
                    ToastUtil.show("请上传经办人身份反面照");
                    return;
                }

                // The trimmed text is validated and saved, and setDiscountAcct hands the updated
                // record back to the host before any upload starts.
                String mobile = etPhone.getText().toString().trim();
                if (StringUtil.empty(mobile)) {
                    ToastUtil.show("请填写11位经办人手机号");
                    return;
                }
                discountAcct.setAupMobile(mobile);
                discountOpenAcctInterface.setDiscountAcct(discountAcct);

                // When both sides already have URLs (from onCreate, or from an earlier upload with
                // no new pick since), the step advances without showing the dialog or uploading.
                if (!StringUtil.empty(imgFrontUrl) && !StringUtil.empty(imgBackUrl)) {
                    discountOpenAcctInterface.setFragmentShow("acct_company_info");
                    break;
                }

                // Only sides whose URL is empty are uploaded. Any failure callback, or the success
                // that completes both URLs, dismisses this dialog.
                DialogMaker.showProgressDialog(mContext, "", false);
                // The path is captured before the upload starts. If the user picks a new front
                // photo before the upload finishes, frontOriginalPath no longer matches, and the
                // late success is ignored so it cannot attach a URL to the replaced photo.
                if (StringUtil.empty(imgFrontUrl)) {
                    final String frontUploadPath = frontOriginalPath;
                    OssService.getInstance().asyncPutImage(null, frontUploadPath, new OssResultInterface() {
                        @Override
                        public void ossLoadSuccess(OSSResult result, String ossFilePath) {
                            if (!frontUploadPath.equals(frontOriginalPath)) {
                                return;
                            }
                            // The URL is a fixed base plus the returned object path and is stored
                            // on discountAcct. Advancing waits for the other side's URL, so when
                            // both sides upload, only the second success navigates.
                            imgFrontUrl = "https://oss.example/" + ossFilePath;
                            getLogger().e("ossFilePath: " + imgFrontUrl);
                            discountAcct.setAupPicAOss(imgFrontUrl);
                            getLogger().e("imgFrontUrl: " + imgFrontUrl);
                            getLogger().e("imgBackUrl: " + imgBackUrl);
                            if (!StringUtil.empty(imgFrontUrl) && !StringUtil.empty(imgBackUrl)) {
                                DialogMaker.dismissProgressDialog();
                                mHandler.sendEmptyMessage(0);
                            }
                        }

                        @Override
                        public void ossLoadFail(String errroMessage) {
                            DialogMaker.dismissProgressDialog();
                            ToastUtil.show("图片上传失败，请重新上传");
                        }

                        @Override
                        public void ossOtherError(String errorCode) {
                            DialogMaker.dismissProgressDialog();
                            ToastUtil.show("图片上传失败，请重新上传");
                        }

                        @Override
                        public void ossLoadProgress(int progress) {

                        }
                    });
                }
                if (StringUtil.empty(imgBackUrl)) {
                    // Mirrors the front upload for the back side, including the stale-path check
                    // against backOriginalPath.
                    final String backUploadPath = backOriginalPath;
                    OssService.getInstance().asyncPutImage(null, backUploadPath, new OssResultInterface() {
                        @Override
                        public void ossLoadSuccess(OSSResult result, String ossFilePath) {
                            if (!backUploadPath.equals(backOriginalPath)) {
                                return;
                            }
                            imgBackUrl = "https://oss.example/" + ossFilePath;
                            getLogger().e("ossFilePath: " + imgBackUrl);
                            discountAcct.setAupPicBOss(imgBackUrl);
                            getLogger().e("imgFrontUrl: " + imgFrontUrl);
                            getLogger().e("imgBackUrl: " + imgBackUrl);
                            if (!StringUtil.empty(imgFrontUrl) && !StringUtil.empty(imgBackUrl)) {
                                DialogMaker.dismissProgressDialog();
                                mHandler.sendEmptyMessage(0);
                            }
                        }

                        @Override
                        public void ossLoadFail(String errroMessage) {
                            DialogMaker.dismissProgressDialog();
                            ToastUtil.show("图片上传失败，请重新上传");
                        }

                        @Override
                        public void ossOtherError(String errorCode) {
                            DialogMaker.dismissProgressDialog();
                            ToastUtil.show("图片上传失败，请重新上传");
                        }

                        @Override
                        public void ossLoadProgress(int progress) {

                        }
                    });
                }

                break;
            default:
                break;
        }
    }

    /**
     * Wraps TakePhotoImpl in the invocation handler bound to this fragment, which implements
     * InvokeListener, so TakePhoto calls pass through invoke for permission checks. The
     * compression limit of 800 * 1024 = 819200 is reapplied on every call, including the first in
     * onCreate.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        CompressConfig config = new CompressConfig.Builder().setMaxSize(800 * 1024).create();
        takePhoto.onEnableCompress(config, true);
        return takePhoto;
    }

    //显示拍照或相册选择对话框
    public void showPhotoPopwindow(int sampleImg) {
        // The dialog and its choice callback are created once; only the sample image changes per
        // call. Choice 1 captures from the camera into a file URI from FileUtil.getFile, and any
        // other choice opens the gallery. Either result returns through onActivityResult to
        // takeSuccess.
        if (photoSelectDialog == null) {
            photoSelectDialog = new PhotoSelectDialog(mContext, type -> {
                File outPutImgDir = FileUtil.getFile(mContext, imageTimeName);
                Uri outPutImgUri = Uri.fromFile(outPutImgDir);
                if (type == 1) {
                    getTakePhoto().onPickFromCapture(outPutImgUri);
                } else {
                    getTakePhoto().onPickFromGallery();
                }
            });
        }
        photoSelectDialog.setImageView(sampleImg);
        photoSelectDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("可视化 onResume 赖加载");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // TakePhoto processes the result first and reports through takeSuccess, takeFail or
        // takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The empty callbacks below belong to the shared DiscountOpenAcctView contract; this step does
     * nothing with these presenter results.
     */
    @Override
    public void getBankListDataSuccess(BaseResponse<ResponseContent<List<BankModel>>> bankModel) {

    }

    @Override
    public void getBankListDataFail(String message) {

    }

    /**
     * Dismisses the progress dialog, and surfaces the server message only when the code is not
     * ACK; no fields change here.
     */
    @Override
    public void getUploadImgDataSuccess(BaseResponse<List<String>> response, int picSign) {
        DialogMaker.dismissProgressDialog();
        if (!"ACK".equals(response.getCode())) {
            ToastUtil.show(response.getMessage());
        }
    }

    @Override
    public void getUploadImgDataFail(String errorMessage) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(errorMessage);
    }

    //相机、相册图片获取成功后回调
    @Override
    public void takeSuccess(TResult result) {
        // A new pick invalidates that side's upload URL so that next uploads it again, and the
        // layout switches to show the picked image with the upload-again button.
        if (picFrontBack == 1) {
            imgBackUrl = null;
            layoutAddBackPic.setVisibility(View.GONE);
            btnUploadBackAgain.setVisibility(View.VISIBLE);
            backOriginalPath = result.getImage().getOriginalPath();
            backCompressPath = result.getImage().getCompressPath();

            getLogger().e("takeSuccess: " + JSONUtil.toJson(result));

            // The compressed file is preferred for both the preview and the Base64 sent to OCR;
            // the original path is the fallback when compression produced none.
            String picFilePath;
            if (!StringUtil.empty(backCompressPath)) {
                FrescoUtil.loadFile(ivHandleBackPic, backCompressPath, null, 0, 0, null);
                picFilePath = FileUtil.getBase64(backCompressPath, false);
            } else {
                FrescoUtil.loadFile(ivHandleBackPic, backOriginalPath, null, 0, 0, null);
                picFilePath = FileUtil.getBase64(backOriginalPath, false);
            }
            DialogMaker.showProgressDialog(mContext, "", false);

            // The back side is read with side "back", and only the expiry date is taken,
            // reformatted to yyyy-MM-dd and stored. These OCR callbacks dismiss the dialog shown
            // just above.
            IDCardIdentify.identifyHttpsTest("back", picFilePath, new ApiCallback() {

                @Override
                public void onFailure(ApiRequest request, Exception e) {
                    e.printStackTrace();
                    getLogger().e("Exception: " + e.toString());
                    DialogMaker.dismissProgressDialog();
                    ToastUtil.show("识别失败，请重新上传身份证！");
                }

                @Override
                public void onResponse(ApiRequest request, ApiResponse response) {
                    DialogMaker.dismissProgressDialog();
                    getLogger().e("身份证识别HttpsTest request: " + JSON.toJSONString(request));
                    getLogger().e("身份证识别HttpsTest response: " + JSON.toJSONString(response));
                    // Only code 200 is parsed. A non-200 code, or an exception while decoding or
                    // parsing, shows the same retry message, and the expiry date is not updated.
                    if (response.getCode() == 200) {
                        try {
                            String responseString = new String(response.getBody(), SdkConstant.CLOUDAPI_ENCODING);
                            getLogger().e("身份证识别HttpsTest response body: " + responseString);
                            IdCardBean idCardBean = JSON.parseObject(responseString, IdCardBean.class);
                            getLogger().e("身份证识别HttpsTest 到期日: " + idCardBean.getEnd_date());
                            getLogger().e("身份证识别HttpsTest 到期日: " + DateParserHelper.getFormatTime(4, idCardBean.getEnd_date(), "yyyy-MM-dd"));
                            discountAcct.setAupCertExpiryDate(DateParserHelper.getFormatTime(4, idCardBean.getEnd_date(), "yyyy-MM-dd"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show("识别失败，请重新上传身份证！");
                        }

                    } else {
                        ToastUtil.show("识别失败，请重新上传身份证！");
                    }
                }
            });

        } else {
            imgFrontUrl = null;
            layoutAddFrontPic.setVisibility(View.GONE);
            btnUploadFrontAgain.setVisibility(View.VISIBLE);
            frontOriginalPath = result.getImage().getOriginalPath();
            frontCompressPath = result.getImage().getCompressPath();

            getLogger().e("takeSuccess: " + JSONUtil.toJson(result));

            String picFilePath;
            if (!StringUtil.empty(frontCompressPath)) {
                FrescoUtil.loadFile(ivHandleFrontPic, frontCompressPath, null, 0, 0, null);
                picFilePath = FileUtil.getBase64(frontCompressPath, false);
            } else {
                FrescoUtil.loadFile(ivHandleFrontPic, frontOriginalPath, null, 0, 0, null);
                picFilePath = FileUtil.getBase64(frontOriginalPath, false);
            }

            DialogMaker.showProgressDialog(mContext, "", false);

            // The front side is read with "face" and fills the holder's name and certificate
            // number from the parsed result; a failure leaves both as they were.
            IDCardIdentify.identifyHttpsTest("face", picFilePath, new ApiCallback() {
                @Override
                public void onFailure(ApiRequest request, Exception e) {
                    e.printStackTrace();
                    getLogger().e("Exception: " + e.toString());
                    DialogMaker.dismissProgressDialog();
                    ToastUtil.show("识别失败，请重新上传身份证！");
                }

                @Override
                public void onResponse(ApiRequest request, ApiResponse response) {
                    getLogger().e("身份证识别HttpsTest request: " + JSON.toJSONString(request));
                    getLogger().e("身份证识别HttpsTest response: " + JSON.toJSONString(response));
                    DialogMaker.dismissProgressDialog();
                    if (response.getCode() == 200) {
                        try {
                            String responseString = new String(response.getBody(), SdkConstant.CLOUDAPI_ENCODING);
                            getLogger().e("身份证识别HttpsTest response body: " + responseString);
                            IdCardBean idCardBean = JSON.parseObject(responseString, IdCardBean.class);
                            getLogger().e("身份证识别HttpsTest 姓名: " + idCardBean.getName());
                            discountAcct.setAupName(idCardBean.getName());
                            discountAcct.setAupCertNo(idCardBean.getNum());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show("识别失败，请重新上传身份证！");
                        }

                    } else {
                        ToastUtil.show("识别失败，请重新上传身份证！");
                    }
                }
            });

        }
        // Runs right after the pick, before OCR answers, so the next button reflects the new path
        // at once.
        setBtnSureStatus();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        getLogger().e("takeFail: " + msg);
        ToastUtil.show(msg);
    }

    @Override
    public void takeCancel() {
        getLogger().e("takeCancel: " + getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void getAcctRegisterDataSuccess(BaseResponse<JdAcctInfo> response) {
    }

    @Override
    public void getAcctRegisterDataFail(String message) {
    }

    @Override
    public void getCheckAcctRegisterDataSuccess(BaseResponse<Boolean> response) {
    }

    @Override
    public void getCheckAcctRegisterDataFail(String message) {
    }

    /**
     * showLoading and hideLoading do nothing; this step shows progress directly with DialogMaker
     * instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getSupportBankListDataSuccess(BaseResponse<Map<String, String>> response) {
    }

    @Override
    public void getSupportBankListDataFail(String message) {
    }

    @Override
    public void getSubmitAcctInfoDataSuccess(BaseResponse response) {

    }

    @Override
    public void getSubmitAcctInfoDataFail(String message) {
    }

    @Override
    public void getUpdateAcctDataSuccess(BaseResponse response) {

    }

    @Override
    public void getUpdateAcctDataFail(String message) {
    }

    @Override
    public void getUpdateDiscountAcctSuccess(BaseResponse response) {
    }

    @Override
    public void getUpdateDiscountAcctFail(String message) {
    }

}
