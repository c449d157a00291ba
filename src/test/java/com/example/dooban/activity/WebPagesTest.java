/*
 * Checks that each web page in the app loads the expected URL and that the page served there has
 * the expected content. tab selects a main-screen tab and returns its fragment's view. page waits
 * for a web view to report a URL, checks it, and fetches that URL's body through HomeTestSupport.
 * agreement opens one entry of My account and checks the WebViewActivity's title and page. Each
 * test builds MainActivity directly without logging in.
 */
package com.example.dooban.activity;

import static com.example.dooban.TestSupport.advance;
import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.startNext;
import static com.example.dooban.TestSupport.text;
import static com.example.dooban.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.dooban.HomeTestSupport;
import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.fragment.MyFragment;
import com.example.dooban.fragment.ProductFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The web pages: the product tab, the commercial-bill page, the agreements, and About. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends AppTest {

    @Before
    public void setUp() {
        TestSupport.freshBackend();
    }

    /** Opens a tab of the main screen; returns its view. */
    static View tab(MainActivity main, int position, Class<?> fragment) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(position).select();
        // Selecting a tab only schedules the fragment change; a second of looper time lets the
        // fragment attach and create its view.
        advance(Duration.ofSeconds(1));
        // Returns the first attached fragment of the given class, so the caller gets the view of
        // the tab just opened, assuming one fragment per class.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        // Reached when no attached fragment has the given class, for example when the position and
        // class do not match.
        throw new AssertionError("no tab " + position);
    }

    /** The web page the screen shows, as the stand-in serves it. */
    private static String page(View web, String url) throws Exception {
        // The web view gets its URL only after the screen's looper work runs, so this polls for up
        // to 15 seconds.
        waitUntil("the page", () -> HomeTestSupport.webUrl(web) != null);
        assertEquals(url, HomeTestSupport.webUrl(web));
        // The body is fetched separately from the same URL, since the check reads page text rather
        // than the web view's rendering.
        return HomeTestSupport.fetch(url);
    }

    @Test
    public void productTabLoadsTheProductPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View product = tab(main, 1, ProductFragment.class);
        // Tab 1 is the product tab; its web view must load exactly this URL.
        String page = page(product.findViewById(R.id.webview_product), "https://www.platform.example/PlatformInfoMin");
        assertTrue(page, page.contains("<h1>快贴宝产品介绍</h1>") && page.contains("平台已完成贴现")
                && page.contains("合作银行：") && page.contains("浙江网商银行"));
    }

    @Test
    public void commercialBillEntryOpensItsPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taps the commercial-bill entry inside the home tab's view as HomeTestSupport finds it.
        click(HomeTestSupport.home(main), R.id.kt_bns_layout);
        WebViewActivity web = startNext(main, WebViewActivity.class);
        // The type extra tells WebViewActivity which page to show; here it must be bus_discount
        // with the matching title.
        assertEquals("bus_discount", web.getIntent().getStringExtra("type"));
        assertEquals("商票贴现", text(web.getWindow().getDecorView(), R.id.tv_common_title));
        String page = page(web.findViewById(R.id.web_view), "https://www.platform.example/KtbPlatformInfoMin");
        assertTrue(page, page.contains("<h1>商业承兑汇票贴现</h1>") && page.contains("合作银行："));
    }

    /**
     * Taps one My account entry, then checks the WebViewActivity it starts: its title, that its
     * URL is the protocol path plus file plus .html, and that the fetched page contains the
     * heading.
     */
    private static void agreement(MainActivity main, View my, int entry, String title, String file, String heading) throws Exception {
        click(my, entry);
        WebViewActivity web = startNext(main, WebViewActivity.class);
        assertEquals(title, text(web.getWindow().getDecorView(), R.id.tv_common_title));
        assertTrue(page(web.findViewById(R.id.web_view), "https://docs.example/common/protocol/" + file + ".html")
                .contains("<h1>" + heading + "</h1>"));
    }

    @Test
    public void agreementsAndAboutFromMyAccount() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All three entries below are tapped on this same tab view; each startNext reads the next
        // intent MainActivity fired.
        View my = tab(main, 2, MyFragment.class);

        agreement(main, my, R.id.tv_user_agreement, "用户协议", "user-protocol", "快贴宝用户服务协议");
        agreement(main, my, R.id.tv_privacy, "隐私政策", "privacy-protocol", "快贴宝隐私政策");

        // About is a native screen, so only its name and version text are checked.
        click(my, R.id.tv_about_us);
        AboutUsActivity about = startNext(main, AboutUsActivity.class);
        assertEquals("快贴宝", text(about.getWindow().getDecorView(), R.id.tv_app_name));
        assertEquals("版本号：V1.0.0", text(about.getWindow().getDecorView(), R.id.tv_version));
    }
}
