/*
 * Collects a face amount, a discount date, a due date and adjustment days, then passes the amount
 * and the interest days to DiscountCalculatorActivity2. The amount field is filtered as the user
 * types and mirrored in Chinese capital units, and the date pickers keep the discount date
 * strictly before the due date. Choosing a due date asks the presenter for a holiday count, and
 * the reply sets the adjustment days. holidayProbe and holidayRestart keep at most one query
 * running and replace a stale reply with a fresh query for the latest due date. onClick dispatches
 * the back label, both dates, the +/- buttons and the next button by view id.
 */
package com.example.dooban.activity.calculator;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.bean.Holiday;
import com.example.dooban.interface_view.CalculatorView;
import com.example.dooban.persenter.CalculatorPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 贴现计算器1：票面金额、贴现日、到期日、调整天数 → 计息天数。
 * 计息天数 = 贴现日到到期日的天数（算头不算尾）+ 调整天数。到期日遇节假日顺延：
 * 以到期日查询节假日天数作为调整天数，用户可再用 +/- 微调。
 */
public class DiscountCalculatorActivity extends MvpActivity<CalculatorPresenter> implements CalculatorView {

    TextView tvCommonLeft;
    TextView tvCommonTitle;
    EditText etBill;
    TextView tvBillCaps;
    TextView tvStartDate;
    TextView tvEndDate;
    ImageView btnAdd;
    TextView tvAdjustDate;
    ImageView btnReduce;
    TextView tvInterestDays;
    TextView btnNextPre;
    LinearLayout viewRoot;
    ConstraintLayout viewCommonLayout;

    //票面金额：整数10位，小数2位
    private static final int BILL_INT_DIGITS = 10;
    /**
     * These limits are passed to StringUtil.judge; for example, 1234567890.12 is the widest value
     * allowed.
     */
    private static final int BILL_DEC_DIGITS = 2;
    //调整天数上限
    private static final int MAX_ADJUST_DAYS = 30;
    /**
     * One day in milliseconds, used by daysBetween.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Both dates are midnight-based Calendars from today(). startDate is set in init and never
     * cleared; endDate stays null until a due date is picked.
     */
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Days added to the date gap, changed by the +/- buttons or replaced by the holiday count.
     */
    private int adjustDays;

    //正在查询节假日天数的到期日，null 表示没有查询在进行
    private Calendar holidayProbe;
    //查询期间到期日又变了：当前结果作废，重新查
    private boolean holidayRestart;
    //查到的节假日天数
    private int holidayDays;

    @Override
    protected CalculatorPresenter createPresenter() {
        return new CalculatorPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_calculator_discount;
    }

