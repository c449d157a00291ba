/*
 * Exercises the to-do list opened from the home tab: the first page of ten rows, loading a second
 * page, and what tapping a row does. Tapping an unprocessed row marks it processed and opens the
 * screen for that item. A processed row does nothing, and a tap that comes too soon after the
 * previous one is refused with a toast. Reopening the list confirms the backend kept the new
 * states.
 */
package com.example.dooban.activity.user;

import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.startNext;
import static com.example.dooban.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dooban.HomeTestSupport;
import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.activity.discount_acct.DiscountAcctActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The to-do list from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class ToDoListActivityTest extends AppTest {

    /**
     * HomeTestSupport.rows joins these columns with " | " in this order, which the split on the
     * status column relies on.
     */
    private static final int[] COLUMNS = {R.id.tv_message, R.id.tv_time, R.id.tv_handle_status};

    @Before
    public void setUp() {
        TestSupport.freshBackend();
    }

    private static RecyclerView openList(MainActivity main) {
        click(HomeTestSupport.home(main), R.id.layout1);
        return HomeTestSupport.firstPage(startNext(main, ToDoListActivity.class));
    }

    /**
     * getNextStartedActivity also removes the intent it returns, so each call reports only starts
     * since the previous call; null means nothing was started.
     */
    private static String opened() {
        Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tappingUnprocessedItemsProcessesThemAndOpensTheirScreen() throws InterruptedException {
        MainActivity main = TestSupport.logIn(TestSupport.DEMO_PHONE, TestSupport.DEMO_PASSWORD);
        View home = HomeTestSupport.home(main);
        // The home badge shows four unprocessed items before the list is opened.
        waitUntil("the to-do count", () -> "4".equals(TestSupport.text(home, R.id.tvBacklogCount)));
        RecyclerView rows = openList(main);
        List<String> page = HomeTestSupport.rows(rows, COLUMNS);
        assertEquals(10, page.size());
        assertEquals("您还没有可用的贴现账户，开通后即可在线贴现 | 2025-06-12 09:15:00 | 未处理", page.get(0));
        assertEquals("贴现账户（杭州演示贸易有限公司）开通成功 | 2025-06-08 14:30:00 | 已处理", page.get(3));
        TestSupport.loadMore(((View) rows.getParent()).findViewById(R.id.view_refresh));
        // The second page adds two rows, making 12 in all.
        waitUntil("the second page", () -> HomeTestSupport.rows(rows, COLUMNS).size() == 12);

        // a processed item does nothing
        TestSupport.row(rows, 3).performClick();
        assertNull(opened());
        TestSupport.row(rows, 0).performClick();
        assertEquals(DiscountAcctActivity.class.getName(), opened());
        // The first row's status changes to 已处理 right after the tap, without a reload.
        assertEquals("已处理", HomeTestSupport.rows(rows, COLUMNS).get(0).split(" \\| ")[2]);
        TestSupport.row(rows, 2).performClick();
        // Row 2 is tapped right after row 0, so the guard refuses it even though it is a different
        // row.
        assertEquals("操作频繁，请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertNull(opened());
        Thread.sleep(2000); // the guard reads the wall clock
        // After the wait the same tap is accepted.
        TestSupport.row(rows, 2).performClick();
        assertEquals(InvoiceManageActivity.class.getName(), opened());

        // Opening the list again loads fresh rows from the backend, so the states shown are the
        // ones the server kept.
        List<String> reopened = HomeTestSupport.rows(openList(main), COLUMNS);
        assertEquals("您还没有可用的贴现账户，开通后即可在线贴现 | 2025-06-12 09:15:00 | 已处理", reopened.get(0));
        // Row 1 was never tapped, so it stays 未处理.
        assertEquals("您提交的开户资料未通过审核：营业执照照片不清晰，请重新上传 | 2025-06-11 16:40:00 | 未处理", reopened.get(1));
        assertEquals("您申请的发票已寄出，快递单号SF1409271835 | 2025-06-10 11:05:00 | 已处理", reopened.get(2));
    }
}
