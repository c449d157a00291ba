/*
 * Shows the result screen of a failed discount order inside the discount flow. It reads the
 * order's sync record from the host through DiscountDataInterface and prints its status and any
 * failure reason. It also lets the user open a drop-down card with the order's details. init
 * depends on onAttach having stored the host interface. The popup is built on first use and then
 * reused, with its fields refilled on every show. Its dismiss listener and the order-info toggle
 * keep the label and arrow icon in step with whether the card is open, and the buttons either ask
 * the host for another fragment, open customer service or close the activity.
 */
package com.example.dooban.fragment.discount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.example.dooban.util.AppManager;
import com.example.dooban.util.QiYuServiceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.CustomPopWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meetsl.scardview.SCardView;

import java.util.List;

/**
 * Uses a BankSelectPresenter to satisfy MvpFragment and BankSelectView, but every view callback
 * below has an empty body, so the screen's content comes only from the host's order data.
 */
public class DiscountFailedFragment extends MvpFragment<BankSelectPresenter> implements BankSelectView {
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.btn_order_info)
    ConstraintLayout btnOrderInfo;
    @BindView(R.id.view1)
    TextView view1;
    @BindView(R.id.tv_discount_fail)
    TextView tvDiscountFail;
    @BindView(R.id.view3)
    TextView view3;
    @BindView(R.id.btn_service)
    TextView btnService;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    /**
     * Stays null unless the host is a DiscountActivity. init, onClick and the cancel branch all
     * dereference it, so they need such a host.
     */
    private DiscountDataInterface discountDataInterface;
    /**
     * Read once in init and passed to showDiscountPopwindow each time the toggle opens the card.
     */
    private TieXianItemOrder tieXianItemOrder;

    /**
     * Built lazily on the first showDiscountPopwindow call and then kept. onClick treats null the
     * same as a closed popup.
     */
    private CustomPopWindow popWindow;

    @Override
    protected BankSelectPresenter createPresenter() {
        return new BankSelectPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check is against DiscountActivity but the cast is to DiscountDataInterface, so the
        // host class must implement that interface or the cast throws ClassCastException.
        if (activity instanceof DiscountActivity) {
            discountDataInterface = (DiscountDataInterface) activity;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discount_failed;
    }

    @Override
    protected void init(View view) {
        // Takes the item order nested in the host's main order; the same object later feeds the
        // popup.
        tieXianItemOrder = discountDataInterface.getTieXianMainOrder().getDiscountSyncOrderDto();

        getLogger().e("bank_code: " + tieXianItemOrder.getBankCode());

        // When StringUtil.empty reports a reason present, the text is the status followed by the
        // reason in parentheses, e.g. status "S" and reason "R" give "S(R)"; otherwise only the
        // status is shown.
        if (!StringUtil.empty(tieXianItemOrder.getFailReason())) {
            tvDiscountFail.setText(tieXianItemOrder.getStatusDesc() + "(" + tieXianItemOrder.getFailReason() + ")");
        } else {
            tvDiscountFail.setText(tieXianItemOrder.getStatusDesc());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error("initData");
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("可视化 onResume 赖加载");
    }

    //显示弹出气泡
    public void showDiscountPopwindow(TieXianItemOrder order) {
        // A null order does nothing, leaving the toggle and any popup untouched. Otherwise the
        // popup is shown first and its fields filled afterwards, so the reused instance always
        // shows this order's data.
        if (order != null) {
            // Defaults for the card background and amount text, kept for any bank code the switch
            // below does not list.
            int color = R.color.white;
            int fontColor = R.color.color_333333;
            // Built once. Being focusable and outside-touchable, it also dismisses on a touch
            // outside, and the listener then resets the toggle to its closed label and icon.
            if (popWindow == null) {
                popWindow = new CustomPopWindow.PopupWindowBuilder(
                        mContext).
                        setView(R.layout.discount_order_info_pop)
                        .setContentType(1)
                        .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        .setOutsideTouchable(true)
                        .setFocusable(true)
                        .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                tvSwitch.setText("展开");
                                ivSwitch.setImageResource(R.mipmap.icon_switch_collapse_n);
                            }
                        })
                        .create();
            }
            // Anchored below the order-info toggle, after which the toggle switches to its open
            // label and icon.
            popWindow.showAsDropDown(btnOrderInfo);
            tvSwitch.setText("收起");
            ivSwitch.setImageResource(R.mipmap.icon_switch_collapse_p);
            ((TextView) popWindow.getView(R.id.tv_ticket_num)).setText(order.getBillNo());
            ((TextView) popWindow.getView(R.id.tv_ticket_bill)).setText(StringUtil.getFormatNum(order.getBillAmount(), StringUtil.MOVE_NONE, 0, 2, 2, true));
            ((TextView) popWindow.getView(R.id.tv_ticket_bill_char)).setText("(" + StringUtil.number2CNMontrayUnit(order.getBillAmount()) + ")");
            ((TextView) popWindow.getView(R.id.tv_ticket_bank)).setText(order.getAcceptorBankName());
            ((TextView) popWindow.getView(R.id.tv_ticket_deadline)).setText(order.getDueDate());
            ((TextView) popWindow.getView(R.id.tv_ticket_deadline_days)).setText(order.getDueDays());
            ((TextView) popWindow.getView(R.id.tv_discount_bank_name)).setText(order.getBankName());
            ((TextView) popWindow.getView(R.id.tv_discount_rate)).setText(StringUtil.getFormatNum(order.getActivDiscountRate(), StringUtil.MOVE_RIGHT, 2, 2, 6, false) + "%");
            // The three amount views are kept in locals because their text color is set again
            // after the bank switch.
            TextView tvMoney = popWindow.getView(R.id.tv_discount_money);
            // Amounts use StringUtil.MOVE_NONE, unlike the rate above, which uses MOVE_RIGHT and
            // gets a trailing percent sign.
            tvMoney.setText(StringUtil.getFormatNum(order.getActivDiscountAmount(), StringUtil.MOVE_NONE, 0, 2, 2, true));
            TextView tvInterest = popWindow.getView(R.id.tv_discount_interest);
            tvInterest.setText(StringUtil.getFormatNum(order.getActivInterest(), StringUtil.MOVE_NONE, 0, 2, 2, true));
            TextView tvProfit = popWindow.getView(R.id.tv_discount_profit);
            tvProfit.setText(StringUtil.getFormatNum(order.getActivProfit(), StringUtil.MOVE_NONE, 0, 2, 2, true));

            getLogger().e("bank_code: " + order.getBankCode());

            // Chooses a card background and amount color by bank code; e.g. "WZ" falls into the
            // first group and yields color_F3FAFF with color_004D75 text, while an unlisted code
            // keeps the white and color_333333 defaults.
            switch (order.getBankCode()) {
                case "MYBANK":
                case "FM":
                case "WZ":
                case "WHLH":
                case "FUMIN":
                    color = R.color.color_F3FAFF;
                    fontColor = R.color.color_004D75;
                    break;
                case "YNHT":
                case "ZHENX":
                    color = R.color.color_FFF4F2;
                    fontColor = R.color.color_490B0B;
                    break;
                case "ZBANK":
                    color = R.color.color_F4FFFE;
                    fontColor = R.color.color_004D75;
                    break;
            }

            // The card color, icon and amount colors depend on the order's bank code, so they are
            // set on every show rather than once when the popup is built.
            SCardView cardView = popWindow.getView(R.id.view_card);
            cardView.setCardBackgroundColor(getResources().getColor(color));

            // The icon address is a fixed image path with the bank code and ".png" appended.
            FrescoUtil.show((SimpleDraweeView) popWindow.getView(R.id.iv_bank_icon2), "https://oss.bankimg.example/common/bank-img/card_bg_small/" + order.getBankCode() + ".png");
            tvMoney.setTextColor(getResources().getColor(fontColor));
            tvInterest.setTextColor(getResources().getColor(fontColor));
            tvProfit.setTextColor(getResources().getColor(fontColor));
        }
    }

    @OnClick({R.id.btn_order_info, R.id.btn_sure, R.id.btn_cancel, R.id.btn_check_again,R.id.btn_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_info:
                // If the card is showing it is dismissed and the toggle reset; otherwise it is
                // opened with the order read in init.
                if (popWindow != null && popWindow.isShow()) {
                    tvSwitch.setText("展开");
                    ivSwitch.setImageResource(R.mipmap.icon_switch_collapse_n);
                    popWindow.dissmiss();
                } else {
                    tvSwitch.setText("收起");
                    ivSwitch.setImageResource(R.mipmap.icon_switch_collapse_p);
                    showDiscountPopwindow(tieXianItemOrder);
                }
                break;
            case R.id.btn_service:
                // Opens customer service with every optional argument null.
                QiYuServiceUtils.openService(mContext, null, null, null, null);
                //重置Activity Intent
                getActivity().setIntent(new Intent());
                break;
            case R.id.btn_sure:
                // These keys are handed to the host, which decides which fragment to show.
                discountDataInterface.setFragmentShow("discount_bank_online");
                break;
            case R.id.btn_check_again:
                discountDataInterface.setFragmentShow("discount_check_result");
                break;
            case R.id.btn_cancel:
                // A host type of 1 closes the current activity through AppManager; any other type
                // returns to the "discount_pic_info" fragment.
                if (discountDataInterface.getType() == 1) {
                    AppManager.getAppManager().finishActivity();
                } else {
                    discountDataInterface.setFragmentShow("discount_pic_info");
                }
                break;
        }
    }

    /**
     * Each BankSelectView callback from here on has an empty body, so a result the presenter
     * delivers to this fragment changes nothing on screen.
     */
    @Override
    public void getBankConfigDataSuccess(BaseResponse<Boolean> response) {

    }

    @Override
    public void getBankConfigDataFail(String errMsg) {
    }

    @Override
    public void getCheckDiscountDataSuccess(BaseResponse<TieXianMainOrder> response) {

    }

    @Override
    public void getCheckDiscountDataFail(String errMsg) {

    }

    @Override
    public void getSelectBankDataSuccess(BaseResponse<TieXianMainOrder> response) {

    }

    @Override
    public void getSelectBankDataFail(String errMsg) {
    }

    /**
     * Loading state is not shown by this fragment.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getGetDiscountDataSuccess(BaseResponse<TieXianMainOrder> response) {

    }

    @Override
    public void getGetDiscountDataFail(String errMsg) {
    }

    @Override
    public void getConfirmDiscountDataSuccess(BaseResponse response) {

    }

    @Override
    public void getConfirmDiscountDataFail(String errMsg) {

    }

    @Override
    public void getQuoteBankDataSuccess(BaseResponse<List<TieXianItemOrder>> response) {

    }

    @Override
    public void getQuoteBankDataFail(String errMsg) {
    }

    @Override
    public void getQuoteBankListSuccess(BaseResponse<TieXianMainOrder> response) {

    }

    @Override
    public void getQuoteBankListFail(String errMsg) {
    }

    /**
     * Last of the empty callbacks. Any method added to BankSelectView also needs an override here,
     * since this class is not abstract.
     */
    @Override
    public void getWantAcctDataSuccess(BaseResponse response) {
    }

    @Override
    public void getWantAcctDataFail(String errMsg) {
    }
}
