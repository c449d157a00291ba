/*
 * The adapter uses the first registered delegate whose isForViewType returns true, so registration
 * order decides which one wins when several match.
 */
package com.example.dooban.adapter.recyclerview;

/**
 * 一种条目类型：布局、是否适用于某条数据、如何绑定。由 MultiItemTypeAdapter 使用。
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ReViewHolder holder, T t, int position);
}
