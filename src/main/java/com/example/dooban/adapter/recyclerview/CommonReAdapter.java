/*
 * Turns MultiItemTypeAdapter into a one-layout adapter. The constructor registers a single
 * delegate that accepts every item and passes binding on to the subclass's convert. That delegate
 * is added first and always matches, so every position gets viewType 0 and any delegate added
 * later is never chosen. The default filter leaves the data untouched and only redraws the list.
 */
package com.example.dooban.adapter.recyclerview;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器：子类给出布局 id 并实现 convert。
 * getFilter 默认不过滤，需要搜索的调用方自行覆写。
 */
public abstract class CommonReAdapter<T> extends MultiItemTypeAdapter<T> implements Filterable {

    public CommonReAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ReViewHolder holder, T t, int position) {
                CommonReAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * Called for every bind with the cached holder, the item at that position and the position
     * itself.
     */
    protected abstract void convert(ReViewHolder holder, T t, int position);

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Returns empty results without reading the constraint, so publishResults only
                // refreshes the list.
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        };
    }
}
