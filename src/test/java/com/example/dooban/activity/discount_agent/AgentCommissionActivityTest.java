/*
 * Exercises the agent commission screens, each opened from the agent dashboard through AgentSteps
 * against a freshly reset backend, so that seeded totals and rows are the same in every test.
 * Income is checked with its totals and a type filter chosen on a wheel picker. The withdrawal
 * history is checked row by row with its fees. A withdrawal is applied for through the pay type
 * screen and its channel list, and individual commissions are picked for withdrawal. Activity
 * results are passed back by hand through the shadows, and the withdrawal balance only refreshes
 * once the test delivers the pay screen's result.
 */
package com.example.dooban.activity.discount_agent;

import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.startNext;
import static com.example.dooban.TestSupport.waitUntil;
import static com.example.dooban.activity.discount_agent.AgentSteps.assertTexts;
import static com.example.dooban.activity.discount_agent.AgentSteps.dashboard;
import static com.example.dooban.activity.discount_agent.AgentSteps.open;
import static com.example.dooban.TestSupport.row;
import static com.example.dooban.TestSupport.text;
import static com.example.dooban.activity.discount_agent.AgentSteps.text;
import static com.example.dooban.activity.discount_agent.AgentSteps.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.bean.DiscountAgent;
import com.example.dooban.util.JSONUtil;
import com.example.dooban.view.wheel.lib.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Commission income with type filter and totals, withdrawal history, applying for a
 * withdrawal, picking individual commissions.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentCommissionActivityTest extends AppTest {

    @Before
    public void setUp() {
        // Resets the backend so that withdrawals made in one test do not change the balances and
        // lists another test expects.
        TestSupport.freshBackend();
    }

    @Test
    public void commissionIncomeWithTotalsAndTypeFilter() {
        AgentGetCommissionRecordListActivity income = open(dashboard(), R.id.btnGetCommissionRecord, AgentGetCommissionRecordListActivity.class);
        RecyclerView list = income.findViewById(R.id.view_recycler);
        waitForRows(list, 10);
        // The totals arrive separately from the rows, so they get their own wait.
        waitUntil("the totals", () -> "895.00".equals(text(income, R.id.tvHasCommission)));
        assertTexts(income.getWindow().getDecorView(), new int[]{R.id.tvHasCommission, R.id.tvOrderCommission, R.id.tvActCommission},
                "895.00", "495.00", "400.00");
        // assertTexts pairs each id with the text at the same position.
        int[] ids = {R.id.tvType, R.id.tvMoney};
        assertTexts(row(list, 0), ids, "订单返佣", "+ 150.00");
        assertTexts(row(list, 2), ids, "开户奖励", "+ 100.00");
        assertTexts(row(list, 3), ids, "拉新奖励", "+ 50.00");

        TestSupport.settle(); // the type list answers beside the rows
        click(income.getWindow().getDecorView(), R.id.viewType);
        ((WheelView) income.getWindow().getDecorView().findViewById(R.id.options1)).setCurrentItem(2);
        click(income.getWindow().getDecorView(), R.id.btnSubmit);
        // The filter narrows the list from ten rows to four.
        waitForRows(list, 4);
        for (int i = 0; i < 4; i++) {
            assertTexts(row(list, i), ids, "拉新奖励", "+ 50.00");
        }
    }

    @Test
    public void withdrawalHistory() {
        AgentCommissionRecordListActivity records = open(dashboard(), R.id.btnCashCommissionRecord, AgentCommissionRecordListActivity.class);
        assertEquals("提佣记录", text(records, R.id.tv_common_title));
        RecyclerView list = records.findViewById(R.id.view_recycler);
        waitForRows(list, 3);
        int[] ids = {R.id.tv_commission_channel, R.id.tv_commission, R.id.tv_commission_charge, R.id.tv_tax_fee, R.id.tv_actual_money, R.id.tv_commission_status};
        // Each actual amount is the amount less charge and tax: 120.00 − 0.60 − 0.00 = 119.40.
        assertTexts(row(list, 0), ids, "微信", "¥120.00", "¥0.60", "¥0.00", "¥119.40", "平台处理中");
        // The same rule: 300.00 − 1.50 = 298.50.
        assertTexts(row(list, 1), ids, "支付宝", "¥300.00", "¥1.50", "¥0.00", "¥298.50", "驳回申请");
        // Here 275.00 − 1.38 = 273.62; the charges fit 0.5% of each amount, with 1.375 shown as
        // 1.38.
        assertTexts(row(list, 2), ids, "个人网银账户", "¥275.00", "¥1.38", "¥0.00", "¥273.62", "提佣成功");
    }

    @Test
    public void applyForAWithdrawal() {
        AgentCommissionApplyActivity apply = open(dashboard(), R.id.btnCashOut, AgentCommissionApplyActivity.class);
        // The withdrawable 500.00 is the sum of the 400.00 and 100.00 parts shown beside it.
        assertTexts(apply.getWindow().getDecorView(), new int[]{R.id.tv_level, R.id.tv_commission_money, R.id.tv_activity_money,
                        R.id.tv_discount_money, R.id.tv_agent_level_share, R.id.tv_next_level_money},
                "2级代理人", "500.00", "400.00", "100.00", "当前手续费分成比例30.0%，升入下一级代理分成40.0%", "您距离3级代理还差135.00万贴现业务量");
        assertEquals(32, ((ProgressBar) apply.findViewById(R.id.progress_agent_level)).getProgress());
        assertEquals("571908765410601", text(apply, R.id.tv_company_bank_num));

        AgentCommissionPayTypeActivity pay = open(apply, R.id.btn_apply, AgentCommissionPayTypeActivity.class);
        // Kept so that the pay screen's result can be handed back to the apply screen, and so that
        // its agent extra can be reused for the bare screen at the end.
        Intent payIntent = pay.getIntent();
        RecyclerView tiles = pay.findViewById(R.id.recyclerView);
        waitUntil("the rule's amount tiles", () -> tiles.getAdapter().getItemCount() == 4);
        assertTrue(text(pay, R.id.tv_commission_rule).startsWith("单笔提现不低于100元"));
        // The amount field starts with the whole balance, formatted with one decimal rather than
        // the two used elsewhere.
        assertEquals("500.0", text(pay, R.id.etCommissionMoney));
        assertEquals("支付宝", text(pay, R.id.tv_pay_type));
        ((TextView) pay.findViewById(R.id.etCommissionMoney)).setText("");
        click(pay.getWindow().getDecorView(), R.id.btn_apply);
        // An empty amount is refused with a toast before any request is made.
        assertEquals("请输入提现金额！", ShadowToast.getTextOfLatestToast());
        // Picks the second amount tile before the channel is changed and the application is made.
        row(tiles, 1).performClick();

        AgentCommissionPayListActivity channels = open(pay, R.id.btn_update_acct, AgentCommissionPayListActivity.class);
        assertEquals("cjg_1370", text(channels, R.id.tv_wechat_pay_acct));
        click(channels.getWindow().getDecorView(), R.id.layout_person_bank_pay);
        // Choosing the personal bank channel sets the channel list's result; Robolectric does not
        // route it to the pay screen, so it is delivered there by hand.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent, shadowOf(channels).getResultCode(), shadowOf(channels).getResultIntent());
        assertEquals("个人网银", text(pay, R.id.tv_pay_type));
        assertEquals("6222021202041234567", text(pay, R.id.tv_pay_acct_num));

        click(pay.getWindow().getDecorView(), R.id.btn_apply);
        // The pay screen starting its next activity is the sign that the backend has answered the
        // application.
        waitUntil("the application's answer", () -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("提现申请已提交，请等待平台处理", ShadowToast.getTextOfLatestToast());
        AgentCommissionSuccessActivity success = startNext(pay, AgentCommissionSuccessActivity.class);
        click(success.getWindow().getDecorView(), R.id.btn_close);
        // The close button goes to the agent main screen.
        assertEquals(AgentMainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        click(success.getWindow().getDecorView(), R.id.btn_cancel);
        click(pay.getWindow().getDecorView(), R.id.btn_cancel);
        // Both cancels finish their screens, and the pay screen's finish leaves a result for the
        // apply screen.
        assertTrue(success.isFinishing() && pay.isFinishing());
        shadowOf(apply).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // Once the result is delivered, the apply screen reloads and the balance drops from 500.00
        // to 300.00.
        waitUntil("the agent's new balance", () -> "300.00".equals(text(apply, R.id.tv_commission_money)));

        // A copy of the agent with all four account numbers cleared, so that the pay screen has no
        // channel to offer.
        DiscountAgent noAccounts = JSONUtil.fromJson(payIntent.getStringExtra("discountAgent"), DiscountAgent.class);
        noAccounts.setZfbAcctNum(null);
        noAccounts.setWxAcctNum(null);
        noAccounts.setPersonalAcctNum(null);
        noAccounts.setCompanyAcctNum(null);
        Activity bare = Robolectric.buildActivity(AgentCommissionPayTypeActivity.class,
                new Intent(payIntent).putExtra("discountAgent", JSONUtil.toJson(noAccounts))).setup().get();
        click(bare.getWindow().getDecorView(), R.id.btn_apply);
        // With no channel set, applying is refused before any amount check is shown.
        assertEquals("请先选择提现渠道！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickIndividualCommissionsToWithdraw() {
        AgentGetCommissionRecordListActivity income = open(dashboard(), R.id.btnGetCommissionRecord, AgentGetCommissionRecordListActivity.class);
        waitForRows(income.findViewById(R.id.view_recycler), 10);
        AgentCanCommissionListActivity pick = open(income, R.id.btn_apply, AgentCanCommissionListActivity.class);
        // The picking screen opens showing the full withdrawable amount.
        assertEquals("500.00", text(pick, R.id.tv_can_commission_money));
        RecyclerView list = pick.findViewById(R.id.view_recycler);
        waitForRows(list, 6);
        assertEquals("已开发票", text(row(list, 4), R.id.tv_commission_status));
        assertEquals("李明(13811112222)", text(row(list, 4), R.id.tv_recharge_name));
        click(pick.getWindow().getDecorView(), R.id.btn_commission);
        // Withdrawing with nothing picked is refused with a toast.
        assertEquals("请先选择要提佣的记录！", ShadowToast.getTextOfLatestToast());

        // Picking the fifth row alone makes the picked total 60.00.
        row(list, 4).performClick();
        assertEquals("¥60.00", text(pick, R.id.tv_commission_money));
        click(pick.getWindow().getDecorView(), R.id.btn_select_all);
        // Select all brings the picked total to 110.00, which is carried to the pay screen below.
        assertEquals("¥110.00", text(pick, R.id.tv_commission_money));
        AgentCommissionPayTypeActivity pay = open(pick, R.id.btn_commission, AgentCommissionPayTypeActivity.class);
        assertEquals("110.00", text(pay, R.id.tv_commission_money));
        click(pay.getWindow().getDecorView(), R.id.btn_apply);
        waitUntil("the application's answer", () -> shadowOf(pay).peekNextStartedActivity() != null);
        // the picked records are being paid out: no longer offered
        AgentCanCommissionListActivity again = open(income, R.id.btn_apply, AgentCanCommissionListActivity.class);
        // The list shrinks from six rows to four once the picked records are being paid out.
        waitForRows(again.findViewById(R.id.view_recycler), 4);
    }
}
