/*
 * Draws solid divider lines for a linear RecyclerView. getItemOffsets reserves dividerSize pixels
 * along the list's axis, before the first item when showFirst is set and after every item except
 * the last unless showLast is set. onDraw paints rectangles into exactly those reserved gaps,
 * adjusting for each child's margins and translation so lines move with animated items. Both
 * methods use hasAfter, which keeps the reserved space and the drawn lines in agreement.
 */
package com.example.dooban.view.recycler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表分割线。
 * orientation 为列表方向（VERTICAL 时在条目之间画横线），dividerSize 为线宽（px），
 * showFirst 时在第一条之前也画一条，showLast 时在最后一条之后也画一条。
 */
public class DivItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerSize;
    private final boolean showFirst;
    private final boolean showLast;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DivItemDecoration(int orientation, int dividerSize, String color, boolean showFirst, boolean showLast) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        this.showFirst = showFirst;
        this.showLast = showLast;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without a leading '#' or a known color name.
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Any orientation other than VERTICAL is treated as horizontal.
     */
    private boolean vertical() {
        return orientation == LinearLayoutManager.VERTICAL;
    }

    /**
     * The last position is count - 1; e.g. with 5 items, positions 0–3 always get a trailing
     * divider and position 4 only when showLast is set. With no adapter, count is 0 and only
     * showLast yields a divider.
     */
    private boolean hasAfter(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        return showLast || position < count - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views that are being removed have no adapter position and get no offset.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Only position 0 can get a leading gap, so each divider between items comes from the
        // earlier item's trailing gap and is never doubled.
        int before = showFirst && position == 0 ? dividerSize : 0;
        int after = hasAfter(position, parent) ? dividerSize : 0;
        if (vertical()) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only children currently laid out are visited, so lines scroll in and out with their
        // items.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            boolean first = showFirst && position == 0;
            boolean after = hasAfter(position, parent);
            if (vertical()) {
                // The line runs across the parent's width minus its horizontal padding.
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // Margins are included so the line sits outside the item's margin, where
                // getItemOffsets placed the gap, and translationY is added so the line follows
                // item animations.
                int top = child.getTop() - lp.topMargin + Math.round(child.getTranslationY());
                int bottom = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                if (first) {
                    // The leading line fills the dividerSize band directly above the first item.
                    c.drawRect(left, top - dividerSize, right, top, paint);
                }
                if (after) {
                    c.drawRect(left, bottom, right, bottom + dividerSize, paint);
                }
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                // Same calculation turned sideways: the line spans the parent's height, and left
                // and right include margins and translationX.
                int left = child.getLeft() - lp.leftMargin + Math.round(child.getTranslationX());
                int right = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                if (first) {
                    c.drawRect(left - dividerSize, top, left, bottom, paint);
                }
                if (after) {
                    c.drawRect(right, top, right + dividerSize, bottom, paint);
                }
            }
        }
    }
}
