/*
 * Bottom sheet that leaves the wheel columns to WheelTime1, built over the pickerview_time
 * layout's views and seeded with the current time at construction. setTime splits a Date into
 * calendar fields and passes them, together with the epoch milliseconds, to WheelTime1.setPicker.
 * On submit the wheels' selection comes back as a string, which WheelTime1.dateFormat parses into
 * the Date given to the listener; any click then dismisses.
 */
package com.example.dooban.view.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.example.dooban.R;
import com.example.dooban.view.wheel.view.BasePickerView;
import com.example.dooban.view.wheel.view.WheelTime1;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 底部弹出的预约时间滚轮，由 WheelTime1 驱动（今天/明天/后天 + 时 + 10 分钟一档）。
 * Type 决定显示哪些列。点“确定”回调所选时间并关闭。
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    private final WheelTime1 wheelTime;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        setCancelable(true);
        LayoutInflater.from(context).inflate(R.layout.pickerview_time, contentContainer);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        wheelTime = new WheelTime1(contentContainer, type);
        // Seeding here gives the wheels data before show; calling setTime again rebuilds them from
        // another base time.
        setTime(new Date());
    }

    /** 以 date 为“现在”重建可选时间。 */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, so January passes 0, and HOUR_OF_DAY runs 0..23.
        wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), date.getTime());
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        timeSelectListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit && timeSelectListener != null) {
            try {
                // If the string fails to parse, the listener is not called, but dismiss below
                // still runs.
                timeSelectListener.onTimeSelect(WheelTime1.dateFormat.parse(wheelTime.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        dismiss();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
