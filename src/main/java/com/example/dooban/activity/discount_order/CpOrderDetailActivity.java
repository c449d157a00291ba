/*
 * Shows one commercial-acceptance discount order and lets the user request its voucher. The order
 * id comes from the launching intent's extras; the presenter loads the order and reports back
 * through getGetCpDiscountDataSuccess, which stores it and calls initView to fill the bound views.
 * The btn_get click asks the presenter for voucher info, and getVoucherInfoSuccess opens a
 * certificate screen or a help list depending on the voucher type. Of the OrderView callbacks,
 * only the Cp discount and voucher ones do any work here; the rest are empty.
 */
package com.example.dooban.activity.discount_order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.activity.discount.DiscountCertificateActivity;
import com.example.dooban.activity.help.HelpTypeListActivity;
import com.example.dooban.bean.CpTieXianMainOrder;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.bean.VoucherInfo;
import com.example.dooban.interface_view.OrderView;
import com.example.dooban.persenter.OrderPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.DateParserHelper;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.meetsl.scardview.SCardView;

import java.util.List;

/**
 * 订单详情
 */
public class CpOrderDetailActivity extends MvpActivity<OrderPresenter> implements OrderView {
    @BindView(R.id.view_root)
    LinearLayout mainRootView;
    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.view_order_info)
    ConstraintLayout viewOrderInfo;
    @BindView(R.id.view_card)
    SCardView viewCard;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_order_apply)
    TextView tvOrderApply;
    @BindView(R.id.iv_order_status)
    ImageView ivOrderStatus;
    @BindView(R.id.tv_order_mins)
    TextView tvOrderMins;
    @BindView(R.id.ticket_info_view2)
    LinearLayout ticketInfoView2;
    @BindView(R.id.iv_ticket_img)
    SimpleDraweeView ivTicketImg;
    @BindView(R.id.tv_ticket_type)
    TextView tvTicketType;
    @BindView(R.id.tv_ticket_bank)
    TextView tvTicketBank;
    @BindView(R.id.tv_ticket_deadline_days)
    TextView tvTicketDeadlineDays;
    @BindView(R.id.tv_ticket_deadline)
    TextView tvTicketDeadline;
    @BindView(R.id.tv_ticket_bill)
    TextView tvTicketBill;
    @BindView(R.id.tv_ticket_bill_char)
    TextView tvTicketBillChar;
    @BindView(R.id.tv_discount_rate)
    TextView tvDiscountRate;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.iv_bank_icon)
    SimpleDraweeView ivBankIcon;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.iv_bank_icon2)
    SimpleDraweeView ivBankIcon2;
    @BindView(R.id.tv_discount_money)
    TextView tvDiscountMoney;
    @BindView(R.id.tv_discount_interest)
    TextView tvDiscountInterest;
    @BindView(R.id.tv_discount_profit)
    TextView tvDiscountProfit;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_price_discount)
    TextView tvPriceDiscount;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.view_order_no)
    TextView viewOrderNo;
    @BindView(R.id.view_order_apply)
    TextView viewOrderApply;
    @BindView(R.id.view_order_create_time)
    TextView viewOrderCreateTime;
    @BindView(R.id.view_ticket_type)
    TextView viewTicketType;
    @BindView(R.id.view_ticket_bank)
    TextView viewTicketBank;
    @BindView(R.id.view_ticket_deadline)
    TextView viewTicketDeadline;
    @BindView(R.id.view_ticket_bill)
    TextView viewTicketBill;
    @BindView(R.id.view_discount_rate)
    TextView viewDiscountRate;
    @BindView(R.id.view_no_discount_rate)
    TextView viewNoDiscountRate;
    @BindView(R.id.view_discount_money)
    TextView viewDiscountMoney;
    @BindView(R.id.view_discount_interest)
    TextView viewDiscountInterest;
    @BindView(R.id.view_discount_profit)
    TextView viewDiscountProfit;
    @BindView(R.id.view_service_charge)
    TextView viewServiceCharge;
    @BindView(R.id.view_charge)
    TextView viewCharge;
    @BindView(R.id.view_order_done_time)
    TextView viewOrderDoneTime;
    @BindView(R.id.tv_order_done_time)
    TextView tvOrderDoneTime;
    @BindView(R.id.view_line1)
    TextView viewLine1;
    @BindView(R.id.view4)
    TextView view4;
    @BindView(R.id.view5)
    TextView view5;

    @BindView(R.id.view_bank_quote)
    ConstraintLayout viewBankQuote;
    @BindView(R.id.tv_charge_time)
    TextView tvChargeTime;

    @BindView(R.id.tv_acct_name)
    TextView tvAcctName;
    @BindView(R.id.tv_acct_num)
    TextView tvAcctNum;
    @BindView(R.id.tv_acct_bank_name)
    TextView tvAcctBankName;
    @BindView(R.id.tv_acct_bank_num)
    TextView tvAcctBankNum;
    @BindView(R.id.btn_get)
    TextView btnGet;

    /**
     * Order loaded by the presenter, and null until an ACK response is stored. initView and the
     * btn_get click both dereference it. initView only makes btn_get visible for a SUCCESS order,
     * and it runs after this field is set.
     */
    private CpTieXianMainOrder tieXianMainOrder;
    /**
     * Id of the order to display, read from the intent extras in init and passed to the presenter
     * in onCreate.
     */
    private Long orderId;


    /**
     * Passes this activity as the OrderView, so the presenter's results arrive through the
     * callbacks below.
     */
    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * Empty, because progress is shown and hidden directly through DialogMaker around the
     * requests.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void init() {
        tvCommonLeft.setText("订单管理");
        tvCommonTitle.setText("订单详情");
        // If the "orderId" extra is missing, Bundle.getLong returns 0, and that 0 would then be
        // sent to the presenter.
        orderId=getIntent().getExtras().getLong("orderId");
    }

    @Override
    public void getOrderListDataSuccess(BaseResponse<List<TieXianMainOrder>> response) {

    }

    @Override
    public void getOrderListDataFail(String msg) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cp_order_detail;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white status bar with dark icons and makes the content fit the system windows.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // Starts the order request. It relies on orderId having been assigned by init before this
        // line runs.
        mvpPresenter.loadGetCpDiscountRetrofitRxjava(orderId);
    }


    /**
     * Fills every section from tieXianMainOrder, so it must only be called after that field is
     * set. getStatus, getCreditChannel and getAcct must all be non-null, because their results are
     * dereferenced or switched on directly.
     */
    public void initView(){

        String status = tieXianMainOrder.getStatus();

        // Logs the raw status, which decides the header style and whether the voucher button
        // appears.
        getLogger().e("status: "+status);
        // Only successful orders can fetch a voucher
        switch (status){
            case "SUCCESS":
                viewOrderInfo.setBackgroundColor(getResources().getColor(R.color.color_FAFFFC));
                ivOrderStatus.setImageResource(R.mipmap.sign_icon_discount_success);
                btnGet.setVisibility(View.VISIBLE);


                break;
            case "CANCEL":
                viewOrderInfo.setBackgroundColor(getResources().getColor(R.color.color_F8F5F5));
                ivOrderStatus.setImageResource(R.mipmap.sign_icon_close);
                btnGet.setVisibility(View.GONE);
                break;
            // Any status other than SUCCESS or CANCEL hides both the status icon and the button
            // and leaves the header background as the layout defines it.
            default:
                ivOrderStatus.setVisibility(View.GONE);
                btnGet.setVisibility(View.GONE);
                break;
        }


        tvOrderNo.setText(tieXianMainOrder.getOrderNo());
        // Shows the apply time formatted with the pattern "yyyy-MM-dd HH:mm".
        tvOrderCreateTime.setText(DateParserHelper.getFormatTime(1,tieXianMainOrder.getApplyOrderTime(),"yyyy-MM-dd HH:mm"));
        tvOrderApply.setText(tieXianMainOrder.getDiscountTypeDesc());


        FrescoUtil.show(ivTicketImg,tieXianMainOrder.getBillPic());
        // The bill type label is fixed text for every order shown here, not a value read from the
        // order.
        tvTicketType.setText("商业承兑汇票");
        tvTicketBank.setText(tieXianMainOrder.getAcceptorName());
        tvTicketDeadline.setText(tieXianMainOrder.getDueDate());
        tvTicketDeadlineDays.setText(tieXianMainOrder.getDueDays());
        // The bill amount is shown twice: once formatted as a number here, and once in Chinese
        // monetary units in parentheses on the next line.
        tvTicketBill.setText(StringUtil.getFormatNum(tieXianMainOrder.getBillAmount(), StringUtil.MOVE_NONE, 0, 2, 2, true));
        tvTicketBillChar.setText("("+StringUtil.number2CNMontrayUnit(tieXianMainOrder.getBillAmount())+")");

        tvBankName.setText(tieXianMainOrder.getCreditChannel().getChannelDesc());
        // The rate uses MOVE_RIGHT and gets a trailing "%", while the money fields below all use
        // MOVE_NONE with the same digit arguments.
        tvDiscountRate.setText(StringUtil.getFormatNum(tieXianMainOrder.getDiscountRate(), StringUtil.MOVE_RIGHT, 2, 2, 6, false)+"%");
        tvDiscountMoney.setText(StringUtil.getFormatNum(tieXianMainOrder.getDiscountAmount(), StringUtil.MOVE_NONE, 0, 2, 2, false));
        tvDiscountInterest.setText(StringUtil.getFormatNum(tieXianMainOrder.getDiscountInterest(), StringUtil.MOVE_NONE, 0, 2, 2, false));
        tvDiscountProfit.setText(StringUtil.getFormatNum(tieXianMainOrder.getDiscountMsw(), StringUtil.MOVE_NONE, 0, 2, 2, false));

        FrescoUtil.show(ivBankIcon,tieXianMainOrder.getCreditChannel().getChannelLogo());

        // The account section reads four fields from the same getAcct result, so a null account
        // would fail on the first of them.
        tvAcctName.setText(tieXianMainOrder.getAcct().getCorpName());
        tvAcctNum.setText(tieXianMainOrder.getAcct().getAcctNo());
        tvAcctBankName.setText(tieXianMainOrder.getAcct().getBranchBankName());
        tvAcctBankNum.setText(tieXianMainOrder.getAcct().getBranchBankNo());



    }

    @Override
    public void getBusOrderListDataSuccess(BaseResponse<ResponseContent<List<CpTieXianMainOrder>>> response) {

    }

    @Override
    public void getBusOrderListDataFail(String msg) {

    }

    @Override
    public void getGetDiscountDataSuccess(BaseResponse<TieXianMainOrder> response) {

    }

    @Override
    public void getGetDiscountDataFail(String msg) {

    }

    @Override
    public void getGetCpDiscountDataSuccess(BaseResponse<CpTieXianMainOrder> response) {
        // Dismisses any progress dialog before the result is handled, whatever the response code.
        DialogMaker.dismissProgressDialog();
        // Only an "ACK" code stores the order and renders the views. The server message is toasted
        // either way, so a rejected load leaves the views empty but still shows feedback.
        if ("ACK".equals(response.getCode())) {
            tieXianMainOrder=response.getData();
            initView();
        }
        ToastUtil.show(response.getMessage());
    }

    @Override
    public void getGetCpDiscountDataFail(String msg) {
        // On a failed request the dialog is closed and the failure text is shown; the views keep
        // their layout defaults.
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void getCheckDiscountDataSuccess(BaseResponse<TieXianMainOrder> response) {

    }

    @Override
    public void getCheckDiscountDataFail(String msg) {

    }

    /**
     * Handles the back label and the voucher button, which are the only two ids bound for clicks.
     */
    @OnClick({R.id.tv_common_left, R.id.btn_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_left:
                finish();
                break;
            case R.id.btn_get:
                // Shows a progress dialog that the user cannot cancel. Both voucher callbacks
                // close it.
                DialogMaker.showProgressDialog(mContext, "", false);
                // Requests the voucher with the id from the loaded order rather than the orderId
                // extra.
                mvpPresenter.loadVoucherInfoRetrofitRxjava(tieXianMainOrder.getId());
                break;
        }
    }

    /**
     * Toasts the server message before checking the code, so the user sees it on both ACK and
     * non-ACK replies.
     */
    @Override
    public void getVoucherInfoSuccess(BaseResponse<VoucherInfo> response) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(response.getMessage());
        if ("ACK".equals(response.getCode())) {
            VoucherInfo data=response.getData();
             // The bundle is only filled and passed for type "1". Type "2" navigates with a null
             // bundle.
             Bundle bundle2=new Bundle();
            // Voucher type "1" opens the certificate screen with the returned url. Type "2" opens
            // the help list. Any other type, and any non-ACK code, does not navigate.
            if("1".equals(data.getVoucherType())){
                bundle2.putString("url",data.getUrl());
                AppManager.getAppManager().toActivity(mContext, DiscountCertificateActivity.class, bundle2);
            }else if("2".equals(data.getVoucherType())){
                AppManager.getAppManager().toActivity(mContext, HelpTypeListActivity.class, null);
            }
        }

    }

    @Override
    public void getVoucherInfoFail(String msg) {
        // Closes the progress dialog that was opened by the btn_get click and shows the error
        // text.
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

}
