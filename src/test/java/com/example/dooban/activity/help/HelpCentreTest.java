/*
 * Drives the help centre through Robolectric against a freshly reset backend. Each test walks from
 * the home screen to the discount screen, opens the help type list, and then moves through types,
 * a type's items and an item's content, asserting what each screen shows. Screens are reached by
 * clicking and then taking the next started activity with startNext, so each step depends on the
 * click before it having launched that activity. The search helper opens a screen's search dialog,
 * types the words and reads back the result titles, and both tests share the helpers for opening
 * the centre and waiting on content.
 */
package com.example.dooban.activity.help;

import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.startNext;
import static com.example.dooban.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dooban.HomeTestSupport;
import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.activity.discount.DiscountActivity;
import com.example.dooban.activity.fragment_dialog.SYDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The help centre: types, a type's items, an item's content (its phone link), and the search on each screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest extends AppTest {

    @Before
    public void setUp() {
        // Resets the backend before each test, so the fixed types, item counts and content
        // asserted below hold whatever order the tests run in.
        TestSupport.freshBackend();
    }

    /**
     * Reaches the help centre through the home screen's bank entry and then the discount screen's
     * right-hand header icon, and returns the type list activity that the second click started.
     */
    private static HelpTypeListActivity openHelpCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(HomeTestSupport.home(main), R.id.kt_bank_layout);
        DiscountActivity discount = startNext(main, DiscountActivity.class);
        click(discount.getWindow().getDecorView(), R.id.iv_common_right);
        return startNext(discount, HelpTypeListActivity.class);
    }

    /**
     * Waits until the web view has received data, then asserts that the HTML fragment appears in
     * it; the data itself is the failure message, so a mismatch shows what was actually loaded.
     */
    private static void waitForContent(HelpDetailActivity detail, String html) {
        View web = detail.findViewById(R.id.webview);
        waitUntil("the help content", () -> HomeTestSupport.webData(web) != null);
        assertTrue(HomeTestSupport.webData(web), HomeTestSupport.webData(web).contains(html));
    }

    @Test
    public void typesThenATypesPagedItemsThenAnItem() {
        HelpTypeListActivity types = openHelpCentre();
        RecyclerView typeRows = HomeTestSupport.firstPage(types);
        assertEquals(List.of("贴现流程", "账户开通", "费用与发票"), HomeTestSupport.rows(typeRows, R.id.name));

        TestSupport.row(typeRows, 0).performClick();
        HelpItemListActivity items = startNext(types, HelpItemListActivity.class);
        assertEquals("贴现流程", TestSupport.text(items.getWindow().getDecorView(), R.id.tv_type_title));
        RecyclerView itemRows = HomeTestSupport.firstPage(items);
        List<String> page = HomeTestSupport.rows(itemRows, R.id.name);
        // The first page holds 10 items, the first load-more brings 2 more for 12 in all, and the
        // second load-more finds nothing and only shows the no-more-data toast.
        assertEquals(10, page.size());
        assertEquals("什么是票据贴现？", page.get(0));
        TestSupport.loadMore(items.findViewById(R.id.view_refresh));
        waitUntil("the second page", () -> HomeTestSupport.rows(itemRows, R.id.name).size() == 12);
        TestSupport.loadMore(items.findViewById(R.id.view_refresh));
        assertEquals("已经没有数据了", ShadowToast.getTextOfLatestToast());

        // Row 9 is the last row of the first page, so the item opened was already shown before any
        // paging.
        TestSupport.row(itemRows, 9).performClick();
        HelpDetailActivity detail = startNext(items, HelpDetailActivity.class);
        assertEquals("可以取消已提交的订单吗？", TestSupport.text(detail.getWindow().getDecorView(), R.id.tv_title));
        waitForContent(detail, "<p>银行受理前可取消，受理后请联系客服<a href=\"tel:4000-000-000\">4000-000-000</a>。</p>");

        // the phone link asks first: 否 dials nothing, 是 dials the number
        android.webkit.WebView web = HomeTestSupport.system(detail.findViewById(R.id.webview));
        // The cancel pass runs first, so the single dial intent checked below must come from the
        // confirm pass, and the trailing null check shows the cancel pass started nothing.
        for (int button : new int[]{R.id.cancel, R.id.confirm}) {
            // Hands the tel link straight to the page's web view client, which raises the
            // confirmation dialog whose button is clicked on the next line.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000-000-000");
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
        }
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000-000-000", dial.getDataString());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** Types the words into the screen's search box; returns the titles found. */
    private static List<String> search(FragmentActivity screen, String words) {
        // The search dialog opens from the same right-hand header icon on every help screen, which
        // lets one helper serve the type list, the item list and the detail screen.
        click(screen.getWindow().getDecorView(), R.id.iv_common_right);
        SYDialog dialog = TestSupport.dialog(screen, SYDialog.class);
        ((EditText) dialog.getView().findViewById(R.id.et_search)).setText(words);
        RecyclerView found = dialog.getView().findViewById(R.id.view_recycler);
        // The results count as ready only once both the result list and its refresh container are
        // visible, so the rows read next are the finished result.
        waitUntil("the search results", () -> found.getVisibility() == View.VISIBLE
                && dialog.getView().findViewById(R.id.view_refresh).getVisibility() == View.VISIBLE);
        return HomeTestSupport.rows(found, R.id.name);
    }

    /**
     * Taps a result row in the search dialog now shown over the given screen, so search must have
     * been run on that same screen first.
     */
    private static void openFound(FragmentActivity screen, int position) {
        TestSupport.row(TestSupport.dialog(screen, SYDialog.class).getView().findViewById(R.id.view_recycler), position).performClick();
    }

    @Test
    public void searchByTitleFromEachScreen() {
        HelpTypeListActivity types = openHelpCentre();
        // Opening the second type and waiting for its first page leaves an item list screen ready
        // for the search made from it later in this test.
        TestSupport.row(HomeTestSupport.firstPage(types), 1).performClick();
        HelpItemListActivity items = startNext(types, HelpItemListActivity.class);
        HomeTestSupport.firstPage(items);

        // A search from the type list matches item titles across types, and opening result 1
        // starts the detail screen from the type list itself.
        assertEquals(List.of("如何申请开具发票？", "发票多久能寄出？"), search(types, "发票"));
        openFound(types, 1);
        HelpDetailActivity detail = startNext(types, HelpDetailActivity.class);
        waitForContent(detail, "<p>申请后5个工作日内寄出，寄出后可在待办中查看快递单号。</p>");

        assertEquals(List.of("开户审核需要多久？", "开户资料被驳回怎么办？"), search(items, "开户"));
        // A search from a detail screen opens a further detail screen on top of it, which is why
        // startNext is called on the detail below.
        assertEquals(List.of("下单后多久到账？"), search(detail, "到账"));
        openFound(detail, 0);
        waitForContent(startNext(detail, HelpDetailActivity.class), "<p>银行受理后最快30分钟到账，一般不超过当日18:00。</p>");
    }
}
