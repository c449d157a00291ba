/*
 * Rewrites an amount field's text in afterTextChanged until it fits the digit limits, and forwards
 * changes to an optional EditCallBack.
 */
package com.example.dooban.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.dooban.custom_interface.EditCallBack;

/**
 * 金额输入限制：整数部分最多 integerDigits 位、小数部分最多 decimalDigits 位，
 * 去掉多余的前导 0，"." 开头补成 "0."；改正后的文字再交给 callBack（可为 null）
 */
public class MyWatcher implements TextWatcher {

    private final int integerDigits;
    private final int decimalDigits;
    private final EditCallBack callBack;

    public MyWatcher(int integerDigits, int decimalDigits, EditCallBack callBack) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
        this.callBack = callBack;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // textChange sees every raw change, including text about to be rewritten, because limiting
        // only happens afterwards.
        if (callBack != null) {
            callBack.textChange(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String limited = limit(text);
        if (!limited.equals(text)) {
            // 改写会再次触发本方法，由那一次回调 callBack
            s.replace(0, s.length(), limited);
            return;
        }
        if (callBack != null) {
            callBack.afterTextChanged(s);
        }
    }

    private String limit(String text) {
        if (text.isEmpty()) {
            return text;
        }
        int dot = text.indexOf('.');
        String intPart = dot < 0 ? text : text.substring(0, dot);
        // Dots after the first are dropped: "1.2.3" gives decPart "23".
        String decPart = dot < 0 ? null : text.substring(dot + 1).replace(".", "");

        // Leading zeros go but one digit stays: "007" becomes "7" and "00" becomes "0".
        while (intPart.length() > 1 && intPart.charAt(0) == '0') {
            intPart = intPart.substring(1);
        }
        // A leading dot gets a zero: ".5" has an empty intPart and becomes "0.5".
        if (intPart.isEmpty() && decPart != null) {
            intPart = "0";
        }
        if (intPart.length() > integerDigits) {
            intPart = intPart.substring(0, integerDigits);
        }
        // With no decimals allowed the dot is dropped, so "12.5" becomes "12"; otherwise "12." is
        // kept so typing can continue.
        if (decPart == null || decimalDigits <= 0) {
            return intPart;
        }
        // Extra digits are cut, not rounded: with 2 decimals "7.125" becomes "7.12".
        if (decPart.length() > decimalDigits) {
            decPart = decPart.substring(0, decimalDigits);
        }
        return intPart + "." + decPart;
    }
}
