/*
 * Shows one step of a discount order flow: it displays the bank logo for the host's current order,
 * lets the user pull down to query the order again through the presenter, and moves the host to
 * another step according to the status that query returns. The host activity, reached through
 * DiscountDataInterface once onAttach has run, holds the shared main order and decides which step
 * is shown, so attach must come before init. A toggle row opens a drop-down popup with the order's
 * bill and discount figures, tinted by bank code. The popup's dismiss listener and onClick keep
 * the toggle's label and icon matched to whether the popup is showing.
 */
package com.example.dooban.fragment.discount;

import android.app.Activity;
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
import com.example.dooban.my_enum.DiscountOrderStatusEnum;
import com.example.dooban.persenter.BankSelectPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.CustomPopWindow;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meetsl.scardview.SCardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.List;

/**
 * Acts as the BankSelectView callback target for BankSelectPresenter; only the get-discount
 * success and fail callbacks do work here, and the other callbacks have empty bodies.
 */
public class UploadFileFragment extends MvpFragment<BankSelectPresenter> implements BankSelectView {

    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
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
    @BindView(R.id.view_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Built on the first open and then reused, so later opens only show it again and refill its
     * fields; null means the popup has not been opened yet.
     */
    private CustomPopWindow popWindow;
    /**
     * The order's item part, read once in init from the host's main order and passed to the popup
     * on every open.
     */
    private TieXianItemOrder tieXianItemOrder;
    //用户手动下拉刷新时置为 true
    private boolean isRefresh = true;

    /**
     * Set in onAttach only when the host is a DiscountActivity; init, the click handler and the
     * response handlers call it directly, so this fragment expects that host.
     */
    private DiscountDataInterface discountDataInterface;

    @Override
    protected BankSelectPresenter createPresenter() {
        // The presenter reports its results back to this fragment through the BankSelectView
        // methods further down.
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
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast relies on DiscountActivity implementing DiscountDataInterface; any other host
        // leaves the field unset.
        if (context instanceof DiscountActivity) {
            discountDataInterface = (DiscountDataInterface) context;
        }
    }

    @Override
    protected void init(View view) {
        // Reads the order from the host's main order; its bank code names the logo image, so each
        // bank code maps to a PNG file of the same name.
        tieXianItemOrder = discountDataInterface.getTieXianMainOrder().getDiscountSyncOrderDto();
        getLogger().e("bank_code: " + tieXianItemOrder.getBankCode());
        String iconUrl = "https://oss.cdn-host.example/common/bank-img/logo_point/" + tieXianItemOrder.getBankCode() + ".png";
        FrescoUtil.show(waitIcon3, iconUrl);


        // Only pull-down refresh is used: load-more is switched off, and onLoadMore below only
        // logs.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableFooterTranslationContent(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onLoadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onRefresh");
                // Pull-down queries the order again by the main order's id; the answer arrives in
                // getGetDiscountDataSuccess or getGetDiscountDataFail, and both of them end the
                // refresh animation.
                isRefresh = true;
                mvpPresenter.loadGetDiscountRetrofitRxjava(discountDataInterface.getTieXianMainOrder().getId());
            }
        });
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getLogger().error("可视化 onHiddenChanged  " + hidden);
    }


    @OnClick({R.id.btn_sure_get, R.id.btn_cancel_discount, R.id.btn_order_info})
    public void onClick(View view) {
        // One handler serves the three buttons wired in the view binding class and picks the
        // action by view id.
        switch (view.getId()) {
            case R.id.btn_sure_get:
                // Asks the host to switch to the step registered under this key string.
                discountDataInterface.setFragmentShow("discount_select_bank");
                break;
            case R.id.btn_cancel_discount:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btn_order_info:
                // The toggle closes the popup when it is showing and opens it otherwise, setting
                // the label and arrow icon to the matching state; closing also runs the popup's
                // dismiss listener, which sets the same values.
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
        }
    }

    @Override
    protected int getLayoutResId() {
        // The views bound in the view binding class are looked up in this layout.
        return R.layout.fragment_upload_file;
    }


    /**
     * 展现用户订单信息的popwindow
     */
    public void showDiscountPopwindow(TieXianItemOrder discountSyncOrderDto) {
        // With a null order nothing is built or shown.
        if (discountSyncOrderDto != null) {
            if (popWindow == null) {
                // Outside-touchable and focusable, so a touch outside closes the popup; the
                // dismiss listener then resets the toggle label and icon however the popup was
                // closed.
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
            // Shown anchored below the toggle row; the fields below are then filled from the order
            // passed in on every open, so each open reflects that order's current values.
            popWindow.showAsDropDown(btnOrderInfo);

            tvSwitch.setText("收起");
            ivSwitch.setImageResource(R.mipmap.icon_switch_collapse_p);

            //票号
            TextView tvTicketNum = popWindow.getView(R.id.tv_ticket_num);
            tvTicketNum.setText(discountSyncOrderDto.getBillNo());
            //票据金额
            TextView tvTicketBill = popWindow.getView(R.id.tv_ticket_bill);
            // All amounts share the same formatter arguments with MOVE_NONE, while the rate
            // further down passes MOVE_RIGHT with different digit arguments and gets a percent
            // sign appended.
            tvTicketBill.setText(StringUtil.getFormatNum(discountSyncOrderDto.getBillAmount(), StringUtil.MOVE_NONE, 0, 2, 2, true));
            TextView tvTicketBillChar = popWindow.getView(R.id.tv_ticket_bill_char);
            // The same raw amount feeds both the digits above and the written-out amount in
            // brackets.
            BigDecimal billChar = discountSyncOrderDto.getBillAmount();
            tvTicketBillChar.setText("(" + StringUtil.number2CNMontrayUnit(billChar) + ")");

            //承兑银行
            TextView tvTicketBank = popWindow.getView(R.id.tv_ticket_bank);
            tvTicketBank.setText(discountSyncOrderDto.getAcceptorBankName());
            //票据到期日
            TextView tvTicketDeadline = popWindow.getView(R.id.tv_ticket_deadline);
            getLogger().e("票据到期日： "+discountSyncOrderDto.getDueDate());
            tvTicketDeadline.setText(discountSyncOrderDto.getDueDate());
            //剩余天数
            TextView tvTicketDeadDays = popWindow.getView(R.id.tv_ticket_deadline_days);
            tvTicketDeadDays.setText(discountSyncOrderDto.getDueDays());

            //贴现银行
            TextView tvDiscountBank = popWindow.getView(R.id.tv_discount_bank_name);
            tvDiscountBank.setText(discountSyncOrderDto.getBankName());
            //贴现利率
            TextView tvDiscountRate = popWindow.getView(R.id.tv_discount_rate);
            tvDiscountRate.setText(StringUtil.getFormatNum(discountSyncOrderDto.getActivDiscountRate(), StringUtil.MOVE_RIGHT, 2, 2, 6, false) + "%");
            //实得金额
            TextView tvDiscountMoney = popWindow.getView(R.id.tv_discount_money);
            tvDiscountMoney.setText(StringUtil.getFormatNum(discountSyncOrderDto.getActivDiscountAmount(), StringUtil.MOVE_NONE, 0, 2, 2, true));
            //本期利息
            TextView tvDiscountInterest = popWindow.getView(R.id.tv_discount_interest);
            tvDiscountInterest.setText(StringUtil.getFormatNum(discountSyncOrderDto.getActivInterest(), StringUtil.MOVE_NONE, 0, 2, 2, true));
            //利润金额
            TextView tvDiscountProfit = popWindow.getView(R.id.tv_discount_profit);
            tvDiscountProfit.setText(StringUtil.getFormatNum(discountSyncOrderDto.getActivProfit(), StringUtil.MOVE_NONE, 0, 2, 2, true));

            // White card and the default text color apply to any bank code not listed in the
            // switch; each listed group of codes gets its own card background and text color.
            int colorId = R.color.white;
            int txColorId = R.color.color_333333;
            getLogger().e("bank_code: " + discountSyncOrderDto.getBankCode());
            switch (discountSyncOrderDto.getBankCode()) {
                case "MYBANK":
                case "FM":
                case "WHLH":
                case "WZ":
                case "FUMIN":
                    colorId = R.color.color_F3FAFF;
                    txColorId = R.color.color_004D75;
                    break;
                case "ZBANK":
                    colorId = R.color.color_F4FFFE;
                    txColorId = R.color.color_004D75;
                    break;
                case "YNHT":
                case "ZHENX":
                    colorId = R.color.color_FFF4F2;
                    txColorId = R.color.color_490B0B;
                    break;
            }
            SCardView scardViewCard = popWindow.getView(R.id.view_card);
            scardViewCard.setCardBackgroundColor(getResources().getColor(colorId));

            // The card background image is also looked up by bank code, from a different folder
            // than the logo set in init.
            SimpleDraweeView ivCardBg = popWindow.getView(R.id.iv_bank_icon2);
            String bankUrl = "https://oss.cdn-host.example/common/bank-img/card_bg_small/" + discountSyncOrderDto.getBankCode() + ".png";
            FrescoUtil.show(ivCardBg, bankUrl);

            // Only the three result amounts take the bank-specific text color; the other popup
            // fields keep their layout colors.
            tvDiscountMoney.setTextColor(getResources().getColor(txColorId));
            tvDiscountInterest.setTextColor(getResources().getColor(txColorId));
            tvDiscountProfit.setTextColor(getResources().getColor(txColorId));
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getQuoteBankListSuccess(BaseResponse<TieXianMainOrder> baseResponse) {

    }

    @Override
    public void getQuoteBankListFail(String daString) {

    }

    @Override
    public void getSelectBankDataSuccess(BaseResponse<TieXianMainOrder> baseResponse) {

    }

    @Override
    public void getSelectBankDataFail(String daString) {

    }

    @Override
    public void getGetDiscountDataSuccess(BaseResponse<TieXianMainOrder> baseResponse) {
        // The refresh animation and progress dialog are closed first, so they end whatever code
        // the response carries.
        refreshLayout.finishRefresh();
        DialogMaker.dismissProgressDialog();
        // Only the code ACK counts as success; any other code shows the server's message as a
        // toast.
        if ("ACK".equals(baseResponse.getCode())) {

            TieXianMainOrder tieXianMainOrder = baseResponse.getData();
            getLogger().e("status: " + tieXianMainOrder.getStatus());
            getLogger().e("desc: " + DiscountOrderStatusEnum.getDesc(tieXianMainOrder.getStatus()));
            // The status string picks the next step: 0, 10 and 30 hand the host a step key, 40
            // leaves this fragment in place, and any other status shows its description from
            // DiscountOrderStatusEnum as a toast.
            switch (tieXianMainOrder.getStatus()) {
                case "0":
                    discountDataInterface.setFragmentShow("discount_success");
                    break;
                case "10":
                    discountDataInterface.setFragmentShow("discount_bank_online");
                    break;
                case "30":
                    discountDataInterface.setFragmentShow("discount_failed");
                    break;
                case "40":
                    break;
                default:
                    ToastUtil.show(DiscountOrderStatusEnum.getDesc(tieXianMainOrder.getStatus()), 1);
                    break;
            }
        } else {
            ToastUtil.show(baseResponse.getMessage());
        }
    }

    @Override
    public void getGetDiscountDataFail(String daString) {
        // A failed request shows the error text and closes both the progress dialog and the
        // refresh animation.
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(daString);
        refreshLayout.finishRefresh();
    }


    @Override
    public void getQuoteBankDataSuccess(BaseResponse<List<TieXianItemOrder>> baseResponse) {

    }

    @Override
    public void getQuoteBankDataFail(String daString) {

    }


    @Override
    public void getConfirmDiscountDataSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void getConfirmDiscountDataFail(String daString) {

    }

    @Override
    public void getCheckDiscountDataSuccess(BaseResponse<TieXianMainOrder> baseResponse) {

    }

    @Override
    public void getCheckDiscountDataFail(String daString) {

    }

    @Override
    public void getBankConfigDataSuccess(BaseResponse<Boolean> baseResponse) {

    }

    @Override
    public void getBankConfigDataFail(String daString) {

    }

    @Override
    public void getWantAcctDataSuccess(BaseResponse dateBaseResponse) {

    }

    @Override
    public void getWantAcctDataFail(String daString) {

    }


}
