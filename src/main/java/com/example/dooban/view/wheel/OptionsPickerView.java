/*
 * Builds a bottom sheet of up to three WheelViews from the pickerview_options layout and keeps
 * them consistent as the user scrolls. setPicker stores the nested lists, hides columns whose list
 * is null and resets to the first items. setSelectOptions rebinds column one, then bindOption2 and
 * bindOption3 cascade fresh adapters rightward so each column shows the group its left neighbour
 * selects. The wheel listeners rerun that cascade only in linkage mode. Submit reports the three
 * current indices to the listener, and any click on either button dismisses the sheet.
 */
package com.example.dooban.view.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.dooban.R;
import com.example.dooban.view.wheel.adapter.ArrayWheelAdapter;
import com.example.dooban.view.wheel.lib.WheelView;
import com.example.dooban.view.wheel.listener.OnItemSelectedListener;
import com.example.dooban.view.wheel.view.BasePickerView;

import java.util.ArrayList;

/**
 * 底部弹出的 1~3 列选项滚轮。联动时第二列显示 options2Items.get(第一列选中项)，
 * 第三列显示 options3Items.get(第一列).get(第二列)。点“确定”回调选中的序号并关闭。
 */
public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {

    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private final WheelView wvOption3;
    private final TextView tvTitle;

    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;
    private boolean linkage;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        setCancelable(true);
        LayoutInflater.from(context).inflate(R.layout.pickerview_options, contentContainer);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        wvOption1 = (WheelView) findViewById(R.id.options1);
        wvOption2 = (WheelView) findViewById(R.id.options2);
        wvOption3 = (WheelView) findViewById(R.id.options3);
        wvOption1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Changing column one rebuilds column two for the new group and resets it to 0,
                // which in turn rebuilds column three.
                if (linkage) {
                    bindOption2(index, 0);
                }
            }
        });
        wvOption2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linkage) {
                    // Column three is reset to its first entry whenever column two settles on a
                    // new item.
                    bindOption3(wvOption1.getCurrentItem(), index, 0);
                }
            }
        });
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    /** 设置数据并回到第一项；linkage 为 false 时第二、三列固定显示第一组。 */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        // A null list hides the wheel, and its adapter then wraps null, so it has 0 items and
        // getCurrentItem reports 0, which is what onClick passes for that column.
        wvOption2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wvOption3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        // Column one's adapter is rebuilt on every call, so lists edited in place show up here;
        // setCurrentItem clamps an out-of-range option1 into 0..size-1.
        wvOption1.setAdapter(new ArrayWheelAdapter<>(options1Items, 0));
        wvOption1.setCurrentItem(option1);
        // Passes the clamped index read back from the wheel rather than option1, so the group
        // lookups stay in range.
        bindOption2(wvOption1.getCurrentItem(), option2);
        // Must come after bindOption2, which resets column three to 0; setting it earlier would be
        // overwritten.
        wvOption3.setCurrentItem(option3);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wvOption1.setCyclic(cyclic1);
        wvOption2.setCyclic(cyclic2);
        wvOption3.setCyclic(cyclic3);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        optionsSelectListener = listener;
    }

    private void bindOption2(int option1, int option2) {
        // Without linkage column two shows group 0 whatever column one selects; with linkage and
        // option1 = 2 it shows options2Items.get(2).
        wvOption2.setAdapter(new ArrayWheelAdapter<>(group(options2Items, linkage ? option1 : 0), 0));
        wvOption2.setCurrentItem(option2);
        // Column three is rebuilt from column two's clamped index and starts at 0.
        bindOption3(option1, wvOption2.getCurrentItem(), 0);
    }

    private void bindOption3(int option1, int option2, int option3) {
        // Two lookups: first the group for column one, then within it the list for column two; a
        // miss at either step yields null and an empty wheel.
        ArrayList<ArrayList<T>> groups = group(options3Items, linkage ? option1 : 0);
        wvOption3.setAdapter(new ArrayWheelAdapter<>(group(groups, linkage ? option2 : 0), 0));
        wvOption3.setCurrentItem(option3);
    }

    /**
     * Returns null instead of throwing for a null list or an out-of-range index, e.g. index 3 on a
     * 3-element list.
     */
    private static <E> E group(ArrayList<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    @Override
    public void onClick(View v) {
        // With no listener, or a first list that is unset or empty, nothing is reported, but the
        // sheet still closes below.
        if (v.getId() == R.id.btnSubmit && optionsSelectListener != null
                && options1Items != null && !options1Items.isEmpty()) {
            optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(),
                    wvOption2.getCurrentItem(), wvOption3.getCurrentItem());
        }
        dismiss();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
