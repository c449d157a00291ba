/*
 * Checks the service-fee screens reached from the 我的账户 tab: the balance header, the three record
 * tabs with their month header rows, the detail page of one record, and the recharge page loaded
 * in a WebView. tapOnMyTab logs the demo user in and taps an entry on that tab. fragment finds a
 * page's fragment after draining the main looper. records renders each adapter row through shown
 * into one string per row, and the tests compare those strings.
 */
package com.example.dooban.activity.user;

import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.startNext;
import static com.example.dooban.TestSupport.text;
import static com.example.dooban.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.fragment.MyFragment;
import com.example.dooban.fragment.service_charge.AllRecordsFragment;
import com.example.dooban.fragment.service_charge.PayRecordsFragment;
import com.example.dooban.fragment.service_charge.RechargeRecordsFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Service-fee balance and records, recharge page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFeeTest extends AppTest {

    @Before
    public void setUp() {
        // The returned backend is not kept; these tests only read the data it serves.
        TestSupport.freshBackend();
    }

    /** Logs the demo user in, opens the 我的账户 tab and taps one of its entries. */
    static MainActivity tapOnMyTab(int entry) {
        MainActivity main = TestSupport.logIn(TestSupport.DEMO_PHONE, TestSupport.DEMO_PASSWORD);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // The tab at index 2 must be selected before the lookup, so that MyFragment exists and has
        // a view to click in.
        click(fragment(main, MyFragment.class).getView(), entry);
        return main;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Draining the main looper first lets pending fragment transactions, such as one from a
        // just-selected tab, commit before the manager is searched.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Returns the first fragment of the wanted type; a missing page fails here with a named
        // AssertionError instead of a later null dereference.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void selectTab(Activity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
    }

    /** The visible texts of a row, joined by spaces. */
    static String shown(View v) {
        // Hidden or gone views add nothing, so optional labels in a row count only when they are
        // shown.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            // Each text ends with one space to separate it from the next; the caller trims the
            // trailing one.
            return ((TextView) v).getText() + " ";
        }
        StringBuilder b = new StringBuilder();
        // The loop condition also tests for ViewGroup, so a plain view that is not a TextView
        // yields an empty string.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        // Collapses runs of spaces, such as those left by empty TextViews: "A " + " " + "B "
        // becomes "A B ".
        return b.toString().replaceAll(" +", " ");
    }

    /** Every row of a records tab as the adapter draws it. */
    private static List<String> records(Fragment tab, int expected) {
        // Rows load asynchronously, so the exact count is awaited; expected must include the month
        // header rows.
        ListView list = tab.getView().findViewById(R.id.listview);
        waitUntil(expected + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == expected);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < expected; i++) {
            // Each row is inflated fresh with no convert view, so its text is exactly what the
            // adapter draws for that position.
            rows.add(shown(list.getAdapter().getView(i, null, list)).trim());
        }
        return rows;
    }

    @Test
    public void balanceAndRecordTabsByMonthOpenARecord() {
        AccountDetailListActivity detail = startNext(tapOnMyTab(R.id.tv_service_fee), AccountDetailListActivity.class);
        View root = detail.getWindow().getDecorView();
        assertEquals("¥1,200.50", text(root, R.id.tv_balance));
        assertEquals("¥0.00", text(root, R.id.tv_give_money));

        // 全部: the first page, ten records of four months, newest first
        List<String> all = records(fragment(detail, AllRecordsFragment.class), 14);
        // 14 rows are ten records plus four month headers. The headers sit at rows 0, 5, 9 and 12,
        // which gives four records for April, three for March, two for February and one for
        // January.
        assertEquals(Arrays.asList("2025年04月", "充值卡充值 2025-04-15 17:03:50 +¥500.00",
                "交易服务费 2025-04-12 10:31:27 -¥580.00"), all.subList(0, 3));
        assertEquals(Arrays.asList("2025年03月", "2025年02月", "2025年01月"),
                Arrays.asList(all.get(5), all.get(9), all.get(12)));

        selectTab(detail, 1); // 充值: eight recharges over five months
        // 13 rows are eight recharges plus five month headers; the last row is the oldest
        // recharge.
        List<String> recharges = records(fragment(detail, RechargeRecordsFragment.class), 13);
        assertEquals("微信充值 2024-12-02 09:41:15 +¥600.00", recharges.get(12));
        selectTab(detail, 2); // 支出: six payments over five months
        // 11 rows are six payments plus five month headers.
        List<String> pay = records(fragment(detail, PayRecordsFragment.class), 11);
        assertEquals(Arrays.asList("2025年04月", "交易服务费 2025-04-12 10:31:27 -¥580.00", "快贴服务费 2025-04-02 13:26:08 -¥242.00"),
                pay.subList(0, 3));

        // Position 2 of the pay list is the second April payment, the same row the subList check
        // above covers.
        ListView list = fragment(detail, PayRecordsFragment.class).getView().findViewById(R.id.listview);
        // The same position is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        View money = startNext(detail, MoneyDetailActivity.class).getWindow().getDecorView();
        // The detail page shows the amount signed in its header and unsigned in its table, plus a
        // serial number; shown joins each label with its value in layout order.
        assertEquals("快贴服务费 -¥242.00 交易类型 支出 交易金额 ¥242.00 赠送金额 ¥0.00 交易时间 2025-04-02 13:26:08 流水号 100011",
                shown(money.findViewById(R.id.view_money_detail)).trim());
    }

    @Test
    public void rechargeOpensTheUsersUnpaidPayPage() throws Exception {
        // getLastLoadedUrl reports the URL the activity told its WebView to load.
        CustomH5PayActivity pay = startNext(tapOnMyTab(R.id.btn_recharge), CustomH5PayActivity.class);
        String url = shadowOf((android.webkit.WebView) pay.mWebView.getView()).getLastLoadedUrl();
        // The userId in the query is the logged-in demo user's id, as sent by the app.
        assertEquals("https://www.shop.example/apis/web/alipay/openPayPage?userId=10001", url);

        // the page the WebView gets from the stand-in: an unpaid order, nothing charged
        String page;
        // Fetching the same URL from the test shows the page content without rendering it in the
        // WebView.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The page is passed as the failure message, so a mismatch prints the whole page.
        assertTrue(page, page.contains("充值账户：13800000000") && page.contains("当前余额：1200.50 元")
                && page.contains("订单状态：未支付"));
    }
}
