/*
 * Shows a waiting screen while a discount order is checked, then tells the host activity which
 * screen comes next. onAttach takes the host as a DiscountDataInterface, and init reads the
 * order's sync item from it to show the bank logo. initData waits three seconds, then asks the
 * presenter to confirm a HUARUN order or check any other. The replies replace the host's order and
 * call setFragmentShow with "discount_success", "discount_failed" or "discount_bank_online". A
 * button toggles a details popup that is built once and refilled on each show.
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

import androidx.annotation.Nullable;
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
import com.example.dooban.view.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meetsl.scardview.SCardView;

import java.util.List;

/**
 * 验票中
 */
public class CheckDiscountFragment extends MvpFragment<BankSelectPresenter> implements BankSelectView {
    /**
     * Delayed queries are posted here. The handler uses the looper of the thread that constructs
     * the fragment, and onDestroyView clears every pending post.
     */
    private final Handler handler = new Handler();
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
    private CustomPopWindow popWindow;
    /**
     * Set only in onAttach when the host is a DiscountActivity. init, the delayed queries and
     * every reply handler read or update the order through it.
     */
    private DiscountDataInterface discountDataInterface;
    /**
     * Sync item of the order as it stood when init ran. The popup and the HUARUN choice in
     * initData use this copy, even after a check reply has replaced the host's order.
     */
    private TieXianItemOrder tieXianItemOrder;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_check_discount;
    }

    @Override
    protected BankSelectPresenter createPresenter() {
        return new BankSelectPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * init requires a DiscountActivity host; under any other host this field stays null. The cast
     * relies on DiscountActivity implementing DiscountDataInterface.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof DiscountActivity) {
            discountDataInterface = (DiscountDataInterface) context;
        }
    }

    @Override
    protected void init(View view) {
        // Needs onAttach to have stored the host. The logo URL is the bank code plus ".png", so
        // code "WZ" loads logo_point/WZ.png, and a null code gives "null.png" by string
        // concatenation.
        tieXianItemOrder = discountDataInterface.getTieXianMainOrder().getDiscountSyncOrderDto();
        getLogger().e("bank_code: " + tieXianItemOrder.getBankCode());
        String bankCode = tieXianItemOrder.getBankCode();
        String url = "https://oss.bankimg.example/common/bank-img/logo_point/" + bankCode + ".png";

        FrescoUtil.show(waitIcon3, url);

    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error("initData");
        // The first query runs 3000 ms after initData. The bank code comes from the item read in
        // init, while the order id is read from the host when the runnable fires. HUARUN orders
        // skip the check and are confirmed straight away.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLogger().e("bank_code: " + tieXianItemOrder.getBankCode());
                if ("HUARUN".equals(tieXianItemOrder.getBankCode())) {
                    mvpPresenter.loadConfirmDiscountRetrofitRxjava(discountDataInterface.getTieXianMainOrder().getId());
                } else {
                    //获取滞贸贴现输出对象接口
                    mvpPresenter.loadCheckDiscountRetrofitRxjava(discountDataInterface.getTieXianMainOrder().getId());
                }
            }
        }, 3000);

    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("可视化 onResume 赖加载");
    }

    @Override
    public void onDestroyView() {
        // A query still pending when the screen goes would reach a presenter with no view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getLogger().error("可视化 onHiddenChanged  " + hidden);
        // Each time the fragment becomes visible again, it re-queries after three seconds with the
        // check request; a HUARUN order that still waits is confirmed from its reply.
        if (!hidden) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //获取滞贸贴现输出对象接口
                    mvpPresenter.loadCheckDiscountRetrofitRxjava(discountDataInterface.getTieXianMainOrder().getId());
                }
            }, 3000);
        }
    }

    /**
     * Does nothing for a null order. The popup is created on first use and then kept. Its dismiss
     * listener resets the toggle to the collapsed text and icon however the popup closes,
     * including outside touches.
     */
    public void showDiscountPopwindow(TieXianItemOrder tieXianItemOrder) {
        if (tieXianItemOrder != null) {
            if (popWindow == null) {
                popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                        .setView(R.layout.discount_order_info_pop)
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

            // The popup is shown below the order-info button first, then its fields are refilled
            // on every call. Reopening it therefore shows the values of the order passed that
            // time.
            popWindow.showAsDropDown(btnOrderInfo);
            tvSwitch.setText("收起");
            ivSwitch.setImageResource(R.mipmap.icon_switch_collapse_p);


            ((TextView) popWindow.getView(R.id.tv_ticket_num)).setText(tieXianItemOrder.getBillNo());
            ((TextView) popWindow.getView(R.id.tv_ticket_bill)).setText(StringUtil.getFormatNum(tieXianItemOrder.getBillAmount(), StringUtil.MOVE_NONE, 0, 2, 2, true));
            ((TextView) popWindow.getView(R.id.tv_ticket_bill_char)).setText("(" + StringUtil.number2CNMontrayUnit(tieXianItemOrder.getBillAmount()) + ")");
            ((TextView) popWindow.getView(R.id.tv_ticket_bank)).setText(tieXianItemOrder.getAcceptorBankName());
            // The bill amount above appears twice: once from getFormatNum and once, in
            // parentheses, from number2CNMontrayUnit. The rate below uses a different getFormatNum
            // mode and gets a "%" suffix.
            TextView tv_ticket_deadline = ((TextView) popWindow.getView(R.id.tv_ticket_deadline));
            getLogger().e("票据到期日： " + tieXianItemOrder.getDueDate());
            tv_ticket_deadline.setText(tieXianItemOrder.getDueDate());
            ((TextView) popWindow.getView(R.id.tv_ticket_deadline_days)).setText(tieXianItemOrder.getDueDays());
            ((TextView) popWindow.getView(R.id.tv_discount_bank_name)).setText(tieXianItemOrder.getBankName());
            ((TextView) popWindow.getView(R.id.tv_discount_rate)).setText(StringUtil.getFormatNum(tieXianItemOrder.getActivDiscountRate(), StringUtil.MOVE_RIGHT, 2, 2, 6, false) + "%");
            // The money, interest and profit views are kept in locals because their text color is
            // set after the bank switch.
            TextView tv_discount_money = ((TextView) popWindow.getView(R.id.tv_discount_money));
            tv_discount_money.setText(StringUtil.getFormatNum(tieXianItemOrder.getActivDiscountAmount(), StringUtil.MOVE_NONE, 0, 2, 2, true));
            TextView tv_discount_interest = ((TextView) popWindow.getView(R.id.tv_discount_interest));
            tv_discount_interest.setText(StringUtil.getFormatNum(tieXianItemOrder.getActivInterest(), StringUtil.MOVE_NONE, 0, 2, 2, true));
            TextView tv_discount_profit = ((TextView) popWindow.getView(R.id.tv_discount_profit));
            tv_discount_profit.setText(StringUtil.getFormatNum(tieXianItemOrder.getActivProfit(), StringUtil.MOVE_NONE, 0, 2, 2, true));

            // bg and color hold color resource ids, which are resolved with getColor only after
            // the switch; unmatched codes keep white and color_333333. WZ, FM, FUMIN, WHLH and
            // MYBANK use color_F3FAFF with color_004D75. ZHENX and YNHT use color_FFF4F2 with
            // color_490B0B. ZBANK uses color_F4FFFE with color_004D75.
            int bg = R.color.white;
            int color = R.color.color_333333;
            getLogger().e("bank_code: " + tieXianItemOrder.getBankCode());
            // A null bank code matches no case and keeps the defaults.
            switch (String.valueOf(tieXianItemOrder.getBankCode())) {
                case "WZ": {
                    bg = R.color.color_F3FAFF;
                    color = R.color.color_004D75;
                }
                break;
                case "ZHENX": {
                    bg = R.color.color_FFF4F2;
                    color = R.color.color_490B0B;
                }
                break;
                case "FM": {
                    bg = R.color.color_F3FAFF;
                    color = R.color.color_004D75;
                }
                break;
                case "FUMIN": {
                    bg = R.color.color_F3FAFF;
                    color = R.color.color_004D75;
                }
                break;
                case "WHLH": {
                    bg = R.color.color_F3FAFF;
                    color = R.color.color_004D75;
                }
                break;
                case "MYBANK": {
                    bg = R.color.color_F3FAFF;
                    color = R.color.color_004D75;
                }
                break;
                case "ZBANK": {
                    bg = R.color.color_F4FFFE;
                    color = R.color.color_004D75;
                }
                break;
                case "YNHT": {
                    bg = R.color.color_FFF4F2;
                    color = R.color.color_490B0B;
                }
                break;
            }
            ((SCardView)popWindow.getView(R.id.view_card)).setCardBackgroundColor(getResources().getColor(bg));
            // Like the waiting-screen logo, the card image URL is the bank code plus ".png", taken
            // from the card_bg_small folder.
            FrescoUtil.show((SimpleDraweeView) popWindow.getView(R.id.iv_bank_icon2), "https://oss.bankimg.example/common/bank-img/card_bg_small/" + tieXianItemOrder.getBankCode() + ".png");
            tv_discount_money.setTextColor(getResources().getColor(color));
            tv_discount_interest.setTextColor(getResources().getColor(color));
            tv_discount_profit.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * 获取滞贸贴现输出对象接口
     *
     * @param response
     */
    @Override
    public void getCheckDiscountDataSuccess(BaseResponse<TieXianMainOrder> response) {
        // On ACK the returned order replaces the host's copy before any routing, so later screens
        // read the new status. Any other code shows the server message and goes back to the bank
        // online screen.
        if ("ACK".equals(response.getCode())) {
            TieXianMainOrder mTieXianMainOrder = response.getData();
            //更新 贴现单
            discountDataInterface.setTieXianMainOrder(mTieXianMainOrder);
            // A HUARUN order still "10" waits for the customer's confirmation: send it now.
            TieXianItemOrder item = mTieXianMainOrder.getDiscountSyncOrderDto();
            if ("10".equals(mTieXianMainOrder.getStatus()) && item != null && "HUARUN".equals(item.getBankCode())) {
                mvpPresenter.loadConfirmDiscountRetrofitRxjava(mTieXianMainOrder.getId());
                return;
            }
            // Only status "0" is a success. Every other status, including "10" for banks other
            // than HUARUN, shows the failed screen.
            switch (mTieXianMainOrder.getStatus()) {
                case "0": {
                    discountDataInterface.setFragmentShow("discount_success");
                }
                break;
                default: {
                    discountDataInterface.setFragmentShow("discount_failed");
                }
                break;
            }
        } else {
            ToastUtil.show(response.getMessage());
            discountDataInterface.setFragmentShow("discount_bank_online");
        }
    }

    /**
     * A failed check request is handled like a non-ACK reply: show the message and return to the
     * bank online screen.
     */
    @Override
    public void getCheckDiscountDataFail(String errorMsg) {
        ToastUtil.show(errorMsg);
        discountDataInterface.setFragmentShow("discount_bank_online");
    }

    /**
     * Confirmation has no status to inspect. ACK goes to success, and any other code returns to
     * the bank online screen without a message.
     */
    @Override
    public void getConfirmDiscountDataSuccess(BaseResponse response) {
        if ("ACK".equals(response.getCode())) {
            discountDataInterface.setFragmentShow("discount_success");
        } else {
            discountDataInterface.setFragmentShow("discount_bank_online");
        }
    }

    /**
     * A failed confirmation also returns to the bank online screen, with no message shown.
     */
    @Override
    public void getConfirmDiscountDataFail(String errorMsg) {
        discountDataInterface.setFragmentShow("discount_bank_online");
    }

    @Override
    public void getQuoteBankDataSuccess(BaseResponse<List<TieXianItemOrder>> response) {

    }

    @Override
    public void getQuoteBankDataFail(String prompt) {

    }

    @Override
    public void getSelectBankDataSuccess(BaseResponse<TieXianMainOrder> response) {

    }

    @Override
    public void getSelectBankDataFail(String prompt) {

    }

    @Override
    public void getBankConfigDataSuccess(BaseResponse<Boolean> response) {

    }

    @Override
    public void getBankConfigDataFail(String prompt) {

    }

    @Override
    public void getQuoteBankListSuccess(BaseResponse<TieXianMainOrder> response) {

    }

    @Override
    public void getQuoteBankListFail(String prompt) {

    }

    @Override
    public void getWantAcctDataSuccess(BaseResponse response) {

    }

    @Override
    public void getWantAcctDataFail(String prompt) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Toggles the details popup. When it is showing, the label and icon are reset and it is
     * dismissed. Otherwise they switch to the expanded state and showDiscountPopwindow opens it
     * for the item read in init.
     */
    @OnClick({R.id.btn_order_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_info: {
                if (popWindow != null && popWindow.isShow()) {
                    tvSwitch.setText("展开");
                    ivSwitch.setImageResource(R.mipmap.icon_switch_collapse_n);
                    popWindow.dissmiss();
                } else {
                    tvSwitch.setText("收起");
                    ivSwitch.setImageResource(R.mipmap.icon_switch_collapse_p);
                    showDiscountPopwindow(tieXianItemOrder);
                }
            }
            break;
        }
    }

    @Override
    public void getGetDiscountDataSuccess(BaseResponse<TieXianMainOrder> response) {

    }

    @Override
    public void getGetDiscountDataFail(String prompt) {

    }
}
