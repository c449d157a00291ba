/*
 * Shows the result screen after a bill discount succeeds, using the order that the host activity
 * exposes through DiscountDataInterface. initData, and onHiddenChanged each time the fragment is
 * shown again, copy that order into tieXianItemOrder and fill the bank number, bank name and rate
 * rows. The order-info button toggles a popup that is built once and refilled with the full order
 * details on every opening, with colours chosen by bank code. The confirm button either calls
 * WeChatUtil.switchWX or asks DiscountPresenter for voucher info, whose callback opens a
 * certificate or help page. The back button returns to MainActivity.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.activity.discount.DiscountActivity;
import com.example.dooban.activity.discount.DiscountCertificateActivity;
import com.example.dooban.activity.help.HelpTypeListActivity;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.DiscountChargeInfor;
import com.example.dooban.bean.DiscountSettle;
import com.example.dooban.bean.TieXianItemOrder;
import com.example.dooban.bean.VoucherInfo;
import com.example.dooban.custom_interface.DiscountDataInterface;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.DiscountView;
import com.example.dooban.my_enum.SwitchDirectionEnum;
import com.example.dooban.persenter.DiscountPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.CustomPopWindow;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.example.dooban.wxapi.WeChatUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meetsl.scardview.SCardView;

import java.util.List;

/**
 * 商票贴现页面 贴现成功
 */
