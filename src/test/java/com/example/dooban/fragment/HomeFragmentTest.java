/*
 * Tests the home tab's dashboard and the gift letters shown after log-in, against a fresh backend
 * with two seeded customers. The dashboard test checks the paged list of recent discounts, the
 * to-do and order counts, and the notice marquee. The logged-out test checks the empty counts and
 * the log-in prompt on the to-do entry. The letter tests move virtual time with advance: the new
 * customer's letter opens by itself, the old customer's stays closed behind a button, and once
 * either gift is taken a later log-in shows no letter.
 */
package com.example.dooban.fragment;

import static com.example.dooban.HomeTestSupport.home;
import static com.example.dooban.TestSupport.advance;
import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.text;
import static com.example.dooban.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dooban.HomeTestSupport;
import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.activity.notice.NoticeListActivity;
import com.example.dooban.activity.user.LoginVerifyCodeActivity;
import com.example.dooban.view.red_package.LetterDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The home tab: its dashboard, and the log-in gift letters. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends AppTest {

    /** A customer of the stand-in with completed discounts and two orders awaiting confirmation. */
    private static final String OLD_CUSTOMER = "13900000001";
    /** A customer who has not discounted a bill yet. */
    private static final String NEW_CUSTOMER = "13900000002";

    @Before
    public void setUp() {
        // Each test gets newly seeded data, so a gift taken in one test is still there in the
        // next.
        TestSupport.freshBackend();
    }

    @Test
    public void dashboardShowsDiscountsNoticesAndTheUsersCounts() {
        // Both seeded customers log in with the same password.
        View home = home(TestSupport.logIn(OLD_CUSTOMER, "a123456"));
        RecyclerView orders = home.findViewById(R.id.recyclerView);
        // The adapter fills asynchronously, so rows are read only once it holds more than one
        // item.
        waitUntil("the recent discounts", () -> orders.getAdapter().getItemCount() > 1);
        int[] columns = {R.id.acceptor, R.id.face_money, R.id.discount_bank, R.id.discount_rate};
        List<String> firstPage = HomeTestSupport.rows(orders, columns);
        // The first page holds exactly 20 rows, and the older record appears only after loading
        // more.
        assertEquals(20, firstPage.size());
        assertTrue(firstPage.toString(), firstPage.contains("中国工商银行... | 50万 | 浙江网商银行 | 1.98%"));
        // Rows are matched as drawn, with long names cut off by ... and amounts shown in 万.
        String older = "平安银行股份... | 4.5万 | 云南红塔银行 | 2.00%";
        assertFalse(firstPage.contains(older));

        // Loading more appends the next page to the same adapter, so the older row joins the list.
        TestSupport.loadMore(home.findViewById(R.id.refreshLayout));
        waitUntil("the next page", () -> HomeTestSupport.rows(orders, columns).contains(older));

        // This customer has three to-do items and two orders in progress, so the order count line
        // is visible.
        assertEquals("3", text(home, R.id.tvBacklogCount));
        assertEquals("您有2笔", text(home, R.id.tvOrderCount));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvOrderCountShow).getVisibility());
        RecyclerView notices = home.findViewById(R.id.autoPollRecyclerView);
        // Each item is read by binding its position into a new holder, because the marquee's
        // on-screen children change as it scrolls.
        assertEquals("关于2025年端午节假期贴现业务安排的公告", marquee(notices, 0).getText().toString());
        assertEquals("网商银行贴现通道系统升级通知", marquee(notices, 1).getText().toString());
        marquee(notices, 1).performClick();
        assertEquals(NoticeListActivity.class.getName(),
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The marquee's item at this position (it scrolls on by itself). */
    @SuppressWarnings("unchecked")
    private static TextView marquee(RecyclerView notices, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = notices.getAdapter();
        // Creating and binding a holder directly, with view type 0, makes the result independent
        // of which items are on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(notices, 0);
        adapter.bindViewHolder(holder, position);
        // The item view itself is the TextView.
        return (TextView) holder.itemView;
    }

    @Test
    public void withoutLogInTheCountsStayEmptyAndTheToDoEntryAsksToLogIn() {
        // Built without logIn, so no user is cached.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(main);
        RecyclerView orders = home.findViewById(R.id.recyclerView);
        // The recent discounts load even when nobody is logged in.
        waitUntil("the recent discounts", () -> orders.getAdapter().getItemCount() > 1);
        assertEquals("0", text(home, R.id.tvBacklogCount));
        assertEquals("暂无进行中的订单", text(home, R.id.tvOrderCount));
        assertEquals(View.GONE, home.findViewById(R.id.tvOrderCountShow).getVisibility());

        // The to-do entry shows a dialog instead of opening the list, and nothing is started until
        // the dialog is confirmed.
        click(home, R.id.layout1);
        Dialog login = ShadowDialog.getLatestDialog();
        assertEquals("您还没有登录，请先登录", ((TextView) login.findViewById(R.id.subtitle)).getText().toString());
        assertNull(shadowOf(main).peekNextStartedActivity());
        click(login.getWindow().getDecorView(), R.id.confirm);
        // Confirming opens the code log-in screen.
        assertEquals(LoginVerifyCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static LetterDialog letter() {
        // Both the type and isShowing are checked, since the latest dialog may be of another kind
        // or a letter already dismissed.
        waitUntil("a gift letter", () -> ShadowDialog.getLatestDialog() instanceof LetterDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (LetterDialog) ShadowDialog.getLatestDialog();
    }

    private static long letters() {
        // Counts every letter dialog shown so far, so comparing the count before and after a
        // log-in detects a new letter.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LetterDialog).count();
    }

    private static void assertNoLetterAfterLogIn(String phone) {
        long before = letters();
        View home = home(TestSupport.logIn(phone, "a123456"));
        // Waits for the home data, then advances two seconds so a letter that would appear after a
        // delay has had time to show.
        waitUntil("the home lists", () -> ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 1);
        advance(Duration.ofSeconds(2));
        assertEquals("the server has the gift as received", before, letters());
        // btn_show stays hidden when no letter is pending.
        assertEquals(View.GONE, home.findViewById(R.id.btn_show).getVisibility());
    }

    @Test
    public void newUserLetterOpensByItselfAndTheGiftIsJoinedOnClosing() {
        TestSupport.logIn(NEW_CUSTOMER, "a123456");
        LetterDialog letter = letter();
        assertEquals("新用户登录福利", text(letter.getWindow().getDecorView(), R.id.letter_closed_title));
        // The letter first shows closed; after 1200 ms it opens by itself and shows the amount.
        assertFalse(letter.isOpenLetter());
        advance(Duration.ofMillis(1200));
        assertTrue(letter.isOpenLetter());
        assertEquals("50元", text(letter.getWindow().getDecorView(), R.id.letter_amount));

        // Pressing OK closes the letter at once; advancing 500 ms lets delayed work from the close
        // run before the next log-in.
        click(letter.getWindow().getDecorView(), R.id.letter_btn_ok);
        assertFalse(letter.isShowing());
        advance(Duration.ofMillis(500));
        assertNoLetterAfterLogIn(NEW_CUSTOMER);
    }

    @Test
    public void oldUserLetterStaysClosedBehindTheButtonUntilRead() {
        View home = home(TestSupport.logIn(OLD_CUSTOMER, "a123456"));
        LetterDialog letter = letter();
        assertEquals("老用户回馈红包", text(letter.getWindow().getDecorView(), R.id.letter_closed_title));
        // Unlike the new customer's letter, this one is still closed after two seconds.
        advance(Duration.ofSeconds(2));
        assertFalse(letter.isOpenLetter());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_show).getVisibility());
        // closed unread: nothing is joined, the button brings the letter back
        click(letter.getWindow().getDecorView(), R.id.letter_close);
        // The button shows a new LetterDialog rather than the dismissed one.
        click(home, R.id.btn_show);
        LetterDialog again = letter();
        assertTrue(again != letter);

        // Opening the letter by hand reveals the amount and hides the button.
        click(again.getWindow().getDecorView(), R.id.letter_btn_open);
        assertTrue(again.isOpenLetter());
        assertEquals("20元", text(again.getWindow().getDecorView(), R.id.letter_amount));
        assertEquals(View.GONE, home.findViewById(R.id.btn_show).getVisibility());
        click(again.getWindow().getDecorView(), R.id.letter_btn_ok);
        advance(Duration.ofMillis(500));
        // The gift was taken, so the next log-in shows no letter.
        assertNoLetterAfterLogIn(OLD_CUSTOMER);
    }
}
