/*
 * Checks the agent's order list and how a new order reaches it. The first test reads the first
 * page of ten rows and then pulls up to load the rest, two more rows for twelve in all. The second
 * test binds another user to the agent and completes a discount as that user through
 * DiscountActivityTest's helpers. It then checks that the new order adds to the dashboard's
 * commission and today's order count, and that it heads the agent's list.
 */
package com.example.dooban.activity.discount_agent;

import static com.example.dooban.TestSupport.row;
import static com.example.dooban.activity.discount_agent.AgentSteps.rows;
import static com.example.dooban.TestSupport.text;
import static com.example.dooban.activity.discount_agent.AgentSteps.text;
import static com.example.dooban.activity.discount_agent.AgentSteps.waitForRows;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.discount.DiscountActivity;
import com.example.dooban.activity.discount.DiscountActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The agent's orders, a page of ten and the next page on pulling up; a bound customer's discount
 * among them, in the dashboard's counts and in the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentOrderListActivityTest extends AppTest {

    @Before
    public void setUp() {
        TestSupport.freshBackend();
    }

    @Test
    public void ordersOfTheCustomersArePaged() {
        AgentOrderListActivity orders = AgentSteps.open(AgentSteps.dashboard(), R.id.btnOrder, AgentOrderListActivity.class);
        assertEquals("订单管理", text(orders, R.id.tv_common_title));
        RecyclerView list = orders.findViewById(R.id.view_recycler);
        // waitForRows advances the clock in 100 ms steps until the list's data rows, with the
        // footer not counted, reach ten.
        waitForRows(list, 10);
        // Only the first five rows are compared. The commission column shows "未结算" for an order
        // still running, the commission amount for a finished one and 0.00 for a cancelled one.
        String[][] expected = {
                {"赵强", "13833334444", "¥80,000.00", "中国农业银行股份有限公司湖州分行", "进行中", "未结算"},
                {"李明", "13811112222", "¥500,000.00", "中国工商银行股份有限公司杭州分行", "完成", "¥150.00"},
                {"张丽", "13822223333", "¥300,000.00", "中国建设银行股份有限公司温州分行", "完成", "¥90.00"},
                {"陈静", "13844445555", "¥120,000.00", "兴业银行股份有限公司杭州分行", "进行中", "未结算"},
                {"张丽", "13822223333", "¥60,000.00", "华夏银行股份有限公司杭州分行", "取消", "0.00"},
        };
        for (int i = 0; i < expected.length; i++) {
            AgentSteps.assertTexts(row(list, i), new int[]{R.id.tv_customer_name, R.id.tv_customer_phone, R.id.tv_ticket_bill,
                    R.id.tv_acceptor_bank, R.id.tv_order_status, R.id.tv_commission_status}, expected[i]);
        }

        // Pulling up loads the next page, and the list goes from 10 rows to 12.
        TestSupport.loadMore(orders.findViewById(R.id.view_refresh));
        waitForRows(list, 12);
        assertEquals("宁波银行股份有限公司绍兴分行", text(row(list, 11), R.id.tv_acceptor_bank));
    }

    @Test
    @Config(qualifiers = "h2400dp") // the discount's bank step shows every bank
    public void boundCustomersDiscountIsTheAgentsOrder() {
        String holder = "13922220000"; // 周敏, whose company holds discount accounts
        AgentSteps.bind(holder, TestSupport.DEMO_PASSWORD);
        DiscountActivity d = DiscountActivityTest.open(holder);
        // The holder asks for quotes on a 30-digit ticket number and discounts with the named
        // bank; node then waits for the success step.
        DiscountActivityTest.discountWith(d, DiscountActivityTest.quotes(d, "110510000001720240601000000321"), "温州民商银行");
        DiscountActivityTest.node(d, "discount_success");

        // the level's 30 % of the 160.00 service charge on 800 000: 48.00 more to withdraw
        AgentMainActivity agent = AgentSteps.dashboard();
        // The commission goes from ¥500.00 before this test to 500.00 + 48.00 = ¥548.00, and
        // today's orders go from 2 to 3.
        AgentSteps.assertTexts(agent.getWindow().getDecorView(), new int[]{R.id.tv_commission_money, R.id.tv_today_order}, "¥548.00", "3");
        RecyclerView list = AgentSteps.open(agent, R.id.btnOrder, AgentOrderListActivity.class).findViewById(R.id.view_recycler);
        waitForRows(list, 10);
        // The new order shows first, at row 0, with its commission already settled at ¥48.00.
        AgentSteps.assertTexts(row(list, 0), new int[]{R.id.tv_customer_name, R.id.tv_customer_phone, R.id.tv_ticket_bill,
                R.id.tv_acceptor_bank, R.id.tv_order_status, R.id.tv_commission_status},
                "周敏", "13922220000", "¥800,000.00", "中国建设银行股份有限公司", "完成", "¥48.00");
    }
}
