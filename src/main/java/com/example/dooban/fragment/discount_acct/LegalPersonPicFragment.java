/*
 * Collects the legal person's ID card photos (front and back) and mobile number for one step of a
 * multi-step account-opening flow, reading and writing the shared DiscountAcctInfo held by the
 * host activity. A photo taken or picked through TakePhoto is previewed with Fresco and sent as
 * Base64 to ID-card recognition, whose answer fills the name and certificate number (front) or the
 * expiry date (back). Pressing Next uploads any photo that has no remote URL yet, and once both
 * URLs exist it switches the host to the handling-person step. picFrontBack records which side the
 * picker was opened for, so takeSuccess must run after onClick or showPhotoPopwindow has set it.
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

import java.util.List;
import java.util.Map;

public class LegalPersonPicFragment extends MvpFragment<DiscountOpenAcctPresenter> implements DiscountOpenAcctView, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.view_root) LinearLayout viewRoot;
    @BindView(R.id.layout_add_front_pic) LinearLayout layoutAddFrontPic;

    @BindView(R.id.iv_legal_front_pic) SimpleDraweeView ivLegalFrontPic;
    @BindView(R.id.btn_upload_front_again) TextView btnUploadFrontAgain;

    @BindView(R.id.layout_add_back_pic) LinearLayout layoutAddBackPic;

    @BindView(R.id.iv_legal_back_pic) SimpleDraweeView ivLegalBackPic;
    @BindView(R.id.btn_upload_back_again) TextView btnUploadBackAgain;

    @BindView(R.id.et_phone) EditText etPhone;

    @BindView(R.id.btn_next) TextView btnNext;
    @BindView(R.id.btn_pre) TextView btnPre;

    /**
     * Callback into the host activity for reading and saving the account and for switching steps;
     * it is set only in onAttach, and onCreate dereferences it, so the fragment must be attached
     * to a DiscountOpenAcctActivity.
     */
    private DiscountOpenAcctInterface discountOpenAcctInterface;
    private DiscountAcctInfo discountAcct;

    private String phone;
    private String imageTimeName;
    private String frontOriginalPath;
    private String backOriginalPath;

    private String frontCompressPath;
    private String backCompressPath;

    private PhotoSelectDialog photoSelectDialog;

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    /**
     * 0 means the front side and 1 the back side; takeSuccess tests only for 1, so any other value
     * is handled as the front.
     */
    private int picFrontBack;
    /**
     * Remote URL of the uploaded front photo; empty or null means the current front photo still
     * has to be uploaded when Next is pressed, which is why takeSuccess nulls it for every new
     * picture.
     */
    private String imgFrontUrl;
    private String imgBackUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_legal_person_pic;
    }

    @Override
    protected DiscountOpenAcctPresenter createPresenter() {
        return new DiscountOpenAcctPresenter(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DiscountOpenAcctActivity){
            discountOpenAcctInterface = (DiscountOpenAcctInterface) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its own pending state from the bundle here, matching the save in
        // onSaveInstanceState, so a capture started before the process was recreated can still
        // deliver its result.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        discountAcct = discountOpenAcctInterface.getDiscountAcct();
        // The stored OSS URL seeds both the remote URL and the original path, so a photo uploaded
        // in an earlier visit counts as present and is not uploaded again.
        imgFrontUrl = discountAcct.getLepPicAOss();
        imgBackUrl = discountAcct.getLepPicBOss();
        frontOriginalPath = discountAcct.getLepPicAOss();
        backOriginalPath = discountAcct.getLepPicBOss();
        phone = discountAcct.getLepMobile();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        getTakePhoto().onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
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
        // With a stored URL the placeholder is hidden, the re-upload button shown and the remote
        // image loaded; without one the placeholder stays so a tap opens the picker.
        if (!StringUtil.empty(imgFrontUrl)) {
            layoutAddFrontPic.setVisibility(View.GONE);
            btnUploadFrontAgain.setVisibility(View.VISIBLE);
            FrescoUtil.show(ivLegalFrontPic, imgFrontUrl);
        } else {
            layoutAddFrontPic.setVisibility(View.VISIBLE);
            btnUploadFrontAgain.setVisibility(View.GONE);
        }
        if (!StringUtil.empty(imgBackUrl)) {
            layoutAddBackPic.setVisibility(View.GONE);
            btnUploadBackAgain.setVisibility(View.VISIBLE);
            FrescoUtil.show(ivLegalBackPic, imgBackUrl);
        } else {
            layoutAddBackPic.setVisibility(View.VISIBLE);
            btnUploadBackAgain.setVisibility(View.GONE);
        }
        // The text is set before the watcher is attached, so restoring the stored number does not
        // run afterTextChanged; the explicit setBtnSureStatus call at the end covers that case
        // instead.
        if (!StringUtil.empty(phone)) {
            etPhone.setText(phone);
        }

        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // phone keeps the raw, untrimmed text, so "   " enables Next here while the click
                // handler, which trims, still rejects it with a toast.
                phone = s.toString();
                setBtnSureStatus();
            }
        });
        setBtnSureStatus();
    }

    /**
     * Enables Next only when both photo paths and the phone text are non-empty, and swaps between
     * the two corner drawables so the disabled state looks faded.
     */
    public void setBtnSureStatus(){
        // Padding is saved before setBackground and written back afterwards, so the button keeps
        // its own padding whatever padding the new drawable carries.
        int[] siz = new int[4];
        siz[0] = btnNext.getPaddingLeft();
        siz[1] = btnNext.getPaddingTop();
        siz[2] = btnNext.getPaddingRight();
        siz[3] = btnNext.getPaddingBottom();

        if (StringUtil.empty(frontOriginalPath) || StringUtil.empty(backOriginalPath) || StringUtil.empty(phone)) {
            btnNext.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_66e62b1f_half));
            btnNext.setEnabled(false);
        } else {
            btnNext.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_e62b1f_half));
            btnNext.setEnabled(true);
        }
        btnNext.setPadding(siz[0], siz[1], siz[2], siz[3]);
    }

    @OnClick({R.id.iv_legal_front_pic, R.id.btn_upload_front_again, R.id.iv_legal_back_pic, R.id.btn_upload_back_again, R.id.btn_next, R.id.btn_pre})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_legal_front_pic:
                // The side is recorded before the picker can open, so takeSuccess writes the
                // result to the front fields.
                picFrontBack = 0;
                if (!StringUtil.empty(frontOriginalPath)){
                    String[] imgUrl = {frontOriginalPath.startsWith("http") ? frontOriginalPath : "file://"+frontOriginalPath};
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("preview_imageurls", imgUrl);
                    bundle.putInt("state_position", 0);
                    AppManager.getAppManager().toActivity(mContext, ImagePreViewActivity.class, bundle);
                }else {
                    showPhotoPopwindow(R.mipmap.samplegraph_id_a);
                }
                break;

            // The re-upload button always opens the picker, even when a photo exists, showing the
            // front sample image.
            case R.id.btn_upload_front_again:
                picFrontBack = 0;
                showPhotoPopwindow(R.mipmap.samplegraph_id_a);
                break;

            case R.id.iv_legal_back_pic:
                picFrontBack = 1;
                if (!StringUtil.empty(backOriginalPath)){
                    String[] imgUrl = {backOriginalPath.startsWith("http") ? backOriginalPath : "file://"+backOriginalPath};
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("preview_imageurls", imgUrl);
                    bundle.putInt("state_position", 0);
                    AppManager.getAppManager().toActivity(mContext, ImagePreViewActivity.class, bundle);
                }else {
                    showPhotoPopwindow(R.mipmap.samplegraph_id_b);
                }
                break;
            case R.id.btn_upload_back_again:
                picFrontBack = 1;
                showPhotoPopwindow(R.mipmap.samplegraph_id_b);
                break;

            case R.id.btn_next:
                // The checks run in the order front photo, back photo, mobile, and each one stops
                // the click with a toast, so only the first missing item is reported.
                if (StringUtil.empty(frontOriginalPath)){
                    ToastUtil.show("请上传法人身份正面照");
                    return;
                }

                if (StringUtil.empty(backOriginalPath)){
                    ToastUtil.show("请上传法人身份反面照");
                    return;
                }

                String mobile = etPhone.getText().toString().trim();
                if (StringUtil.empty(mobile)){
                    ToastUtil.show("请填写11位法人手机号");
                    return;
                }
                // The trimmed mobile is stored on the account and the account is handed back to
                // the host before any upload starts, so the number is saved even if an upload then
                // fails.
                discountAcct.setLepMobile(mobile);
                discountOpenAcctInterface.setDiscountAcct(discountAcct);

                // Both sides already have remote URLs, for example when neither photo was replaced
                // since an earlier visit, so no upload is needed and the flow moves on at once.
                if (!StringUtil.empty(imgFrontUrl) &&
                        !StringUtil.empty(imgBackUrl)){
                    discountOpenAcctInterface.setFragmentShow("acct_handle_person");
                }else {
                    DialogMaker.showProgressDialog(mContext, "", false);
                    // Only sides without a remote URL are uploaded, and the two uploads run
                    // concurrently; if only the back was replaced, just the back upload starts and
                    // its success alone completes the pair.
                    if (StringUtil.empty(imgFrontUrl)) {
                        // The path is captured when the upload starts so the success callback can
                        // tell whether the user has picked a different front photo in the
                        // meantime.
                        final String frontUploadPath = frontOriginalPath;
                        OssService.getInstance().asyncPutImage(null, frontUploadPath, new OssResultInterface() {
                            @Override
                            public void ossLoadSuccess(OSSResult ossResult, String ossFilePath) {
                                // A result for a photo that has since been replaced is dropped,
                                // leaving imgFrontUrl empty, so this stale upload cannot mark the
                                // new photo as uploaded.
                                if (!frontUploadPath.equals(frontOriginalPath)) {
                                    return;
                                }
                                imgFrontUrl = "https://oss.imagehost.example/" + ossFilePath;
                                getLogger().e("ossFilePath: " + imgFrontUrl);
                                discountAcct.setLepPicAOss(imgFrontUrl);
                                getLogger().e("imgFrontUrl: " + imgFrontUrl);
                                getLogger().e("imgBackUrl: " + imgBackUrl);
                                // Whichever of the two uploads finishes last sees both URLs set,
                                // closes the progress dialog and advances; the first one to finish
                                // returns here without changing the screen.
                                if (!StringUtil.empty(imgFrontUrl) &&
                                        !StringUtil.empty(imgBackUrl)){
                                    DialogMaker.dismissProgressDialog();
                                    // The step switch is posted through mHandler instead of being
                                    // called from the upload callback, so it runs on mHandler's
                                    // looper.
                                    mHandler.sendEmptyMessage(0);
                                }
                            }

                            @Override
                            public void ossLoadProgress(int progress) {

                            }

                            @Override
                            public void ossLoadFail(String clientInfo) {
                                // Any failure closes the dialog and asks for a new upload; the
                                // other side's upload, if running, is not cancelled.
                                DialogMaker.dismissProgressDialog();
                                ToastUtil.show("图片上传失败，请重新上传");
                            }

                            @Override
                            public void ossOtherError(String info) {
                                DialogMaker.dismissProgressDialog();
                                ToastUtil.show("图片上传失败，请重新上传");
                            }
                        });
                    }

                    if (StringUtil.empty(imgBackUrl)) {
                        final String backUploadPath = backOriginalPath;
                        OssService.getInstance().asyncPutImage(null, backUploadPath, new OssResultInterface() {
                            @Override
                            public void ossLoadSuccess(OSSResult ossResult, String ossFilePath) {
                                // Same staleness test as for the front: a success for a back photo
                                // that was replaced after the upload began is ignored.
                                if (!backUploadPath.equals(backOriginalPath)) {
                                    return;
                                }
                                imgBackUrl = "https://oss.imagehost.example/" + ossFilePath;
                                getLogger().e("ossFilePath: " + imgBackUrl);
                                discountAcct.setLepPicBOss(imgBackUrl);
                                getLogger().e("imgFrontUrl: " + imgFrontUrl);
                                getLogger().e("imgBackUrl: " + imgBackUrl);
                                if (!StringUtil.empty(imgFrontUrl) &&
                                        !StringUtil.empty(imgBackUrl)){
                                    DialogMaker.dismissProgressDialog();
                                    mHandler.sendEmptyMessage(0);
                                }
                            }

                            @Override
                            public void ossLoadProgress(int progress) {

                            }

                            @Override
                            public void ossLoadFail(String clientInfo) {
                                DialogMaker.dismissProgressDialog();
                                ToastUtil.show("图片上传失败，请重新上传");
                            }

                            @Override
                            public void ossOtherError(String info) {
                                DialogMaker.dismissProgressDialog();
                                ToastUtil.show("图片上传失败，请重新上传");
                            }
                        });
                    }
                }
                break;
            case R.id.btn_pre:
                // Previous returns to the business-licence step without saving the phone field.
                discountOpenAcctInterface.setFragmentShow("acct_bus_license");
                break;
        }
    }

    /**
     * Handles message 0, sent after both uploads succeed, by showing the handling-person step;
     * other message codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    discountOpenAcctInterface.setFragmentShow("acct_handle_person");
                    break;
            }
        }
    };

    /**
     * Builds TakePhotoImpl once and wraps it with TakePhotoInvocationHandler bound to this
     * fragment, so calls needing a permission first go through invoke below.
     */
    public TakePhoto getTakePhoto(){
        if (takePhoto==null){
            takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this,this));
        }
        //设置压缩规则
        takePhoto.onEnableCompress(new CompressConfig.Builder()
                .setMaxSize(800 * 1024).create(), true);
        return takePhoto;
    }

    /**
     * The dialog is created once and reused; only the sample image changes per call, so the same
     * dialog serves both sides with the front or back example.
     */
    public void showPhotoPopwindow(int sampleImage){
        if (photoSelectDialog==null){
            photoSelectDialog=new PhotoSelectDialog(mContext, (type) -> {
                // The capture target URI is built when the user chooses an option, not when the
                // dialog is created.
                Uri imageUri= Uri.fromFile(FileUtil.getFile(mContext, imageTimeName));
                // 1: take a photo with the camera, otherwise pick from the gallery
                if (type==1) {
                    getTakePhoto().onPickFromCapture(imageUri);
                } else {
                    getTakePhoto().onPickFromGallery();
                }
            });
        }
        photoSelectDialog.setImageView(sampleImage);
        photoSelectDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("可视化 onResume 赖加载");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results reach TakePhoto here first, which then calls takeSuccess,
        // takeFail or takeCancel on this fragment.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getUploadImgDataSuccess(BaseResponse<List<String>> data, int type) {
        DialogMaker.dismissProgressDialog();
        if (!"ACK".equals(data.getCode())) {
            ToastUtil.show(data.getMessage());
        }
    }

    @Override
    public void getUploadImgDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void takeSuccess(TResult result) {

        if (picFrontBack == 1){
            imgBackUrl = null;
            layoutAddBackPic.setVisibility(View.GONE);
            btnUploadBackAgain.setVisibility(View.VISIBLE);

            // The compressed file is preferred for both display and the Base64 payload, and the
            // original is used only when compression gave no path.
            backOriginalPath = result.getImage().getOriginalPath();
            backCompressPath = result.getImage().getCompressPath();
            getLogger().e("takeSuccess: " + JSONUtil.toJson(result));
            String img = null;
            if (!StringUtil.empty(backCompressPath)){
                FrescoUtil.loadFile(ivLegalBackPic,  backCompressPath, null, 0, 0, null);
                img = FileUtil.getBase64(backCompressPath, false);
            }else {
                FrescoUtil.loadFile(ivLegalBackPic,  backOriginalPath, null, 0, 0, null);
                img = FileUtil.getBase64(backOriginalPath, false);
            }
            DialogMaker.showProgressDialog(mContext, "", false);
            // The back side is sent as "back" and only fills the certificate expiry date. If the
            // body fails to parse, the date is cleared and the user is asked to upload again.
            IDCardIdentify.identifyHttpsTest("back", img, new ApiCallback() {
                @Override
                public void onFailure(ApiRequest apiRequest, Exception e) {
                    e.printStackTrace();
                    getLogger().e("Exception: "+e.toString());
                    DialogMaker.dismissProgressDialog();
                    ToastUtil.show("识别失败，请重新上传身份证！");
                }

                @Override
                public void onResponse(ApiRequest request, ApiResponse response) {
                    DialogMaker.dismissProgressDialog();
                    getLogger().e("身份证识别HttpsTest request: "+ JSON.toJSONString(request));
                    getLogger().e("身份证识别HttpsTest response: "+ JSON.toJSONString(response));
                    // Only HTTP 200 is parsed; any other status shows a toast and leaves the
                    // stored expiry date unchanged.
                    if (response.getCode()==200) {
                        try {
                            String bodyString = new String(response.getBody(), SdkConstant.CLOUDAPI_ENCODING);
                            getLogger().e("身份证识别HttpsTest response body: "+ bodyString);
                            IdCardBean idCard = JSON.parseObject(bodyString, IdCardBean.class);
                            getLogger().e("身份证识别HttpsTest 到期日: "+idCard.getEnd_date());
                            getLogger().e("身份证识别HttpsTest 到期日: "+DateParserHelper.getFormatTime(4, idCard.getEnd_date(), "yyyy-MM-dd"));
                            // The parsed end date is reformatted to yyyy-MM-dd before it is
                            // stored; the raw and formatted values are logged just before for
                            // comparison.
                            discountAcct.setLepCertExpiryDate(DateParserHelper.getFormatTime(4, idCard.getEnd_date(), "yyyy-MM-dd"));

                        } catch (Exception e) {
                            e.printStackTrace();
                            discountAcct.setLepCertExpiryDate(null);
                            ToastUtil.show("识别失败，请重新上传身份证！");
                        }
                    } else{
                        ToastUtil.show("识别失败，请重新上传身份证！");
                    }
                }
            });
        }else {
            imgFrontUrl = null;
            layoutAddFrontPic.setVisibility(View.GONE);
            btnUploadFrontAgain.setVisibility(View.VISIBLE);
            // Both paths are replaced before the upload check in onClick can run, so an upload
            // already in flight for the previous front photo fails its equality test.
            frontOriginalPath = result.getImage().getOriginalPath();
            frontCompressPath = result.getImage().getCompressPath();
            getLogger().e("takeSuccess: "+JSONUtil.toJson(result));
            String img = null;
            if (!StringUtil.empty(frontCompressPath)){
                FrescoUtil.loadFile(ivLegalFrontPic,  frontCompressPath, null, 0, 0, null);
                img = FileUtil.getBase64(frontCompressPath, false);
            }else {
                FrescoUtil.loadFile(ivLegalFrontPic,  frontOriginalPath, null, 0, 0, null);
                img = FileUtil.getBase64(frontOriginalPath, false);
            }

            DialogMaker.showProgressDialog(mContext, "", false);
            // The front side is sent as "face" and fills the legal person's name and certificate
            // number. On a parse error both are cleared and the user is asked to upload again.
            IDCardIdentify.identifyHttpsTest("face", img, new ApiCallback() {
                @Override
                public void onFailure(ApiRequest apiRequest, Exception e) {
                    e.printStackTrace();
                    getLogger().e("Exception: "+e.toString());
                    DialogMaker.dismissProgressDialog();
                    ToastUtil.show("识别失败，请重新上传身份证！");
                }

                @Override
                public void onResponse(ApiRequest request, ApiResponse response) {
                    DialogMaker.dismissProgressDialog();
                    getLogger().e("身份证识别HttpsTest request: "+ JSON.toJSONString(request));
                    getLogger().e("身份证识别HttpsTest response: "+ JSON.toJSONString(response));
                    // A non-200 status leaves any name and certificate number from an earlier
                    // recognition in place; only a parse error clears them.
                    if (response.getCode()==200) {
                        try {
                            String bodyString = new String(response.getBody(), SdkConstant.CLOUDAPI_ENCODING);
                            getLogger().e("身份证识别HttpsTest response body: "+ bodyString);
                            IdCardBean idCard = JSON.parseObject(bodyString, IdCardBean.class);
                            getLogger().e("身份证识别HttpsTest 姓名: "+idCard.getName());
                            discountAcct.setLepName(idCard.getName());
                            discountAcct.setLepCertNo(idCard.getNum());

                        } catch (Exception e) {
                            e.printStackTrace();
                            discountAcct.setLepName(null);
                            discountAcct.setLepCertNo(null);
                            ToastUtil.show("识别失败，请重新上传身份证！");
                        }
                    } else{
                        ToastUtil.show("识别失败，请重新上传身份证！");
                    }
                }
            });
        }
        // This runs right after the picture is recorded, not after recognition, so Next can become
        // enabled while the recognition request is still pending.
        setBtnSureStatus();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        getLogger().e("takeFail: " + msg);
        ToastUtil.show(msg);
    }

    @Override
    public void takeCancel() {
        getLogger().e("takeCancel: "+getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type= PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam =invokeParam;
        }
        return type;
    }

    /**
     * The remaining DiscountOpenAcctView callbacks belong to other steps of the flow; this
     * fragment issues none of those requests through its presenter, so they are left empty.
     */
    @Override
    public void getSupportBankListDataSuccess(BaseResponse<Map<String, String>> data) {

    }

    @Override
    public void getSupportBankListDataFail(String msg) {

    }

    @Override
    public void getCheckAcctRegisterDataSuccess(BaseResponse<Boolean> data) {

    }

    @Override
    public void getCheckAcctRegisterDataFail(String msg) {

    }

    @Override
    public void getAcctRegisterDataSuccess(BaseResponse<JdAcctInfo> data) {

    }

    @Override
    public void getAcctRegisterDataFail(String msg) {

    }

    @Override
    public void getUpdateAcctDataSuccess(BaseResponse data) {

    }

    @Override
    public void getUpdateAcctDataFail(String msg) {

    }

    @Override
    public void getSubmitAcctInfoDataSuccess(BaseResponse data) {

    }

    @Override
    public void getSubmitAcctInfoDataFail(String msg) {

    }

    @Override
    public void getBankListDataSuccess(BaseResponse<ResponseContent<List<BankModel>>> data) {

    }

    @Override
    public void getBankListDataFail(String msg) {

    }

    @Override
    public void getUpdateDiscountAcctSuccess(BaseResponse data) {

    }

    @Override
    public void getUpdateDiscountAcctFail(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
