/*
 * Exercises the industry news screens with Robolectric after logging in as the demo user. The home
 * screen's news entry opens a tabbed list whose tabs each host a list fragment. A row opens a
 * detail screen with a web page and a comment list loaded by a pull, and a header icon opens a
 * share dialog. The list helper selects a tab, lets the clock run and picks the resumed list
 * fragment, because only that fragment belongs to the visible tab. Waits are needed throughout,
 * since tabs, rows, comments and replies arrive asynchronously from the reset backend. Sharing is
 * tried twice: first with no WeChat package installed, then with one registered in the package
 * manager.
 */
package com.example.dooban.activity.information;

import static com.example.dooban.TestSupport.advance;
import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.startNext;
import static com.example.dooban.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dooban.HomeTestSupport;
import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.fragment.InforItemFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cn.jzvd.JzvdStd;

/** Industry news: the type tabs, a type's items, an item with its comments, and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class InforTest extends AppTest {

    @Before
    public void setUp() {
        // Each test starts from reset backend data, which the exact titles, counts and comment
        // rows asserted below rely on.
        TestSupport.freshBackend();
    }

    /**
     * Selects the tab and advances the clock one second so the tab's fragment can attach and load,
     * then returns the list of whichever news fragment is resumed; it fails if none is.
     */
    private static RecyclerView list(InforMainActivity news, int tab) {
        ((TabLayout) news.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        advance(Duration.ofSeconds(1));
        for (androidx.fragment.app.Fragment f : news.getSupportFragmentManager().getFragments()) {
            // Fragments for other tabs can stay in the fragment manager, so isResumed is what
            // singles out the one for the selected tab.
            if (f instanceof InforItemFragment && f.isResumed()) {
                RecyclerView rows = f.getView().findViewById(R.id.recyclerView);
                // Waiting for more than one item means a list holding a single row is still
                // treated as loading.
                waitUntil("the news items", () -> rows.getAdapter().getItemCount() > 1);
                return rows;
            }
        }
        throw new AssertionError("no news list on tab " + tab);
    }

    @Test
    public void tabsItemsByTypeAndAnItemWithItsComments() throws Exception {
        MainActivity main = TestSupport.logIn(TestSupport.DEMO_PHONE, TestSupport.DEMO_PASSWORD);
        click(HomeTestSupport.home(main), R.id.hy_img);
        InforMainActivity news = startNext(main, InforMainActivity.class);
        TabLayout tabs = news.findViewById(R.id.tab_layout);
        // The tabs come from the backend, so the count must reach 3 before any tab's text is read.
        waitUntil("the news tabs", () -> tabs.getTabCount() == 3);
        assertEquals("行业动态", tabs.getTabAt(0).getText().toString());
        assertEquals("视频课堂", tabs.getTabAt(2).getText().toString());

        // Tab 0 holds rows of several layouts, each asserted through its own view ids; row 2 is
        // the picture layout and row 3 the video layout.
        RecyclerView rows = list(news, 0);
        assertEquals(List.of("5月票据市场回顾：贴现利率继续下行 | 上海票据交易所 | 1268"),
                HomeTestSupport.rows(rows, R.id.tv_message_title, R.id.tv_message_source, R.id.tv_message_comment));
        assertEquals(List.of("供应链票据新规落地，企业贴现更便捷 | 2025-06-08 15:30:00"),
                HomeTestSupport.rows(rows, R.id.tv_message_title2, R.id.tv_message_time2));
        assertEquals(List.of("图解：一张电子银票的贴现全流程"), HomeTestSupport.rows(rows, R.id.tv_message_title3));
        // The picture row carries its own nested list, which here holds 3 images.
        assertEquals(3, ((RecyclerView) TestSupport.row(rows, 2).findViewById(R.id.tv_message_pic3)).getAdapter().getItemCount());
        assertEquals(List.of("三分钟看懂贴现利率与每十万扣息"), HomeTestSupport.rows(rows, R.id.tv_message_video_title1));
        JzvdStd video = TestSupport.row(rows, 3).findViewById(R.id.tv_message_video);
        assertEquals("https://cdn.example/information/lesson-rate.mp4", video.jzDataSource.getCurrentUrl().toString());
        // Tab 2 goes through the same helper, which reselects the tab and waits for its items
        // again.
        assertEquals(List.of("手把手教你开通贴现账户 | 980"),
                HomeTestSupport.rows(list(news, 2), R.id.tv_message_video_title2, R.id.tv_message_video_comment2));

        // list(news, 0) reselects tab 0 after tab 2 was shown, so the click lands on that tab's
        // first row.
        TestSupport.row(list(news, 0), 0).performClick();
        InforDetailActivity detail = startNext(news, InforDetailActivity.class);
        // The comment count in the detail header equals the count shown on the list row.
        assertEquals("评论（1268）", TestSupport.text(detail.getWindow().getDecorView(), R.id.view_comment_count));
        String page = HomeTestSupport.webUrl(detail.findViewById(R.id.webview_infor_detail));
        // Only the start of the page address is compared, so any further query text after it is
        // not pinned.
        assertTrue(page, page.startsWith("https://www.app-host.example/apis/web/informationView/appView/901?type=mobapp"));
        assertTrue(HomeTestSupport.fetch(page).contains("5月票据贴现加权平均利率为1.62%"));

        // the comments come with a pull on the list
        SmartRefreshLayout refresh = detail.findViewById(R.id.refreshLayout);
        // autoRefresh triggers the pull in code, and the one-second advance lets its load run
        // before the wait on the adapter.
        refresh.autoRefresh();
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        advance(Duration.ofSeconds(1));
        waitUntil("the comments", () -> comments.getAdapter().getItemCount() > 1);
        // Only the second comment, which is the demo user's own, shows a reply-count button; the
        // other rows end with an empty column.
        assertEquals(List.of("张伟 | 利率确实降了不少，上周刚贴了一张国股银票。 | 2025.06.10 | ",
                        "演示用户 | 中小银行的票现在哪家报价最好？ | 2025.06.11 | 查看回复（2）",
                        "刘洋 | 月底资金面偏紧，利率可能会反弹。 | 2025.06.11 | "),
                HomeTestSupport.rows(comments, R.id.tv_name, R.id.tv_content, R.id.tv_time, R.id.btn_see_reply));

        // the replies popup of one's own comment: the article's comments, as the popup asks for them
        click(TestSupport.row(comments, 1), R.id.btn_see_reply);
        // The replies popup is found as the application's latest popup window, not through the
        // detail screen's view tree.
        View pop = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView replies = pop.findViewById(R.id.recyclerView);
        advance(Duration.ofSeconds(1));
        waitUntil("the replies", () -> replies.getAdapter().getItemCount() > 1);
        // The popup lists the same three names as the article's comment list.
        assertEquals(List.of("张伟", "演示用户", "刘洋"), HomeTestSupport.rows(replies, R.id.tv_name));
    }

    @Test
    public void sharingToWeChatHandsTheLinkToWeChat() {
        // Like the first test, this one logs in with the demo account before opening the news
        // screens.
        MainActivity main = TestSupport.logIn(TestSupport.DEMO_PHONE, TestSupport.DEMO_PASSWORD);
        click(HomeTestSupport.home(main), R.id.hy_img);
        InforMainActivity news = startNext(main, InforMainActivity.class);
        waitUntil("the news tabs", () -> ((TabLayout) news.findViewById(R.id.tab_layout)).getTabCount() == 3);
        // Opens row 1 of tab 1, the article whose title and share link are asserted below.
        TestSupport.row(list(news, 1), 1).performClick();
        InforDetailActivity detail = startNext(news, InforDetailActivity.class);

        click(detail.getWindow().getDecorView(), R.id.iv_common_right);
        // The friend option shares to a chat; with no WeChat package installed the app only shows
        // a toast.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.social_friend);
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());

        // Registers a WeChat package signed with the certificate below, so that the second share
        // attempt gets past the installed-app check.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERTIFICATE)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // The share dialog is opened again for the second attempt, and its latest instance is the
        // one clicked.
        click(detail.getWindow().getDecorView(), R.id.iv_common_right);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.social_friend);
        // The share reaches WeChat as an activity start, and its extras carrying the link, title
        // and scene are read here by their keys.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        // The shared link points at the article's share view, not the app view that the detail
        // page loads.
        assertEquals("https://www.app-host.example/apis/web/informationView/shareView/906?type=mobapp&shareInfo=2.2.0",
                share.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("票据信息披露新规对持票企业的影响", share.getStringExtra("_wxobject_title"));
        assertEquals(0, share.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1)); // a chat, not the timeline
    }

    /** WeChat's published signing certificate, which the WeChat SDK checks before it hands a request over. */
    private static final String WECHAT_CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";
}
