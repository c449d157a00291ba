/*
 * Shows the detail of one discount order. It reads an order id from the launching Intent, asks
 * OrderPresenter for that order, and fills the ticket, bank-quote and status-timeline views once
 * the presenter reports success through the OrderView callbacks. initView() stores the fetched
 * TieXianMainOrder and its nested TieXianItemOrder in fields, and the click handler reads them
 * later. The order status drives both the header styling and which timeline steps setStepView()
 * marks as passed or failed. The btn_get button either switches to WeChat or requests voucher
 * info, and the voucher reply opens one of two other screens.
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
import com.example.dooban.bean.TieXianItemOrder;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.bean.VoucherInfo;
import com.example.dooban.interface_view.OrderView;
import com.example.dooban.persenter.OrderPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.DateParserHelper;
import com.example.dooban.util.JSONUtil;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.example.dooban.wxapi.WeChatUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.meetsl.scardview.SCardView;

import java.util.List;

/**
 * Views are bound through ButterKnife annotations, and the presenter made in createPresenter() is
 * reached as mvpPresenter.
 */
public class OrderDetailActivity extends MvpActivity<OrderPresenter> implements OrderView {
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.view4)
    TextView view4;
    @BindView(R.id.view5)
    TextView view5;
    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;

    /**
     * Nested item order taken from tieXianMainOrder in initView(); it stays null until a
     * successful load, and the btn_get handler reads its bank code.
     */
    private TieXianItemOrder tieXianItemOrder;
    /**
     * Order returned by the discount-detail request; it is set only in getGetDiscountDataSuccess
     * when the reply code is "ACK".
     */
    private TieXianMainOrder tieXianMainOrder;

    /**
     * Order id read from the Intent extras in init() and passed to the presenter in onCreate().
     */
    private Long orderId;


    /**
     * Ticket card views: image, acceptor bank, ticket type, amount in digits and in characters,
     * due date and days remaining.
     */
    @BindView(R.id.view_card)
    SCardView viewCard;
    @BindView(R.id.iv_ticket_img)
    SimpleDraweeView ivTicketImg;
    @BindView(R.id.tv_ticket_bill_char)
    TextView tvTicketBillChar;

    @BindView(R.id.tv_ticket_bank)
    TextView tvTicketBank;
    @BindView(R.id.view_ticket_bank)
    TextView viewTicketBank;

    @BindView(R.id.tv_ticket_type)
    TextView tvTicketType;
    @BindView(R.id.view_ticket_type)
    TextView viewTicketType;

    @BindView(R.id.tv_ticket_bill)
    TextView tvTicketBill;
    @BindView(R.id.view_ticket_bill)
    TextView viewTicketBill;

    @BindView(R.id.tv_ticket_deadline)
    TextView tvTicketDeadline;
    @BindView(R.id.view_ticket_deadline)
    TextView viewTicketDeadline;

    @BindView(R.id.tv_ticket_deadline_days)
    TextView tvTicketDeadlineDays;


    /**
     * Bank quote card views: logo and background images, rate, discount amount, interest, profit
     * and service charge, coloured according to the bank code.
     */
    @BindView(R.id.iv_bank_icon)
    SimpleDraweeView ivBankIcon;
    @BindView(R.id.iv_bank_icon2)
    SimpleDraweeView ivBankIcon2;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_price_discount)
    TextView tvPriceDiscount;
    @BindView(R.id.tv_discount_rate)
    TextView tvDiscountRate;
    @BindView(R.id.view_no_discount_rate)
    TextView viewNoDiscountRate;
    @BindView(R.id.tv_discount_money)
    TextView tvDiscountMoney;
    @BindView(R.id.tv_discount_interest)
    TextView tvDiscountInterest;
    @BindView(R.id.tv_discount_profit)
    TextView tvDiscountProfit;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.view_bank_quote)
    ConstraintLayout viewBankQuote;
    @BindView(R.id.view_discount_rate)
    TextView viewDiscountRate;
    @BindView(R.id.view_discount_money)
    TextView viewDiscountMoney;
    @BindView(R.id.view_discount_interest)
    TextView viewDiscountInterest;
    @BindView(R.id.view_discount_profit)
    TextView viewDiscountProfit;
    @BindView(R.id.view_service_charge)
    TextView viewServiceCharge;
    @BindView(R.id.ticket_info_view2)
    LinearLayout ticketInfoView2;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.view_charge)
    TextView viewCharge;
    @BindView(R.id.tv_charge_time)
    TextView tvChargeTime;


    /**
     * Order header and five-step timeline: each step has a status label, a time and an icon, and
     * steps 1 to 4 also have a connector line to the next step.
     */
    @BindView(R.id.iv_order_status)
    ImageView ivOrderStatus;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_status_step1)
    TextView tvOrderStatusStep1;
    @BindView(R.id.tv_order_time_step1)
    TextView tvOrderTimeStep1;
    @BindView(R.id.iv_order_step1)
    ImageView ivOrderStep1;
    @BindView(R.id.line_order_step1)
    TextView lineOrderStep1;
    @BindView(R.id.tv_order_status_step2)
    TextView tvOrderStatusStep2;
    @BindView(R.id.tv_order_time_step2)
    TextView tvOrderTimeStep2;
    @BindView(R.id.iv_order_step2)
    ImageView ivOrderStep2;
    @BindView(R.id.line_order_step2)
    TextView lineOrderStep2;
    @BindView(R.id.tv_order_status_step3)
    TextView tvOrderStatusStep3;
    @BindView(R.id.tv_order_time_step3)
    TextView tvOrderTimeStep3;
    @BindView(R.id.iv_order_step3)
    ImageView ivOrderStep3;
    @BindView(R.id.line_order_step3)
    TextView lineOrderStep3;
    @BindView(R.id.tv_order_status_step4)
    TextView tvOrderStatusStep4;
    @BindView(R.id.tv_order_time_step4)
    TextView tvOrderTimeStep4;
    @BindView(R.id.iv_order_step4)
    ImageView ivOrderStep4;
    @BindView(R.id.line_order_step4)
    TextView lineOrderStep4;
    @BindView(R.id.tv_order_status_step5)
    TextView tvOrderStatusStep5;
    @BindView(R.id.tv_order_time_step5)
    TextView tvOrderTimeStep5;
    @BindView(R.id.iv_order_step5)
    ImageView ivOrderStep5;
    @BindView(R.id.view_order_info)
    ConstraintLayout viewOrderInfo;
    @BindView(R.id.view_order_no)
    TextView viewOrderNo;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.view_order_create_time)
    TextView viewOrderCreateTime;
    @BindView(R.id.tv_order_done_time)
    TextView tvOrderDoneTime;
    @BindView(R.id.view_order_done_time)
    TextView viewOrderDoneTime;
    @BindView(R.id.tv_order_mins)
    TextView tvOrderMins;
    @BindView(R.id.tv_order_apply)
    TextView tvOrderApply;
    @BindView(R.id.view_order_apply)
    TextView viewOrderApply;
    @BindView(R.id.view_line1)
    TextView viewLine1;
    /**
     * Visible only when the order status is "0"; a click on it fetches the voucher.
     */
    @BindView(R.id.btn_get)
    TextView btnGet;

    @BindView(R.id.view_root)
    LinearLayout mainRootView;

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("订单管理");
        tvCommonTitle.setText("订单详情");

        // getExtras() must return a bundle here or the next line fails; Bundle.getLong yields 0
        // when the "orderId" key is absent.
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getLong("orderId");
    }

    public void initView() {
        // Logs the whole order as JSON before reading it; initView needs tieXianMainOrder to be
        // non-null, and its only caller sets that field just before calling it.
        getLogger().e("tieXianMainOrder: " + JSONUtil.toJson(tieXianMainOrder));
        tieXianItemOrder = tieXianMainOrder.getDiscountSyncOrderDto();
        String status = tieXianMainOrder.getStatus();

        // Status "0" gets the success background, the success icon and a visible btn_get; any
        // other status value, including null, gets the closed styling and hides the button.
        if ("0".equals(status)) {
            viewOrderInfo.setBackgroundColor(getResources().getColor(R.color.color_FAFFFC));
            ivOrderStatus.setImageResource(R.mipmap.sign_icon_discount_success);
            btnGet.setVisibility(View.VISIBLE);
        } else {
            viewOrderInfo.setBackgroundColor(getResources().getColor(R.color.color_F8F5F5));
            ivOrderStatus.setImageResource(R.mipmap.sign_icon_close);
            btnGet.setVisibility(View.GONE);
        }
        tvOrderNo.setText(tieXianMainOrder.getOrderNo());
        tvOrderCreateTime.setText(DateParserHelper.getFormatTime(1, tieXianMainOrder.getUserOrderTime(), "yyyy-MM-dd HH:mm"));
        tvOrderDoneTime.setText(DateParserHelper.getFormatTime(1, tieXianMainOrder.getEndTime(), "yyyy-MM-dd HH:mm"));

        // Both times are parsed with seconds, while the displayed create and end times above show
        // minutes only.
        long userOrder = DateParserHelper.switchTimeToLong2(tieXianMainOrder.getUserOrderTime(), "yyyy-MM-dd HH:mm:ss");
        long end = DateParserHelper.switchTimeToLong2(tieXianMainOrder.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // Integer division truncates: an order placed at 10:00:00 that ends at 10:45:30 gives
        // 2,730,000 ms / 60,000 = 45 minutes.
        long minsDiff = (end - userOrder) / (1000 * 60);
        // A userOrder or end of 0 shows "--分钟" in place of the computed difference.
        if (userOrder == 0 || end == 0) {
            tvOrderMins.setText("--分钟");
        } else {
            tvOrderMins.setText(minsDiff + "分钟");
        }
        // getDiscountAcctDto() must be non-null; the applicant row shows its corporate name.
        tvOrderApply.setText(tieXianMainOrder.getDiscountAcctDto().getCorpName());

        // Each step's display time comes from its own timestamp, and the failure branch below
        // treats an empty result as that step not having happened.
        String step1 = StringUtil.getOrderStatusTime(tieXianMainOrder.getQueryRateTime());
        String step2 = StringUtil.getOrderStatusTime(tieXianMainOrder.getUserOrderTime());
        String step3 = StringUtil.getOrderStatusTime(tieXianMainOrder.getBankAcceptTime());
        String step4 = StringUtil.getOrderStatusTime(tieXianMainOrder.getCheckTime());
        String step5 = StringUtil.getOrderStatusTime(tieXianMainOrder.getEndTime());

        // Status "0" means every step completed, so all five times are shown and setStepView(0,
        // true) marks the whole timeline.
        if ("0".equals(status)) {
            tvOrderTimeStep1.setText(step1);
            tvOrderTimeStep2.setText(step2);
            tvOrderTimeStep3.setText(step3);
            tvOrderTimeStep4.setText(step4);
            tvOrderTimeStep5.setText(step5);

            setStepView(0, true);
        } else {
            // The three checks run in order, and later ones overwrite texts and icons that earlier
            // ones set. Example: step1 present and step2 empty shows step 1 as passed with its
            // time, then the step-2 failure marks steps 2 to 5 as failed, and the step-4 check,
            // with step2Ok false, repeats that for steps 4 and 5.
            boolean step1Ok, step2Ok;

            if (!StringUtil.empty(step1)) {
                tvOrderTimeStep1.setText(step1);
                step1Ok = true;
                setStepView(1, step1Ok);
            } else {
                tvOrderTimeStep1.setText("未成功");
                tvOrderTimeStep2.setText("未成功");
                tvOrderTimeStep3.setText("未成功");
                tvOrderTimeStep4.setText("未成功");
                tvOrderTimeStep5.setText("未成功");
                step1Ok = false;
                setStepView(1, step1Ok);
            }

            // Step 3's time is shown whenever step 2 passed; step3 itself is never tested.
            if (step1Ok && !StringUtil.empty(step2)) {
                tvOrderTimeStep2.setText(step2);
                tvOrderTimeStep3.setText(step3);
                step2Ok = true;
                setStepView(2, step2Ok);

            } else {
                tvOrderTimeStep2.setText("未成功");
                tvOrderTimeStep3.setText("未成功");
                tvOrderTimeStep4.setText("未成功");
                tvOrderTimeStep5.setText("未成功");
                step2Ok = false;
                setStepView(2, step2Ok);
            }

            // Even when step 4 has a time, step 5 keeps "未成功" because only status "0" counts as
            // finished, and setStepView(4, true) likewise paints icon 5 as failed.
            if (step2Ok && !StringUtil.empty(step4)) {
                tvOrderTimeStep4.setText(step4);
                tvOrderTimeStep5.setText("未成功");
                setStepView(4, true);
            } else {
                tvOrderTimeStep4.setText("未成功");
                tvOrderTimeStep5.setText("未成功");
                setStepView(4, false);
            }
        }

        // The ticket type text is fixed; every other ticket value comes from the main order.
        FrescoUtil.show(ivTicketImg, tieXianMainOrder.getBillFile());
        tvTicketType.setText("电子银行承兑汇票");
        tvTicketBank.setText(tieXianMainOrder.getAcceptorBankName());
        tvTicketDeadline.setText(tieXianMainOrder.getDueDate());
        tvTicketDeadlineDays.setText(tieXianMainOrder.getDueDays());
        tvTicketBill.setText(StringUtil.getFormatNum(tieXianMainOrder.getBillAmount(),
                StringUtil.MOVE_NONE, 0, 2, 2,
                true));
        tvTicketBillChar.setText("(" + StringUtil.number2CNMontrayUnit(tieXianMainOrder.getBillAmount()) + ")");

        tvBankName.setText(tieXianItemOrder.getBankName());

        // The promotion label is set to GONE when the item has no activity info, so it takes no
        // layout space.
        if (StringUtil.empty(tieXianItemOrder.getDiscountActivityInfo())) {
            tvPriceDiscount.setText("");
            tvPriceDiscount.setVisibility(View.GONE);
        } else {
            tvPriceDiscount.setText(tieXianItemOrder.getDiscountActivityInfo());
            tvPriceDiscount.setVisibility(View.VISIBLE);
        }

        // The rate uses MOVE_RIGHT and different digit arguments from the money fields, then gets
        // a "%" suffix.
        tvDiscountRate.setText(StringUtil.getFormatNum(tieXianItemOrder.getActivDiscountRate(),
                StringUtil.MOVE_RIGHT, 2, 2, 6,
                false) + "%");

        tvDiscountMoney.setText(StringUtil.getFormatNum(tieXianItemOrder.getActivDiscountAmount(),
                StringUtil.MOVE_NONE, 0, 2, 2,
                false));
        tvDiscountInterest.setText(StringUtil.getFormatNum(tieXianItemOrder.getActivInterest(),
                StringUtil.MOVE_NONE, 0, 2, 2,
                false));
        tvDiscountProfit.setText(StringUtil.getFormatNum(tieXianItemOrder.getActivProfit(),
                StringUtil.MOVE_NONE, 0, 2, 2,
                false));

        //字体颜色
        int numCorlor = R.color.color_004D75;
        //背景颜色
        int bgCorlor = R.color.color_F3FAFF;

        getLogger().e("bank_code: " + tieXianItemOrder.getBankCode());
        // A switch on a String throws NullPointerException when getBankCode() is null, so a bank
        // code is required here. YNHT and ZHENX share one palette, ZBANK changes only the
        // background, and any other code keeps the defaults set above.
        switch (tieXianItemOrder.getBankCode()) {
            case "YNHT":
            case "ZHENX":
                numCorlor = R.color.color_490B0B;
                bgCorlor = R.color.color_FFF4F2;
                break;

            case "ZBANK":
                //字体颜色
                numCorlor = R.color.color_004D75;
                //背景颜色
                bgCorlor = R.color.color_F4FFFE;
                break;

            default:
                break;
        }
        // Both image URLs are built by appending the bank code and ".png" to two fixed asset
        // paths, one for the logo and one for the card background.
        String url1 = "https://assets.billsite.example/common/bank-img/logo/" + tieXianItemOrder.getBankCode() + ".png";
        String url2 = "https://assets.billsite.example/common/bank-img/card_bg/" + tieXianItemOrder.getBankCode() + ".png";

        FrescoUtil.show(ivBankIcon, url1);
        FrescoUtil.show(ivBankIcon2, url2);

        // Only the card background and the amount, interest and profit values take the bank
        // colours; the rate keeps its layout colour.
        viewCard.setCardBackgroundColor(getResources().getColor(bgCorlor));
        tvDiscountMoney.setTextColor(getResources().getColor(numCorlor));
        tvDiscountInterest.setTextColor(getResources().getColor(numCorlor));
        tvDiscountProfit.setTextColor(getResources().getColor(numCorlor));

        tvServiceCharge.setText(StringUtil.getFormatNum(tieXianItemOrder.getServiceCharge(),
                StringUtil.MOVE_NONE, 0, 2, 2,
                true));

        // Service charge status "0" shows the item's service charge as charged and hides view4;
        // any other status shows "0.00" and reveals view4.
        if ("0".equals(tieXianMainOrder.getServiceChargeStatus())) {
            tvCharge.setText(StringUtil.getFormatNum(tieXianItemOrder.getServiceCharge(),
                    StringUtil.MOVE_NONE, 0, 2, 2,
                    true));
            view4.setVisibility(View.GONE);
        } else {
            tvCharge.setText("0.00");
            view4.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar styling is applied after super.onCreate. The progress dialog shown next stays
        // up until one of the discount callbacks dismisses it.
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        DialogMaker.showProgressDialog(mContext, "", true);
        // Uses orderId, which only init() assigns; the reply arrives in getGetDiscountDataSuccess
        // or getGetDiscountDataFail.
        mvpPresenter.loadGetDiscountRetrofitRxjava(orderId);
    }

    /**
     * 设置订单进度步骤的显示状态
     */
    public void setStepView(int step, boolean isSuccess) {
        // Step 0 marks all five icons and four lines as passed. Steps 1, 2 and 4 each set their
        // own step and, on failure, every later step too. There is no case 3, so any other value
        // changes nothing.
        switch (step) {
            case 0:
                ivOrderStep1.setBackground(getDrawable(R.drawable.shape_point_7dd788));
                ivOrderStep1.setImageResource(R.mipmap.sign_correct);

                ivOrderStep2.setBackground(getDrawable(R.drawable.shape_point_7dd788));
                ivOrderStep2.setImageResource(R.mipmap.sign_correct);

                ivOrderStep3.setBackground(getDrawable(R.drawable.shape_point_7dd788));
                ivOrderStep3.setImageResource(R.mipmap.sign_correct);

                ivOrderStep4.setBackground(getDrawable(R.drawable.shape_point_7dd788));
                ivOrderStep4.setImageResource(R.mipmap.sign_correct);

                ivOrderStep5.setBackground(getDrawable(R.drawable.shape_point_7dd788));
                ivOrderStep5.setImageResource(R.mipmap.sign_correct);

                lineOrderStep1.setBackgroundColor(getResources().getColor(R.color.color_7DD788));
                lineOrderStep2.setBackgroundColor(getResources().getColor(R.color.color_7DD788));
                lineOrderStep3.setBackgroundColor(getResources().getColor(R.color.color_7DD788));
                lineOrderStep4.setBackgroundColor(getResources().getColor(R.color.color_7DD788));
                break;
            // On success only step 1 is touched, so the later calls decide steps 2 to 5; on
            // failure the whole timeline is painted as failed.
            case 1:
                if (isSuccess) {
                    ivOrderStep1.setBackground(getDrawable(R.drawable.shape_point_7dd788));
                    ivOrderStep1.setImageResource(R.mipmap.sign_correct);
                    lineOrderStep1.setBackgroundColor(getResources().getColor(R.color.color_7DD788));
                } else {
                    ivOrderStep1.setBackground(getDrawable(R.drawable.shape_point_d77f7d));
                    ivOrderStep1.setImageResource(R.mipmap.sign_error);

                    ivOrderStep2.setBackground(getDrawable(R.drawable.shape_point_d77f7d));
                    ivOrderStep2.setImageResource(R.mipmap.sign_error);

                    ivOrderStep3.setBackground(getDrawable(R.drawable.shape_point_d77f7d));
                    ivOrderStep3.setImageResource(R.mipmap.sign_error);

                    ivOrderStep4.setBackground(getDrawable(R.drawable.shape_point_d77f7d));
                    ivOrderStep4.setImageResource(R.mipmap.sign_error);

                    ivOrderStep5.setBackground(getDrawable(R.drawable.shape_point_d77f7d));
                    ivOrderStep5.setImageResource(R.mipmap.sign_error);


                    lineOrderStep1.setBackgroundColor(getResources().getColor(R.color.color_D77F7D));
                    lineOrderStep2.setBackgroundColor(getResources().getColor(R.color.color_D77F7D));
                    lineOrderStep3.setBackgroundColor(getResources().getColor(R.color.color_D77F7D));
                    lineOrderStep4.setBackgroundColor(getResources().getColor(R.color.color_D77F7D));
                }
                break;
            case 2:
                if (isSuccess) {
                    ivOrderStep2.setBackground(getDrawable(R.drawable.shape_point_7dd788));
                    ivOrderStep2.setImageResource(R.mipmap.sign_correct);

                    ivOrderStep3.setBackground(getDrawable(R.drawable.shape_point_7dd788));
                    ivOrderStep3.setImageResource(R.mipmap.sign_correct);

                    lineOrderStep2.setBackgroundColor(getResources().getColor(R.color.color_7DD788));
                    lineOrderStep3.setBackgroundColor(getResources().getColor(R.color.color_7DD788));
                } else {
                    ivOrderStep2.setBackground(getDrawable(R.drawable.shape_point_d77f7d));
                    ivOrderStep2.setImageResource(R.mipmap.sign_error);

                    ivOrderStep3.setBackground(getDrawable(R.drawable.shape_point_d77f7d));
                    ivOrderStep3.setImageResource(R.mipmap.sign_error);

                    ivOrderStep4.setBackground(getDrawable(R.drawable.shape_point_d77f7d));
                    ivOrderStep4.setImageResource(R.mipmap.sign_error);

                    ivOrderStep5.setBackground(getDrawable(R.drawable.shape_point_d77f7d));
                    ivOrderStep5.setImageResource(R.mipmap.sign_error);


                    lineOrderStep2.setBackgroundColor(getResources().getColor(R.color.color_D77F7D));
                    lineOrderStep3.setBackgroundColor(getResources().getColor(R.color.color_D77F7D));
                    lineOrderStep4.setBackgroundColor(getResources().getColor(R.color.color_D77F7D));
                }
                break;
            // On success step 5 is still painted as failed, which matches the "未成功" text initView
            // gives it outside status "0".
            case 4:
                if (isSuccess) {
                    ivOrderStep4.setBackground(getDrawable(R.drawable.shape_point_7dd788));
                    ivOrderStep4.setImageResource(R.mipmap.sign_correct);

                    ivOrderStep5.setBackground(getDrawable(R.drawable.shape_point_d77f7d));
                    ivOrderStep5.setImageResource(R.mipmap.sign_error);


                    lineOrderStep4.setBackgroundColor(getResources().getColor(R.color.color_7DD788));
                } else {
                    ivOrderStep4.setBackground(getDrawable(R.drawable.shape_point_d77f7d));
                    ivOrderStep4.setImageResource(R.mipmap.sign_error);

                    ivOrderStep5.setBackground(getDrawable(R.drawable.shape_point_d77f7d));
                    ivOrderStep5.setImageResource(R.mipmap.sign_error);

                    lineOrderStep4.setBackgroundColor(getResources().getColor(R.color.color_D77F7D));
                }
                break;
        }
    }

    /**
     * Closes the screen from the back label; onClick(View) below also handles the same view id.
     */
    @OnClick(R.id.tv_common_left)
    public void onClick() {
        finish();
    }

    /**
     * Loading is shown through DialogMaker directly, so these hooks are left empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The list and corporate-order callbacks are empty, because this screen only sends the
     * discount-detail and voucher requests.
     */
    @Override
    public void getBusOrderListDataFail(String msg) {

    }

    @Override
    public void getBusOrderListDataSuccess(BaseResponse<ResponseContent<List<CpTieXianMainOrder>>> orderList) {

    }

    @Override
    public void getOrderListDataSuccess(BaseResponse<List<TieXianMainOrder>> bankList) {
    }

    @Override
    public void getOrderListDataFail(String msg) {

    }

    @Override
    public void getGetCpDiscountDataSuccess(BaseResponse<CpTieXianMainOrder> mainOrder) {

    }

    @Override
    public void getGetCpDiscountDataFail(String msg) {

    }

    /**
     * The progress dialog closes on any reply. The views are filled only for code "ACK", but the
     * server message is toasted either way.
     */
    @Override
    public void getGetDiscountDataSuccess(BaseResponse<TieXianMainOrder> mainOrder) {
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(mainOrder.getCode())) {
            tieXianMainOrder = mainOrder.getData();
            initView();
        }
        ToastUtil.show(mainOrder.getMessage());
    }

    /**
     * On a failed request the dialog closes and the message is toasted, so the views stay
     * unfilled.
     */
    @Override
    public void getGetDiscountDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    @OnClick({R.id.tv_common_left, R.id.btn_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_left:
                finish();
                break;
            case R.id.btn_get:
                // Reads tieXianItemOrder, which initView sets after a successful load; the
                // "HUARUN" bank goes to WeChat instead of making the voucher request.
                if ("HUARUN".equals(tieXianItemOrder.getBankCode())) {
                    WeChatUtil.switchWX(mContext);
                } else {
                    // getVoucherInfoSuccess or getVoucherInfoFail closes the dialog shown here.
                    DialogMaker.showProgressDialog(mContext, "", false);
                    mvpPresenter.loadVoucherInfoRetrofitRxjava(tieXianMainOrder.getId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getVoucherInfoSuccess(BaseResponse<VoucherInfo> voucherInfo) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(voucherInfo.getMessage());
        // The toast comes before the code check, so non-"ACK" replies still show their message.
        // Voucher type "1" opens DiscountCertificateActivity with the voucher URL under "url",
        // type "2" opens HelpTypeListActivity with no extras, and any other type opens nothing.
        if ("ACK".equals(voucherInfo.getCode())) {
            VoucherInfo voucherInfo1 = voucherInfo.getData();

            Bundle bundle = new Bundle();
            if ("1".equals(voucherInfo1.getVoucherType())) {
                bundle.putString("url", voucherInfo1.getUrl());
                AppManager.getAppManager().toActivity(mContext,
                        DiscountCertificateActivity.class,
                        bundle);
            } else if ("2".equals(voucherInfo1.getVoucherType())) {
                AppManager.getAppManager().toActivity(mContext,
                        HelpTypeListActivity.class,
                        null);
            }
        }
    }

    /**
     * Closes the dialog opened by the btn_get click and toasts the error.
     */
    @Override
    public void getVoucherInfoFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    /**
     * The check-discount callbacks are not used by this screen and do nothing.
     */
    @Override
    public void getCheckDiscountDataSuccess(BaseResponse<TieXianMainOrder> mainOrder) {

    }

    @Override
    public void getCheckDiscountDataFail(String msg) {

    }
}
