/*
 * Checks the agent's customer list and one customer's detail tabs (accounts with channel logos,
 * orders, and an editable remark) against a freshly reset backend. A second test binds two more
 * users and checks how their accounts and signings are counted. Rows are opened with a click and
 * the started detail activity is built by TestSupport.startNext. Each tab's fragment is found in
 * the fragment manager after its tab is selected. Channel rows are read from the laid-out
 * expandable list, which is why the screen is configured tall enough for every row to be laid out.
 */
package com.example.dooban.activity.discount_agent;

import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.waitUntil;
import static com.example.dooban.activity.discount_agent.AgentSteps.assertTexts;
import static com.example.dooban.TestSupport.row;
import static com.example.dooban.TestSupport.text;
import static com.example.dooban.activity.discount_agent.AgentSteps.text;
import static com.example.dooban.activity.discount_agent.AgentSteps.waitForRows;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.fragment.agent.CustomerBankAcctFragment;
import com.example.dooban.fragment.agent.CustomerOrderFragment;
import com.example.dooban.fragment.agent.CustomerRemarkFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The agent's customers and a customer's detail: accounts with channel logos, orders, remark.
 * On a tall screen, so that the account list shows all its rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class AgentCustomerActivityTest extends AppTest {

    @Before
    public void setUp() {
        // Resets the backend so that the remark saved in one test and the users bound in the other
        // do not leak into the next test.
        TestSupport.freshBackend();
    }

    private static AgentCustomerDetailActivity detail(AgentCustomerListActivity customers, int position) {
        // A click on a row starts the detail activity, which startNext then builds from the
        // recorded intent.
        row(customers.findViewById(R.id.view_recycler), position).performClick();
        AgentCustomerDetailActivity detail = TestSupport.startNext(customers, AgentCustomerDetailActivity.class);
        // The detail is treated as loaded once the phone field is filled.
        waitUntil("the customer's detail", () -> !text(detail, R.id.tv_customer_phone).isEmpty());
        return detail;
    }

    private static <T extends Fragment> T tab(AgentCustomerDetailActivity detail, int position, Class<T> type) {
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(position).select();
        // Lets the tab switch attach its fragment before the fragment manager is searched.
        TestSupport.advance(java.time.Duration.ofMillis(100));
        // Returns the first attached fragment of the type, so with several of the same type the
        // earliest in the manager's list wins.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The first account's channel row. */
    private static View child(ExpandableListView accts, int i) {
        // Converts the child of group 0 to a flat list position and subtracts the first visible
        // position to index the laid-out children; a row outside the visible range gives null, so
        // this depends on the tall screen.
        return accts.getChildAt(accts.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, i)) - accts.getFirstVisiblePosition());
    }

    @Test
    public void customersAndOneCustomersAccountsOrdersAndRemark() {
        AgentCustomerListActivity customers = AgentSteps.open(AgentSteps.dashboard(), R.id.btnMyCustomer, AgentCustomerListActivity.class);
        RecyclerView list = customers.findViewById(R.id.view_recycler);
        // Four seeded customers, listed in the order checked below.
        waitForRows(list, 4);
        String[][] rows = {
                {"陈静", "13844445555", "开户中", "未签约"},
                {"赵强", "13833334444", "未开户", "未签约"},
                {"张丽", "13822223333", "已开户1家", "已签约1家"},
                {"李明", "13811112222", "已开户1家", "已签约2家"},
        };
        for (int i = 0; i < rows.length; i++) {
            assertTexts(row(list, i), new int[]{R.id.tv_customer_name, R.id.tv_customer_phone, R.id.tv_discount_acct, R.id.tv_sign_bank}, rows[i]);
        }

        AgentCustomerDetailActivity detail = detail(customers, 3);
        // The detail's counts agree with the list row, one account and two signed, plus the order
        // count and the discounted total.
        assertTexts(detail.getWindow().getDecorView(), new int[]{R.id.tv_customer_name, R.id.tv_customer_phone, R.id.tv_acct_count,
                R.id.tv_bank_count, R.id.tv_success_order_count, R.id.tv_discount_money}, "李明", "13811112222", "1", "2", "3", "900,000.00");

        ExpandableListView accts = tab(detail, 0, CustomerBankAcctFragment.class).getView().findViewById(R.id.view_bank_list);
        ExpandableListAdapter groups = accts.getExpandableListAdapter();
        assertEquals(2, groups.getGroupCount());
        // The first group is fetched as expanded, and its three channel rows are read below
        // through child.
        assertEquals("杭州明达贸易有限公司", text(groups.getGroupView(0, true, null, accts), R.id.tv_acct_company));
        assertEquals("宁波明达进出口有限公司", text(groups.getGroupView(1, false, null, accts), R.id.tv_acct_company));
        String[][] channels = {{"温州民商银行", "签约成功"}, {"浙江网商银行", "签约成功"}, {"重庆富民银行", "签约中"}};
        assertEquals(channels.length, groups.getChildrenCount(0));
        for (int i = 0; i < channels.length; i++) {
            View child = child(accts, i);
            assertEquals(channels[i][0], text(child, R.id.tv_bank_name));
            assertEquals(channels[i][1], text(child, R.id.tv_bank_status));
            ImageView logo = child.findViewById(R.id.iv_bank_icon);
            // Logos load asynchronously, so each row waits for its picture drawable before
            // checking its width.
            waitUntil(channels[i][0] + "'s logo", () -> logo.getDrawable() instanceof PictureDrawable);
            assertEquals(48, logo.getDrawable().getIntrinsicWidth());
        }

        RecyclerView orders = tab(detail, 1, CustomerOrderFragment.class).getView().findViewById(R.id.recyclerView);
        // The orders tab lists four orders, including one cancelled, in the order checked below.
        waitForRows(orders, 4);
        String[][] expected = {{"¥500,000.00", "完成"}, {"¥200,000.00", "完成"}, {"¥100,000.00", "取消"}, {"¥200,000.00", "完成"}};
        for (int i = 0; i < expected.length; i++) {
            assertTexts(row(orders, i), new int[]{R.id.tv_ticket_bill, R.id.tv_order_status}, expected[i]);
        }

        View remark = tab(detail, 2, CustomerRemarkFragment.class).getView();
        EditText input = remark.findViewById(R.id.et_remark);
        assertEquals("老客户，每月中旬贴现，联系人李总", input.getText().toString());
        input.setText("改为每周五贴现");
        click(remark, R.id.btn_save_remark);
        // Saving is taken as done once its toast appears.
        waitUntil("the remark to be saved", () -> "备注已保存".equals(ShadowToast.getTextOfLatestToast()));
        detail.finish();
        // The detail is reopened from the list, so the new remark must come back from the backend
        // and not only from the old view.
        assertEquals("改为每周五贴现", ((EditText) tab(detail(customers, 3), 2, CustomerRemarkFragment.class)
                .getView().findViewById(R.id.et_remark)).getText().toString());
    }

    @Test
    public void signingsAreCountedWhereverTheAccountsKeepThem() {
        // the demo user's two open accounts, signed with MYBANK in the accounts area's bank lists
        AgentSteps.bind(TestSupport.DEMO_PHONE, TestSupport.DEMO_PASSWORD);
        // 周敏's accounts, seeded by the discount area with signings at several banks
        AgentSteps.bind("13922220000", "a123456");
        AgentCustomerListActivity customers = AgentSteps.open(AgentSteps.dashboard(), R.id.btnMyCustomer, AgentCustomerListActivity.class);
        RecyclerView list = customers.findViewById(R.id.view_recycler);
        // Six rows: the four seeded customers plus the two users just bound.
        waitForRows(list, 6);
        int[] ids = {R.id.tv_customer_phone, R.id.tv_discount_acct, R.id.tv_sign_bank};
        // bound moments apart: the newer first, or either when both fall in the same second
        int holderRow = "13922220000".equals(text(row(list, 0), R.id.tv_customer_phone)) ? 0 : 1;
        // Both bound users have two open accounts but different signing counts, counted wherever
        // their accounts keep the signings.
        assertTexts(row(list, holderRow), ids, "13922220000", "已开户2家", "已签约6家");
        assertTexts(row(list, 1 - holderRow), ids, TestSupport.DEMO_PHONE, "已开户2家", "已签约2家");

        // TA的账户 lists each account's signed banks from those lists
        AgentCustomerDetailActivity demo = detail(customers, 1 - holderRow);
        ExpandableListView demoAccts = tab(demo, 0, CustomerBankAcctFragment.class).getView().findViewById(R.id.view_bank_list);
        ExpandableListAdapter groups = demoAccts.getExpandableListAdapter();
        List<String> signed = new ArrayList<>();
        // Walks every group through getChildView rather than the laid-out children, so all
        // accounts' rows are counted whatever is on screen.
        for (int g = 0; g < groups.getGroupCount(); g++) {
            for (int i = 0; i < groups.getChildrenCount(g); i++) {
                View child = groups.getChildView(g, i, false, null, demoAccts);
                if ("签约成功".equals(text(child, R.id.tv_bank_status))) {
                    signed.add(text(child, R.id.tv_bank_name));
                }
            }
        }
        // Each of the two accounts has one signed channel, and it is the same bank for both.
        assertEquals(Arrays.asList("浙江网商银行", "浙江网商银行"), signed);
        demo.finish();
        AgentCustomerDetailActivity holder = detail(customers, holderRow);
        ExpandableListView holderAccts = tab(holder, 0, CustomerBankAcctFragment.class).getView().findViewById(R.id.view_bank_list);
        assertTexts(child(holderAccts, 0), new int[]{R.id.tv_bank_name, R.id.tv_bank_status}, "温州民商银行", "签约成功");
        holder.finish();

        // 张丽's account, opened today, was signed with ZBANK no later than now
        ExpandableListView accts = tab(detail(customers, 4), 0, CustomerBankAcctFragment.class).getView().findViewById(R.id.view_bank_list);
        assertEquals("武汉众邦银行", text(child(accts, 0), R.id.tv_bank_name));
        // The status reason carries today's date in dot-separated yyyy.MM.dd form.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM.dd")), text(child(accts, 0), R.id.tv_status_reason));
    }
}
