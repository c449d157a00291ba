/*
 * Checks the app's helper rules directly, without the backend. The helpers are StringUtil's number
 * formatting and capital-letter amounts, DateParserHelper's parsing and formatting,
 * PreferenceUtils storing and clearing a user object, NumericWheelAdapter's index range, and the
 * callbacks of SYDialog's builder. Each test stands alone; only the dialog test builds an
 * activity, and the stored-user test uses the Robolectric application.
 */
package com.example.dooban.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.fragment_dialog.IDialog;
import com.example.dooban.activity.fragment_dialog.SYDialog;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.view.wheel.adapter.NumericWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** The rules that the screens' jobs rest on: money, dates, stored objects, pickers, dialogs. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void moneyAndRates() {
        // 12345.678 is kept unshifted, rounded to two decimals (.678 becomes .68), grouped by
        // thousands and prefixed with the yuan sign.
        assertEquals("¥12,345.68", StringUtil.getFormatNum("12345.678", StringUtil.MOVE_NONE, 0, 2, 2, true));
        // rates come as fractions, amounts on the home list in 万
        assertEquals("2.35", StringUtil.getFormatNum("0.0235", StringUtil.MOVE_RIGHT, 2, 2, 6, false));
        // Moving left by four places turns 123456 into 12.3456, shown as 12.35 with 万. 980 comes
        // back as 980 with 元 instead.
        assertEquals("12.35万", StringUtil.getFormatNum("123456", StringUtil.MOVE_LEFT, 4, 0, 2, false, true));
        assertEquals("980元", StringUtil.getFormatNum("980", StringUtil.MOVE_LEFT, 4, 0, 2, false, true));

        // In 1001.50 the zero hundreds and tens collapse into a single 零, and the zero fen is
        // dropped. A whole amount ends in 整, and zero gives 零元整.
        assertEquals("壹仟零壹元伍角", StringUtil.number2CNMontrayUnit(new BigDecimal("1001.50")));
        assertEquals("壹仟万元整", StringUtil.number2CNMontrayUnit(new BigDecimal("10000000")));
        assertEquals("零元整", StringUtil.number2CNMontrayUnit(BigDecimal.ZERO));
    }

    @Test
    public void dates() {
        assertEquals("2024.01.31", DateParserHelper.getFormatTime(1, "2024-01-31 15:30:00", "yyyy.MM.dd"));
        assertEquals("2030-12-31", DateParserHelper.getFormatTime(4, "20301231", "yyyy-MM-dd"));
        assertEquals("2024-03-01", DateParserHelper.getFormatTime(3, "2024.03.01", "yyyy-MM-dd"));
        // Text that is not a date, such as 长期, comes back unchanged.
        assertEquals("长期", DateParserHelper.getFormatTime(4, "长期", "yyyy-MM-dd"));
        long start = DateParserHelper.switchTimeToLong2("2024.01.30", "yyyy.MM.dd");
        // Two consecutive days parse exactly 86,400,000 ms apart, and formatting the first value
        // gives back the same day.
        assertEquals(86400000L, DateParserHelper.switchTimeToLong2("2024.01.31", "yyyy.MM.dd") - start);
        assertEquals("2024-01-30", DateParserHelper.switchTime(start, "yyyy-MM-dd"));
    }

    @Test
    public void storedUserRoundTrip() {
        Application app = RuntimeEnvironment.getApplication();
        BaseUserBean user = new BaseUserBean();
        user.setUserId("10001");
        user.setMyName("演示用户");
        PreferenceUtils.setPrefObject(app, Constant.USER_INFO, user);
        BaseUserBean stored = PreferenceUtils.getPrefObject(app, Constant.USER_INFO, BaseUserBean.class);
        assertEquals("10001", stored.getUserId());
        assertEquals("演示用户", stored.getMyName());
        // After the key is set to null, a read returns null. MyFragmentTest expects the same null
        // from a logged-out user.
        PreferenceUtils.setPrefObject(app, Constant.USER_INFO, null);
        assertNull(PreferenceUtils.getPrefObject(app, Constant.USER_INFO, BaseUserBean.class));
    }

    @Test
    public void pickerRange() {
        // The range 1 to 12 is inclusive: 12 items, index 0 gives 1 and index 11 gives 12. Index
        // 12, one past the end, gives null rather than throwing.
        NumericWheelAdapter months = new NumericWheelAdapter(1, 12);
        assertEquals(12, months.getItemsCount());
        assertEquals(Integer.valueOf(1), months.getItem(0));
        assertEquals(Integer.valueOf(12), months.getItem(11));
        assertNull(months.getItem(12));
    }

    @Test
    public void dialogBuildsItsViewAndReportsClicksAndDismiss() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The build listener records whether it got the layout given to setDialogView. The
        // positive button only dismisses, and the dismiss listener then records. The expected list
        // checks that order and that each call happened once.
        new SYDialog.Builder(activity).setDialogView(R.layout.agreement_dialog_confirm)
                .setBuildChildListener((dialog, view, layoutRes) -> calls.add("build " + (layoutRes == R.layout.agreement_dialog_confirm)))
                .setPositiveButton(IDialog::dismiss)
                .setOnDismissListener(dialog -> calls.add("dismiss"))
                .show();
        // show() does not put the dialog up at once, so the test waits until TestSupport finds the
        // SYDialog on the activity.
        TestSupport.waitUntil("the dialog", () -> TestSupport.dialog(activity, SYDialog.class) != null);
        View view = TestSupport.dialog(activity, SYDialog.class).getView();
        TestSupport.click(view, R.id.confirm);
        assertEquals("[build true, dismiss]", calls.toString());
        // After the dismiss, the dialog is no longer found on the activity.
        assertTrue(TestSupport.dialog(activity, SYDialog.class) == null);
    }
}
