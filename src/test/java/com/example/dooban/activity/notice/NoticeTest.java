/*
 * Checks the notice list reached from the home tab after logging in: a first page of 10, a second
 * page bringing the total to 12, and the end-of-data toast. Tapping a notice raises its view count
 * by one and hides its new marker at once, then opens the notice's web text. Opening the list
 * again shows that the server kept both changes. COLUMNS fixes the views whose texts are joined
 * into each compared row.
 */
package com.example.dooban.activity.notice;

import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.startNext;
import static com.example.dooban.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dooban.HomeTestSupport;
import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Notices: the paged list from the home tab, and a notice's text. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends AppTest {

    /**
     * Message, time and view count, in the order they are joined into each row string.
     */
    private static final int[] COLUMNS = {R.id.tv_message, R.id.tv_time, R.id.tv_see_count};

    @Before
    public void setUp() {
        TestSupport.freshBackend();
    }

    /**
     * Opens the list from the home tab and waits for its first page before returning, so callers
     * can read rows straight away.
     */
    private static NoticeListActivity openList(MainActivity main) {
        click(HomeTestSupport.home(main), R.id.layout_list);
        NoticeListActivity list = startNext(main, NoticeListActivity.class);
        HomeTestSupport.firstPage(list);
        return list;
    }

    @Test
    public void pagedListThenANoticeWhichIsCountedAndMarkedRead() {
        MainActivity main = TestSupport.logIn(TestSupport.DEMO_PHONE, TestSupport.DEMO_PASSWORD);
        NoticeListActivity list = openList(main);
        RecyclerView rows = list.findViewById(R.id.view_recycler);
        List<String> page = HomeTestSupport.rows(rows, COLUMNS);
        // A full first page is 10 rows, and rows 0 and 9 are its first and last.
        assertEquals(10, page.size());
        assertEquals("关于2025年端午节假期贴现业务安排的公告 | 2025.05.28 | 356", page.get(0));
        assertEquals("富民银行贴现开户流程优化说明 | 2025.03.20 | 143", page.get(9));
        // The first notice has not been opened yet, so its new marker shows.
        assertEquals(View.VISIBLE, TestSupport.row(rows, 0).findViewById(R.id.iv_notice_new).getVisibility());

        TestSupport.loadMore(list.findViewById(R.id.view_refresh));
        // The second page adds 2 rows, giving 10 + 2 = 12, so index 11 is the last row.
        waitUntil("the second page", () -> HomeTestSupport.rows(rows, COLUMNS).size() == 12);
        assertEquals("快贴宝平台服务协议更新公告 | 2025.02.26 | 254", HomeTestSupport.rows(rows, COLUMNS).get(11));
        TestSupport.loadMore(list.findViewById(R.id.view_refresh));
        assertEquals("已经没有数据了", ShadowToast.getTextOfLatestToast());

        TestSupport.row(rows, 0).performClick();
        // The count goes from 356 to 357 and the marker hides on the list row itself, checked
        // before the detail screen is taken.
        assertEquals("关于2025年端午节假期贴现业务安排的公告 | 2025.05.28 | 357", HomeTestSupport.rows(rows, COLUMNS).get(0));
        assertEquals(View.GONE, TestSupport.row(rows, 0).findViewById(R.id.iv_notice_new).getVisibility());
        NoticeDetailActivity detail = startNext(list, NoticeDetailActivity.class);
        View web = detail.findViewById(R.id.webview);
        waitUntil("the notice text", () -> HomeTestSupport.webData(web) != null);
        assertTrue(HomeTestSupport.webData(web), HomeTestSupport.webData(web).contains(
                "<p>端午节假期（5月31日至6月2日）各合作银行暂停贴现放款，假期前最后一个工作日<b>16:00</b>前提交的订单当日处理。</p>"));

        // opened again, the list shows what the server recorded
        RecyclerView again = openList(main).findViewById(R.id.view_recycler);
        assertEquals("关于2025年端午节假期贴现业务安排的公告 | 2025.05.28 | 357", HomeTestSupport.rows(again, COLUMNS).get(0));
        assertEquals(View.GONE, TestSupport.row(again, 0).findViewById(R.id.iv_notice_new).getVisibility());
        // Row 1 was never opened, so its marker still shows, which means the read mark is kept per
        // notice.
        assertEquals(View.VISIBLE, TestSupport.row(again, 1).findViewById(R.id.iv_notice_new).getVisibility());
    }
}
