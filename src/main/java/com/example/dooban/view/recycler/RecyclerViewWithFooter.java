/*
 * RecyclerView that wraps the adapter it is given in a FooterAdapter, which adds one row after the
 * caller's items unless the state is STATE_NONE. The mState field, shared by the view and the
 * wrapper, chooses what that row shows: the end text, a loading text, the empty view, or a
 * fallback empty text. Each state change rebinds the wrapper. The wrapper relays the inner
 * adapter's change events, passes holder lifecycle calls for non-footer rows to the inner adapter,
 * and under a GridLayoutManager makes the footer span the whole row.
 */
package com.example.dooban.view.recycler;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 带底部状态条目的 RecyclerView（与 SmartRefreshLayout 配合做分页）。
 * setAdapter 传入的适配器会被包一层，在列表末尾按状态多出一个条目：
 * 0 没有更多（setEnd 的文字），1 加载中，2 空数据（setEmptyItem 给的 View），3 不显示。
 */
public class RecyclerViewWithFooter extends RecyclerView {

    private static final int STATE_END = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_NONE = 3;

    /**
     * Footer view type; an inner view type equal to this value would be handled as the footer.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    /**
     * Starting at STATE_NONE means a newly set adapter shows no footer row.
     */
    private int mState = STATE_NONE;
    private String endText = "没有更多";
    private View emptyView;
    private FooterAdapter footerAdapter;

    public RecyclerViewWithFooter(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewWithFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewWithFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (footerAdapter != null) {
            footerAdapter.release();
        }
        footerAdapter = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    /** 设置空数据时显示的 View（在 setEmpty 之后显示）。 */
    public void setEmptyItem(View view) {
        emptyView = view;
        // Rebinds only while the empty row is on screen; in other states the view is used at the
        // next bind in the empty state.
        if (mState == STATE_EMPTY) {
            refresh();
        }
    }

    /** 显示空数据 View。 */
    public void setEmpty() {
        setmState(STATE_EMPTY);
    }

    /** 在列表末尾显示“没有更多”一类的文字。 */
    public void setEnd(String text) {
        endText = text;
        // Unlike setmState this always rebinds, because the text can change while the state is
        // already STATE_END.
        mState = STATE_END;
        refresh();
    }

    /** 0 没有更多，1 加载中，2 空数据，3 不显示底部条目。 */
    public void setmState(int state) {
        // Setting the same state again skips the rebind.
        if (mState != state) {
            mState = state;
            refresh();
        }
    }

    private void refresh() {
        if (footerAdapter != null) {
            // A full rebind is used because the footer row may appear, disappear or change its
            // content.
            footerAdapter.notifyDataSetChanged();
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /**
     * The container is the row's item view; text is this holder's own label, placed into the
     * container by bindFooter unless the empty view takes its place.
     */
    private static class FooterHolder extends ViewHolder {
        final FrameLayout container;
        final TextView text;

        FooterHolder(FrameLayout container, TextView text) {
            super(container);
            this.container = container;
            this.text = text;
        }
    }

    /** 包住调用方的适配器，末尾按 mState 多一个条目。 */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class FooterAdapter extends Adapter<ViewHolder> {

        // Raw type so calls can be passed to an adapter of any holder type.
        private final Adapter inner;
        // Remember the grid and its original span lookup so onDetachedFromRecyclerView can put the
        // original back.
        private GridLayoutManager spanGrid;
        private GridLayoutManager.SpanSizeLookup spanOld;
        // Range events keep their positions because the footer always comes after every inner
        // item; moves are reported as a full change.
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        FooterAdapter(Adapter inner) {
            this.inner = inner;
            // Stable ids follow the inner adapter, and the footer reports NO_ID. This is done in
            // the constructor, before RecyclerView registers an observer, because setHasStableIds
            // throws once one is registered.
            setHasStableIds(inner.hasStableIds());
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        private boolean hasFooter() {
            return mState != STATE_NONE;
        }

        private boolean isFooter(int position) {
            // Any position at or past the inner count is the footer, e.g. with 10 inner items the
            // footer is position 10.
            return position >= inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return isFooter(position) ? NO_ID : inner.getItemId(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every non-footer type is created by the inner adapter, so its holders are passed
            // through unchanged.
            if (viewType != TYPE_FOOTER) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            TextView text = new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.parseColor("#999999"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            text.setPadding(0, dp(12), 0, dp(12));
            // The label is not added to the container here; bindFooter places whichever content
            // the current state needs.
            return new FooterHolder(new FrameLayout(parent.getContext()), text);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!isFooter(position)) {
                inner.onBindViewHolder(holder, position);
            } else {
                bindFooter((FooterHolder) holder);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // Inner rows receive their payloads; the footer ignores payloads and is fully rebound.
            if (!isFooter(position)) {
                inner.onBindViewHolder(holder, position, payloads);
            } else {
                bindFooter((FooterHolder) holder);
            }
        }

        private void bindFooter(FooterHolder holder) {
            View content;
            // STATE_EMPTY without a view set falls back to the built-in empty text.
            if (mState == STATE_EMPTY && emptyView != null) {
                content = emptyView;
            } else {
                holder.text.setText(mState == STATE_EMPTY ? "暂无数据"
                        : mState == STATE_LOADING ? "正在加载…" : endText);
                content = holder.text;
            }
            // 空数据 View 只有一个实例：绑定到哪个条目就从原来的容器移过来
            if (content.getParent() != holder.container) {
                if (content.getParent() instanceof ViewGroup) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                // Removing all children first leaves only the current content in the container,
                // whether it replaces the label or the empty view.
                holder.container.removeAllViews();
                holder.container.addView(content);
            }
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // An empty view with MATCH_PARENT height makes the footer row as tall as the list; any
            // other content wraps its height.
            int height = lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT
                    ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.container.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // Footer holders are created here, not by the inner adapter, so it never sees them.
            if (!(holder instanceof FooterHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
            LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) lm;
                // The current lookup is wrapped so the footer takes all spans, e.g. 2 of 2
                // columns, while every other position keeps its original size. This happens only
                // if a GridLayoutManager is already set when the adapter attaches.
                final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
                spanGrid = grid;
                spanOld = old;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isFooter(position) ? grid.getSpanCount() : old.getSpanSize(position);
                    }
                });
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
            if (spanGrid != null) {
                // Puts back the lookup that was in place before attach.
                spanGrid.setSpanSizeLookup(spanOld);
                spanGrid = null;
            }
        }
    }
}
