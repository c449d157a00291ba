/*
 * Adapter that shows an inner adapter's items followed by the footer views added with addFootView.
 * Each footer index gets its own view type counted up from BASE_ITEM_TYPE_FOOTER, and each footer
 * view is moved into an empty FrameLayout holder when bound. Inner change events are relayed with
 * unchanged positions because footers come after every inner item, and under a GridLayoutManager
 * footers span a full row.
 */
package com.example.dooban.view.recycler.wrapper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 给已有适配器在末尾追加若干 footer View。
 * 内层适配器的数据变化会转发为本适配器的刷新。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Footer i has view type BASE_ITEM_TYPE_FOOTER + i; an inner type inside that range would be
    // created as a footer.
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final RecyclerView.Adapter inner;
    // List order is display order below the inner items.
    private final List<View> footViews = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        inner = adapter;
        // Range events keep their positions since footers follow all inner items; moves are
        // reported as a full change.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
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
        });
    }

    public void addFootView(View view) {
        // Nothing is notified here, so a footer added while the list is shown appears at the next
        // refresh.
        footViews.add(view);
    }

    private boolean isFooter(int position) {
        return position >= inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            // E.g. with 8 inner items, position 9 is footer index 1 and gets type 200001.
            return BASE_ITEM_TYPE_FOOTER + position - inner.getItemCount();
        }
        return inner.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types matching a current footer index get a container; anything else is created by
        // the inner adapter.
        if (viewType >= BASE_ITEM_TYPE_FOOTER && viewType < BASE_ITEM_TYPE_FOOTER + footViews.size()) {
            // footer 放进一个容器里，绑定时再移入，这样同一个 View 不会同时属于两个条目
            return new RecyclerView.ViewHolder(new FrameLayout(parent.getContext())) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isFooter(position)) {
            inner.onBindViewHolder(holder, position);
            return;
        }
        FrameLayout container = (FrameLayout) holder.itemView;
        View view = footViews.get(position - inner.getItemCount());
        // The view is moved only when it is not already in this container, taking it out of any
        // earlier parent first, since a View can have only one parent.
        if (view.getParent() != container) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.removeAllViews();
            container.addView(view);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A footer whose own height is MATCH_PARENT makes its row fill the list's height;
        // otherwise the row wraps its content.
        int height = lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + footViews.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        inner.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            // Wraps the existing lookup: footers take every span and inner positions keep their
            // original size. It is applied only if a GridLayoutManager is set when the adapter
            // attaches.
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFooter(position) ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }
}
