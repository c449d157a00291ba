/*
 * The setters fill the three-argument forms of OptionsPickerView: one cyclic flag goes to all
 * three wheels, and the second and third positions default to 0.
 */
package com.example.dooban.view.wheel;

import android.content.Context;

/**
 * 单列选项滚轮：OptionsPickerView 只用第一列时的简便写法。
 */
public class MyCustomPickerView<T> extends OptionsPickerView<T> {

    public MyCustomPickerView(Context context) {
        super(context);
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }
}
