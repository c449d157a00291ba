/*
 * Declares showLoading and hideLoading, which every view interface here extends.
 */
package com.example.dooban.interface_view;

public interface BaseView {

    void showLoading();

    void hideLoading();

}
