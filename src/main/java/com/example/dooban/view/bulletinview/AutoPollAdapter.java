/*
 * Adapter for a looping notice strip. It reports Integer.MAX_VALUE items whenever the list has
 * entries and maps each adapter position back to a list entry with a modulo, so scrolling never
 * reaches an end. Each row is a single-line TextView built in code, and taps reach the registered
 * listener with the list index instead of the adapter position.
 */
package com.example.dooban.view.bulletinview;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dooban.bean.NoticeBean;

import java.util.List;

/**
 * 首页公告跑马灯的适配器：条目首尾相接无限循环，回调里的 position 是公告在列表中的下标
 */
public class AutoPollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /** 调用方持有同一个列表，改完后 notifyDataSetChanged */
    private final List<NoticeBean> mData;
    private OnItemClickListener onItemClickListener;

    public AutoPollAdapter(Context context, List<NoticeBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(0xFF333333);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Converts 30dp to pixels with the current display density, e.g. 30 × 2.0 = 60px on a
        // density-2 screen. This is the gap after each notice.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                mContext.getResources().getDisplayMetrics());
        textView.setPadding(0, 0, padding, 0);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Wraps the unbounded adapter position onto the list, e.g. position 7 with 3 notices gives
        // index 1. The modulo needs a non-empty list; getItemCount reports zero items otherwise,
        // so no row is bound.
        final int index = position % mData.size();
        NoticeBean bean = mData.get(index);
        ((TextView) holder.itemView).setText(bean.getTitle() == null ? "" : bean.getTitle());
        // The listener is set again on every bind because each click must carry the index captured
        // for this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after rows are bound still
                // receives clicks.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder, index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // 有数据时无限循环
        return mData == null || mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
