/*
 * Drives the three-step discount calculator after a demo log-in and checks every figure it shows.
 * stepOne enters the amount and both dates, then waits for the holiday adjustment. next moves to
 * the following step. stepTwo picks a rate type, fills the four fields and calculates.
 * assertResult reads the third step's texts and pie chart. The expected values are hand-worked
 * from the calculator's formula: 360 days for an annual rate, 30 days for a monthly rate (in per
 * mille), or a fixed cost per 100 000.
 */
package com.example.dooban.activity.calculator;

import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.startNext;
import static com.example.dooban.TestSupport.text;
import static com.example.dooban.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.MainActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The discount calculator from Home's tx_img through its three steps; the holidays come from
 * the stand-in's calendar, every expected figure is the calculator's formula worked by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountCalculatorTest extends AppTest {

    @Before
    public void setUp() {
        // Each test logs in again, so the backend is reset to its seeded accounts first.
        TestSupport.freshBackend();
    }

    @Test
    public void annualRateWithNationalDayPostponementAndDaysAdjusted() {
        // 2026-09-10 .. 10-01: 21 days; 10-01..10-07 are days off: +7
        View s1 = stepOne("1000000", "2026-09-10", "2026-10-01", "壹佰万元整", "7", "28天");
        // The buttons adjust the interest days by one each: 28 + 1 + 1 − 1 = 29.
        click(s1, R.id.btn_add);
        click(s1, R.id.btn_add);
        click(s1, R.id.btn_reduce);
        assertEquals("29天", text(s1, R.id.tv_interest_days));
        DiscountCalculatorActivity2 step2 = next(s1, DiscountCalculatorActivity2.class);

        View s2 = step2.getWindow().getDecorView();
        // With no rate entered the calculator must only toast and stay on step two.
        click(s2, R.id.btn_calculate);
        assertEquals("请输入利率或每十万", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step2).getNextStartedActivity());

        // I = 29·1000000·1.8/36000 + 10·20 + 15 + 5 = 1450 + 220 = 1670; 0.167 % is drawn as 5 %
        View s3 = stepTwo(step2, R.id.radio_year_rate, "1.8", "20", "15", "5");
        // The adjusted 29 days carry into step three unchanged.
        assertEquals("29天", text(s3, R.id.tv_interest_days));
        assertResult(s3, "年利率：1.80%", "¥1,000,000.00", "¥1,670.00", "¥998,330.00", "167.00元", 5f);
    }

    @Test
    public void monthlyRateWithDueDateOnAWorkingSaturday() {
        // 2026-07-01 .. 10-10: 101 days; 10-10 is a Saturday made a working day: +0
        View s1 = stepOne("523456.78", "2026-07-01", "2026-10-10", "伍拾贰万叁仟肆佰伍拾陆元柒角捌分", "0", "101天");

        // I = 101·523456.78·2.4/30000 = 4229.5308; N = 519227.2492; per 100 000: 101·8 = 808
        View s3 = stepTwo(next(s1, DiscountCalculatorActivity2.class), R.id.radio_month_rate, "2.4", "", "", "");
        // Received 523456.78 − 4229.53 = 519227.25; per 100 000 is 4229.5308 / 5.2345678 = 808,
        // and 0.81 % is shown as the 5 % slice.
        assertResult(s3, "月利率：2.40‰", "¥523,456.78", "¥4,229.53", "¥519,227.25", "808.00元", 5f);
    }

    @Test
    public void costPerHundredThousandWithDueDateOnASaturday() {
        // 2026-09-01 .. 09-19: 18 days; Saturday 09-19 is off, Sunday 09-20 a working day: +1
        View s1 = stepOne("250000", "2026-09-01", "2026-09-19", "贰拾伍万元整", "1", "19天");

        // I = 6000·250000/100000 + 100 = 15100 (days play no part); per 100 000: 6040; 6.04 %
        View s3 = stepTwo(next(s1, DiscountCalculatorActivity2.class), R.id.radio_profit, "6000", "", "100", "");
        // The electronic inspection fee is shown on its own as well as being part of the cost.
        assertEquals("¥100.00", text(s3, R.id.tv_eleInspect_fee));
        // The interest slice here is 15100 / 250000 = 6.04 %, above the 5 % floor, so it is drawn
        // at its true size.
        assertResult(s3, "每十万：¥6,000.00", "¥250,000.00", "¥15,100.00", "¥234,900.00", "6,040.00元", 6.04f);
    }

    /** Home's tx_img, then the amount and both dates picked on the calculator's first step. */
    private static View stepOne(String bill, String start, String end, String caps, String adjustDays, String interestDays) {
        // Logs in first, since the calculator is opened from the logged-in main screen.
        MainActivity main = TestSupport.logIn(TestSupport.DEMO_PHONE, TestSupport.DEMO_PASSWORD);
        click(main.getWindow().getDecorView(), R.id.tx_img);
        View s1 = startNext(main, DiscountCalculatorActivity.class).getWindow().getDecorView();
        ((TextView) s1.findViewById(R.id.et_bill)).setText(bill);
        pick(s1, R.id.tv_start_date, start);
        pick(s1, R.id.tv_end_date, end);
        // Checks that the end date was really set, because it is the date the holiday lookup runs
        // on.
        assertEquals(end, text(s1, R.id.tv_end_date));
        // The adjustment field shows … until the holiday reply arrives, so every later check must
        // wait for it.
        waitUntil("the holiday days", () -> !"…".equals(text(s1, R.id.tv_adjust_date)));
        // The amount is also written out in Chinese capital numerals, for example 1000000 as
        // 壹佰万元整.
        assertEquals(caps, text(s1, R.id.tv_bill_caps));
        assertEquals(adjustDays, text(s1, R.id.tv_adjust_date));
        assertEquals(interestDays, text(s1, R.id.tv_interest_days));
        return s1;
    }

    /** Opens the date picker as a user taps the field, turns it to the date and presses OK. */
    private static void pick(View root, int field, String date) {
        click(root, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] ymd = date.split("-");
        // DatePicker months count from zero, so September is passed as 8.
        picker.getDatePicker().updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        // button1 is the dialog's positive button, found from the dialog's root view so that click
        // idles the looper after the tap.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE).getRootView(), android.R.id.button1);
    }

    private static <T extends Activity> T next(View root, Class<T> type) {
        click(root, R.id.btn_next_pre);
        // The step screen is found from the context of its root view, so only the view needs to be
        // passed.
        return startNext((Activity) root.findViewById(R.id.view_root).getContext(), type);
    }

    private static View stepTwo(DiscountCalculatorActivity2 step2, int rateType, String rate, String profit, String ele, String transfer) {
        View s2 = step2.getWindow().getDecorView();
        // Picks the radio button that decides how the first field is read: annual %, monthly ‰ or
        // cost per 100 000.
        click(s2, rateType);
        // The arrays match by index: rate, profit fee, inspection fee, transfer fee, and an empty
        // string leaves that field blank.
        int[] fields = {R.id.et_value, R.id.et_profit_fee, R.id.et_ele_inspect_fee, R.id.et_transfer_fee};
        String[] values = {rate, profit, ele, transfer};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) s2.findViewById(fields[i])).setText(values[i]);
        }
        click(s2, R.id.btn_calculate);
        return startNext(step2, DiscountCalculatorActivity3.class).getWindow().getDecorView();
    }

    private static void assertResult(View s3, String rate, String bill, String interest, String received, String perHundredThousand, float interestSlice) {
        // The rate label and value are separate views, so they are joined before the compare, as
        // in 年利率：plus 1.80%.
        assertEquals(rate, text(s3, R.id.view3) + text(s3, R.id.tv_interest_rate));
        assertEquals(bill, text(s3, R.id.tv_bill_money));
        assertEquals(perHundredThousand, text(s3, R.id.tv_interest_per));
        PieData pie = ((PieChart) s3.findViewById(R.id.iv_pie_chart)).getData();
        List<PieEntry> slices = pie.getDataSet().getEntries();
        assertEquals("利息", slices.get(0).getLabel());
        // Slice values are percentages of the bill; the second slice must make up the remainder to
        // 100.
        assertEquals(interestSlice, slices.get(0).getValue(), 0.001f);
        // The formatter turns a slice back into its amount in yuan, which is checked against the
        // hand-worked interest.
        assertEquals(interest, pie.getValueFormatter().getPieLabel(slices.get(0).getValue(), slices.get(0)));
        assertEquals("实际到账金额", slices.get(1).getLabel());
        assertEquals(100f - interestSlice, slices.get(1).getValue(), 0.001f);
        assertEquals(received, pie.getValueFormatter().getPieLabel(slices.get(1).getValue(), slices.get(1)));
    }
}
