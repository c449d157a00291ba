/*
 * Drives DiscountActivity through the bank-bill discount flow with Robolectric. Each test logs in
 * as one of two customers and enters a bill by photo or by hand. When the customer has accounts,
 * it then picks the holding company. It waits for the bank quotes and follows one bank's order to
 * its end. Steps are found as fragments by tag through node(), and the entry pages as child
 * fragments of the one tagged discount_pic_info through page(). The backend is reset before each
 * test, so a test that opens the screen twice still sees the first order. Waits mix TestSupport's
 * clock advances with 400 ms wall-clock pauses in sleep().
 */
package com.example.dooban.activity.discount;

import static com.example.dooban.TestSupport.advance;
import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.pickDate;
import static com.example.dooban.TestSupport.startNext;
import static com.example.dooban.TestSupport.text;
import static com.example.dooban.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.application.MyApplication;
import com.example.dooban.fragment.discount.PicFragment;
import com.example.dooban.fragment.discount.PicInfoFragment;
import com.example.dooban.view.dialog.ConfirmDialog;
import com.example.dooban.view.dialog.DialogMaker;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.relex.photodraweeview.PhotoDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;

/** The bank-bill discount flow in DiscountActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class DiscountActivityTest extends AppTest {

    /** The stand-in's customers: one with discount accounts, one without. */
    private static final String HOLDER = "13922220000";
    private static final String CUSTOMER = "13911110000";
    /**
     * BILL is used by most tests; OTHER_BILL lets the second half of
     * startingTheDiscountPlacesTheOrderOrAsksForPapers place another order after BILL's has been
     * placed in the same test.
     */
    private static final String BILL = "110510000001720240601000000321";
    private static final String OTHER_BILL = "110510000001720240601000000654";
    /** Held by the banks' registry as discounted elsewhere. */
    private static final String DISCOUNTED_BILL = "130858400001320240315000012345";

    /**
     * Each test starts from a freshly reset backend, so orders and accounts made by one test do
     * not carry into the next.
     */
    @Before
    public void setUp() {
        TestSupport.freshBackend();
    }

    /**
     * Logs in, taps the bank-discount entry on the main screen and returns the activity it starts.
     * For HOLDER only, it also waits until getIsOpenAcct turns true, because the holder's flow
     * then goes through the company step.
     */
    public static DiscountActivity open(String phone) {
        MainActivity main = TestSupport.logIn(phone, TestSupport.DEMO_PASSWORD);
        click(main.getWindow().getDecorView(), R.id.btn_kt_bank);
        DiscountActivity d = startNext(main, DiscountActivity.class);
        if (HOLDER.equals(phone)) {
            waitUntil("the holder's accounts", d::getIsOpenAcct);
        }
        return d;
    }

    /**
     * Waits until a fragment with the step's tag exists and is visible, then returns its view, so
     * callers click inside a step only once it is on screen.
     */
    public static View node(DiscountActivity d, String node) {
        waitUntil(node, () -> {
            Fragment f = d.getSupportFragmentManager().findFragmentByTag(node);
            return f != null && f.isVisible();
        });
        return d.getSupportFragmentManager().findFragmentByTag(node).getView();
    }

    /**
     * Searches only the child fragments of the discount_pic_info step, where the photo and
     * manual-entry pages sit, and throws an AssertionError naming the class when none matches.
     */
    private static <T extends Fragment> View page(DiscountActivity d, Class<T> type) {
        for (Fragment f : d.getSupportFragmentManager().findFragmentByTag("discount_pic_info").getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * TextView.setText fires the view's text watchers, so lookups tied to a field run as they
     * would after typing.
     */
    private static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    /**
     * Passes only once the latest toast has exactly this text; an earlier matching toast that has
     * since been replaced does not count.
     */
    private static void toast(String expected) {
        waitUntil("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Fills the manual entry page: the acceptor's name and the due days come from the stand-in. */
    private static View enterByHand(DiscountActivity d, String billNo) {
        View page = page(d, PicInfoFragment.class);
        type(page, R.id.et_ticket_num, billNo);
        // The acceptor's 12-digit number is characters 1 to 12 of the bill number, the same
        // relation the photo test checks on a recognised bill.
        type(page, R.id.et_ticket_acceptor, billNo.substring(1, 13));
        waitUntil("the acceptor's name", () -> !text(page, R.id.et_ticket_acceptor_bank).isEmpty());
        // A due date 120 days ahead, which the page shows as 120天; the expected quote figures use
        // this 120 in amount × rate × 120 / 360.
        pickDate(page, R.id.date_img, LocalDate.now().plusDays(120));
        waitUntil("the due days", () -> "120天".equals(text(page, R.id.et_ticket_due_day2)));
        // 800 000 is the amount behind the expected service charge (¥160.00) and every expected
        // quote.
        type(page, R.id.et_ticket_amount, "800000");
        return page;
    }

    /** The holder's bill held by 杭州钱塘明远贸易有限公司: on to the bank step. */
    private static void chooseCompany(DiscountActivity d, String billNo) {
        // Submits the bill, picks the company row and confirms the company step. Without a chosen
        // row the step only toasts and stays put.
        click(enterByHand(d, billNo), R.id.btn_sure);
        row(companies(d), R.id.bank_company_name, "杭州钱塘明远贸易有限公司").performClick();
        click(node(d, "discount_select_company"), R.id.btn_sure);
    }

    /**
     * The whole way from a typed bill to a bank list in which every bank has answered. It works
     * for HOLDER only, since it goes through the company step.
     */
    public static RecyclerView quotes(DiscountActivity d, String billNo) {
        chooseCompany(d, billNo);
        return poll(d);
    }

    /** The bank step's rows once the polls (one a second) have every bank's answer. */
    private static RecyclerView poll(DiscountActivity d) {
        // Waits for the busy dialog to close before reading the bank rows, so the first check sees
        // the first answers.
        RecyclerView banks = node(d, "discount_select_bank").findViewById(R.id.view_recycler);
        waitUntil("the first answers", () -> !DialogMaker.isShowing());
        // Each round that still finds a spinner moves the clock one second and pauses. Example:
        // answers after two polls mean rounds 1 and 2 each advance, and round 3 finds all five
        // answered; a fourth round fails the assertion.
        for (int poll = 1; !answered(banks); poll++) {
            assertTrue("every bank answers within three polls", poll <= 3);
            advance(Duration.ofSeconds(1));
            sleep();
        }
        return banks;
    }

    /**
     * True when five rows exist and none shows its loading spinner. The 400 ms pause comes first,
     * so the latest replies are bound to the rows before they are read.
     */
    private static boolean answered(RecyclerView banks) {
        waitUntil("the bank rows", () -> banks.getChildCount() == 5);
        sleep();
        for (int i = 0; i < 5; i++) {
            if (banks.getChildAt(i).findViewById(R.id.rv_loading_progress).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Waits on wall-clock time, not TestSupport's clock, by having waitUntil check
     * System.currentTimeMillis until 400 ms have passed.
     */
    private static void sleep() {
        long end = System.currentTimeMillis() + 400;
        waitUntil("replies", () -> System.currentTimeMillis() > end);
    }

    private static View row(RecyclerView banks, String bankName) {
        return row(banks, R.id.tv_bank_name, bankName);
    }

    /** The list's row whose text view shows the text (the list's rows may hold other areas' records too). */
    private static View row(RecyclerView list, int id, String shown) {
        // Only rows currently attached to the list are searched, and a row without the view is
        // skipped; null comes back when nothing matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(id);
            if (text != null && shown.equals(((TextView) text).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Waits until the list shows the company that chooseCompany picks, which also shows that the
     * list has loaded.
     */
    private static RecyclerView companies(DiscountActivity d) {
        RecyclerView companies = node(d, "discount_select_company").findViewById(R.id.view_recycler);
        waitUntil("the companies", () -> row(companies, R.id.bank_company_name, "杭州钱塘明远贸易有限公司") != null);
        return companies;
    }

    /** Places the order with the bank, waits, confirms online and asks for the result. */
    public static void discountWith(DiscountActivity d, RecyclerView banks, String bankName) {
        // Order matters: the online step only follows three seconds on the waiting step, and the
        // result only follows three seconds on the check step. Each node() call waits for its step
        // before the clock moves.
        click(row(banks, bankName), R.id.btn_discount_status);
        node(d, "discount_request_wait");
        advance(Duration.ofSeconds(3));
        click(node(d, "discount_bank_online"), R.id.btn_online_done);
        node(d, "discount_check_result");
        advance(Duration.ofSeconds(3));
    }

    @Test
    public void photoOfTheBillIsRecognisedThenChecked() throws Exception {
        DiscountActivity d = open(HOLDER);
        View page = pickBillPhoto(d);

        // uploaded to the storage stand-in, recognised, the acceptor looked up
        toast("识别成功，请核对票面信息");
        // The recognised fields are checked by shape, not value: a 30-digit bill starting with 1,
        // an acceptor taken from it, a dotted date, a day count, and an amount in words ending in
        // 整.
        String billNo = text(page, R.id.et_ticket_num);
        assertTrue(billNo, billNo.matches("1\\d{29}"));
        assertEquals(billNo.substring(1, 13), text(page, R.id.et_ticket_acceptor));
        waitUntil("the acceptor's name", () -> text(page, R.id.tv_ticket_acceptor_bank).endsWith("股份有限公司"));
        assertTrue(text(page, R.id.et_ticket_due_day).matches("\\d{4}\\.\\d{2}\\.\\d{2}"));
        assertTrue(text(page, R.id.et_ticket_due_day2).matches("\\d+天"));
        assertTrue(text(page, R.id.view_amount_char2).endsWith("整"));
        // An acceptor number the lookup can't find gives an error toast. The right number is then
        // put back, so the later checks fail only for their own reason.
        type(page, R.id.et_ticket_acceptor, "999999999999");
        toast("承兑行行号查询失败，请重新输入");
        type(page, R.id.et_ticket_acceptor, billNo.substring(1, 13));

        // Dropping the first digit leaves 29 digits, which the page refuses before the due date is
        // checked.
        type(page, R.id.et_ticket_num, billNo.substring(1));
        click(page, R.id.btn_sure);
        assertEquals("请输入30位票号！", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_ticket_num, billNo);
        // A due date three days past shows as -3天 and is refused on submit.
        pickDate(page, R.id.iv_date, LocalDate.now().minusDays(3));
        waitUntil("the due days", () -> "-3天".equals(text(page, R.id.et_ticket_due_day2)));
        click(page, R.id.btn_sure);
        assertEquals("到期日期不得早于今天！", ShadowToast.getTextOfLatestToast());
    }

    /** A photo that real graphics can't decode, so no compressed copy is made: the picked file is uploaded. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoThatCannotBeCompressedIsUploadedAsPicked() throws Exception {
        // Only the success toast is checked: with native graphics the text bytes can't be decoded,
        // yet recognition still succeeds.
        pickBillPhoto(open(HOLDER));
        toast("识别成功，请核对票面信息");
    }

    /** The bill's photo picked from the gallery on the photo page, which is returned. */
    private static View pickBillPhoto(DiscountActivity d) throws Exception {
        // The storage and camera permissions are granted before the photo popup is used.
        shadowOf(d.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        View page = page(d, PicFragment.class);
        click(page, R.id.iv_ticket_front);
        click(d.getWindow().getDecorView(), R.id.popupwindows_photo);
        Intent pick = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The file holds text bytes, not a JPEG. Its file URI is handed back with RESULT_OK as the
        // answer to the captured ACTION_PICK intent.
        File photo = File.createTempFile("bill", ".jpg");
        Files.write(photo.toPath(), "银行承兑汇票 票面照片".getBytes("UTF-8"));
        shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return page;
    }

    @Test
    public void billByHandWithoutAccountGoesStraightToQuotes() {
        DiscountActivity d = open(CUSTOMER);
        View page = page(d, PicInfoFragment.class);
        type(page, R.id.et_ticket_num, BILL);
        // Submit checks come one at a time: an 11-digit acceptor is refused first, then, with a
        // valid acceptor and an amount, the missing due date.
        type(page, R.id.et_ticket_acceptor, "10510000001");
        click(page, R.id.btn_sure);
        assertEquals("请输入12位正确的承兑行行号！", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_ticket_acceptor, "105100000017");
        waitUntil("the acceptor's name", () -> "中国建设银行股份有限公司".equals(text(page, R.id.et_ticket_acceptor_bank)));
        type(page, R.id.et_ticket_amount, "800000");
        click(page, R.id.btn_sure);
        assertEquals("请选择到期日！", ShadowToast.getTextOfLatestToast());

        // Filling every field lets CUSTOMER, who has no account, go straight from the entry page
        // to the bank step with no company step.
        enterByHand(d, BILL);
        assertEquals("下一步，获取报价", text(page, R.id.btn_sure));
        click(page, R.id.btn_sure);
        View bank = node(d, "discount_select_bank");
        assertEquals(BILL, text(bank, R.id.tv_ticket_num));
        assertEquals("中国建设银行股份有限公司", text(bank, R.id.tv_ticket_bank));
        assertEquals("120天", text(bank, R.id.tv_ticket_deadline_days));
        // All five banks are in the quote order even without any account.
        assertEquals("the quote order asks every bank", 5, d.getTieXianMainOrder().getBankList().size());
    }

    @Test
    public void companyHoldingTheBillMustBeChosen() {
        DiscountActivity d = open(HOLDER);
        click(enterByHand(d, BILL), R.id.btn_sure);
        // no arrears: the account holder chooses the company
        RecyclerView companies = companies(d);
        View company = node(d, "discount_select_company");
        // the service charge of 800 000 (2‱) and the balance, as the charge query gives them
        waitUntil("the fee and the balance", () -> company.findViewById(R.id.layout1).isShown());
        // 800 000 × 2‱ = 160, shown as ¥160.00.
        assertEquals("¥160.00", text(company, R.id.tv_service_charge));
        assertEquals("¥2,000.00", text(company, R.id.tv_balance));
        // open and signed with a bank: not the one still in audit
        assertTrue(row(companies, R.id.bank_company_name, "杭州钱塘明远供应链管理有限公司") != null);
        assertTrue(row(companies, R.id.bank_company_name, "杭州钱塘明远科技有限公司") == null);
        // Confirming with no company chosen only toasts.
        click(company, R.id.btn_sure);
        assertEquals("请选择票据所在公司", ShadowToast.getTextOfLatestToast());
        row(companies, R.id.bank_company_name, "杭州钱塘明远供应链管理有限公司").performClick();
        click(company, R.id.btn_sure);
        RecyclerView banks = node(d, "discount_select_bank").findViewById(R.id.view_recycler);
        // The chosen company's account has id 502 in the reset backend.
        assertEquals(Long.valueOf(502), d.getAcctId());
        // signed with 浙江网商银行 too: its quote opens its online bank for this order
        waitUntil("浙江网商银行's quote", () -> {
            // Each check moves the clock 200 ms, until that bank's row offers 开始贴现.
            advance(Duration.ofMillis(200));
            View mybank = row(banks, "浙江网商银行");
            return mybank != null && "开始贴现".equals(text(mybank, R.id.btn_discount_status));
        });
        click(row(banks, "浙江网商银行"), R.id.btn_discount_status);
        // The button starts an activity whose data URI points at the online-bank page, with the
        // current order's id as orderId.
        Uri page = shadowOf(d).getNextStartedActivity().getData();
        assertEquals("/apis/web/mybank/discount", page.getPath());
        assertEquals(String.valueOf(d.getTieXianMainOrder().getId()), page.getQueryParameter("orderId"));
    }

    @Test
    public void banksAnswerTheirQuotesWhilePolled() {
        DiscountActivity d = open(HOLDER);
        chooseCompany(d, BILL);
        RecyclerView first = node(d, "discount_select_bank").findViewById(R.id.view_recycler);
        // Before any poll the first bank has answered while the fifth still shows its spinner, so
        // the polls are what fill in the rest.
        waitUntil("the first answers", () -> !DialogMaker.isShowing() && first.getChildCount() == 5);
        assertEquals(View.GONE, row(first, "温州民商银行").findViewById(R.id.rv_loading_progress).getVisibility());
        assertEquals(View.VISIBLE, row(first, "重庆富民银行").findViewById(R.id.rv_loading_progress).getVisibility());
        RecyclerView banks = poll(d);
        // 800 000 for 120 days: interest = amount × rate × 120 / 360
        String[][] expected = {
                {"温州民商银行", "1.98%", "794,720.00", "5,280.00", "660.00", "开始贴现"},
                {"云南红塔银行", "1.89%", "794,960.00", "5,040.00", "630.00", "开始贴现"},
                {"武汉众邦银行", "2.05%", "794,533.33", "5,466.67", "683.33", "立即签约"},
                {"珠海华润银行", "2.05%", "794,533.33", "5,466.67", "683.33", "开始贴现"},
                {"重庆富民银行", "暂无授信", "--", "--", "--", null},
        };
        // First row: 800 000 × 1.98% = 15 840, × 120 / 360 = 5 280 interest, and 800 000 − 5 280 =
        // 794 720 paid. The fifth row has no credit, so it shows dashes and no button.
        int[] ids = {R.id.tv_bank_name, R.id.tv_discount_rate, R.id.tv_discount_money, R.id.tv_discount_interest,
                R.id.tv_discount_profit, R.id.btn_discount_status};
        // The button column is checked apart from the others: null means the button must be
        // hidden; otherwise it must be visible and show that text.
        for (int i = 0; i < expected.length; i++) {
            View row = banks.getChildAt(i);
            for (int k = 0; k < ids.length - 1; k++) {
                assertEquals(expected[i][k], text(row, ids[k]));
            }
            View button = row.findViewById(R.id.btn_discount_status);
            assertEquals(expected[i][5] != null, button.getVisibility() == View.VISIBLE);
            if (expected[i][5] != null) {
                assertEquals(expected[i][5], text(row, R.id.btn_discount_status));
            }
        }
        // The third row also carries a new-customer price-cut line.
        assertEquals("新客首单利率立减10BP", text(banks.getChildAt(2), R.id.tv_price_discount));
    }

    @Test
    public void startingTheDiscountPlacesTheOrderOrAsksForPapers() {
        DiscountActivity d = open(HOLDER);
        RecyclerView banks = quotes(d, BILL);
        // 云南红塔银行 needs the trade papers first
        click(row(banks, "云南红塔银行"), R.id.btn_discount_status);
        View upload = node(d, "discount_upload_file");
        // One pull leaves the order unplaced, so the upload step stays. Leaving it returns to the
        // quotes, which are polled again before the first bank is tried.
        pull(upload);
        assertTrue("not placed yet: the step stays", upload.isShown());
        click(upload, R.id.btn_sure_get);

        click(row(poll(d), "温州民商银行"), R.id.btn_discount_status);
        View waiting = node(d, "discount_request_wait");
        toast("下单成功，已提交温州民商银行受理");
        // Placing the order sets status 10 and records WZ as the sync order's bank code.
        assertEquals("10", d.getTieXianMainOrder().getStatus());
        assertEquals("WZ", d.getTieXianMainOrder().getDiscountSyncOrderDto().getBankCode());
        assertTrue(waiting.isShown());

        // another bill at 云南红塔银行: the bank has checked the papers by the second look and takes the order
        d = open(HOLDER);
        // The backend is not reset between the two opens, so the first order remains and the
        // second bill gets its own.
        click(row(quotes(d, OTHER_BILL), "云南红塔银行"), R.id.btn_discount_status);
        upload = node(d, "discount_upload_file");
        // The first pull leaves the papers unchecked; on the second the order is taken and the
        // online step appears.
        pull(upload);
        pull(upload);
        click(node(d, "discount_bank_online"), R.id.btn_online_done);
        node(d, "discount_check_result");
        advance(Duration.ofSeconds(3));
        // The success step shows the quoted rate of the bank that took the order.
        assertEquals("1.89%", text(node(d, "discount_success"), R.id.tv_discount_rate));
    }

    /** Pulls the upload step down and waits for the order's state. */
    private static void pull(View upload) {
        // autoRefresh starts the pull as a user would. Each check moves the clock 100 ms until the
        // layout is idle again (RefreshState.None).
        SmartRefreshLayout refresh = upload.findViewById(R.id.view_refresh);
        refresh.autoRefresh();
        waitUntil("the order's state", () -> {
            advance(Duration.ofMillis(100));
            return refresh.getState() == RefreshState.None;
        });
    }

    @Test
    public void customerWithoutAccountAppliesForOne() {
        DiscountActivity d = open(CUSTOMER);
        click(enterByHand(d, BILL), R.id.btn_sure);
        RecyclerView banks = poll(d);
        // Without an account, the first bank's button offers account opening.
        assertEquals("立即开户", text(row(banks, "温州民商银行"), R.id.btn_discount_status));
        // the platform channel quotes without an account of one's own
        click(row(banks, "武汉众邦银行"), R.id.btn_discount_status);
        // The platform channel's button opens a ConfirmDialog; confirming it sends the account
        // application.
        ConfirmDialog<?> apply = (ConfirmDialog<?>) ShadowDialog.getLatestDialog();
        apply.findViewById(R.id.confirm).performClick();
        toast("开户申请已提交，客户经理将尽快与您联系");
    }

    @Test
    public void huarunOrderIsConfirmedByTheCustomer() {
        DiscountActivity d = open(HOLDER);
        RecyclerView banks = quotes(d, BILL);
        click(row(banks, "珠海华润银行"), R.id.btn_discount_status);
        node(d, "discount_request_wait");
        advance(Duration.ofSeconds(3));
        View online = node(d, "discount_bank_online");
        // The online step names the bank, the bill and the quoted rate before the customer
        // confirms.
        assertEquals("珠海华润银行", text(online, R.id.tv_online_bank_name));
        assertEquals(BILL, text(online, R.id.tv_online_bill_no));
        assertEquals("2.05%", text(online, R.id.tv_online_discount_rate));
        click(online, R.id.btn_online_done);
        node(d, "discount_check_result");
        advance(Duration.ofSeconds(3));
        // confirmed: the screen keeps the order it had, which names the company's account
        View success = node(d, "discount_success");
        assertEquals("33050161723500001234", text(success, R.id.tv_discount_bank_num));
        assertEquals("中国建设银行股份有限公司杭州高新支行", text(success, R.id.tv_discount_bank_name));
        assertEquals("2.05%", text(success, R.id.tv_discount_rate));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void successfulDiscountGivesTheVoucher() {
        // the device's media store, where the voucher is saved
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        DiscountActivity d = open(HOLDER);
        // Quote, wait, online and check, with the first bank.
        discountWith(d, quotes(d, BILL), "温州民商银行");
        View success = node(d, "discount_success");
        assertEquals("33050161723500001234", text(success, R.id.tv_discount_bank_num));
        assertEquals("中国建设银行股份有限公司杭州高新支行", text(success, R.id.tv_discount_bank_name));
        assertEquals("1.98%", text(success, R.id.tv_discount_rate));
        // The voucher button fetches the voucher and opens DiscountCertificateActivity. Saving
        // writes to the media provider registered above.
        click(success, R.id.btn_sure);
        toast("获取凭证成功");
        DiscountCertificateActivity voucher = startNext(d, DiscountCertificateActivity.class);
        PhotoDraweeView image = voucher.findViewById(R.id.image_view);
        // With native graphics the voucher image loads, so hasImage turns true before saving.
        waitUntil("the voucher image", () -> image.getHierarchy().hasImage());
        click(voucher.getWindow().getDecorView(), R.id.save);
        toast("图片保存至相册");
    }

    @Test
    public void refusedDiscountShowsWhyAndOffersTheWaysOn() {
        // a user who accepted the privacy policy: the customer-service SDK is set up
        MyApplication.initSdk(RuntimeEnvironment.getApplication());
        DiscountActivity d = open(HOLDER);
        // DISCOUNTED_BILL makes the result check end in refusal, with the bank's reason.
        discountWith(d, quotes(d, DISCOUNTED_BILL), "温州民商银行");
        View failed = node(d, "discount_failed");
        assertEquals("银行拒绝签收(该票据已在其他机构贴现)", text(failed, R.id.tv_discount_fail));

        // Checking again gives the same refusal. Retrying through btn_sure goes back to the online
        // step, and confirming there leads to the failed step again.
        click(failed, R.id.btn_check_again);
        node(d, "discount_check_result");
        advance(Duration.ofSeconds(3));
        node(d, "discount_failed");
        click(failed, R.id.btn_sure);
        node(d, "discount_bank_online");
        click(node(d, "discount_bank_online"), R.id.btn_online_done);
        advance(Duration.ofSeconds(3));
        // The service button opens the customer-service SDK's message screen, which needs the
        // initSdk call above.
        click(node(d, "discount_failed"), R.id.btn_service);
        assertEquals("com.qiyukf.unicorn.api.ServiceMessageActivity", shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        // Cancel returns to the bill-entry step.
        click(failed, R.id.btn_cancel);
        node(d, "discount_pic_info");
    }
}
