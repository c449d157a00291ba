/*
 * Runs the photo step of a ticket discount form. The user takes or picks a picture of the ticket,
 * the picture is uploaded, and its URL is sent for OCR. The recognized ticket number, acceptor
 * bank code, due date and amount then fill the form for review. Text watchers copy each field into
 * mirror strings and recheck whether the confirm button is enabled, while bank-name and
 * remaining-days lookups run through the presenter as the user edits. Presenter replies come back
 * through the BillInfoView callbacks, which update the views or tell the host activity, through
 * DiscountDataInterface, which screen to show next. Capture, compression and runtime permissions
 * go through a TakePhoto proxy that reports through takeSuccess, takeFail, takeCancel and invoke.
 */
package com.example.dooban.fragment.discount;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.OSSResult;
import com.example.dooban.R;
import com.example.dooban.activity.ImagePreViewActivity;
import com.example.dooban.activity.discount.DiscountActivity;
import com.example.dooban.activity.user.CustomH5PayActivity;
import com.example.dooban.bean.DiscountSettle;
import com.example.dooban.bean.TicketDiscountInfor;
import com.example.dooban.bean.TicketLibraryInfor;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.custom_interface.DiscountDataInterface;
import com.example.dooban.custom_interface.EditCallBack;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.BillInfoView;
import com.example.dooban.oss.OssResultInterface;
import com.example.dooban.oss.OssService;
import com.example.dooban.persenter.BillInfoPresenter;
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
import com.example.dooban.util.AppManager;
import com.example.dooban.util.DateParserHelper;
import com.example.dooban.util.FileUtil;
import com.example.dooban.util.InputTool;
import com.example.dooban.util.JSONUtil;
import com.example.dooban.util.MyWatcher;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.ConfirmDialog;
import com.example.dooban.view.dialog.DialogMaker;
import com.example.dooban.view.dialog.PhotoSelectDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.xuexiang.xutil.system.PermissionUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every server call goes through mvpPresenter, built by createPresenter(), and its reply comes
 * back to one of the BillInfoView methods below. Page-change callbacks are implemented but left
 * empty.
 */
