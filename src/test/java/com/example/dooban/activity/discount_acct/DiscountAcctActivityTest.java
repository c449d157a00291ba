/*
 * Opens DiscountAcctActivity as the demo user would, from the 快贴账户 entry on the My tab. Checks the
 * bank-account and commercial-paper lists by building their rows through the
 * ExpandableListAdapter. Groups are found by company name in the adapter's group data, and
 * children by bank code in the group's bank list or CP list, then drawn with getGroupView or
 * getChildView. Waits go through waitShown, which runs TestSupport's clock in 50 ms steps and adds
 * two seconds once the condition holds, so the next click lands on a settled list. The backend is
 * reset and the screen opened before each test.
 */
package com.example.dooban.activity.discount_acct;

import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.startNext;
import static com.example.dooban.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.DiscountBankInfo;
import com.example.dooban.fragment.discount_acct.BankAcctFragment;
import com.example.dooban.fragment.discount_acct.BusnsAcctFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The account lists (BankAcctFragment, BusnsAcctFragment in DiscountAcctActivity): the bank
 * accounts with sync, verification, deletion, signing and cancelling, the
 * commercial-paper accounts. Rows are read as the adapter draws them.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountAcctActivityTest extends AppTest {

    /**
     * Opened by setUp, already showing the demo user's bank accounts.
     */
    private DiscountAcctActivity accounts;

    @Before
    public void setUp() {
        TestSupport.freshBackend();
        accounts = open();
    }

    @Test
    public void bankAccountsByStatusAfterTheSync() {
        // the audit of 鑫达电器 and ZBANK's answer to 宏达建材 are collected by the syncs, which the
        // screen sends beside its list request: the user pulls again until the list shows both
        SmartRefreshLayout pull = fragment(accounts, BankAcctFragment.class).getView().findViewById(R.id.refresh);
        // The rows may need more than one load to show both synced values, so the check pulls
        // again, but only when the layout is idle (RefreshState.None) and the values are still
        // missing.
        waitShown("the synced list", () -> {
            boolean synced = "小额鉴定中".equals(text(group(accounts, "温州瓯海鑫达电器有限公司"), R.id.tv_acct_status))
                    && "2".equals(text(group(accounts, "杭州萧山宏达建材有限公司"), R.id.tv_sign_bank_count));
            if (!synced && pull.getState() == RefreshState.None) {
                pull.autoRefresh();
            }
            return synced;
        });
        // An account under small-remittance check offers amount entry; a failed audit offers
        // resubmission, plus a popup with the reason.
        assertEquals("填写金额", text(group(accounts, "温州瓯海鑫达电器有限公司"), R.id.btn_acct_handle));
        assertEquals("开户审核失败", text(group(accounts, "宁波海曙德丰进出口有限公司"), R.id.tv_acct_status));
        assertEquals("重新提交", text(group(accounts, "宁波海曙德丰进出口有限公司"), R.id.btn_acct_handle));
        click(group(accounts, "宁波海曙德丰进出口有限公司"), R.id.btn_see_reason);
        assertEquals("开户支行行号有误，请重新选择开户支行",
                text(shadowOf(accounts.getApplication()).getLatestPopupWindow().getContentView(), R.id.tv1));
        assertEquals("小额鉴定失败", text(group(accounts, "绍兴柯桥锦绣纺织有限公司"), R.id.tv_acct_status));
        View hongda = group(accounts, "杭州萧山宏达建材有限公司");
        assertEquals("正常", text(hongda, R.id.btn_acct_handle));
        // The open account shows no delete button.
        assertEquals(View.GONE, hongda.findViewById(R.id.btnDelete).getVisibility());
        assertEquals("2", text(hongda, R.id.tv_sign_bank_count));

        String demo = "杭州演示贸易有限公司";
        assertEquals("1", text(group(accounts, demo), R.id.tv_sign_bank_count));
        // Child rows by bank code. Signed and signing rows show the status icon and hide the sign
        // button. Unsigned, failed and abnormal rows hide the icon and show the button, and the
        // failed and abnormal ones also give the bank's reason.
        assertChild(child(accounts, demo, "MYBANK"), "已签约", View.VISIBLE, "", View.INVISIBLE);
        assertEquals(View.VISIBLE, child(accounts, demo, "WZ").findViewById(R.id.btn_amount_identify).getVisibility());
        assertChild(child(accounts, demo, "ZBANK"), "签约中", View.VISIBLE, "", View.INVISIBLE);
        assertChild(child(accounts, demo, "HUARUN"), "未签约", View.GONE, "", View.VISIBLE);
        assertEquals("立即签约", text(child(accounts, demo, "HUARUN"), R.id.btn_sign_again));
        assertChild(child(accounts, demo, "FM"), "签约失败", View.GONE, "注册资本低于本行准入要求（3000万元）", View.VISIBLE);
        assertChild(child(accounts, demo, "YNHT"), "签约异常", View.GONE, "银行系统对接异常，请重新签约", View.VISIBLE);
        assertEquals("重新签约", text(child(accounts, demo, "YNHT"), R.id.btn_sign_again));
        // an account that is not open offers no signing
        assertChild(child(accounts, "温州瓯海鑫达电器有限公司", "HUARUN"), "未签约", View.GONE, "", View.INVISIBLE);
    }

    @Test
    public void accountAndBankVerifiedBySmallRemittance() {
        String hengshun = "浙江恒顺五金制品有限公司";
        // Each bad entry gets its own toast, in this order: empty, zero, then bad format; the
        // dialog stays open between tries.
        click(group(accounts, hengshun), R.id.btn_acct_handle);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), R.id.confirm);
        assertEquals("核验金额不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edit)).setText("0");
        click(dialog.getWindow().getDecorView(), R.id.confirm);
        assertEquals("核验金额不能为0！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edit)).setText(".");
        click(dialog.getWindow().getDecorView(), R.id.confirm);
        assertEquals("核验金额格式不正确！", ShadowToast.getTextOfLatestToast());
        // btnIdentify sends a remittance and then shows an N秒后重试 countdown.
        click(dialog.getWindow().getDecorView(), R.id.btnIdentify);
        waitShown("the remittance sent", () -> text(dialog.getWindow().getDecorView(), R.id.btnIdentify).matches("\\d+秒后重试"));
        assertEquals("已向尾号0601的对公账户汇入一笔小额，请查询到账金额", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edit)).setText(TestSupport.backend().store.lastRemittance("571905667810601"));
        click(dialog.getWindow().getDecorView(), R.id.confirm);
        waitShown("the account open", () -> "正常".equals(text(group(accounts, hengshun), R.id.btn_acct_handle)));
        assertEquals("鉴定成功，账户已开通", ShadowToast.getTextOfLatestToast());

        // WZ remitted when it was signed: its amount, at the bank
        String demo = "杭州演示贸易有限公司";
        click(child(accounts, demo, "WZ"), R.id.btn_amount_identify);
        Dialog bankDialog = ShadowDialog.getLatestDialog();
        ((EditText) bankDialog.findViewById(R.id.edit)).setText(TestSupport.backend().store.lastRemittance("571903128810902"));
        click(bankDialog.getWindow().getDecorView(), R.id.confirm);
        // The right amount hides the bank row's identify button and moves WZ to signing.
        waitShown("WZ reviewing", () -> child(accounts, demo, "WZ").findViewById(R.id.btn_amount_identify).getVisibility() == View.GONE);
        assertEquals("提交成功，请等待银行审核", ShadowToast.getTextOfLatestToast());
        assertChild(child(accounts, demo, "WZ"), "签约中", View.VISIBLE, "", View.INVISIBLE);
    }

    @Test
    public void accountDeleted() {
        // Deletion asks for confirmation first; the account is then gone from the reloaded list.
        click(group(accounts, "绍兴柯桥锦绣纺织有限公司"), R.id.btnDelete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认删除该账户？", text(dialog.getWindow().getDecorView(), R.id.subtitle));
        click(dialog.getWindow().getDecorView(), R.id.confirm);
        waitShown("the list without it", () -> !listed(accounts, BankAcctFragment.class, "绍兴柯桥锦绣纺织有限公司"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signWithBanksThenCancelTheAppointment() {
        String demo = "杭州演示贸易有限公司";
        // HUARUN's sign button only submits and toasts, while WHLH's opens
        // DiscountBankSignActivity.
        click(child(accounts, demo, "HUARUN"), R.id.btn_sign_again);
        waitShown("HUARUN's answer", () -> "已提交珠海华润银行签约申请，请在微信小程序中完成签约".equals(ShadowToast.getTextOfLatestToast()));

        click(child(accounts, demo, "WHLH"), R.id.btn_sign_again);
        DiscountBankSignActivity sign = startNext(accounts, DiscountBankSignActivity.class);
        assertEquals("威海蓝海银行", text(sign.getWindow().getDecorView(), R.id.tv_bank_name));
        assertEquals("签约人：" + demo, text(sign.getWindow().getDecorView(), R.id.tv_sign_acct_name));
        click(sign.getWindow().getDecorView(), R.id.btn_sign);
        // Booking finishes the sign screen; the result screen is then started from it.
        waitShown("the appointment", () -> sign.isFinishing());
        assertEquals("预约成功，威海蓝海银行将在1个工作日内联系您", ShadowToast.getTextOfLatestToast());
        DiscountBankSignResultActivity result = startNext(sign, DiscountBankSignResultActivity.class);
        assertEquals("签约人：" + demo, text(result.getWindow().getDecorView(), R.id.tv3));
        // A pull reloads the list so the new statuses show.
        refresh(accounts, BankAcctFragment.class);
        waitShown("both banks signing", () -> "签约中".equals(text(child(accounts, demo, "WHLH"), R.id.tv_bank_status)));
        assertChild(child(accounts, demo, "HUARUN"), "签约中", View.VISIBLE, "", View.INVISIBLE);

        // Cancelling from the result screen finishes it; after another pull WHLH is unsigned again
        // and offers 立即签约.
        click(result.getWindow().getDecorView(), R.id.btn_cancel);
        waitShown("the cancellation", () -> result.isFinishing());
        assertEquals("已取消威海蓝海银行的签约预约", ShadowToast.getTextOfLatestToast());
        refresh(accounts, BankAcctFragment.class);
        waitShown("WHLH unsigned", () -> "未签约".equals(text(child(accounts, demo, "WHLH"), R.id.tv_bank_status)));
        assertEquals("立即签约", text(child(accounts, demo, "WHLH"), R.id.btn_sign_again));
    }

    @Test
    public void commercialPaperAccountsSyncAndApplyForCredit() {
        ((TabLayout) accounts.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitShown("the CP list", () -> listed(accounts, BusnsAcctFragment.class, "杭州萧山宏达建材有限公司"));
        assertChild(child(accounts, BusnsAcctFragment.class, "杭州萧山宏达建材有限公司", "JDMR"), "未签约", View.GONE, "", View.VISIBLE);
        assertEquals("京东商票贴现", text(child(accounts, BusnsAcctFragment.class, "杭州萧山宏达建材有限公司", "JDMR"), R.id.tv_bank_name));
        // The JDMR row's sign button applies for credit, which moves the row to signing.
        click(child(accounts, BusnsAcctFragment.class, "杭州萧山宏达建材有限公司", "JDMR"), R.id.btn_sign_again);
        waitShown("the credit applied", () -> "签约中".equals(text(child(accounts, BusnsAcctFragment.class, "杭州萧山宏达建材有限公司", "JDMR"), R.id.tv_bank_status)));
        assertEquals("签约申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // the first sync collected JD's answer to 演示贸易
        View demo = child(accounts, BusnsAcctFragment.class, "杭州演示贸易有限公司", "JDMR");
        assertChild(demo, "已签约", View.VISIBLE, "", View.INVISIBLE);
        assertEquals("2", text(group(accounts, BusnsAcctFragment.class, "杭州演示贸易有限公司"), R.id.tv_sign_bank_count));
        assertEquals("小额鉴定中", text(group(accounts, BusnsAcctFragment.class, "浙江恒顺五金制品有限公司"), R.id.tv_acct_status));
    }

    @Test
    public void newUserSeesNoAccountsAndNoError() {
        // A user with no accounts: both lists show their empty view.
        DiscountAcctActivity none = open("13912345678", "wf2023"); // 王芳, who has no accounts
        waitShown("no bank accounts", () -> fragment(none, BankAcctFragment.class).getView().findViewById(R.id.view_empty).isShown());
        ((TabLayout) none.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitShown("no CP accounts", () -> fragment(none, BusnsAcctFragment.class).getView().findViewById(R.id.view_empty).isShown());
        // The latest toast is still the login's, so neither empty list raised an error toast.
        assertEquals("no toast since the login's", "登录成功", ShadowToast.getTextOfLatestToast());
    }

    // ---- the account screen, from My's 快贴账户 entry, and its rows as the adapters draw them ----

    /** Logs in and opens the account screen from My's entry, as a user does. */
    static DiscountAcctActivity open() {
        // Waits until the demo company is listed, so each test starts with the bank accounts
        // loaded.
        DiscountAcctActivity accounts = open(TestSupport.DEMO_PHONE, TestSupport.DEMO_PASSWORD);
        waitShown("the bank accounts", () -> listed(accounts, BankAcctFragment.class, "杭州演示贸易有限公司"));
        return accounts;
    }

    private static DiscountAcctActivity open(String phone, String password) {
        MainActivity main = TestSupport.logIn(phone, password);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        TestSupport.advance(Duration.ofMillis(100));
        click(main.getWindow().getDecorView(), R.id.kt_acct_layout);
        return startNext(main, DiscountAcctActivity.class);
    }

    /** Pulls the list down. */
    private static void refresh(DiscountAcctActivity accounts, Class<? extends Fragment> page) {
        ((SmartRefreshLayout) fragment(accounts, page).getView().findViewById(R.id.refresh)).autoRefresh();
    }

    /**
     * Waits with the clock running, as it does while a user waits (the refresh layout animates and
     * delays), then lets the list settle before the next action.
     */
    static void waitShown(String what, BooleanSupplier shown) {
        TestSupport.waitUntil(what, () -> {
            TestSupport.advance(Duration.ofMillis(50));
            return shown.getAsBoolean();
        });
        TestSupport.advance(Duration.ofSeconds(2));
    }

    /**
     * Returns the first fragment of the given class among the activity's fragments, and throws an
     * AssertionError when none is attached.
     */
    private static Fragment fragment(DiscountAcctActivity accounts, Class<? extends Fragment> page) {
        for (Fragment f : accounts.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    private static ExpandableListView list(DiscountAcctActivity accounts, Class<? extends Fragment> page) {
        return fragment(accounts, page).getView().findViewById(R.id.view_bank_list);
    }

    static boolean listed(DiscountAcctActivity accounts, Class<? extends Fragment> page, String corpName) {
        return position(accounts, page, corpName) >= 0;
    }

    /** The account's group in the list, or -1. */
    private static int position(DiscountAcctActivity accounts, Class<? extends Fragment> page, String corpName) {
        ExpandableListAdapter adapter = list(accounts, page).getExpandableListAdapter();
        // A missing adapter counts as not listed, so waits can keep checking before any data has
        // arrived.
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
            if (corpName.equals(((DiscountAcctInfo) adapter.getGroup(i)).getCorpName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Like position, but throws with the company's name instead of returning -1.
     */
    private static int listedAt(DiscountAcctActivity accounts, Class<? extends Fragment> page, String corpName) {
        int i = position(accounts, page, corpName);
        if (i < 0) {
            throw new AssertionError("no account " + corpName);
        }
        return i;
    }

    /**
     * Reads the bank list only, never the CP list.
     */
    static DiscountAcctInfo acct(DiscountAcctActivity accounts, String corpName) {
        return (DiscountAcctInfo) list(accounts, BankAcctFragment.class).getExpandableListAdapter().getGroup(listedAt(accounts, BankAcctFragment.class, corpName));
    }

    static View group(DiscountAcctActivity accounts, String corpName) {
        return group(accounts, BankAcctFragment.class, corpName);
    }

    /**
     * A null convertView has the adapter draw a fresh row from its current data on each call.
     */
    private static View group(DiscountAcctActivity accounts, Class<? extends Fragment> page, String corpName) {
        ExpandableListView list = list(accounts, page);
        return list.getExpandableListAdapter().getGroupView(listedAt(accounts, page, corpName), false, null, list);
    }

    private static View child(DiscountAcctActivity accounts, String corpName, String bankCode) {
        return child(accounts, BankAcctFragment.class, corpName, bankCode);
    }

    private static View child(DiscountAcctActivity accounts, Class<? extends Fragment> page, String corpName, String bankCode) {
        ExpandableListView list = list(accounts, page);
        int g = listedAt(accounts, page, corpName);
        DiscountAcctInfo acct = (DiscountAcctInfo) list.getExpandableListAdapter().getGroup(g);
        // Children are indexed in the order of the group's bank list on the bank page and of its
        // CP list otherwise, so the index found here is the child position.
        List<DiscountBankInfo> banks = page == BankAcctFragment.class ? acct.getBankList() : acct.getCpList();
        for (int c = 0; c < banks.size(); c++) {
            if (bankCode.equals(banks.get(c).getBankCode())) {
                return list.getExpandableListAdapter().getChildView(g, c, false, null, list);
            }
        }
        throw new AssertionError("no bank " + bankCode + " at " + corpName);
    }

    /** A bank row: its status text, its status icon, its reason, its sign button. */
    private static void assertChild(View row, String status, int icon, String reason, int sign) {
        assertEquals(status, text(row, R.id.tv_bank_status));
        assertEquals(icon, row.findViewById(R.id.iv_status_icon).getVisibility());
        assertEquals(reason, text(row, R.id.tv_status_reason));
        assertEquals(sign, row.findViewById(R.id.btn_sign_again).getVisibility());
    }
}
