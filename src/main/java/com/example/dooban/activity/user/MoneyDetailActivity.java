/*
 * Shows one service-fee record passed in as a MoneyItemBean. init reads the "moneyItemBean" extra
 * and takes the MoneyBean from its detailBean. If nothing usable arrives, it swaps the detail view
 * for an empty notice; otherwise it passes the bean to showMoney. showMoney picks the icon, type
 * name and headline amount from projectType. It picks the sign, colour and direction label from
 * consumeType, and fills the paid, given, time and number rows.
 */
package com.example.dooban.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dooban.R;
import com.example.dooban.activity.BaseActivity;
import com.example.dooban.bean.MoneyBean;
import com.example.dooban.bean.MoneyItemBean;
import com.example.dooban.util.StringUtil;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 账单详情：一条服务费流水。Extra: Serializable moneyItemBean（MoneyItemBean，ITEM 行）。
 * 类型、金额与收支符号的规则与 AccountMoneyAdapter 的列表行一致。
 */
public class MoneyDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_money_detail;
    }

    @Override
    protected void init() {
        TextView tvCommonLeft = findViewById(R.id.tv_common_left);
        TextView tvCommonTitle = findViewById(R.id.tv_common_title);
        tvCommonLeft.setText("返回");
        tvCommonTitle.setText("账单详情");
        tvCommonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        MoneyBean money = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The instanceof check also covers a missing extra, a null value and an object of
            // another type. All of these lead to the empty notice.
            Object item = extras.getSerializable("moneyItemBean");
            if (item instanceof MoneyItemBean && ((MoneyItemBean) item).detailBean != null) {
                money = ((MoneyItemBean) item).detailBean.getMoneyBean();
            }
        }
        // Only this page's views are swapped; the title bar and back handler set above still work.
        if (money == null) {
            getLogger().e("moneyItemBean missing");
            findViewById(R.id.view_money_detail).setVisibility(View.GONE);
            findViewById(R.id.tv_money_empty).setVisibility(View.VISIBLE);
            return;
        }
        showMoney(money);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    private void showMoney(MoneyBean money) {
        ImageView ivType = findViewById(R.id.iv_money_type);
        TextView tvType = findViewById(R.id.tv_money_type);
        TextView tvAmount = findViewById(R.id.tv_money_amount);
        TextView tvPay = findViewById(R.id.tv_money_pay);
        TextView tvGive = findViewById(R.id.tv_money_give);
        TextView tvDirection = findViewById(R.id.tv_money_direction);
        TextView tvTime = findViewById(R.id.tv_money_time);
        TextView tvNo = findViewById(R.id.tv_money_no);

        // Any projectType other than "1", "2", "3", "4" or "6", null included, keeps the
        // service-fee icon, name and plain amount. For example, projectType "2" with amount 100
        // and amountGive 20 puts 120 in shown, because recharges show the paid part plus the gift.
        // "6" shows only the gift.
        String projectType = money.getProjectType();
        double shown = money.getAmount();
        int icon = R.mipmap.icon_small_servicefee;
        String typeName = "快贴服务费";
        if ("1".equals(projectType)) {
            typeName = "交易服务费";
        } else if ("2".equals(projectType)) {
            icon = R.mipmap.icon_small_wechatpay;
            typeName = "微信充值";
            shown = money.getAmount() + money.getAmountGive();
        } else if ("3".equals(projectType)) {
            icon = R.mipmap.icon_small_alipay;
            typeName = "支付宝充值";
            shown = money.getAmount() + money.getAmountGive();
        } else if ("4".equals(projectType)) {
            icon = R.mipmap.icon_small_bank;
            typeName = "充值卡充值";
            shown = money.getAmount() + money.getAmountGive();
        } else if ("6".equals(projectType)) {
            icon = R.mipmap.icon_big_activityfee;
            typeName = "活动赠送";
            shown = money.getAmountGive();
        }
        ivType.setImageResource(icon);
        tvType.setText(typeName);

        // consumeType 2、3 为收入，其它（含 1 和空）为支出
        boolean income = "2".equals(money.getConsumeType()) || "3".equals(money.getConsumeType());
        // The headline uses shown, which may be a sum, while its sign comes only from consumeType.
        // The same number can therefore read as income or as expense.
        String amountText = StringUtil.getFormatNum(Double.valueOf(shown), StringUtil.MOVE_NONE, 0, 2, 2, true);
        tvAmount.setText((income ? "+" : "-") + amountText);
        tvAmount.setTextColor(getResources().getColor(income ? R.color.color_EF4034 : R.color.color_00A436));
        tvDirection.setText(income ? "收入" : "支出");

        // These rows always show the two raw parts, even when the headline is their sum. In the
        // example, 100 and 20 appear under the 120 total.
        tvPay.setText(StringUtil.getFormatNum(Double.valueOf(money.getAmount()), StringUtil.MOVE_NONE, 0, 2, 2, true));
        tvGive.setText(StringUtil.getFormatNum(Double.valueOf(money.getAmountGive()), StringUtil.MOVE_NONE, 0, 2, 2, true));
        // An empty or null time or record number shows "--" instead of a blank.
        tvTime.setText(StringUtil.empty(money.getCreateTime()) ? "--" : money.getCreateTime());
        tvNo.setText(StringUtil.empty(money.getPkId()) ? "--" : money.getPkId());
    }
}
