/*
 * Shows the waiting-for-quote step of the discount flow. It reads the current order from the host
 * activity, loads the bank logo, and after 3000 ms asks the host to switch to
 * "discount_bank_online". The delayed switch is posted on a Handler and tracked by switchPending.
 * onStop cancels it, onStart restarts it if it had not yet run, and showing the fragment again
 * schedules it anew. A toggle button opens or closes a reused popup listing the order's ticket and
 * quote figures, with the card tinted by bank code.
 */
package com.example.dooban.fragment.discount;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.discount.DiscountActivity;
import com.example.dooban.bean.TieXianItemOrder;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.custom_interface.DiscountDataInterface;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.BankSelectView;
import com.example.dooban.persenter.BankSelectPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.CustomPopWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meetsl.scardview.SCardView;

import java.util.List;

/**
 * 等待报价
 */
public class RequestDiscountFragment extends MvpFragment<BankSelectPresenter> implements BankSelectView {
    /**
     * Set in onAttach only when the host is a DiscountActivity. Both init and the switch runnable
     * call through it.
     */
    private DiscountDataInterface discountDataInterface;
    /**
     * Taken from the host's main order in init. It supplies the bank code for the logo and the
     * order passed to the popup.
     */
    private TieXianItemOrder tieXianItemOrder;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment.
     */
    private final Handler switchHandler = new Handler();
    /**
     * True from scheduling until the runnable runs. onStop leaves it set, so onStart can restart a
     * switch that was cancelled before it fired.
     */
    private boolean switchPending;
    private final Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            switchPending = false;
            // Every listed status falls through to default, so any status string leads to the same
            // "discount_bank_online" request.
            switch (tieXianItemOrder.getStatus()) {
                case "QUOTED":
                case "RQ_QUOTED":
                case "SLT_BANK":
                case "NEW":
                default:
                    discountDataInterface.setFragmentShow("discount_bank_online");
                    break;
            }
        }
    };

    /**
     * Removing before posting keeps at most one switch queued, so each call restarts the wait
     * rather than adding a second run. For example, a call at 0 ms and another at 2000 ms give one
     * switch at 5000 ms.
     */
    private void scheduleSwitch() {
        switchPending = true;
        switchHandler.removeCallbacks(switchRunnable);
        switchHandler.postDelayed(switchRunnable, 3000);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_request_discount;
    }

    @BindView(R.id.tv_switch)
    TextView tvSwitch;

    @BindView(R.id.iv_switch)
    ImageView ivSwitch;

    @BindView(R.id.btn_order_info)
    ConstraintLayout btnOrderInfo;

    @BindView(R.id.wait_icon)
    ImageView waitIcon;

    @BindView(R.id.wait_icon1)
    ImageView waitIcon1;

    @BindView(R.id.wait_icon2)
    ImageView waitIcon2;

    @BindView(R.id.wait_icon3)
    SimpleDraweeView waitIcon3;

    @BindView(R.id.view1)
    TextView view1;

    @BindView(R.id.view2)
    TextView view2;


    @Override
    protected BankSelectPresenter createPresenter() {
        return new BankSelectPresenter(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DiscountActivity) {
            discountDataInterface = (DiscountDataInterface) activity;
        }
    }

    @Override
    protected void init(View view) {

        // Reads the order through discountDataInterface, which onAttach must already have set. The
        // popup later shows this same order object.
        tieXianItemOrder = discountDataInterface.getTieXianMainOrder().getDiscountSyncOrderDto();

        getLogger().e("bank_code: " + tieXianItemOrder.getBankCode());
        // The logo path is the bank code plus ".png" under the logo_point folder. The popup builds
        // the same kind of path under card_bg_small.
        String bankLogoUrl = "https://cdn.example/common/bank-img/logo_point/" + tieXianItemOrder.getBankCode() + ".png";
        // the bank code must be present
        tieXianItemOrder.getBankCode().hashCode();

        FrescoUtil.show(waitIcon3, bankLogoUrl);

    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error("initData");


        // Starts the 3000 ms countdown to the bank-online screen as part of data setup.
        scheduleSwitch();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a switch that was scheduled and has not yet run is restarted, and it waits the full
        // 3000 ms again. For example, leaving at 2000 ms and coming back still means a new 3000 ms
        // wait.
        if (switchPending) {
            scheduleSwitch();
        }
    }

    @Override
    public void onStop() {
        // Cancelling here keeps the switch from firing while the fragment is stopped.
        // switchPending stays true, so onStart can restart it.
        switchHandler.removeCallbacks(switchRunnable);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("可视化 onResume");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getLogger().error("可视化 onHiddenChanged " + hidden);
        // Each time the fragment is shown again, the same 3000 ms switch is scheduled anew,
        // replacing any one still pending.
        if (!hidden) {
            scheduleSwitch();
        }
    }

    @Override
    public void getBankConfigDataFail(String msg) {

    }

    @Override
    public void getBankConfigDataSuccess(BaseResponse<Boolean> result) {

    }

    @Override
    public void getSelectBankDataFail(String msg) {

    }

    @Override
    public void getSelectBankDataSuccess(BaseResponse<TieXianMainOrder> result) {

    }

    @Override
    public void getGetDiscountDataFail(String msg) {

    }

    @Override
    public void getGetDiscountDataSuccess(BaseResponse<TieXianMainOrder> result) {

    }

    @Override
    public void getConfirmDiscountDataFail(String msg) {

    }

    @Override
    public void getConfirmDiscountDataSuccess(BaseResponse result) {

    }

    @Override
    public void getWantAcctDataFail(String msg) {

    }

    @Override
    public void getWantAcctDataSuccess(BaseResponse result) {

    }

    @Override
    public void getQuoteBankDataFail(String msg) {

    }

    @Override
    public void getQuoteBankDataSuccess(BaseResponse<List<TieXianItemOrder>> result) {

    }

    @Override
    public void getCheckDiscountDataFail(String msg) {

    }

    @Override
    public void getCheckDiscountDataSuccess(BaseResponse<TieXianMainOrder> result) {

    }

    @Override
    public void getQuoteBankListFail(String msg) {

    }

    @Override
    public void getQuoteBankListSuccess(BaseResponse<TieXianMainOrder> result) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private CustomPopWindow popWindow;

    /**
     * Returns without showing anything when order is null. The popup is built on the first call
     * and reused afterwards, so every field below is rewritten on each show to match the order
     * passed in.
     */
    public void showDiscountPopwindow(TieXianItemOrder order) {
        if (order == null) return;
        if (popWindow == null) {
            popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(R.layout.discount_order_info_pop)
                    .setContentType(1)
                    .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .setOutsideTouchable(true)
                    .setFocusable(true)//是否PopupWindow 可以获取焦点
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            tvSwitch.setText("展开");
                            ivSwitch.setBackgroundResource(R.mipmap.icon_switch_collapse_n);
                        }
                    })
                    .create();
        }
        popWindow.showAsDropDown(btnOrderInfo);
        tvSwitch.setText("收起");
        ivSwitch.setBackgroundResource(R.mipmap.icon_switch_collapse_p);

        // 票号
        TextView ticketNum = popWindow.getView(R.id.tv_ticket_num);
        ticketNum.setText(order.getBillNo());

        // 票面金额
        TextView ticketBill = popWindow.getView(R.id.tv_ticket_bill);
        // The money fields share this call with StringUtil.MOVE_NONE and the flag true. The rate
        // below instead passes StringUtil.MOVE_RIGHT with other counts and gets a "%" suffix.
        ticketBill.setText(StringUtil.getFormatNum(order.getBillAmount(), StringUtil.MOVE_NONE, 0,
                2, 2, true));

        // 大写金额
        TextView ticketBillChar = popWindow.getView(R.id.tv_ticket_bill_char);
        // The same bill amount, converted by StringUtil.number2CNMontrayUnit, is wrapped in
        // parentheses.
        ticketBillChar.setText("(" + StringUtil.number2CNMontrayUnit(order.getBillAmount()) + ")");

        // 付款行
        TextView ticketBank = popWindow.getView(R.id.tv_ticket_bank);
        ticketBank.setText(order.getAcceptorBankName());

        // 票面到期日
        TextView ticketDeadline = popWindow.getView(R.id.tv_ticket_deadline);
        ticketDeadline.setText(order.getDueDate());

        // 剩余期限
        TextView ticketDeadlineDays = popWindow.getView(R.id.tv_ticket_deadline_days);
        ticketDeadlineDays.setText(order.getDueDays());

        // 报价机构
        TextView discountBankName = popWindow.getView(R.id.tv_discount_bank_name);
        discountBankName.setText(order.getBankName());

        // 贴现利率
        TextView discountRate = popWindow.getView(R.id.tv_discount_rate);
        discountRate.setText(StringUtil.getFormatNum(order.getActivDiscountRate(), StringUtil.MOVE_RIGHT, 2,
                2, 6, false) + "%");

        // 当前贴现金额
        TextView discountMoney = popWindow.getView(R.id.tv_discount_money);
        discountMoney.setText(StringUtil.getFormatNum(order.getActivDiscountAmount(), StringUtil.MOVE_NONE, 0,
                2, 2, true));

        // 当前贴现费用
        TextView discountInterest = popWindow.getView(R.id.tv_discount_interest);
        discountInterest.setText(StringUtil.getFormatNum(order.getActivInterest(), StringUtil.MOVE_NONE, 0,
                2, 2, true));

        // 当前贴现利润
        TextView discountProfit = popWindow.getView(R.id.tv_discount_profit);
        discountProfit.setText(StringUtil.getFormatNum(order.getActivProfit(), StringUtil.MOVE_NONE, 0,
                2, 2, true));

        // These defaults apply to any bank code that no case matches: a white card with
        // color_333333 text.
        int bgColorId, textColorId;
        bgColorId = R.color.white;
        textColorId = R.color.color_333333;
        getLogger().e("bank_code: " + order.getBankCode());
        // The first case sets color_F4FFFE with color_004D75 text, and the next two set
        // color_FFF4F2 with color_490B0B. The last five set color_F3FAFF with color_004D75, so a
        // code matching the fifth case gives a color_F3FAFF card.
        switch (order.getBankCode()) {
            case "ZBANK":
                bgColorId = R.color.color_F4FFFE;
                textColorId = R.color.color_004D75;
                break;
            case "YNHT":
                bgColorId = R.color.color_FFF4F2;
                textColorId = R.color.color_490B0B;
                break;
            case "ZHENX":
                bgColorId = R.color.color_FFF4F2;
                textColorId = R.color.color_490B0B;
                break;
            case "MYBANK":
                bgColorId = R.color.color_F3FAFF;
                textColorId = R.color.color_004D75;
                break;
            case "FUMIN":
                bgColorId = R.color.color_F3FAFF;
                textColorId = R.color.color_004D75;
                break;
            case "FM":
                bgColorId = R.color.color_F3FAFF;
                textColorId = R.color.color_004D75;
                break;
            case "WHLH":
                bgColorId = R.color.color_F3FAFF;
                textColorId = R.color.color_004D75;
                break;
            case "WZ":
                bgColorId = R.color.color_F3FAFF;
                textColorId = R.color.color_004D75;
                break;
        }

        SCardView view = popWindow.getView(R.id.view_card);
        // Only the card background uses bgColorId. textColorId is applied further down, to the
        // three money fields alone.
        view.setCardBackgroundColor(getResources().getColor(bgColorId));

        SimpleDraweeView iv_bank_icon2 = popWindow.getView(R.id.iv_bank_icon2);
        String bankLogoUrl = "https://cdn.example/common/bank-img/card_bg_small/" + order.getBankCode() + ".png";

        FrescoUtil.show(iv_bank_icon2, bankLogoUrl);

        discountMoney.setTextColor(getResources().getColor(textColorId));
        discountInterest.setTextColor(getResources().getColor(textColorId));
        discountProfit.setTextColor(getResources().getColor(textColorId));

    }


    /**
     * The view binding routes clicks on btnOrderInfo to this method.
     */
    @OnClick(R.id.btn_order_info)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order_info:
                // A popup not yet built counts as closed, so the first click always opens it.
                if (popWindow != null && popWindow.isShow()) {
                    tvSwitch.setText("展开");
                    ivSwitch.setBackgroundResource(R.mipmap.icon_switch_collapse_n);
                    popWindow.dissmiss();
                } else {
                    // The label and icon are set here before the call, and showDiscountPopwindow
                    // sets them again after showing.
                    tvSwitch.setText("收起");
                    ivSwitch.setBackgroundResource(R.mipmap.icon_switch_collapse_p);
                    showDiscountPopwindow(tieXianItemOrder);
                }
                break;
        }
    }


}
