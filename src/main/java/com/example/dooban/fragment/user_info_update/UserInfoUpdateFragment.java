/*
 * Lets the user edit a saved profile (avatar, name, sex, company, email) and send it to the server
 * through the presenter. init fills the form from the user object stored in preferences and sets
 * listeners that keep the text fields and the sex code up to date. setBtnSureStatus enables saving
 * only while all three texts are non-empty. A new avatar comes from the photo dialog through
 * TakePhoto, and takeSuccess clears imgUrl so that saving first uploads the image and then, in
 * getUploadImgDataSuccess, sends the profile update. A successful update writes the values back to
 * preferences and closes the activity.
 */
package com.example.dooban.fragment.user_info_update;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.MyView;
import com.example.dooban.persenter.MyPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.takephoto.app.TakePhoto;
import com.example.dooban.takephoto.app.TakePhotoImpl;
import com.example.dooban.takephoto.compress.CompressConfig;
import com.example.dooban.takephoto.model.InvokeParam;
import com.example.dooban.takephoto.model.TContextWrap;
import com.example.dooban.takephoto.model.TResult;
import com.example.dooban.takephoto.permission.InvokeListener;
import com.example.dooban.takephoto.permission.PermissionManager;
import com.example.dooban.takephoto.permission.TakePhotoInvocationHandler;
import com.example.dooban.util.Constant;
import com.example.dooban.util.FileUtil;
import com.example.dooban.util.JSONUtil;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.ConfirmDialog;
import com.example.dooban.view.dialog.DialogMaker;
import com.example.dooban.view.dialog.PhotoSelectDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.xuexiang.xutil.system.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoUpdateFragment extends MvpFragment<MyPresenter> implements MyView, TakePhoto.TakeResultListener, InvokeListener {


    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    @BindView(R.id.btn_update_head)
    TextView btnUpdateHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.radio_sex_man)
    RadioButton radioSexMan;
    @BindView(R.id.radio_sex_woman)
    RadioButton radioSexWoman;
    @BindView(R.id.radio_sex)
    RadioGroup radioSex;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    /**
     * Sex code sent with the update, either "M" or "F". It is set by the radio group listener and
     * defaults to "M" in init.
     */
    private String sex;
    private String name;
    private String company;
    private String email;
    private String compressPath;
    private String originalPath;
    private String userId;
    private BaseUserBean baseUserBean;
    /**
     * Avatar value sent in the update. init sets it to the stored photo name, takeSuccess sets it
     * to a local file path, and a successful upload sets it to the name the server returns.
     */
    private String headUrl;
    /**
     * Non-empty only while the avatar already exists on the server. onClick uses it to decide
     * whether an upload must come first, and takeSuccess sets it to null to force one.
     */
    private String imgUrl;
    private long lastClickTime;
    private String imageTimeName;//时间名称
    private TakePhoto takePhoto;
    /**
     * TakePhoto call held back while a permission request is pending. invoke stores it on WAIT,
     * and onRequestPermissionsResult passes it back to PermissionManager.
     */
    private InvokeParam invokeParam;
    /**
     * Created on the first getPic call and reused afterwards.
     */
    private PhotoSelectDialog photoSelectDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_info_update;
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    protected void init(View view) {
        sex = "M";
        // The listener is registered before the profile is loaded, so radioSex.check below also
        // updates sex from the stored value.
        radioSex.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.radio_sex_man://男
                    sex = "M";
                    break;
                case R.id.radio_sex_woman://女
                    sex = "F";
                    break;
                default:
                    break;
            }
        });

        // Each watcher copies its text into the matching field and re-checks the save button. The
        // setText calls at the end of init fire these watchers, which is how loaded values reach
        // name, company and email.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                name = s.toString();
                setBtnSureStatus();
            }
        });
        etCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                company = s.toString();
                setBtnSureStatus();
            }
        });
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                email = s.toString();
                setBtnSureStatus();
            }
        });
        // If no profile is stored, the form stays blank and userId stays null.
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean != null) {
            userId = baseUserBean.getUserId();
            // Both fields start as the stored photo, so a save with no new picture skips the
            // upload and calls the update directly.
            imgUrl = headUrl = baseUserBean.getHeadPhoto();
            if (!StringUtil.empty(baseUserBean.getHeadPhoto())) {
                FrescoUtil.show(ivHead, "https://app-server.example/apis/web/common/image?fileName=" + baseUserBean.getHeadPhoto());
            } else {
                FrescoUtil.loadRes(ivHead, R.mipmap.avatar_ip_initial, null, 0, 0, null);
            }
            etName.setText(baseUserBean.getMyName());
            getLogger().error("sex: " + baseUserBean.getSex());
            // Any value other than "M", including null, selects the woman button.
            if ("M".equals(baseUserBean.getSex())) {
                radioSex.check(R.id.radio_sex_man);
            } else {
                radioSex.check(R.id.radio_sex_woman);
            }
            etCompany.setText(baseUserBean.getBusWholename());
            etEmail.setText(baseUserBean.getEmail());
        }
    }

    public void setBtnSureStatus() {
        // Padding is read before setBackground and restored after it, because a new background
        // drawable can replace the view's padding with its own.
        int horizontalPadding = btnSave.getPaddingLeft();
        int verticalPadding = btnSave.getPaddingTop();
        int rightPadding = btnSave.getPaddingRight();
        int bottomPadding = btnSave.getPaddingBottom();
        // This checks the cached untrimmed text, so whitespace-only input enables the button.
        // onClick then trims the text and rejects it.
        if (StringUtil.empty(name) || StringUtil.empty(company) || StringUtil.empty(email)) {
            btnSave.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_66e62b1f));
            btnSave.setEnabled(false);
        } else {
            btnSave.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_ee1a26));
            btnSave.setEnabled(true);
        }
        btnSave.setPadding(horizontalPadding, verticalPadding, rightPadding, bottomPadding);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    //==============MVP fragment, activity 的正常流程function===============
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error(" initData");
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("  可视化 onResume 赖加载");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getLoginOutSuccess(BaseResponse response) {

    }

    @Override
    public void getLoginOutFail(String errMsg) {

    }

    @Override
    public void getUserDataSuccess(BaseResponse<BaseUserBean> s) {

    }

    @Override
    public void getUserDataFail(String errMsg) {

    }

    /**
     * The upload dialog is dismissed first. On "ACK", the first returned name becomes both headUrl
     * and imgUrl, a new progress dialog opens and the profile update is sent with it. On any other
     * code, the server message is shown.
     */
    @Override
    public void getUploadImgDataSuccess(BaseResponse<List<String>> s) {
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(s.getCode())) {
            headUrl = imgUrl = s.getData().get(0);
            DialogMaker.showProgressDialog(mContext, "", false);
            mvpPresenter.loadUpdateUserInfoRetrofitRxjava(userId, headUrl, name, company, email, sex);
        } else {
            ToastUtil.show(s.getMessage());
        }
    }

    @Override
    public void getUploadImgDataFail(String errMsg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(errMsg);
    }

    /**
     * The cached profile is updated and saved only on "ACK" with a non-null profile. The message
     * is shown and the activity finishes whatever the code was.
     */
    @Override
    public void getUpdateUserInfoDataSuccess(BaseResponse s) {
        if ("ACK".equals(s.getCode())) {
            if (baseUserBean != null) {
                baseUserBean.setHeadPhoto(headUrl);
                baseUserBean.setMyName(name);
                baseUserBean.setSex(sex);
                baseUserBean.setBusWholename(company);
                baseUserBean.setEmail(email);
                PreferenceUtils.setPrefObject(mContext, Constant.USER_INFO, baseUserBean);
            }
        }
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(s.getMessage());
        getmBaseActivity().finish();
    }

    @Override
    public void getUpdateUserInfoDataFail(String errMsg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(errMsg);
    }

    @OnClick({R.id.btn_update_head, R.id.btn_save, R.id.btn_unsubscribe, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update_head:
                getPic();
                break;
            case R.id.btn_save:
                if (StringUtil.empty(headUrl)) {
                    ToastUtil.show("请选择头像");
                    return;
                }
                name = etName.getText().toString().trim();
                if (StringUtil.empty(name)) {
                    ToastUtil.show("请输入昵称");
                    return;
                }
                company = etCompany.getText().toString().trim();
                if (StringUtil.empty(company)) {
                    ToastUtil.show("请输入所属公司");
                    return;
                }
                email = etEmail.getText().toString().trim();
                if (StringUtil.empty(email)) {
                    ToastUtil.show("请填写邮箱");
                    return;
                }
                DialogMaker.showProgressDialog(mContext, "", false);
                // After a new photo is picked, imgUrl is null. The original file, not the
                // compressed one, is then Base64-encoded as a one-item list and uploaded, and the
                // update follows in getUploadImgDataSuccess.
                if (StringUtil.empty(imgUrl)) {//图片没上传过
                    String img = FileUtil.getBase64(originalPath, false);
                    List<String> list = new ArrayList<>();
                    list.add(img);
                    mvpPresenter.loadUploadImgRetrofitRxjava(list);
                } else {
                    mvpPresenter.loadUpdateUserInfoRetrofitRxjava(userId, headUrl, name, company, email, sex);
                }
                break;
            case R.id.btn_unsubscribe:
                // Confirming only shows a toast. No request is sent.
                new ConfirmDialog<>(mContext, 0,
                        "注销账户",
                        "是否确认注销，确认后客服将在15个工作日内联系办理注销业务，如已确认请耐心等待",
                        "确认", "取消", option -> {
                    if (option == R.id.confirm) {
                        ToastUtil.show("预约成功");
                    }
                }, "custom").show();
                break;
            case R.id.btn_cancel:
                // Closes without saving. Cached field values are discarded with the fragment.
                getmBaseActivity().finish();
                break;
            default:
                break;
        }
    }
    //=========================(获取照片)=========================
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to TakePhoto before super, so TakePhoto can finish capture or gallery
        // selection and then call takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // The instance is wrapped by TakePhotoInvocationHandler bound to this fragment as
        // InvokeListener, so invoke runs before its methods. The compress limit of 800 × 1024 =
        // 819,200 is rebuilt and applied on every call.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(800 * 1024)
                .create();
        takePhoto.onEnableCompress(config, true);
        return takePhoto;
    }

    /**
     * 获取图片方式
     */
    public void getPic() {
        if (photoSelectDialog == null) {
            photoSelectDialog = new PhotoSelectDialog(mContext, new PhotoSelectDialog.OnItemSelectListener() {
                @Override
                public void onItemSelect(int id) {
                    // The target file and its Uri are built for every choice but used only for
                    // camera capture.
                    File file = FileUtil.getFile(mContext, imageTimeName);
                    Uri imageUri = Uri.fromFile(file);//为这个图片路径创建一个uri
                    // Item id 1 is the camera, and any other id is the gallery. The camera needs
                    // camera and write-storage permission.
                    if (id == 1) {//拍照
                        if (PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {//有权限
                            getTakePhoto().onPickFromCapture(imageUri);
                        } else {//没有权限
                            // Without permission, an explanation dialog appears. Confirming makes
                            // the same TakePhoto call as the granted branch, and refusing only
                            // shows a toast.
                            new ConfirmDialog<>(mContext, 0,
                                    "获取相机、存储权限",
                                    "我们需要使用相机功能来获取您的头像信息，是否同意获取相机、存储权限？",
                                    "同意", "拒绝", new ConfirmDialog.ClickListenerInterface() {
                                @Override
                                public void onOptionClick(int option) {
                                    if (option == R.id.confirm) {
                                        getTakePhoto().onPickFromCapture(imageUri);
                                    } else if (option == R.id.cancel) {
                                        ToastUtil.show("您拒绝了权限申请，可能影响该功能的使用！");
                                    }
                                }
                            }, "custom").show();
                        }
                    } else {//相册
                        // The gallery checks only write-storage permission and follows the same
                        // confirm or refuse pattern.
                        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {//有权限
                            getTakePhoto().onPickFromGallery();
                        } else {//没有权限
                            new ConfirmDialog<>(mContext, 0,
                                    "获取读取文件权限",
                                    "我们需要使用读取文件功能来获取您的头像信息，是否同意获取读取文件权限？",
                                    "同意", "拒绝", new ConfirmDialog.ClickListenerInterface() {
                                @Override
                                public void onOptionClick(int option) {
                                    if (option == R.id.confirm) {
                                        getTakePhoto().onPickFromGallery();
                                    } else if (option == R.id.cancel) {
                                        ToastUtil.show("您拒绝了权限申请，可能影响该功能的使用！");
                                    }
                                }
                            }, "custom").show();
                        }
                    }
                }
            });
        }
        photoSelectDialog.show();
    }

    @Override
    public void takeSuccess(TResult result) {
        // imgUrl is cleared so the next save uploads the image. The preview and headUrl use the
        // compressed path when there is one and the original path otherwise, while the upload in
        // onClick always encodes originalPath.
        originalPath = result.getImage().getOriginalPath();
        compressPath = result.getImage().getCompressPath();
        getLogger().e("takeSuccess: " + JSONUtil.toJson(result));
        imgUrl = null;//刷新图片时把头像置为null 方便判断

        if (!StringUtil.empty(compressPath)) {//压缩
            FrescoUtil.loadFile(ivHead, compressPath, null, 0, 0, null);
            headUrl = compressPath;
        } else {//原图
            FrescoUtil.loadFile(ivHead, originalPath, null, 0, 0, null);
            headUrl = originalPath;
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failures are only logged, and cancelling does nothing, so the previous avatar and
        // headUrl stay.
        getLogger().e("takeFail: " + msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The grant result becomes a TPermissionType and is passed, with the deferred invokeParam,
        // to PermissionManager to carry on or drop the pending TakePhoto call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this.getActivity(), type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // The permission is checked for the TakePhoto method about to run. On WAIT, the parameter
        // is stored so onRequestPermissionsResult can resume that call.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
