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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J52 the agent's orders, a page of ten and the next page on pulling up. */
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
        waitForRows(list, 10);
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

        TestSupport.loadMore(orders.findViewById(R.id.view_refresh));
        waitForRows(list, 12);
        assertEquals("宁波银行股份有限公司绍兴分行", text(row(list, 11), R.id.tv_acceptor_bank));
    }
}
