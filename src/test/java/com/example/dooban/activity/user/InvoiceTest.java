/*
 * Tests the invoice screens reached from the my tab: a manager screen with a not-invoiced tab of
 * recharge records and tabs of invoices by status, an apply form, and an invoice detail screen.
 * The manager is held as an ActivityController so the apply helper can pause and stop it before
 * the form opens, and submit can restart and resume it afterwards; that is how the manager reloads
 * to show the new invoice and the lower invoiceable sum. Rows are read once a list has the
 * expected number of children, and the tall screen config keeps every row laid out. Tab, fragment
 * and visible-text helpers come from ServiceFeeTest.
 */
package com.example.dooban.activity.user;

import static com.example.dooban.TestSupport.advance;
import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.startNext;
import static com.example.dooban.TestSupport.startNextController;
import static com.example.dooban.TestSupport.text;
import static com.example.dooban.TestSupport.waitUntil;
import static com.example.dooban.activity.user.ServiceFeeTest.fragment;
import static com.example.dooban.activity.user.ServiceFeeTest.selectTab;
import static com.example.dooban.activity.user.ServiceFeeTest.shown;
import static com.example.dooban.activity.user.ServiceFeeTest.tapOnMyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.fragment.invoice.InvoiceRecordsFragment;
import com.example.dooban.fragment.invoice.NotInvoiceRecordsFragment;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Invoice overview and tabs, applying for an invoice, an invoice's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp") // a phone tall enough to show each list whole
public class InvoiceTest extends AppTest {

    /**
     * Matches a date and minute-precision time, used for application times stamped at submission
     * that cannot be fixed in advance.
     */
    private static final String NOW = "20\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d";

    @Before
    public void setUp() {
        // Every test starts from the reset backend: three not-invoiced records and the invoices
        // already applied for or sent.
        TestSupport.freshBackend();
    }

    /**
     * Opens the manager and waits for the invoiceable total of 800.00, which is the sum of the
     * three not-invoiced records: 500 + 100 + 200.
     */
    private static ActivityController<InvoiceManageActivity> openManager() {
        ActivityController<InvoiceManageActivity> manager = startNextController(tapOnMyTab(R.id.tv_make_invoice), InvoiceManageActivity.class);
        waitUntil("the invoiceable sum", () -> "800.00".equals(manager.get().tvInvoiceMoney.getText().toString()));
        return manager;
    }

