/*
 * Shows the step where the order has gone to the bank and the user must confirm it in the bank's
 * corporate online banking. The data comes from the host activity, which must implement
 * DiscountDataInterface, and is read through the main order's nested item order. showOrder runs in
 * init and again each time the fragment is shown, so it picks up changes other steps made. The
 * done button asks the host to switch to discount_check_result, and the open button appears only
 * for MYBANK when that order has a URL.
 */
package com.example.dooban.fragment.discount;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.example.dooban.R;
import com.example.dooban.bean.TieXianItemOrder;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.custom_interface.DiscountDataInterface;
import com.example.dooban.fragment.BaseFragment;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 贴现节点 discount_bank_online：订单已提交银行，用户到该行企业网银确认贴现申请。
 * 完成后点“已完成网银操作”进入 discount_check_result，由 CheckDiscountFragment 向银行同步结果；
 * 网商银行（MYBANK）可直接打开其网银地址。
 */
public class HandleBankOnlineFragment extends BaseFragment {

    /**
     * Stays null if the activity does not implement the interface; then the done button does
     * nothing and showOrder takes its fallback path.
     */
    private DiscountDataInterface discountDataInterface;

    private SimpleDraweeView ivBankLogo;
    private TextView tvBankName;
    private TextView tvTip;
    private TextView tvBillNo;
    private TextView tvBillAmount;
    private TextView tvAcceptorBank;
    private TextView tvDueDate;
    private TextView tvDiscountRate;
    private TextView tvDiscountMoney;
    private TextView btnOpenBank;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_handle_bank_online;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DiscountDataInterface) {
            discountDataInterface = (DiscountDataInterface) activity;
        }
    }

    @Override
    protected void init(View view) {
        ivBankLogo = view.findViewById(R.id.iv_online_bank_logo);
        tvBankName = view.findViewById(R.id.tv_online_bank_name);
        tvTip = view.findViewById(R.id.tv_online_tip);
        tvBillNo = view.findViewById(R.id.tv_online_bill_no);
        tvBillAmount = view.findViewById(R.id.tv_online_bill_amount);
        tvAcceptorBank = view.findViewById(R.id.tv_online_acceptor_bank);
        tvDueDate = view.findViewById(R.id.tv_online_due_date);
        tvDiscountRate = view.findViewById(R.id.tv_online_discount_rate);
        tvDiscountMoney = view.findViewById(R.id.tv_online_discount_money);
        btnOpenBank = view.findViewById(R.id.btn_open_bank);

        btnOpenBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMyBank();
            }
        });
        view.findViewById(R.id.btn_online_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a host interface the tap is ignored, since there is nowhere to switch
                // the step.
                if (discountDataInterface != null) {
                    discountDataInterface.setFragmentShow("discount_check_result");
                }
            }
        });
        showOrder();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 宿主的订单可能已被其它节点更新
        if (!hidden) {
            showOrder();
        }
    }

    /**
     * Returns null when there is no host, no main order, or no nested item order, so callers test
     * one value.
     */
    private TieXianItemOrder getItemOrder() {
        if (discountDataInterface == null) {
            return null;
        }
        TieXianMainOrder mainOrder = discountDataInterface.getTieXianMainOrder();
        return mainOrder == null ? null : mainOrder.getDiscountSyncOrderDto();
    }

    private void showOrder() {
        TieXianItemOrder order = getItemOrder();
        // With no order, a generic tip is shown and the open button is hidden; the other fields
        // keep their earlier text.
        if (order == null) {
            getLogger().e("no discount order in host");
            tvTip.setText("请登录贴现银行的企业网银，确认本笔贴现申请。");
            btnOpenBank.setVisibility(View.GONE);
            return;
        }
        // An empty bank name falls back to "贴现银行" so the tip sentence still reads properly.
        String bankName = StringUtil.empty(order.getBankName()) ? "贴现银行" : order.getBankName();
        FrescoUtil.show(ivBankLogo, "https://oss.bankimg.example/common/bank-img/logo_point/" + order.getBankCode() + ".png");
        tvBankName.setText(bankName);
        tvTip.setText("订单已提交至" + bankName + "，请登录" + bankName
                + "企业网银，在票据业务中确认本笔贴现申请并签收，完成后点击下方按钮查看贴现结果。");
        tvBillNo.setText(order.getBillNo());
        tvBillAmount.setText(StringUtil.getFormatNum(order.getBillAmount(), StringUtil.MOVE_NONE, 0, 2, 2, true));
        tvAcceptorBank.setText(order.getAcceptorBankName());
        // With dueDays "90", the due date is followed by "（90）"; with empty dueDays, only the date
        // is shown.
        tvDueDate.setText(StringUtil.empty(order.getDueDays()) ? order.getDueDate() : order.getDueDate() + "（" + order.getDueDays() + "）");
        // The rate uses the MOVE_RIGHT mode and then "%" is appended, while the money fields use
        // MOVE_NONE.
        tvDiscountRate.setText(StringUtil.getFormatNum(order.getActivDiscountRate(), StringUtil.MOVE_RIGHT, 2, 2, 6, false) + "%");
        tvDiscountMoney.setText(StringUtil.getFormatNum(order.getActivDiscountAmount(), StringUtil.MOVE_NONE, 0, 2, 2, true));
        // Both conditions must hold: the bank code is MYBANK and the order has a URL; otherwise
        // the button stays hidden.
        boolean myBank = "MYBANK".equals(order.getBankCode()) && !StringUtil.empty(order.getMybankDiscountUrl());
        btnOpenBank.setVisibility(myBank ? View.VISIBLE : View.GONE);
    }

    private void openMyBank() {
        TieXianItemOrder order = getItemOrder();
        // Checks again at tap time because the host's order may have changed since the button was
        // shown.
        if (order == null || StringUtil.empty(order.getMybankDiscountUrl())) {
            return;
        }
        // Removes every "amp;", which turns HTML-escaped "&amp;" separators into "&" before
        // parsing; note that it also strips "amp;" anywhere else in the URL.
        String url = order.getMybankDiscountUrl().replaceAll("amp;", "");
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("请先安装浏览器！");
        }
    }
}
