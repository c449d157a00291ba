/*
 * A RecyclerView adapter whose view types are indexes into its list of delegates. getItemViewType
 * asks the delegates in order and returns the index of the first match. onCreateViewHolder
 * inflates that delegate's layout and attaches click and long-click handlers. onBindViewHolder
 * uses the holder's type to send the item back to the same delegate. The data list is shared with
 * the caller and read directly at each call.
 */
package com.example.dooban.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多条目类型的 RecyclerView 适配器：每种类型由一个 ItemViewDelegate 描述，
 * viewType 即该 delegate 的注册序号。数据列表由调用方持有，改动后调用 notify*。
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ReViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    /**
     * Delegates are only ever appended, so the index returned as a viewType keeps pointing at the
     * same delegate.
     */
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates are tried in registration order. With delegate 0 accepting all items and
        // delegate 1 accepting some, every position still returns 0.
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        // Reached only when no delegate matches the item, which stops the layout pass instead of
        // showing a wrong row.
        throw new IllegalArgumentException("No ItemViewDelegate matches position " + position);
    }

    @NonNull
    @Override
    public ReViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = delegates.get(viewType).getItemViewLayoutId();
        final ReViewHolder holder = ReViewHolder.createViewHolder(mContext, parent, layoutId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than when the holder is created, so it
                // stays correct after inserts and removals. NO_POSITION, seen while a row is being
                // removed, is ignored.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                // Returns false when there is no listener or no position, so the long press is not
                // consumed. Otherwise the listener decides.
                return mOnItemClickListener != null && position != RecyclerView.NO_POSITION
                        && mOnItemClickListener.onItemLongClick(v, holder, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ReViewHolder holder, int position) {
        // holder.getItemViewType is the index chosen in getItemViewType, so the same delegate that
        // supplied the layout also binds it.
        delegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType and onBindViewHolder are never asked for
        // a position.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Only one listener is held, and setting another replaces it. It is read at click time, so it
     * can be set after holders exist.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
