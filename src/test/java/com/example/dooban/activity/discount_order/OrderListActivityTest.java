/*
 * Exercises the demo user's order list in its two tabs, bank bills and commercial paper, reached
 * from the home screen or the My tab. The helpers find a tab's fragment view and wait until its
 * list has settled at an expected row count. They also pick options from the sort and status
 * pop-ups, and fill in the search dialog. A status filter chosen through onlySucceeded stays in
 * force for the later searches in the same test. That is why a blank search returns to the count
 * of successful orders, not to the full list.
 */
package com.example.dooban.activity.discount_order;

import static com.example.dooban.TestSupport.advance;
import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.pickDate;
import static com.example.dooban.TestSupport.startNext;
import static com.example.dooban.TestSupport.text;
import static com.example.dooban.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.activity.discount.DiscountActivity;
import com.example.dooban.activity.discount.DiscountCertificateActivity;
import com.example.dooban.activity.fragment_dialog.SYDialog;
import com.example.dooban.fragment.order.BankBillFragment;
import com.example.dooban.fragment.order.BusnsBillFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/** The demo user's orders: bank bills and commercial paper. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4200dp")
public class OrderListActivityTest extends AppTest {

    @Before
    public void setUp() {
        TestSupport.freshBackend();
    }

    /**
     * Logs in as the demo user, clicks the given entry on the main screen and starts the order
     * list that the entry asked for.
     */
    private static OrderListActivity orders(int entry) {
        MainActivity main = TestSupport.logIn(TestSupport.DEMO_PHONE, TestSupport.DEMO_PASSWORD);
        click(main.getWindow().getDecorView(), entry);
        return startNext(main, OrderListActivity.class);
    }

    /**
     * Returns the root view of the first fragment of the given type. If no fragment of that type
     * has been created yet, it fails with an AssertionError.
     */
    private static View tab(OrderListActivity list, Class<? extends Fragment> type) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The list's rows once the refresh or load-more in flight has finished. */
    private static List<View> rows(View tab, int count) {
        RecyclerView list = tab.findViewById(R.id.view_recycler);
        // Three things must hold: the adapter has count items, count rows are laid out as
        // children, and the refresh layout is idle. Needing every row as a child relies on the
        // class's tall screen qualifier.
        waitUntil(count + " rows", () -> {
            advance(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() == count && list.getChildCount() == count
                    && ((SmartRefreshLayout) tab.findViewById(R.id.view_refresh)).getState() == RefreshState.None;
        });
        // With every row laid out, child i is row i, so the returned list follows the display
        // order.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Picks an option of the sort or status pop-up the header opened. */
    private static void choose(View tab, int header, int option, String label) {
        click(tab, header);
        // The pop-up is the application's latest one. Its option label is checked before the
        // click, so a wrong option id fails the test instead of applying some other filter.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(label, ((TextView) pop.getContentView().findViewById(option)).getText().toString());
        pop.getContentView().findViewById(option).performClick();
    }

    /** The status filter 贴现成功 (both lists label it so): only those orders are left. */
    private static void onlySucceeded(View tab, int count) {
        // In both tabs, btn1 of the status pop-up is the successful status; every row that remains
        // must carry that label.
        choose(tab, R.id.tv_order_status, R.id.btn1, "贴现成功");
        for (View row : rows(tab, count)) {
            assertEquals("贴现成功", text(row, R.id.tv_order_status));
        }
    }

    private static View search(OrderListActivity list, View tab) {
        click(tab, R.id.btn_search);
        // The search form lives in an SYDialog fragment, and its fields sit inside the dialog's
        // view_container.
        return TestSupport.dialog(list, SYDialog.class).getDialog().findViewById(R.id.view_container);
    }


    private static BigDecimal amount(View row) {
        // Strips the currency sign and the grouping commas, so "¥950,000.00" becomes the
        // BigDecimal 950000.00. Its scale of 2 has to match the expected value, because
        // BigDecimal.equals compares scale.
        return new BigDecimal(text(row, R.id.tv_ticket_bill).replaceAll("[¥,]", ""));
    }

    private static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    /**
     * The handle button may start its screen only after a request, so the test waits for an intent
     * before starting it.
     */
    private static <T extends android.app.Activity> T openRow(OrderListActivity list, View row, Class<T> next) {
        click(row, R.id.btn_order_handle);
        waitUntil(next.getSimpleName(), () -> shadowOf(list).peekNextStartedActivity() != null);
        return startNext(list, next);
    }

    /** The detail's voucher button opens the voucher image of this order. */
    private static void voucherOpens(android.app.Activity detail, String orderNoPrefix) {
        // The voucher intent is read only after the success toast, since the voucher is fetched
        // before the image screen is started.
        click(detail.getWindow().getDecorView(), R.id.btn_get);
        waitUntil("the voucher", () -> "获取凭证成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent voucher = shadowOf(detail).getNextStartedActivity();
        assertEquals(DiscountCertificateActivity.class.getName(), voucher.getComponent().getClassName());
        // The voucher URL must carry the same prefix as the order number (TX for bank bills, CP
        // for commercial paper), followed by digits.
        assertTrue(voucher.getStringExtra("url").matches("https://oss.image-host.example/voucher/" + orderNoPrefix + "\\d+\\.png"));
    }

    @Test
    public void bankBillOrdersArePagedSortedFilteredAndContinued() {
        OrderListActivity list = orders(R.id.seeMatterBtn);
        View tab = tab(list, BankBillFragment.class);
        List<View> first = rows(tab, 10);
        assertEquals("报价待确认", text(first.get(0), R.id.tv_order_status));
        assertEquals("继续操作", text(first.get(0), R.id.btn_order_handle));
        assertEquals("贴现成功", text(first.get(1), R.id.tv_order_status));
        assertEquals("查看", text(first.get(1), R.id.btn_order_handle));
        ((SmartRefreshLayout) tab.findViewById(R.id.view_refresh)).autoLoadMore();
        // autoLoadMore just above pulls up the second page, which brings the list to 12 rows.
        List<View> all = rows(tab, 12);
        // The twelfth row, the last one in the default order, is kept so the earliest-first sort
        // can be checked against it.
        String oldest = text(all.get(11), R.id.tv_order_create_time);

        // the order waiting at 珠海华润银行 for the customer's confirmation stays there
        DiscountActivity discount = openRow(list, first.get(0), DiscountActivity.class);
        // An order still waiting for confirmation opens the discount flow, not the detail screen,
        // and at type 1.
        assertEquals(1, discount.getType());
        waitUntil("the bank-online step", () -> discount.getSupportFragmentManager().findFragmentByTag("discount_bank_online") != null);
        assertEquals("珠海华润银行", text(discount.getWindow().getDecorView(), R.id.tv_online_bank_name));

        choose(tab, R.id.tv_order_create_time, R.id.btn1, "最早下单");
        // Sorting reloads from the first page, so the list holds 10 rows again, and the one placed
        // earliest comes first.
        assertEquals(oldest, text(rows(tab, 10).get(0), R.id.tv_order_create_time));
        // Nine of the orders succeeded. This status filter stays on for every search below.
        onlySucceeded(tab, 9);

        View form = search(list, tab);
        type(form, R.id.et_start_money, "900000");
        type(form, R.id.et_end_money, "500000");
        click(form, R.id.btn_search);
        // A start amount of 900000 above an end of 500000 is refused with a toast, and no search
        // runs.
        assertEquals("票面截止金额不能小于开始金额！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_end_money, "999999");
        pickDate(form, R.id.tv_start_date, LocalDate.now());
        pickDate(form, R.id.tv_end_date, LocalDate.now().minusDays(1));
        click(form, R.id.btn_search);
        // An end date of yesterday, before a start date of today, is refused the same way.
        assertEquals("到期日截止时间不能小于开始时间！", ShadowToast.getTextOfLatestToast());
        pickDate(form, R.id.tv_end_date, LocalDate.now().plusYears(1));
        type(form, R.id.et_ticket_num, "11051000000172024060100000032");
        click(form, R.id.btn_search);
        // The ticket number here has 29 digits, and only 30 digits are accepted.
        assertEquals("请输入正确的30位票号！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_ticket_num, "");
        // With the ticket field cleared, the search keeps 900000 to 999999, the due dates from
        // today to a year ahead, and the status filter.
        click(form, R.id.btn_search);
        // successful, 900 000 to 999 999, due from today on: one order
        View found = rows(tab, 1).get(0);
        assertEquals(new BigDecimal("950000.00"), amount(found));
        // Dates in yyyy-MM-dd form sort correctly as strings, so the string comparison checks that
        // the due date is today or later.
        assertTrue(text(found, R.id.tv_ticket_deadline).compareTo(LocalDate.now().toString()) >= 0);
        assertEquals(OrderDetailActivity.class, openRow(list, found, OrderDetailActivity.class).getClass());
        // a blank search drops the amount and dates searched before: every successful order again
        click(search(list, tab), R.id.btn_search);
        rows(tab, 9);
    }

    @Test
    public void bankBillOrderDetailShowsTimelineQuoteChargeAndVoucher() {
        OrderListActivity list = orders(R.id.seeMatterBtn);
        View tab = tab(list, BankBillFragment.class);
        List<View> rows = rows(tab, 10);
        OrderDetailActivity detail = openRow(list, rows.get(1), OrderDetailActivity.class);
        View v = detail.getWindow().getDecorView();
        waitUntil("the order", () -> !text(v, R.id.tv_order_no).isEmpty());
        // The bank bill order number is TX followed by 14 digits.
        assertTrue(text(v, R.id.tv_order_no).matches("TX\\d{14}"));
        assertEquals("杭州演示贸易有限公司", text(v, R.id.tv_order_apply));
        assertEquals("29分钟", text(v, R.id.tv_order_mins));
        // Each timeline step shows its date and its time on two lines, split by a newline.
        assertTrue(text(v, R.id.tv_order_time_step1).matches("\\d{4}-\\d{2}-\\d{2}\n\\d{2}:\\d{2}:\\d{2}"));
        // the bank accepted seven minutes after the order was placed
        assertEquals(LocalDateTime.parse(text(v, R.id.tv_order_time_step2).replace('\n', 'T')).plusMinutes(7),
                LocalDateTime.parse(text(v, R.id.tv_order_time_step3).replace('\n', 'T')));
        assertEquals(View.VISIBLE, v.findViewById(R.id.btn_get).getVisibility());
        assertEquals("电子银行承兑汇票", text(v, R.id.tv_ticket_type));
        assertEquals("中国建设银行股份有限公司", text(v, R.id.tv_ticket_bank));
        assertEquals("¥500,000.00", text(v, R.id.tv_ticket_bill));
        // 温州民商银行 at 1.98% for 120 days: interest 3 300.00
        assertEquals("温州民商银行", text(v, R.id.tv_bank_name));
        assertEquals("1.98%", text(v, R.id.tv_discount_rate));
        // On a 360-day year: 500 000 × 1.98 % × 120 / 360 = 3 300.00, and 500 000 − 3 300 = 496
        // 700.00 is paid out.
        assertEquals("496,700.00", text(v, R.id.tv_discount_money));
        assertEquals("3,300.00", text(v, R.id.tv_discount_interest));
        assertEquals("660.00", text(v, R.id.tv_discount_profit));
        assertEquals("¥100.00", text(v, R.id.tv_service_charge));
        assertEquals("¥100.00", text(v, R.id.tv_charge));

        voucherOpens(detail, "TX");

        // refused by the bank: checked, never finished
        detail.finish();
        // The row views were collected before the detail was opened, so row 4, the order the bank
        // refused, is opened from that same list.
        OrderDetailActivity refused = openRow(list, rows.get(4), OrderDetailActivity.class);
        View r = refused.getWindow().getDecorView();
        waitUntil("the order", () -> !text(r, R.id.tv_order_no).isEmpty());
        assertEquals("杭州演示贸易有限公司", text(r, R.id.tv_order_apply));
        assertTrue(text(r, R.id.tv_order_time_step4).contains("\n"));
        // A refused order has a time on step 4, "未成功" on step 5, no voucher button and a charge of
        // 0.00.
        assertEquals("未成功", text(r, R.id.tv_order_time_step5));
        assertEquals(View.GONE, r.findViewById(R.id.btn_get).getVisibility());
        assertEquals("0.00", text(r, R.id.tv_charge));
    }

    @Test
    public void commercialPaperOrdersAreSortedAndFiltered() {
        MainActivity main = TestSupport.logIn(TestSupport.DEMO_PHONE, TestSupport.DEMO_PASSWORD);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // This entry sits on the My tab (tab index 2), unlike seeMatterBtn, which the other tests
        // click.
        click(main.getWindow().getDecorView(), R.id.kt_order_layout);
        OrderListActivity list = startNext(main, OrderListActivity.class);
        ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The commercial paper fragment is looked up only after its tab has been selected.
        View tab = tab(list, BusnsBillFragment.class);
        List<View> rows = rows(tab, 5);
        assertEquals("中国建筑第八工程局有限公司", text(rows.get(0), R.id.tv_ticket_bank));
        assertEquals("进行中", text(rows.get(0), R.id.tv_order_status));

        // btn2 sorts by amount, which changes the first row; btn0 restores the default order.
        choose(tab, R.id.tv_order_create_time, R.id.btn2, "金额");
        assertEquals("中铁四局集团有限公司", text(rows(tab, 5).get(0), R.id.tv_ticket_bank));
        choose(tab, R.id.tv_order_create_time, R.id.btn0, "默认");
        assertEquals("中国建筑第八工程局有限公司", text(rows(tab, 5).get(0), R.id.tv_ticket_bank));
        onlySucceeded(tab, 3);
        View form = search(list, tab);
        // The found order's 2 500 000.00 falls inside 100 to 280 only when counted in units of ten
        // thousand, as 250.
        type(form, R.id.et_start_money, "100");
        type(form, R.id.et_end_money, "280");
        // On this tab the ticket-number field takes a name fragment. The search goes through
        // without the 30-digit refusal that the bank bill tab gives.
        type(form, R.id.et_ticket_num, "万科");
        click(form, R.id.btn_search);
        View found = rows(tab, 1).get(0);
        assertEquals("万科企业股份有限公司", text(found, R.id.tv_ticket_bank));
        assertEquals(new BigDecimal("2500000.00"), amount(found));
        // A blank search keeps only the status filter, which leaves the 3 successful orders.
        click(search(list, tab), R.id.btn_search);
        rows(tab, 3);
    }

    @Test
    public void commercialPaperOrderDetailAndVoucher() {
        OrderListActivity list = orders(R.id.seeMatterBtn);
        ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Row 1 of the five commercial paper orders is the one whose detail is checked below.
        View row = rows(tab(list, BusnsBillFragment.class), 5).get(1);
        CpOrderDetailActivity detail = openRow(list, row, CpOrderDetailActivity.class);
        View v = detail.getWindow().getDecorView();
        waitUntil("the order", () -> !text(v, R.id.tv_order_no).isEmpty());
        // The commercial paper order number is CP followed by 14 digits, and its voucher below
        // uses the same prefix.
        assertTrue(text(v, R.id.tv_order_no).matches("CP\\d{14}"));
        assertEquals("商业承兑汇票", text(v, R.id.tv_ticket_type));
        assertEquals("万科企业股份有限公司", text(v, R.id.tv_ticket_bank));
        assertEquals("¥2,500,000.00", text(v, R.id.tv_ticket_bill));
        assertEquals("京东商票贴现", text(v, R.id.tv_bank_name));
        assertEquals("4.20%", text(v, R.id.tv_discount_rate));
        assertEquals("杭州演示贸易有限公司", text(v, R.id.tv_acct_name));
        assertEquals("33050161723500001234", text(v, R.id.tv_acct_num));
        voucherOpens(detail, "CP");
    }
}