    /** The rows a tab shows, once it shows this many. */
    private static List<String> rows(Fragment tab, int expected) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // Checks both the child count and that the last child has an amount view, so the rows read
        // next are filled in and not just present.
        waitUntil(expected + " rows", () -> list.getChildCount() == expected
                && list.getChildAt(expected - 1).findViewById(R.id.tv_invoice_money) != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < expected; i++) {
            // Each row's visible text is trimmed before it is compared.
            rows.add(shown(list.getChildAt(i)).trim());
        }
        return rows;
    }

    /**
     * Positions are child indexes, which match list positions only while the whole list fits on
     * screen.
     */
    private static void tapRow(Fragment tab, int position) {
        ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getChildAt(position).performClick();
    }

    private static InvoiceRecordsFragment invoices(InvoiceManageActivity manager, String status) {
        for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
            // The invoice tabs share one fragment class and differ only by their status argument:
            // "1" is the invoicing tab and "3" the sent tab in these tests.
            if (f instanceof InvoiceRecordsFragment && status.equals(f.getArguments().getString("status"))) {
                return (InvoiceRecordsFragment) f;
            }
        }
        throw new AssertionError("no tab for status " + status);
    }

    /** Opens InvoiceApplyActivity over the paused manager and waits for the last address. */
    private static InvoiceApplyActivity apply(ActivityController<InvoiceManageActivity> manager) {
        // The manager is paused and stopped as if the form covered it; submit restarts it
        // afterwards.
        manager.pause().stop();
        InvoiceApplyActivity apply = startNext(manager.get(), InvoiceApplyActivity.class);
        // The form prefills the last-used details, and a non-empty phone field marks them as
        // loaded.
        waitUntil("the last address", () -> apply.etInvoicePhone.getText().length() > 0);
        return apply;
    }

    /** Submits the form, then returns to the manager as the closing screen uncovers it. */
    private static void submit(InvoiceApplyActivity apply, ActivityController<InvoiceManageActivity> manager) {
        click(apply.getWindow().getDecorView(), R.id.btn_submit);
        // Submitting closes the form, and the toast is checked only once it is finishing.
        waitUntil("the screen to close", apply::isFinishing);
        assertEquals("开票申请已提交", ShadowToast.getTextOfLatestToast());
        // Restarting and resuming the manager mimics it being uncovered as the form closes.
        manager.restart().resume();
    }

    @Test
    public void overviewTabsAndMultiSelect() {
        InvoiceManageActivity manager = openManager().get();
        NotInvoiceRecordsFragment notInvoiced = fragment(manager, NotInvoiceRecordsFragment.class);
        assertEquals(Arrays.asList("充值卡充值 2025-04-15 17:03 ¥500.00", "微信充值 2025-04-08 08:55 ¥100.00",
                "支付宝充值 2025-03-25 11:20 ¥200.00"), rows(notInvoiced, 3));
        View tab = notInvoiced.getView();
        click(tab, R.id.btn_invoice);
        // With nothing chosen, the invoice button only shows a toast.
        assertEquals("请选择需要开票的订单", ShadowToast.getTextOfLatestToast());

        // Choosing rows 0 and 2 gives 500 + 200 = 700.00 over 2 records; tapping row 0 again drops
        // it, leaving 200.00 and a count of 1.
        tapRow(notInvoiced, 0);
        tapRow(notInvoiced, 2);
        assertEquals("开票金额（元）： ¥700.00 立即开票（2）", shown((View) tab.findViewById(R.id.btn_invoice).getParent()).trim());
        tapRow(notInvoiced, 0);
        assertEquals("开票金额（元）： ¥200.00 立即开票（1）", shown((View) tab.findViewById(R.id.btn_invoice).getParent()).trim());
        // a pull starts the choice again: nothing chosen, nothing to pay
        SmartRefreshLayout pull = tab.findViewById(R.id.refreshLayout);
        // Advances 100 ms per check until the first load's refresh state is back to None, so that
        // autoRefresh starts a new refresh.
        waitUntil("the first load settled", () -> {
            advance(Duration.ofMillis(100));
            return pull.getState() == RefreshState.None;
        });
        pull.autoRefresh();
        waitUntil("the list again, nothing chosen", () -> {
            advance(Duration.ofMillis(100));
            return pull.getState() == RefreshState.None
                    && "开票金额（元）： ¥0.00 请勾选需要开票的充值记录 立即开票（0）".equals(shown((View) tab.findViewById(R.id.btn_invoice).getParent()).trim());
        });
        // After the refresh only row 0 is chosen, giving 500.00.
        tapRow(notInvoiced, 0);
        assertEquals("开票金额（元）： ¥500.00 立即开票（1）", shown((View) tab.findViewById(R.id.btn_invoice).getParent()).trim());

        // Tab 1 shows the invoices with status "1" and tab 2 those with status "3".
        selectTab(manager, 1);
        assertEquals(Arrays.asList("纸质发票 ¥800.00 申请时间： 2025-03-05 10:45 开票中", "纸质发票 ¥300.00 申请时间： 2025-02-20 09:00 开票中"),
                rows(invoices(manager, "1"), 2));
        selectTab(manager, 2);
        assertEquals(Arrays.asList("纸质发票 ¥1,500.00 寄出时间： 2025-01-26 15:30 发票已寄出", "纸质发票 ¥600.00 寄出时间： 2024-12-12 14:10 发票已寄出"),
                rows(invoices(manager, "3"), 2));
    }

    @Test
    public void applyForChosenRecordsInAnotherRegion() {
        ActivityController<InvoiceManageActivity> manager = openManager();
        NotInvoiceRecordsFragment notInvoiced = fragment(manager.get(), NotInvoiceRecordsFragment.class);
        // Waits for all three records before any row is chosen.
        rows(notInvoiced, 3);
        tapRow(notInvoiced, 0);
        tapRow(notInvoiced, 2);
        click(notInvoiced.getView(), R.id.btn_invoice);
        InvoiceApplyActivity apply = apply(manager);
        View form = apply.getWindow().getDecorView();
        // 700.00 comes from rows 0 and 2, and the other fields are the prefilled last-used
        // details.
        assertEquals("700.00 杭州演示贸易有限公司 91330106MA2B3C4D5E 浙江省 杭州市 西湖区 文三路478号华星时代广场A座1203室 张晓明 13912345678",
                String.join(" ", text(form, R.id.tv_invoice_money), text(form, R.id.et_invoice_title), text(form, R.id.et_invoice_tax_num),
                        text(form, R.id.tv_invoice_address), text(form, R.id.et_invoice_address2), text(form, R.id.et_invoice_addressee),
                        text(form, R.id.et_invoice_phone)));

        // the region picker: one row down on the province wheel gives 江苏省 and its first city and county
        waitUntil("the region picker", () -> {
            // The click is repeated until the picker's province wheel is in the view tree.
            click(form, R.id.tv_invoice_address);
            return form.findViewById(R.id.options1) != null;
        });
        // Lets the picker finish appearing before it is touched.
        advance(Duration.ofMillis(500));
        View provinces = form.findViewById(R.id.options1);
        float y = provinces.getHeight() / 2f;
        // Moving up by one row height from the centre scrolls the province wheel one row down its
        // list.
        float row = provinces.getHeight() / 7f; // the wheel shows seven rows
        long t = SystemClock.uptimeMillis();
        // A down, a held move and an up spread over a second make a slow drag, so the wheel
        // settles one row on instead of flinging.
        provinces.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        provinces.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 10, y - row, 0));
        provinces.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 10, y - row, 0));
        provinces.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, y - row, 0));
        advance(Duration.ofMillis(100));
        // btnSubmit is the picker's confirm button, not the form's btn_submit.
        click(form, R.id.btnSubmit);
        assertEquals("江苏省 南京市 玄武区", text(form, R.id.tv_invoice_address));

        // an emptied title or tax number disables 提交; the screen checks them too
        for (int field : new int[] {R.id.et_invoice_title, R.id.et_invoice_tax_num}) {
            TextView input = form.findViewById(field);
            // The text is copied as a String before the field is cleared, so it can be restored
            // after each check.
            CharSequence kept = input.getText().toString();
            input.setText("");
            // The disabled button is still clicked through the helper, and the toast names the
            // empty field the screen's own check found.
            assertFalse(apply.btnSubmit.isEnabled());
            click(form, R.id.btn_submit);
            assertEquals(field == R.id.et_invoice_title ? "请填写开票抬头" : "请填写税号", ShadowToast.getTextOfLatestToast());
            input.setText(kept);
        }

        submit(apply, manager);
        // the manager switched to 开票中, where the new invoice leads; 未开票 keeps the one not chosen
        assertEquals(1, manager.get().viewPage.getCurrentItem());
        // There are now three invoicing rows: the new one first, then the two from before.
        List<String> invoicing = rows(invoices(manager.get(), "1"), 3);
        assertTrue(invoicing.get(0), invoicing.get(0).matches("纸质发票 ¥700.00 申请时间： " + NOW + " 开票中"));
        // 800.00 - 700.00 leaves 100.00, the one record not chosen.
        waitUntil("the sum left", () -> "100.00".equals(manager.get().tvInvoiceMoney.getText().toString()));
        tapRow(invoices(manager.get(), "1"), 0);
        View detail = startNext(manager.get(), InvoiceDetailActivity.class).getWindow().getDecorView();
        // The detail joins the region picked earlier with the street address, which shows the new
        // province was saved.
        assertEquals("正在开票中 江苏省南京市玄武区文三路478号华星时代广场A座1203室",
                text(detail, R.id.tv_invoice_status) + " " + text(detail, R.id.tv_invoice_address));
        selectTab(manager.get(), 0);
        // notInvoiced is the fragment found before submission; it is still in place and now shows
        // one row.
        assertEquals(Arrays.asList("微信充值 2025-04-08 08:55 ¥100.00"), rows(notInvoiced, 1));
    }

    @Test
    public void applyForEverythingLeavesNothingToInvoice() {
        ActivityController<InvoiceManageActivity> manager = openManager();
        // The overview's own invoice button takes every record, so the form shows the whole
        // 800.00.
        manager.get().btnInvoice.performClick();
        InvoiceApplyActivity apply = apply(manager);
        assertEquals("800.00", text(apply.getWindow().getDecorView(), R.id.tv_invoice_money));
        submit(apply, manager);

        String added = rows(invoices(manager.get(), "1"), 3).get(0);
        assertTrue(added, added.matches("纸质发票 ¥800.00 申请时间： " + NOW + " 开票中"));
        // 800.00 - 800.00 leaves 0.00.
        waitUntil("nothing left to invoice", () -> "0.00".equals(manager.get().tvInvoiceMoney.getText().toString()));
        advance(Duration.ofSeconds(1));
        manager.get().btnInvoice.performClick();
        // With nothing left to invoice, the button only shows a toast.
        assertEquals("暂无可开票金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sentInvoiceShowsAndCopiesTheExpressNumber() {
        InvoiceManageActivity manager = openManager().get();
        selectTab(manager, 2);
        InvoiceRecordsFragment sent = invoices(manager, "3");
        // Waits for both sent rows before the first is tapped.
        rows(sent, 2);
        tapRow(sent, 0);
        InvoiceDetailActivity detail = startNext(manager, InvoiceDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // A sent invoice shows its express number and send time, along with the buyer and address
        // details.
        assertEquals("1,500.00 发票已寄出 SF1403526789012 2025-01-26 15:30 杭州演示贸易有限公司 91330106MA2B3C4D5E 张晓明 13912345678 浙江省杭州市西湖区文三路478号华星时代广场A座1203室",
                String.join(" ", text(root, R.id.tv_invoice_money), text(root, R.id.tv_invoice_status), text(root, R.id.tv_logistics_order_num),
                        text(root, R.id.tv_send_time), text(root, R.id.tv_invoice_title), text(root, R.id.tv_invoice_tax_num),
                        text(root, R.id.tv_invoice_addressee), text(root, R.id.tv_invoice_phone), text(root, R.id.tv_invoice_address)));

        // Copying puts the express number on the system clipboard as the first item of the primary
        // clip.
        click(root, R.id.btn_copy_num);
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1403526789012", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
