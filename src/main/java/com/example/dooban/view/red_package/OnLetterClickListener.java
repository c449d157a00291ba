/*
 * Callbacks a letter dialog invokes on its owner, one method per event it reports.
 */
package com.example.dooban.view.red_package;

/**
 * LetterDialog 的回调
 */
public interface OnLetterClickListener {

    void writeBack(int second);

    void next(int position);

    /** 信已拆开（用户看到了福利内容） */
    void readFruits();

    /** 用户点信上的关闭 / 我知道了 */
    void dismiss();
}