    @Override
    protected void init() {
        viewCommonLayout.setBackgroundColor(getResources().getColor(R.color.color_F5F5F5));
        viewRoot.setBackgroundColor(getResources().getColor(R.color.color_F5F5F5));
        tvCommonLeft.setText("快贴首页");
        tvCommonTitle.setText("贴现计算器");

        etBill.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // judge 每次最多改一个字符，改动会再次触发本回调
                StringUtil.judge(s, BILL_INT_DIGITS, BILL_DEC_DIGITS);
                // After filtering, the text is parsed again; an empty or unparseable value clears
                // the capitals text.
                BigDecimal bill = getBillMoney();
                tvBillCaps.setText(bill == null ? "" : StringUtil.number2CNMontrayUnit(bill));
                // The button colour follows readiness on every edit.
                setBtnNextStatus();
            }
        });

        // 贴现日默认今天，到期日由用户选择
        startDate = today();
        tvStartDate.setText(dateFormat.format(startDate.getTime()));
        tvEndDate.setText("");
        adjustDays = 0;
        // With no due date yet, this shows an adjustment of 0 and leaves the interest-days text
        // blank.
        showDays();
        setBtnNextStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_F5F5F5)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_common_left:
                finish();
                break;
            case R.id.tv_start_date:
                pickDate(true);
                break;
            case R.id.tv_end_date:
                pickDate(false);
                break;
            case R.id.btn_add:
                // The + button stops at MAX_ADJUST_DAYS and the - button stops at 0; taps beyond
                // either end are ignored.
                if (adjustDays < MAX_ADJUST_DAYS) {
                    adjustDays++;
                    showDays();
                }
                break;
            case R.id.btn_reduce:
                if (adjustDays > 0) {
                    adjustDays--;
                    showDays();
                }
                break;
            case R.id.btn_next_pre:
                toNextStep();
                break;
            default:
                break;
        }
    }

    private void toNextStep() {
        BigDecimal bill = getBillMoney();
        // The checks run in order and stop at the first failure: a positive amount, a chosen due
        // date, a due date after the discount date, then no holiday query pending, so the days
        // passed on include its result.
        if (bill == null || bill.signum() <= 0) {
            ToastUtil.show("请输入票面金额");
            return;
        }
        if (endDate == null) {
            ToastUtil.show("请选择到期日");
            return;
        }
        if (daysBetween(startDate, endDate) <= 0) {
            ToastUtil.show("到期日须晚于贴现日");
            return;
        }
        if (holidayProbe != null) {
            ToastUtil.show("正在查询节假日，请稍候");
            return;
        }
        // 键名与类型须与 DiscountCalculatorActivity2/3 读取的一致
        Bundle bundle = new Bundle();
        bundle.putDouble("billMoney", bill.doubleValue());
        bundle.putInt("interestDays", getInterestDays());
        AppManager.getAppManager().toActivity(mContext, DiscountCalculatorActivity2.class, bundle);
    }

    private void pickDate(final boolean isStart) {
        // The due-date picker opens on the current due date, or on the discount date when none has
        // been chosen.
        Calendar shown = isStart ? startDate : (endDate != null ? endDate : startDate);
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // today() gives a midnight Calendar, and setting year, month and day keeps the
                // time at zero, so daysBetween yields whole days.
                Calendar picked = today();
                picked.set(year, month, dayOfMonth);
                if (isStart) {
                    // A rejected pick leaves the state and the labels unchanged; a discount date
                    // on the same day as the due date gives 0 and is refused.
                    if (endDate != null && daysBetween(picked, endDate) <= 0) {
                        ToastUtil.show("贴现日须早于到期日");
                        return;
                    }
                    startDate = picked;
                    tvStartDate.setText(dateFormat.format(picked.getTime()));
                    // Changing the discount date recomputes the interest days but keeps the
                    // adjustment, because the holiday query uses only the due date.
                    showDays();
                } else {
                    if (daysBetween(startDate, picked) <= 0) {
                        ToastUtil.show("到期日须晚于贴现日");
                        return;
                    }
                    endDate = picked;
                    tvEndDate.setText(dateFormat.format(picked.getTime()));
                    // The interest-days text is not refreshed here; it updates when the holiday
                    // reply reaches finishHolidayCheck.
                    startHolidayCheck();
                }
                setBtnNextStatus();
            }
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * 查询从到期日起的节假日天数，作为调整天数（顺延到下一个工作日）。
     */
    private void startHolidayCheck() {
        // When a query is already pending, it is marked stale instead of sending a second one;
        // finishHolidayCheck then queries again with the latest endDate.
        if (holidayProbe != null) {
            holidayRestart = true;
            return;
        }
        holidayRestart = false;
        holidayDays = 0;
        // Cloned so that later changes to endDate cannot alter the date being queried; a non-null
        // probe marks the query as running.
        holidayProbe = (Calendar) endDate.clone();
        tvAdjustDate.setText("…");
        mvpPresenter.loadHolidayCountDataRetrofitRxjava(holidayProbe.getTimeInMillis());
    }

    private void finishHolidayCheck() {
        // Cleared first so that the restart below passes the pending check in startHolidayCheck.
        holidayProbe = null;
        if (holidayRestart) {
            startHolidayCheck();
            return;
        }
        // The holiday count replaces any manual adjustment. After a failure holidayDays is still 0
        // from startHolidayCheck, so the adjustment resets to 0; with a count of 2 and a 30-day
        // gap, the result is 32 interest days.
        adjustDays = holidayDays;
        showDays();
    }

    @Override
    public void getDataSuccess(BaseResponse<Holiday> response) {
        // A reply that arrives with no query pending is ignored.
        if (holidayProbe == null) {
            return;
        }
        // A stale reply's count is dropped, because the restarted query will supply the value.
        if (!holidayRestart && response.getData() != null) {
            holidayDays = response.getData().getHolidayCount();
        }
        finishHolidayCheck();
    }

    @Override
    public void getDataFail(String errorMsg) {
        getLogger().e("holiday check failed: " + errorMsg);
        // The toast is skipped for a stale query, since a new query starts right after.
        if (!holidayRestart) {
            ToastUtil.show("节假日查询失败，请手动调整天数");
        }
        finishHolidayCheck();
    }

    private void showDays() {
        tvAdjustDate.setText(String.valueOf(adjustDays));
        tvInterestDays.setText(endDate == null ? "" : getInterestDays() + "天");
    }

    private int getInterestDays() {
        if (endDate == null) {
            return 0;
        }
        // Date gap plus adjustment; for example, a 30-day gap plus 2 adjustment days gives 32.
        return daysBetween(startDate, endDate) + adjustDays;
    }

    private BigDecimal getBillMoney() {
        String text = etBill.getText().toString().trim();
        if (StringUtil.empty(text)) {
            return null;
        }
        // Empty or unparseable text gives null, which callers treat as no amount.
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void setBtnNextStatus() {
        BigDecimal bill = getBillMoney();
        // Readiness needs a positive amount and a due date; date order and a pending holiday query
        // are checked only by toNextStep.
        boolean ready = bill != null && bill.signum() > 0 && endDate != null;
        // setBackground 会替换内边距，先保存再恢复
        int left = btnNextPre.getPaddingLeft();
        int top = btnNextPre.getPaddingTop();
        int right = btnNextPre.getPaddingRight();
        int bottom = btnNextPre.getPaddingBottom();
        btnNextPre.setBackgroundResource(ready ? R.drawable.shape_corner_5_bg_e62b1f : R.drawable.shape_corner_5_bg_66e62b1f);
        btnNextPre.setPadding(left, top, right, bottom);
    }

    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        // The time fields are zeroed so that every date is local midnight.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * 两个零点日期相差的天数；round 抵消夏令时造成的一小时误差。
     */
    private static int daysBetween(Calendar from, Calendar to) {
        // Two midnights 30 days apart give exactly 30; across a daylight-saving change the gap is
        // 29.96 or 30.04 days, and round still gives 30.
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (double) DAY_MILLIS);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