public class DiscountSuccessFragment extends MvpFragment<DiscountPresenter> implements DiscountView {
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.btn_order_info)
    ConstraintLayout btnOrderInfo;
    @BindView(R.id.view1)
    TextView view1;
    @BindView(R.id.view2)
    TextView view2;
    @BindView(R.id.view_discount_bank_num)
    TextView viewDiscountBankNum;
    @BindView(R.id.tv_discount_bank_num)
    TextView tvDiscountBankNum;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.view_discount_bank_name)
    TextView viewDiscountBankName;
    @BindView(R.id.tv_discount_bank_name)
    TextView tvDiscountBankName;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.view_discount_rate)
    TextView viewDiscountRate;
    @BindView(R.id.tv_discount_rate)
    TextView tvDiscountRate;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.view_clear_online)
    TextView viewClearOnline;
    @BindView(R.id.tv_clear_online)
    TextView tvClearOnline;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.view3)
    TextView view3;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.btn_back)
    TextView btnBack;

    /**
     * Built on the first showDiscountPopwindow call and reused afterwards; while it is still null,
     * onClick treats the popup as not showing.
     */
    private CustomPopWindow popWindow;
    /**
     * Set in onAttach only when the host is a DiscountActivity; initData and onHiddenChanged
     * dereference it without a check, so this screen depends on that host.
     */
    private DiscountDataInterface discountDataInterface;

    /**
     * Order captured at initData or at the last unhide; the click handlers read its bank code and
     * order id from here rather than asking the host again.
     */
    private TieXianItemOrder tieXianItemOrder;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discount_success;
    }

    @Override
    protected DiscountPresenter createPresenter() {
        return new DiscountPresenter(this);
    }

    @Override
    protected void init(View mRootView) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The instanceof guard leaves the field null for any other host instead of failing the
        // cast.
        if (activity instanceof DiscountActivity) {
            discountDataInterface = (DiscountDataInterface) activity;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error("initData");

        // Reads the nested order held by the host's main order, so this screen shows whatever the
        // earlier discount steps stored there.
        tieXianItemOrder = discountDataInterface.getTieXianMainOrder().getDiscountSyncOrderDto();
        tvDiscountBankNum.setText(tieXianItemOrder.getDiscountBankNum());
        // Prefers the discount bank name and falls back to the plain bank name when
        // StringUtil.empty reports the first one as empty.
        if (!StringUtil.empty(tieXianItemOrder.getDiscountBankName())) {
            tvDiscountBankName.setText(tieXianItemOrder.getDiscountBankName());
        } else {
            tvDiscountBankName.setText(tieXianItemOrder.getBankName());
        }
        // Same getFormatNum arguments as the popup's rate row, so both places show identical rate
        // text followed by a percent sign.
        tvDiscountRate.setText(StringUtil.getFormatNum(tieXianItemOrder.getActivDiscountRate(), StringUtil.MOVE_RIGHT, 2, 2, 6, false) + "%");
    }


    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("可视化 onResume 赖加载");
    }

    /**
     * Runs when a fragment transaction shows or hides this fragment; only the unhide branch
     * reloads, repeating initData so the rows follow any order change made while hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getLogger().error("可视化 onHiddenChanged " + hidden);
        if (!hidden) {
            // 刷新该fragment中的数据

            tieXianItemOrder = discountDataInterface.getTieXianMainOrder().getDiscountSyncOrderDto();
            // These lines copy initData; a change to one block must be made in the other too.
            tvDiscountBankNum.setText(tieXianItemOrder.getDiscountBankNum());
            if (!StringUtil.empty(tieXianItemOrder.getDiscountBankName())) {
                tvDiscountBankName.setText(tieXianItemOrder.getDiscountBankName());
            } else {
                tvDiscountBankName.setText(tieXianItemOrder.getBankName());
            }
            tvDiscountRate.setText(StringUtil.getFormatNum(tieXianItemOrder.getActivDiscountRate(), StringUtil.MOVE_RIGHT, 2, 2, 6, false) + "%");
        }

    }


    /**
     * Returns without effect on a null order. Otherwise it creates the popup if needed, shows it
     * under btnOrderInfo, switches the toggle to its collapse state, and then writes every field
     * on each call, so reopening always reflects the order passed in.
     */
    public void showDiscountPopwindow(TieXianItemOrder order) {
        if (order == null) {
            return;
        }

        if (popWindow == null) {
            // Outside-touchable plus focusable lets a tap outside close the popup; the dismiss
            // listener then resets the label and icon, keeping the toggle in step however the
            // popup was closed.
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
        // The popup is shown before its fields are filled; all content views are found through
        // popWindow.getView on the one shared instance.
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

        TextView tvDiscountMoney = popWindow.getView(R.id.tv_discount_money);
        tvDiscountMoney.setText(StringUtil.getFormatNum(order.getActivDiscountAmount(), StringUtil.MOVE_NONE, 0, 2, 2, true));
        TextView tvInteresst = popWindow.getView(R.id.tv_discount_interest);
        tvInteresst.setText(StringUtil.getFormatNum(order.getActivInterest(), StringUtil.MOVE_NONE, 0, 2, 2, true));
        TextView tvProfit = popWindow.getView(R.id.tv_discount_profit);
        tvProfit.setText(StringUtil.getFormatNum(order.getActivProfit(), StringUtil.MOVE_NONE, 0, 2, 2, true));

        // Default white background and dark-grey text remain for any bank code not listed in the
        // switch below.
        int bgColor = R.color.white;
        int textColor = R.color.color_333333;
        // 年利率（%）＋资金费用（元）+利润返还（元）字体颜色、底色变化
        getLogger().e("bank_code: "+order.getBankCode());
        // Picks a background and text colour pair by bank code: for example "ZBANK" gets F4FFFE
        // with 004D75, while "FUMIN" and "WHLH" both end on F3FAFF with 004D75.
        switch (order.getBankCode()) {
            case "YNHT":
            case "ZHENX":
                bgColor = R.color.color_FFF4F2;
                textColor = R.color.color_490B0B;
                break;
            case "FUMIN":
            case "MYBANK":
                bgColor = R.color.color_F3FAFF;
                textColor = R.color.color_004D75;
                break;
            case "WHLH":
            case "FM":
            case "WZ":
                bgColor = R.color.color_F3FAFF;
                textColor = R.color.color_004D75;
                break;
            case "ZBANK":
                bgColor = R.color.color_F4FFFE;
                textColor = R.color.color_004D75;
                break;
            default:

                break;
        }
        // Only the card background and the three money rows take the chosen colours; the icon is
        // loaded from a fixed image path with the bank code and ".png" appended.
        SCardView sCardView = popWindow.getView(R.id.view_card);
        sCardView.setCardBackgroundColor(getResources().getColor(bgColor));
        SimpleDraweeView ivBankIcon = popWindow.getView(R.id.iv_bank_icon2);
        FrescoUtil.show(ivBankIcon, "https://oss.bank-assets.example/common/bank-img/card_bg_small/" + order.getBankCode() + ".png");  // 银行icon 小图
        tvDiscountMoney.setTextColor(getResources().getColor(textColor));
        tvInteresst.setTextColor(getResources().getColor(textColor));
        tvProfit.setTextColor(getResources().getColor(textColor));
    }


    /**
     * Single handler that the generated binding wires to all three buttons; the bundle is only
     * filled and used by the back branch.
     */
    @OnClick({R.id.btn_order_info, R.id.btn_sure, R.id.btn_back})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_order_info:

                // A null or hidden popup opens; a visible one closes. The label is set here as
                // well as inside showDiscountPopwindow and the dismiss listener.
                if (popWindow == null || !popWindow.isShow()) {
                    tvSwitch.setText("收起");
                    ivSwitch.setImageResource(R.mipmap.icon_switch_collapse_p);
                    showDiscountPopwindow(tieXianItemOrder);
                } else {
                    tvSwitch.setText("展开");
                    ivSwitch.setImageResource(R.mipmap.icon_switch_collapse_n);
                    // Dismissing also fires the dismiss listener, which writes the same collapsed
                    // label and icon again.
                    popWindow.dissmiss();
                }

                break;
            case R.id.btn_sure:
                getLogger().e("bank_code: "+tieXianItemOrder.getBankCode());
                // The constant is compared first, so a null bank code takes the else branch
                // instead of throwing here.
                if("HUARUN".equals(tieXianItemOrder.getBankCode())){
                    WeChatUtil.switchWX(mContext);
                }else {
                    // The progress dialog opened here is closed in getVoucherInfoSuccess or
                    // getVoucherInfoFail when the presenter reports back.
                    DialogMaker.showProgressDialog(mContext, "", false);
                    mvpPresenter.loadVoucherInfoRetrofitRxjava(tieXianItemOrder.getDiscountOrderId());
                }
                break;
            case R.id.btn_back:
                // Tells MainActivity, through the switch_direction_type extra, to land on its home
                // tab code.
                bundle.putString("switch_direction_type", SwitchDirectionEnum.MAIN_HOME.getCode());
                AppManager.getAppManager().toActivity(mContext, MainActivity.class, bundle);
                break;
        }
    }


    /**
     * DiscountView callbacks for other discount steps stay empty here; this screen only issues the
     * voucher request.
     */
    @Override
    public void getWantAcctDataSuccess(BaseResponse response) {

    }

    @Override
    public void getWantAcctDataFail(String err) {

    }

    @Override
    public void getCompanyDataSuccess(BaseResponse<List<DiscountAcctInfo>> response, String err) {

    }

    @Override
    public void getCompanyDataFail(String err) {

    }

    @Override
    public void getDiscountSettleDataSuccess(BaseResponse<DiscountSettle> response) {

    }

    @Override
    public void getDiscountSettleDataFail(String err) {

    }

    @Override
    public void getOrderChargeDataSuccess(BaseResponse<DiscountChargeInfor> response) {

    }

    @Override
    public void getOrderChargeDataFail(String err) {

    }

    /**
     * Closes the progress dialog and shows the server message for every response; navigation
     * happens only when the code is "ACK". Type "1" opens the certificate page with the returned
     * url, type "2" opens the help list, and any other type does nothing further.
     */
    @Override
    public void getVoucherInfoSuccess(BaseResponse<VoucherInfo> response) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(response.getMessage());
        if ("ACK".equals(response.getCode())) {
            VoucherInfo voucherInfo = response.getData();
            Bundle bundle = new Bundle();
            if ("1".equals(voucherInfo.getVoucherType())) {
                bundle.putString("url", voucherInfo.getUrl());  // type为1  跳转电子凭证页面查看
                AppManager.getAppManager().toActivity(mContext, DiscountCertificateActivity.class, bundle);
            } else if ("2".equals(voucherInfo.getVoucherType())) {
                // type为2  跳转常见问题列表页面
                AppManager.getAppManager().toActivity(mContext, HelpTypeListActivity.class, null);
            }
        }
    }

    @Override
    public void getVoucherInfoFail(String err) {
        // Failure ends the same way, with the dialog closed and the error text shown in a toast.
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(err);
    }

    /**
     * Progress is shown through DialogMaker in onClick, so these view hooks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