public class PicFragment extends MvpFragment<BillInfoPresenter> implements BillInfoView, ViewPager.OnPageChangeListener,
        TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.view_root)
    LinearLayout viewRoot;

    @BindView(R.id.view_scroll)
    ScrollView viewScroll;

    @BindView(R.id.view_sure)
    TextView viewSure;

    @BindView(R.id.view_handle)
    LinearLayout viewHandle;


    //图片
    @BindView(R.id.iv_ticket_front)
    SimpleDraweeView ivTicketFront;
    //上传图片布局
    @BindView(R.id.layout_add_pic)
    LinearLayout layoutAddPic;
    //扫描布局
    @BindView(R.id.layout_pic_ocr)
    LinearLayout layoutPicOcr;


    //重新上传
    @BindView(R.id.btn_upload_again)
    TextView btnUploadAgain;
    //票号
    @BindView(R.id.view_ticket_num)
    TextView viewTicketNum;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.view_ticket_acceptor)
    TextView viewTicketAcceptor;
    @BindView(R.id.view_ticket_due_day)
    TextView viewTicketDueDay;
    @BindView(R.id.view_ticket_amount)
    TextView viewTicketAmount;
    @BindView(R.id.et_ticket_num)
    EditText etTicketNum;
    //承兑人行号
    @BindView(R.id.et_ticket_acceptor)
    EditText etTicketAcceptor;
    @BindView(R.id.tv_ticket_acceptor_bank)
    TextView tvTicketAcceptorBank;
    @BindView(R.id.et_ticket_due_day)
    TextView etTicketDueDay;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.et_ticket_due_day2)
    TextView etTicketDueDay2;
    //票面金额
    @BindView(R.id.et_ticket_amount)
    EditText etTicketAmount;

    @BindView(R.id.loading_img1)
    ImageView loadingImg1;
    @BindView(R.id.loading_img2)
    ImageView loadingImg2;
    @BindView(R.id.loading_img3)
    ImageView loadingImg3;
    @BindView(R.id.loading_img4)
    ImageView loadingImg4;


    //金额大些
    @BindView(R.id.view_amount_char)
    TextView viewAmountChar;
    @BindView(R.id.view_amount_char2)
    TextView viewAmountChar2;

    //商票贴现
    @BindView(R.id.btn_sure)
    TextView btnSure;

    /**
     * Built on the first getPic() call and reused afterwards, so the position passed on later
     * calls is ignored.
     */
    private PhotoSelectDialog photoSelectDialog;
    private TakePhoto takePhoto;
    /**
     * Kept by invoke() when a permission check must wait, and handed back to PermissionManager in
     * onRequestPermissionsResult().
     */
    private InvokeParam invokeParam;

    //用于拍照或选择相册作参数
    private String imageTimeName;
    /**
     * Local path of the chosen picture. The ticket image click previews it when set and opens the
     * picker when empty.
     */
    private String originalPath; //原始图片
    private String compressPath; //压缩后图片

    /**
     * These four strings mirror the form fields. The text watchers update them, and
     * setBtnSureStatus() reads only these copies, not the views.
     */
    private String ticketNumText;
    private String acceptorNumText;
    private String amountText;
    private String dueDayText;

    /**
     * Written by the amount focus listener and not read in this class.
     */
    private boolean isHasFocus;

    /**
     * One instance, created in onCreate(). It is filled on confirm and after the acceptor-bank and
     * image-upload replies, then handed to the host activity.
     */
    private TicketDiscountInfor ticketDiscountInfor;
    private String userId;
    /**
     * Set from the upload callback in takeSuccess() and by getUploadImgDataSuccess(). Confirm
     * refuses to continue while it is empty.
     */
    private String imgUrl; //上传图片之后的路径

    private EditCallBack editCallBack;
    /**
     * Non-null only when the host is a DiscountActivity (see onAttach).
     */
    private DiscountDataInterface discountDataInterface;

    @Override
    protected BillInfoPresenter createPresenter() {
        return new BillInfoPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pic;
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // The cast runs only for a DiscountActivity host, so any other host leaves the interface
        // null. The confirm path and the settle, quote and upload callbacks call it without a
        // check, so this fragment is expected to live inside DiscountActivity.
        if(activity instanceof DiscountActivity){
            discountDataInterface = (DiscountDataInterface) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lets TakePhoto restore its own state from the same bundle that onSaveInstanceState()
        // writes through it.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // A fresh holder is made per fragment instance. It is not restored from
        // savedInstanceState.
        ticketDiscountInfor = new TicketDiscountInfor();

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
    protected void init(View rootView) {

        // The fields start read-only. They become editable only in setOcrView(), which runs after
        // an OCR reply, so the form cannot be typed before a picture goes through recognition.
        etTicketNum.setEnabled(false);
        etTicketAcceptor.setEnabled(false);
        etTicketDueDay.setEnabled(false);
        etTicketAmount.setEnabled(false);

        //设置注册edittext监听事件
        etTicketNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                ticketNumText = s.toString();
                setBtnSureStatus();
            }
        });

        etTicketAcceptor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                acceptorNumText = s.toString();
                // The bank-name lookup runs only at exactly 12 characters. Any other length clears
                // the bank label, so a name never stays next to a partial code. The reply lands in
                // getAcceptBankDataSuccess().
                if(!StringUtil.empty(acceptorNumText) && acceptorNumText.length() == 12){
                    mvpPresenter.loadAcceptorBankRetrofitRxjava(acceptorNumText);
                }else{
                    tvTicketAcceptorBank.setText("");
                }
                setBtnSureStatus();
            }
        });

        etTicketDueDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                dueDayText = s.toString();
                setBtnSureStatus();
            }
        });

        editCallBack = new EditCallBack() {
            @Override
            public void textChange(CharSequence s) {

            }

            @Override
            public void afterTextChanged(CharSequence s) {
                // Besides the mirror string, the amount drives two labels. viewAmountChar gets the
                // number formatted with two decimals, and viewAmountChar2 gets the output of
                // number2CNMontrayUnit for the same BigDecimal.
                amountText = s.toString();
                setBtnSureStatus();

                viewAmountChar.setText(StringUtil.getFormatNum(StringUtil.getBigDecimalNum(amountText),
                        StringUtil.MOVE_NONE, 0, 2, 2, true));
                viewAmountChar2.setText(StringUtil.number2CNMontrayUnit(StringUtil.getBigDecimalNum(amountText)));
            }
        };
        // MyWatcher wraps editCallBack, so only its afterTextChanged path (which updates
        // amountText and both labels) does work. textChange is left empty.
        etTicketAmount.addTextChangedListener(new MyWatcher(10, 2, editCallBack));

        etTicketAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The edit box and the formatted label share one slot. Focus shows the editor with
                // the cursor at the end, and losing focus shows the formatted label again. The
                // null check covers callbacks that arrive after the views are unbound.
                isHasFocus = hasFocus;
                if(etTicketAmount != null){
                    if(hasFocus){
                        viewAmountChar.setVisibility(View.GONE);
                        etTicketAmount.setVisibility(View.VISIBLE);
                        etTicketAmount.setSelection(etTicketAmount.getText().length());
                    }else{
                        etTicketAmount.setVisibility(View.GONE);
                        viewAmountChar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


    }

    /**
     * Enables the confirm button only when all four mirror strings are non-empty, the ticket
     * number has at least 30 characters, and the acceptor code has exactly 12. The click handler
     * is stricter, as it rejects any ticket number whose length is not exactly 30.
     */
    public void setBtnSureStatus(){
        // setBackground can replace a view's padding with the drawable's own padding. The four
        // paddings are read here and restored after the swap so the button keeps its size.
        int l = btnSure.getPaddingLeft();
        int t = btnSure.getPaddingTop();
        int r = btnSure.getPaddingRight();
        int b = btnSure.getPaddingBottom();
        if(!StringUtil.empty(ticketNumText) && ticketNumText.length() >= 30
                && !StringUtil.empty(acceptorNumText) && acceptorNumText.length() == 12
                && !StringUtil.empty(amountText) && !StringUtil.empty(dueDayText)){
            btnSure.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_e62b1f_half));
            btnSure.setEnabled(true);
        }else{
            btnSure.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_66e62b1f_half));
            btnSure.setEnabled(false);
        }
        btnSure.setPadding(l, t, r, b);
    }
    @Override
    protected void initData() {
        super.initData();
        getLogger().error("initData");
    }

    @OnClick({R.id.btn_upload_again, R.id.btn_sure, R.id.iv_date, R.id.et_ticket_due_day,
            R.id.iv_ticket_front, R.id.view_amount_char})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_upload_again:
                getPic(0);
                break;
            case R.id.iv_ticket_front:
                if(!StringUtil.empty(originalPath)){
                    String[] images=new String[1];
                    images[0] ="file://" + originalPath;
                    Bundle bundle1 = new Bundle();
                    bundle1.putStringArray("preview_imageurls", images);
                    bundle1.putInt("state_position", 0);
                    AppManager.getAppManager().toActivity(mContext, ImagePreViewActivity.class, bundle1);
                }else{
                    getPic(0);
                }

                break;
            case R.id.btn_sure:
                // Checks run in a fixed order and each failure shows one toast and stops:
                // logged-in user, ticket number present and exactly 30 characters, acceptor code
                // present, due date chosen, remaining days above zero, amount present and above
                // zero.
                if(StringUtil.empty(discountDataInterface.getUserId_2())){
                    ToastUtil.show("请先登录！");
                    return;
                }
                String ticketNumStr = etTicketNum.getText().toString().trim();
                //票号
                if(StringUtil.empty(ticketNumStr)){
                    ToastUtil.show("请输入票号！");
                    return;
                }
                if(ticketNumStr.length() != 30){
                    ToastUtil.show("请输入30位票号！");
                    return;
                }
                //承兑行行号
                String acceptorNumStr = etTicketAcceptor.getText().toString().trim();
                String acceptorName = tvTicketAcceptorBank.getText().toString().trim();
                if(StringUtil.empty(acceptorNumStr)){
                    ToastUtil.show("请输入承兑人全称！");
                    return;
                }
                //到期日
                String ticketDueDayStr = etTicketDueDay.getText().toString().trim();
                String dueDaysStr = etTicketDueDay2.getText().toString().trim();
                if(StringUtil.empty(ticketDueDayStr)){
                    ToastUtil.show("请选择到期日！");
                    return;
                }
                // The days label holds a number followed by a one-character unit, which substring
                // drops: "45天" gives 45. An empty label makes substring(0, -1) throw, the catch
                // leaves days at 0, and the check below rejects it. That is what happens when a
                // date was picked but the days reply has not filled the label yet.
                int days = 0;
                if(dueDaysStr != null){
                    try{
                        days = Integer.parseInt(dueDaysStr.substring(0, dueDaysStr.length() - 1));
                    }catch (Exception e){
                        e.getStackTrace();
                    }
                    getLogger().e("dueDays: "+days);
                    if(days <= 0){
                        ToastUtil.show("到期日期不得早于今天！");
                        return;
                    }
                }
                //票面金额
                String amountStr = etTicketAmount.getText().toString().trim();
                if(StringUtil.empty(amountStr)){
                    ToastUtil.show("请输入票面金额！");
                    return;
                }
                // getBigDecimalNum parses the field text. A zero amount such as "0.00" fails the
                // doubleValue() check and gets the same toast as an empty field.
                BigDecimal am = StringUtil.getBigDecimalNum(amountStr);
                if(am.doubleValue() <= 0){
                    ToastUtil.show("请输入票面金额！");
                    return;
                }

                ticketDiscountInfor.setDraftNo(ticketNumStr);//票号
                ticketDiscountInfor.setPicFileName(imgUrl); //票据图片地址
                ticketDiscountInfor.setDraftAmount(am);     //票面金额
                ticketDiscountInfor.setAcceptorBankCnasp(acceptorNumStr);//承兑行行号
                ticketDiscountInfor.setAcceptorBankName(acceptorName);   //承兑行名称
                // The field shows dots, as in setFormatData(). getFormatTime with mode 3 turns it
                // into the dashed "yyyy-MM-dd" form stored as the maturity date.
                ticketDiscountInfor.setMaturityDate(DateParserHelper.getFormatTime(3,ticketDueDayStr, "yyyy-MM-dd"));//票据到期日
                ticketDiscountInfor.setTicketDueDay(dueDaysStr); //日期 xx天

                // The host receives the filled data before the image check, so it holds the form
                // contents even when confirm stops at the missing image URL.
                discountDataInterface.setTicketDiscountData(ticketDiscountInfor);

                if(StringUtil.empty(imgUrl)){
                    ToastUtil.show("图片上传失败，请重新上传");
                    return;
                }
                goTo();

                break;

            case R.id.iv_date:
            case R.id.et_ticket_due_day:
                showDatePick(etTicketDueDay);
                break;

            case R.id.view_amount_char:
                if(viewAmountChar.getVisibility() == View.VISIBLE){
                    viewAmountChar.setVisibility(View.GONE);
                    etTicketAmount.setVisibility(View.VISIBLE);
                    InputTool.showSoftInputFromWindow(mContext, etTicketAmount);

                }else{
                    viewAmountChar.setVisibility(View.VISIBLE);
                    etTicketAmount.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * When isOpenAcct() is true the arrears check runs and its reply leads to company selection
     * or the recharge dialog. Otherwise the quote request runs. Either way a non-cancelable
     * progress dialog stays up until the reply's callback dismisses it.
     */
    public void goTo(){
        getLogger().e("isOpenAcct: "+discountDataInterface.isOpenAcct());
        //自己公司
        if(discountDataInterface.isOpenAcct()){
            DialogMaker.showProgressDialog(mContext, "", false);
            mvpPresenter.loadDiscountSettleRetrofitRxjava(discountDataInterface.getUserId_2());
        }else{ //其他公司
            DialogMaker.showProgressDialog(mContext, "", false);
            mvpPresenter.loadQuoteBankRetrofitRxjava(discountDataInterface.getUserId_2(), ticketDiscountInfor);
        }
    }

    //时间选择器
    public void showDatePick(final TextView dateView) {
        // The picker opens on today's date. Calendar.MONTH is zero-based, which matches what
        // DatePickerDialog expects.
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);           //获取年月日
        int month = ca.get(Calendar.MONTH);         //获取月份，0表示1月份
        int day = ca.get(Calendar.DAY_OF_MONTH);    //获取当前天数
        final DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                setFormatData(dateView, i, i1, i2);
            }
        }, year, month, day);
        // Touches outside the dialog do not close it. Only the dialog's own buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void setFormatData(TextView dateView, int year, int month, int day) {
        // DatePicker reports months from 0, so one is added. Month and day are zero-padded to two
        // digits, so month index 2 and day 5 become "03" and "05".
        int mon = month + 1;
        String monStr;
        if(mon < 10){
            monStr = "0"+(mon);
        }else{
            monStr = ""+(mon);
        }
        String dayStr;
        if(day < 10){
            dayStr = "0"+day;
        }else{
            dayStr = ""+day;
        }
        // The label uses dots, while the remaining-days request below uses dashes for the same
        // date.
        dateView.setText(year + "." + monStr + "." + dayStr);
        // The old days count is cleared at once, so confirm cannot accept a count from an earlier
        // date. getDueDaysDataSuccess() refills it only when the server answers with ACK.
        etTicketDueDay2.setText("");

        mvpPresenter.loadDueDaysDataRetrofitRxjava(year + "-" + monStr + "-" + dayStr);
    }


    /**
     * The proxy is made once, but the compression config is rebuilt and applied on every call. So
     * every capture, gallery pick, lifecycle forward and activity result turns compression on with
     * a limit of 800 * 1024 = 819200 bytes.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            //得到 TakePhoto 对象
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        //开启压缩
        CompressConfig properties = new CompressConfig.Builder().setMaxSize(800 * 1024).create();
        takePhoto.onEnableCompress(properties, true);

        return takePhoto;
    }

    public void getPic(int position){
        //先初始化 到时候点击用，发现这里要设置取图片轮廓
        if(photoSelectDialog == null){
            photoSelectDialog = new PhotoSelectDialog(mContext, new PhotoSelectDialog.OnItemSelectListener() {
                @Override
                public void onItemSelect(int which) {
                    //拍照
                    Uri imageUri = Uri.fromFile(FileUtil.getFile(mContext, imageTimeName));
                    // Option 1 is the camera. Every other value goes to the gallery.
                    if (which == 1) {
                        // When the permissions are already granted, capture starts at once.
                        // Otherwise an explanatory dialog asks first, and only its confirm button
                        // starts capture. The actual system request then happens through invoke()
                        // and onRequestPermissionsResult().
                        if(PermissionUtils.isGranted(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            getTakePhoto().onPickFromCapture(imageUri);
                        }else{
                            new ConfirmDialog(mContext, 0, "获取相机、存储权限", "我们需要使用相机功能来获取" +
                                    "您的票面图片，是否同意获取相机、存储权限？", "同意", "拒绝",
                                    new ConfirmDialog.ClickListenerInterface() {
                                        @Override
                                        public void onOptionClick(int whitch) {
                                            switch (whitch){
                                                case R.id.confirm:
                                                    getTakePhoto().onPickFromCapture(imageUri);
                                                    break;
                                                case R.id.cancel:
                                                    ToastUtil.show("您拒绝了权限申请，可能影响该功能的使用！");
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }, "custom").show();
                        }
                    } else {
                        //相册

                        if(PermissionUtils.isGranted(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            getTakePhoto().onPickFromGallery();
                        }else{
                            new ConfirmDialog(mContext, 0, "获取读取文件权限", "我们需要使用读取文件功能来获取" +
                                    "您的票面图片，是否同意获取读取文件权限？", "同意", "拒绝",
                                    new ConfirmDialog.ClickListenerInterface() {
                                        @Override
                                        public void onOptionClick(int whitch) {
                                            switch (whitch){
                                                case R.id.confirm:
                                                    getTakePhoto().onPickFromGallery();
                                                    break;
                                                case R.id.cancel:
                                                    ToastUtil.show("您拒绝了权限申请，可能影响该功能的使用！");
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }, "custom").show();
                        }
                    }
                }
            });
            photoSelectDialog.setImageView(position);
        }
        photoSelectDialog.show();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("可视化 onResume 赖加载");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto needs the camera or gallery result to compress the image and call takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Puts the form into manual-entry state after an OCR reply of any kind. It sets hints, clears
     * every field and label, hides the days label and the loading images, shows the amount editor
     * instead of the formatted label, and enables the fields. Clearing the fields fires the
     * watchers, which empties the mirror strings.
     */
    public void setOcrView(){
        etTicketNum.setHint("请输入票号");
        etTicketAcceptor.setHint("请输入承兑行行号");
        etTicketDueDay.setHint("请选择到期日");
        etTicketAmount.setHint("请输入票面金额");

        etTicketNum.setText("");
        etTicketAcceptor.setText("");
        tvTicketAcceptorBank.setText("");
        etTicketDueDay.setText("");
        etTicketDueDay2.setText("");
        etTicketDueDay2.setVisibility(View.GONE);
        etTicketAmount.setText("");
        etTicketAmount.setVisibility(View.VISIBLE);
        viewAmountChar.setVisibility(View.GONE);
        viewAmountChar.setText("");

        etTicketNum.setEnabled(true);
        etTicketAcceptor.setEnabled(true);
        etTicketDueDay.setEnabled(true);
        etTicketAmount.setEnabled(true);

        ivDate.setVisibility(View.VISIBLE);

        layoutPicOcr.setVisibility(View.GONE);

        loadingImg1.setVisibility(View.GONE);
        loadingImg2.setVisibility(View.GONE);
        loadingImg3.setVisibility(View.GONE);
        loadingImg4.setVisibility(View.GONE);

        viewSure.setVisibility(View.GONE);
    }
    @Override
    public void getTicketOcrDataSuccess(BaseResponse<TicketLibraryInfor> response) {
        getLogger().error("getTicketOcrDataSuccess");
        // The form is reset first, so a failed or empty recognition leaves blank editable fields
        // rather than values from an earlier ticket.
        setOcrView();

        if("ACK".equals(response.getCode())){
            TicketLibraryInfor infor = response.getData();
            if(infor != null){
                // Each setText fires that field's watcher. The mirrors update, and a 12-character
                // acceptor code starts another bank-name lookup even though the name is also set
                // directly on the next line.
                etTicketNum.setText(infor.getAcceptDraftId());

                etTicketAcceptor.setText(infor.getAcceptorBankNum());
                tvTicketAcceptorBank.setText(infor.getAcceptorBank());

                etTicketDueDay.setText(infor.getDraftDueDate());
                etTicketDueDay2.setVisibility(View.VISIBLE);
                etTicketDueDay2.setText(infor.getMaturityDate());

                etTicketAmount.setVisibility(View.GONE);
                // The value goes into the hidden editor so amountText and the confirm check see
                // it, while the visible label shows the formatted amount.
                etTicketAmount.setText(String.valueOf(infor.getParMoney()));
                viewAmountChar.setVisibility(View.VISIBLE);
                viewAmountChar.setText(StringUtil.getFormatNum(StringUtil.getBigDecimalNum(Double.valueOf(infor.getParMoney())),
                        StringUtil.MOVE_NONE, 0, 2, 2, false));

                viewAmountChar2.setText(StringUtil.number2CNMontrayUnit(StringUtil.getBigDecimalNum(Double.valueOf(infor.getParMoney()))));
                viewAmountChar2.setVisibility(View.VISIBLE);

                // Called again after the watchers have run, so the button reflects the filled
                // form. The toast below shows the server message whether or not recognition gave
                // data.
                setBtnSureStatus();

            }
        }
        ToastUtil.show(response.getMessage(), 1);
    }

    @Override
    public void getTicketOcrDataFail(String msg) {
        ToastUtil.show(msg);
        getLogger().error("getTicketOcrDataFail");
        setOcrView();
        setBtnSureStatus();
    }

    @Override
    public void getDueDaysDataSuccess(BaseResponse<String> response) {
        // Only an ACK reply fills and shows the days label. Any other code leaves it empty, and
        // the confirm check then rejects the date.
        if("ACK".equals(response.getCode())){
            String data = response.getData();

            etTicketDueDay2.setVisibility(View.VISIBLE);
            etTicketDueDay2.setText(data);
        }
        getLogger().error("getDueDaysDataSuccess: " + response.getMessage());
    }

    @Override
    public void getDueDaysDataFail(String msg) {
        getLogger().error("getDueDaysDataFail: " + msg);
    }

    @Override
    public void getAcceptBankDataSuccess(BaseResponse<String> response) {
        if("ACK".equals(response.getCode())){
            String name = response.getData();
            // An ACK with an empty name still shows the failure toast, and the empty name is still
            // written to the label and the data holder.
            if(StringUtil.empty(name)){
                ToastUtil.show("承兑行行号查询失败，请重新输入");
            }
            tvTicketAcceptorBank.setText(name);
            ticketDiscountInfor.setAcceptorBankName(name);
        }else{
            ToastUtil.show("承兑行行号查询失败，请重新输入");
        }
        getLogger().error("getDueDaysDataSuccess: " + response.getMessage());
    }

    @Override
    public void getAcceptBankDataFail(String msg) {
    }

    @Override
    public void getDiscountSettleDataSuccess(BaseResponse<DiscountSettle> response) {
        // Dismisses the progress dialog that goTo() opened before the settle request.
        DialogMaker.dismissProgressDialog();
        if("ACK".equals(response.getCode())){
            DiscountSettle settle = response.getData();
            if(settle != null){
                // Arrears status "1" opens a non-cancelable recharge dialog showing the charge
                // amount. Its confirm button opens the H5 payment page for the current user id.
                // Any other status, null data or a non-ACK code moves the host to company
                // selection.
                if("1".equals(settle.getArrearsStatus())){ //有欠费
                    BigDecimal repayMoney = settle.getChargeAmount();
                    getLogger().e("repayMoney: "+repayMoney);
                    ConfirmDialog dialog = new ConfirmDialog(mContext, null, null,
                            "立即充值", "稍后充值", new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void onOptionClick(int whitch) {
                            switch (whitch){
                                case R.id.confirm:
                                    String url = "https://www.pay-portal.example/apis/web/alipay/openPayPage?userId="+discountDataInterface.getUserId_2();
                                    getLogger().e("交易h5: "+url);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    AppManager.getAppManager().toActivity(mContext, CustomH5PayActivity.class, bundle);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, "discount_repay", repayMoney);
                    dialog.setCancelable(false);
                    dialog.show();
                }else{
                    discountDataInterface.setFragmentShow("discount_select_company");
                }
            }else{
                discountDataInterface.setFragmentShow("discount_select_company");
            }
        }else{
            discountDataInterface.setFragmentShow("discount_select_company");
        }
    }

    @Override
    public void getDiscountSettleDataFail(String msg) {
        getLogger().e("getDiscountSettleDataFail: "+msg);
        // On failure the dialog closes but the screen stays, so the user can press confirm again.
        DialogMaker.dismissProgressDialog();
    }
    @Override
    public void getQuoteBankDataSuccess(BaseResponse<TieXianMainOrder> response) {
        DialogMaker.dismissProgressDialog();
        // On ACK the quote result is stored in the host before it switches to bank selection.
        // Other codes show the server message and stay on this screen.
        if("ACK".equals(response.getCode())){
            discountDataInterface.setTieXianMainOrder(response.getData());
            discountDataInterface.setFragmentShow("discount_select_bank");
        }else{
            ToastUtil.show(response.getMessage());
        }
    }

    @Override
    public void getQuoteBankDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        getLogger().e("getQuoteBankDataFail: "+msg);
        ToastUtil.show(msg);
    }

    @Override
    public void getUploadImgDataSuccess(BaseResponse<List<String>> response) {
        DialogMaker.dismissProgressDialog();
        if("ACK".equals(response.getCode())){
            // Takes the first URL in the returned list and stores it. goTo() is then called
            // directly, without going back through the confirm checks.
            imgUrl = response.getData().get(0);
            ticketDiscountInfor.setPicFileName(imgUrl);
            discountDataInterface.setTicketDiscountData(ticketDiscountInfor);
            goTo();
        }
    }

    @Override
    public void getUploadImgDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }


    @Override
    public void takeSuccess(TResult result) {
        //展示
        //ocr查询 展示小黄条
        layoutAddPic.setVisibility(View.GONE);

        // The compressed file is preferred for display and upload. The original path is the
        // fallback when compression produced no file, and it is also what the preview opens.
        originalPath = result.getImage().getOriginalPath();
        compressPath = result.getImage().getCompressPath();

        getLogger().e("takeSuccess: "+JSONUtil.toJson(result));

        if(!StringUtil.empty(compressPath)){
            FrescoUtil.loadFile(ivTicketFront, compressPath, null,
                    0, 0, null);
        }else{
            FrescoUtil.loadFile(ivTicketFront, originalPath, null,
                    0, 0, null);
        }

        // The OCR strip, loading images and "recognizing" hints stay up, and the fields stay
        // disabled, until an OCR callback calls setOcrView().
        layoutPicOcr.setVisibility(View.VISIBLE);

        loadingImg1.setVisibility(View.VISIBLE);
        loadingImg2.setVisibility(View.VISIBLE);
        loadingImg3.setVisibility(View.VISIBLE);
        loadingImg4.setVisibility(View.VISIBLE);

        etTicketNum.setHint("识别中...");
        etTicketAcceptor.setHint("识别中...");
        etTicketDueDay.setHint("识别中...");
        etTicketAmount.setHint("识别中...");

        etTicketNum.setEnabled(false);
        etTicketAcceptor.setEnabled(false);
        etTicketDueDay.setEnabled(false);
        etTicketAmount.setEnabled(false);


        // Uploads the compressed file (the original when none was made), then requests OCR on the
        // uploaded URL. The fields stay disabled until setOcrView() runs from the OCR success or
        // failure callback.
        OssService.getInstance().asyncPutImage(null, StringUtil.empty(compressPath) ? originalPath : compressPath, new OssResultInterface() {
            @Override
            public void ossLoadSuccess(OSSResult result, String filePath) {
                // The public image URL is a fixed host prefix plus the path the upload reports. It
                // is stored before the OCR request, so confirm can use it even if recognition
                // fails.
                imgUrl = "https://oss.image-host.example/" + filePath;
                getLogger().e("ossFilePath: "+imgUrl);

                //再进行识别操作
                Map<String, Object> params = new HashMap<>();
                params.put("imgUrl", imgUrl);
                mvpPresenter.loadPicOcrDataRetrofitRxjava(params);
            }

            @Override
            public void ossLoadFail(String msg) {
                // Upload failures show a toast only. No OCR request is made, and imgUrl keeps
                // whatever value it had before.
                ToastUtil.show("图片上传失败，请重新上传");
            }

            @Override
            public void ossOtherError(String msg) {
                ToastUtil.show("图片上传失败，请重新上传");
            }

            @Override
            public void ossLoadProgress(int progress) {

            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        getLogger().e("takeFail: "+msg);
        // takeFail shows TakePhoto's message to the user, while takeCancel below only logs it.
        ToastUtil.show(msg);
    }

    @Override
    public void takeCancel() {
        getLogger().e("takeCancel: "+getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理动态权限
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Each proxied TakePhoto call comes here first. A WAIT result means a system request is
        // pending, so the call is kept for onRequestPermissionsResult() to finish. The returned
        // type tells the proxy whether to go on now.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
