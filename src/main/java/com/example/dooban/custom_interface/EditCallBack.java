/*
 * Two text-watcher style hooks that pass the current text as a CharSequence.
 */
package com.example.dooban.custom_interface;

public interface EditCallBack {
    void textChange(CharSequence charSequence);

    void afterTextChanged(CharSequence charSequence);
}
