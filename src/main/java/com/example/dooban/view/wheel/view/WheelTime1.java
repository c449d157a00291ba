/*
 * Drives a date-and-time picker built from five WheelView widgets found inside a supplied view.
 * setPicker fills the day wheel with relative labels (今天, 明天 and a MM月dd号 label for two days
 * ahead), the hour wheel from the start hour onward, and the minute wheel with ten-minute slots.
 * Listeners on the day, hour and minute wheels rebuild the wheels after them and store the chosen
 * values in currentData, currentHours and currentMin, which getTime joins into one string.
 * setPicker must run before setCyclic or getTime, because it looks up the wheels and sets the
 * first values.
 */
package com.example.dooban.view.wheel.view;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.example.dooban.R;
import com.example.dooban.view.wheel.TimePickerView;
import com.example.dooban.view.wheel.adapter.ArrayWheelAdapter;
import com.example.dooban.view.wheel.adapter.NumericWheelAdapter;
import com.example.dooban.view.wheel.lib.WheelView;
import com.example.dooban.view.wheel.listener.OnItemSelectedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class WheelTime1 {

    public static final int DEFULT_START_YEAR = 1990;//开始年份
    public static final int DEFULT_END_YEAR = 2100;//结束年份
    /**
     * Shared static formatter with the same date-space-hour-colon-minute layout that getTime
     * builds by hand.
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");


    private View view;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelView wv_hours;
    private WheelView wv_mins;
    private TimePickerView.Type type;
    /**
     * startYear is used only by the year and month listeners to turn a wheel index into a calendar
     * year.
     */
    private int startYear = DEFULT_START_YEAR;
    private int endYear = DEFULT_END_YEAR;
    /**
     * The three lists are reused: setPicker and setMinItems clear them and refill them in place
     * before each new adapter is built.
     */
    private ArrayList<String> time1Items; // 时间
    private ArrayList<String> time2Items; // 时
    private ArrayList<String> time3Items; // 分
    private int maxDay;
    /**
     * currentData holds a yyyy-MM-dd string copied from todayData, tomData or nextData, depending
     * on the selected day item.
     */
    private String currentData;
    private String currentHours;
    private String currentMin;
    private String todayData;
    private String tomData;
    private String nextData;

    public WheelTime1(View view) {
        super();
        this.view = view;
        type = TimePickerView.Type.ALL;
        time1Items = new ArrayList<>();
        time2Items = new ArrayList<>();
        time3Items = new ArrayList<>();
        setView(view);
    }

    /**
     * The type only decides, at the end of setPicker, which wheels are hidden and how large the
     * text is.
     */
    public WheelTime1(View view, TimePickerView.Type type) {
        super();
        this.view = view;
        this.type = type;
        time1Items = new ArrayList<>();
        time2Items = new ArrayList<>();
        time3Items = new ArrayList<>();
        setView(view);
    }

    //原始加载
    public void setPicker(int year, int month, int day) {
        // Passes 0 for hours and minutes, and the current instant for timeMillis, so the date
        // labels come from the current date.
        setPicker(year, month, day, 0, 0, System.currentTimeMillis());
    }

    /**
     * The date labels come from timeMillis, while hours and minutes set where the hour and minute
     * wheels begin. For example, hours 14 and minutes 25 give hours 15 to 23 and minute slots 00
     * to 50.
     */
    public void setPicker(int year, int month, int day, final int hours, final int minutes, long timeMillis) {

        final String[] bigMonthArray = {"1", "3", "5", "7", "8", "10", "12"};
        final String[] smallMonthArray = {"4", "6", "9", "11"};
        final List<String> list_big = Arrays.asList(bigMonthArray);
        final List<String> list_little = Arrays.asList(smallMonthArray);
        Context context = view.getContext();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        todayData = sdf.format(calendar.getTime());
        Log.e("WheelTime1", "todayData: " + todayData);
        currentData = todayData;

        // tomData is the day after timeMillis. The next step resets the calendar to timeMillis so
        // that the two-day offset is counted from the start time and not added on top of the one
        // already applied.
        calendar.add(Calendar.DATE, 1);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        tomData = sdf2.format(calendar.getTime());
        Log.e("WheelTime1", "tomData: " + tomData);

        calendar.setTimeInMillis(timeMillis);
        calendar.add(Calendar.DATE, 2);
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");
        nextData = sdf3.format(calendar.getTime());
        Log.e("WheelTime1", "nextData: " + nextData);

        // The calendar still points two days ahead here, so formatTime labels the same day as
        // nextData.
        SimpleDateFormat sdf4 = new SimpleDateFormat("MM月dd号");
        String formatTime = sdf4.format(calendar.getTime());
        Log.e("WheelTime1", "time+2: " + formatTime);

        Log.e("WheelTime1", "year: " + calendar.get(Calendar.YEAR));

        time1Items.clear();
        // When the start is after 23:20, no hour is left today, so 今天 is dropped and tomorrow
        // becomes the default date. For 23:30 the day list is 明天 and the two-day label.
        if (hours > 22 && minutes > 20) {
            currentData = tomData;
            time1Items.add("明天");
            time1Items.add(formatTime);
        } else {
            time1Items.add("今天");
            time1Items.add("明天");
            time1Items.add(formatTime);
        }

        wv_year = view.findViewById(R.id.year);

        wv_month = view.findViewById(R.id.month);

        wv_hours = view.findViewById(R.id.hour);
        // If the start minute is past 20, the current hour is skipped. At 23:30 the first branch
        // runs instead, so the range never starts at 24.
        if (hours > 22 && minutes > 20) {
            wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
        } else if (minutes > 20) {
            wv_hours.setAdapter(new NumericWheelAdapter(hours + 1, 23));
        } else {
            wv_hours.setAdapter(new NumericWheelAdapter(hours, 23));
        }
        wv_hours.setLabel("点"); // 添加文字
        wv_hours.setCurrentItem(0);
        // The first hour is recorded at once so that getTime has a value even if the user never
        // scrolls.
        currentHours = String.valueOf(wv_hours.getAdapter().getItem(0));

        wv_mins = view.findViewById(R.id.min);

        Log.e("WheelTime", "min: " + minutes);
        // The bucket of the start minute picks the first slot index passed to setMinItems. For
        // example, minutes 35 gives 1, which yields 10, 20, 30, 40 and 50. Minutes 5 gives 4,
        // which yields 40 and 50.
        if (minutes < 10) {
            setMinItems(4);
        } else if (minutes < 20) {
            setMinItems(5);
        } else if (minutes < 30) {
            setMinItems(0);
        } else if (minutes < 40) {
            setMinItems(1);
        } else if (minutes < 50) {
            setMinItems(2);
        } else if (minutes < 60) {
            setMinItems(3);
        } else {
            setMinItems(0);
        }
        Log.e("WheelTime", "time3Items: " + time3Items.toString());
        wv_mins.setAdapter(new ArrayWheelAdapter<String>(time3Items, 0));
        wv_mins.setLabel(context.getString(R.string.pickerview_minutes));// 添加文字
        wv_mins.setCurrentItem(0);
        currentMin = String.valueOf(wv_mins.getAdapter().getItem(0));

        // 日
        wv_day = view.findViewById(R.id.day);

        Log.e("WheelTime", "time1Items: " + time1Items.toString());
        wv_day.setAdapter(new ArrayWheelAdapter<String>(time1Items, 0));
        wv_day.setCurrentItem(0);
        // Picking a day rebuilds the hour and minute wheels, because only 今天 limits them by the
        // start time.
        OnItemSelectedListener wheelListener_day = new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {

                // For today, both the hour range and the minute cut-off from setPicker are applied
                // again and the date goes back to todayData.
                if (time1Items.get(index).equals("今天")) {
                    if (minutes > 20) {
                        wv_hours.setAdapter(new NumericWheelAdapter(hours + 1, 23));
                    } else {
                        wv_hours.setAdapter(new NumericWheelAdapter(hours, 23));
                    }
                    int temMins = minutes;
                    if (temMins < 10) {
                        setMinItems(4);
                    } else if (temMins < 20) {
                        setMinItems(5);
                    } else if (temMins < 30) {
                        setMinItems(0);
                    } else if (temMins < 40) {
                        setMinItems(1);
                    } else if (temMins < 50) {
                        setMinItems(2);
                    } else if (temMins < 60) {
                        setMinItems(3);
                    } else {
                        setMinItems(0);
                    }
                    wv_mins.setAdapter(new ArrayWheelAdapter<String>(time3Items, 0));
                    currentData = todayData;
                } else {

                    // Any later day offers the full 0 to 23 range and all six minute slots. Any
                    // label other than 明天 maps to nextData.
                    wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
                    setMinItems(0);
                    wv_mins.setAdapter(new ArrayWheelAdapter<String>(time3Items, 0));
                    if (time1Items.get(index).equals("明天")) {
                        currentData = tomData;
                    } else {
                        currentData = nextData;
                    }

                }
                // Both wheels are reset to their first item, so currentHours and currentMin must
                // be read again from the new adapters.
                wv_hours.setCurrentItem(0);
                currentHours = String.valueOf(wv_hours.getAdapter().getItem(0));
                wv_mins.setCurrentItem(0);
                currentMin = String.valueOf(wv_mins.getAdapter().getItem(0));
            }
        };
        OnItemSelectedListener wheelListener_hours = new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {

                currentHours = String.valueOf(wv_hours.getAdapter().getItem(index));
                Log.e("WheelTime1", "currentHours: " + currentHours);

                // Only the first hour of the first day item keeps the minute cut-off derived from
                // the start minutes; every other hour offers all six slots.
                if (index == 0 && wv_day.getCurrentItem() == 0) {

                    int temMins = minutes;
                    if (temMins < 10) {
                        setMinItems(4);
                    } else if (temMins < 20) {
                        setMinItems(5);
                    } else if (temMins < 30) {
                        setMinItems(0);
                    } else if (temMins < 40) {
                        setMinItems(1);
                    } else if (temMins < 50) {
                        setMinItems(2);
                    } else if (temMins < 60) {
                        setMinItems(3);
                    } else {
                        setMinItems(0);
                    }
                    wv_mins.setAdapter(new ArrayWheelAdapter<String>(time3Items, 0));
                } else {
                    setMinItems(0);
                    wv_mins.setAdapter(new ArrayWheelAdapter<String>(time3Items, 0));
                }
                // The minute wheel is rebuilt, so the stored minute goes back to its first slot
                // after any hour change.
                currentMin = String.valueOf(wv_mins.getAdapter().getItem(0));

            }
        };

        // This listener only records the chosen minute. It leaves the other wheels unchanged.
        OnItemSelectedListener wheelListener_mins = new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {

                currentMin = String.valueOf(wv_mins.getAdapter().getItem(index));

                Log.e("WheelTime1", "currentMin: " + currentMin);

            }
        };

        // "年"监听
        OnItemSelectedListener wheelListener_year = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The year wheel index is an offset from startYear, and the month index is
                // zero-based, so a month index of 1 means February.
                int year_num = index + startYear;
                int maxDay;
                if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                    maxDay = 31;
                } else if (list_little.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    maxDay = 30;
                } else {
                    // Gregorian leap-year rule: 2000 gives 29 days, and 1900 gives 28.
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                        maxDay = 29;
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                        maxDay = 28;
                    }
                }
                // The day position is clamped so that it stays inside the new range. For example,
                // position 30 in a 30-day month moves to 29.
                if (wv_day.getCurrentItem() > maxDay - 1) {
                    wv_day.setCurrentItem(maxDay - 1);
                }
            }
        };
        OnItemSelectedListener wheelListener_month = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int month_num = index + 1;
                int maxDay;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                    maxDay = 31;
                } else if (list_little.contains(String.valueOf(month_num))) {

                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    maxDay = 30;
                } else {
                    // The month listener applies the same rule to the year the year wheel
                    // currently shows.
                    if (((wv_year.getCurrentItem() + startYear) % 4 == 0 && (wv_year.getCurrentItem() + startYear) % 100 != 0)
                            || (wv_year.getCurrentItem() + startYear) % 400 == 0) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                        maxDay = 29;
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                        maxDay = 28;
                    }
                }
                if (wv_day.getCurrentItem() > maxDay - 1) {
                    wv_day.setCurrentItem(maxDay - 1);
                }
            }
        };

        wv_day.setOnItemSelectedListener(wheelListener_day);
        wv_hours.setOnItemSelectedListener(wheelListener_hours);
        wv_mins.setOnItemSelectedListener(wheelListener_mins);
        // 根据显示类型指定选择器字体的大小
        int textSize = 6;
        switch (type) {

            case ALL:
                textSize = textSize * 3;
                break;
            case YEAR_MONTH_DAY:
                wv_hours.setVisibility(View.GONE);
                wv_mins.setVisibility(View.GONE);
                textSize = textSize * 4;
                break;
            case HOURS_MINS:
                wv_year.setVisibility(View.GONE);
                wv_month.setVisibility(View.GONE);
                wv_day.setVisibility(View.GONE);
                textSize = textSize * 4;
                break;
            case MONTH_DAY_HOUR_MIN:
                wv_year.setVisibility(View.GONE);
                wv_month.setVisibility(View.GONE);
                textSize = textSize * 3;
                break;
            case YEAR_MONTH:
                wv_day.setVisibility(View.GONE);
                wv_hours.setVisibility(View.GONE);
                wv_mins.setVisibility(View.GONE);
                textSize = textSize * 4;
                break;
        }
        // All five wheels get the same size, including hidden ones.
        wv_day.setTextSize(textSize);
        wv_month.setTextSize(textSize);
        wv_year.setTextSize(textSize);
        wv_hours.setTextSize(textSize);
        wv_mins.setTextSize(textSize);
    }

    /**
     * 设置分钟显示数据
     */
    public void setMinItems(int min) {

        // setMinItems fills slots from min to 5 as "00", "10" through "50". A value of 0 gives all
        // six slots, and 6 or more leaves the list empty. Callers must build a new
        // ArrayWheelAdapter afterwards for the wheel to show the list.
        time3Items.clear();
        for (int i = min; i < 6; i++) {
            if (i == 0) {
                time3Items.add("00");
            } else {
                time3Items.add("" + i * 10);
            }
        }

    }


    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    public void setCyclic(boolean cyclic) {
        // Each wheel field is set in setPicker, so calling this earlier fails on null.
        wv_year.setCyclic(cyclic);
        wv_month.setCyclic(cyclic);
        wv_day.setCyclic(cyclic);
        wv_hours.setCyclic(cyclic);
        wv_mins.setCyclic(cyclic);
    }

    /**
     * The result is currentData, a space, the hour, a colon and the minute. The minute is always
     * one of the two-character slot strings.
     */
    public String getTime() {
        Log.e("WheelTime1", "currentData: " + currentData);
        Log.e("WheelTime1", "hours: " + currentHours);
        Log.e("WheelTime1", "min: " + currentMin);

        StringBuffer sb = new StringBuffer();
        sb.append(currentData).append(" ").append(currentHours).append(":").append(currentMin);

        return sb.toString();
    }

    public View getView() {
        return view;
    }

    /**
     * This only swaps the stored view. The wheels found by setPicker still belong to the earlier
     * view until setPicker runs again.
     */
    public void setView(View view) {
        this.view = view;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getEndYear() {
        return endYear;
    }

    /**
     * endYear is only stored here and returned by getEndYear.
     */
    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

}
