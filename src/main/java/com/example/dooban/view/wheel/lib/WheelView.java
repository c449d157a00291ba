/*
 * Custom View that draws adapter items as rows and maps touch input to a pixel offset. A drag
 * moves offset directly; release either flings through Scroller or settles to the nearest row, and
 * computeScroll advances offset each frame until onSettled snaps it and updates selectedItem. In
 * cyclic mode offset is unbounded and indices wrap with floorMod; otherwise clampOffset keeps it
 * between 0 and (count - 1) * itemHeight. setAdapter, setCurrentItem and setTextSize rewrite
 * offset from an index so offset and itemHeight stay in step.
 */
package com.example.dooban.view.wheel.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.example.dooban.view.wheel.adapter.WheelAdapter;
import com.example.dooban.view.wheel.listener.OnItemSelectedListener;

/**
 * 滚轮选择器：显示 VISIBLE_ITEMS 行，中间一行为选中项，可拖动、惯性滚动，停下后对齐到整行。
 * 位置用 offset（像素）表示：offset / itemHeight 即位于中间的条目序号。
 * 停下且选中项改变时回调 OnItemSelectedListener（post 到主线程，不在绘制过程中回调）。
 */
public class WheelView extends View {

    /**
     * onMeasure makes the view this many rows tall, and onDraw spans VISIBLE_ITEMS / 2 + 1 = 4
     * rows on each side of center.
     */
    private static final int VISIBLE_ITEMS = 7;
    /**
     * Row height is text size times this: 36px text gives 64.8, rounded to 65px rows.
     */
    private static final float LINE_SPACING = 1.8f;
    private static final int COLOR_CENTER = Color.parseColor("#2A2A2A");
    private static final int COLOR_OUTER = Color.parseColor("#A8A8A8");
    private static final int COLOR_DIVIDER = Color.parseColor("#D5D5D5");

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private String label;
    private boolean cyclic = true;
    private float textSize;
    /**
     * Kept at least 1 by setTextSize, so the divisions by it in the offset math never divide by
     * zero once the constructor has run.
     */
    private int itemHeight;
    /**
     * May be negative or past the last row in cyclic mode until onSettled folds it back.
     */
    private float offset;
    /**
     * Last index settled on; onSettled compares against it to decide whether to notify.
     */
    private int selectedItem;

    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    /**
     * Becomes true once the finger has moved more than touchSlop from downY; until then a release
     * counts as a tap.
     */
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        paintCenter.setColor(COLOR_CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setColor(COLOR_OUTER);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintDivider.setColor(COLOR_DIVIDER);
        paintDivider.setStrokeWidth(Math.max(1f, dp(0.5f)));
        // itemHeight is still 0 here, so the getCurrentItem call inside setTextSize returns 0.
        setTextSize(18);
    }

    // ---------------- 对外方法 ----------------

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Stops any scroll and keeps the previous index clamped to the new count, e.g. index 5
        // with a new 3-item adapter becomes 2; no listener call.
        scroller.forceFinished(true);
        selectedItem = clamp(selectedItem);
        offset = selectedItem * itemHeight;
        // Layout is requested because the widest item text may differ.
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    /** 直接定位到某项，不回调监听。 */
    public void setCurrentItem(int index) {
        // Also writes selectedItem, so a later settle on this same row will not fire the listener.
        scroller.forceFinished(true);
        selectedItem = clamp(index);
        offset = selectedItem * itemHeight;
        invalidate();
    }

    /** 当前位于中间的条目；无数据时为 0。 */
    public int getCurrentItem() {
        int count = count();
        if (count == 0 || itemHeight == 0) {
            return 0;
        }
        // Rounds to the nearest row: offset 100 with 65px rows is 1.54, so row 2. Cyclic mode
        // wraps negatives: -1 with 10 items gives 9.
        int index = Math.round(offset / itemHeight);
        return cyclic ? floorMod(index, count) : clamp(index);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // Recomputes the index under the new mode and rewrites offset from it, so a wrapped offset
        // left over from cyclic mode is pulled into 0..(count - 1) * itemHeight.
        setCurrentItem(getCurrentItem());
    }

    /** 选中项右侧的单位文字，如“点”“分”。 */
    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    /** 字号，单位 sp。 */
    public void setTextSize(int size) {
        // The index is read before itemHeight changes, then offset is rebuilt at the new height so
        // the same row stays centered.
        int current = getCurrentItem();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintCenter.setTextSize(textSize);
        paintOuter.setTextSize(textSize);
        itemHeight = Math.max(1, Math.round(textSize * LINE_SPACING));
        offset = current * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    // ---------------- 测量与绘制 ----------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = 0;
        // Widths are measured for at most 200 items, which bounds the work for long lists.
        int count = Math.min(count(), 200);
        for (int i = 0; i < count; i++) {
            textWidth = Math.max(textWidth, (int) paintCenter.measureText(itemText(i)));
        }
        if (label != null) {
            // Label width is added on both sides so the item text stays centered with the label to
            // its right.
            textWidth += 2 * Math.round(paintCenter.measureText(label) + dp(4));
        }
        int width = textWidth + Math.round(dp(16)) + getPaddingLeft() + getPaddingRight();
        // Height fits exactly seven rows plus padding; resolveSize lets the parent's spec override
        // either dimension.
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = itemHeight / 2f;
        // The dividers bracket the center row and are drawn even when there are no items.
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, paintDivider);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, paintDivider);

        int count = count();
        if (count == 0) {
            return;
        }
        float labelWidth = label == null ? 0 : paintCenter.measureText(label) + dp(4);
        float maxTextWidth = getWidth() - 2 * labelWidth - dp(8);
        // Offset splits into a whole row and a fraction: offset 100 at 65px rows gives base 1 and
        // frac about 0.54, so row 1 is drawn 35px above center.
        float pos = offset / itemHeight;
        int base = (int) Math.floor(pos);
        float frac = pos - base;
        // Loops from 4 rows above base to 5 below so the partly scrolled-in row at the bottom edge
        // is drawn; rows farther than 4 rows from center are skipped.
        int range = VISIBLE_ITEMS / 2 + 1;
        float maxDistance = range * itemHeight;
        for (int i = -range; i <= range + 1; i++) {
            int index = base + i;
            if (cyclic) {
                index = floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + (i - frac) * itemHeight;
            float distance = Math.abs(y - centerY);
            if (distance > maxDistance) {
                continue;
            }
            // Only the row within half a row of the center uses the dark paint.
            Paint paint = distance < half ? paintCenter : paintOuter;
            String text = itemText(index);
            // 文字太宽时按比例缩小，保证三列时长地名也能显示全
            float width = paint.measureText(text);
            // Text 300px wide with 200px available is drawn at two thirds of textSize.
            paint.setTextSize(width > maxTextWidth && maxTextWidth > 0 ? textSize * maxTextWidth / width : textSize);
            // Outer rows fade linearly toward 30% alpha at maxDistance (about 76 of 255).
            paint.setAlpha(paint == paintCenter ? 255 : (int) (255 * (1f - 0.7f * distance / maxDistance)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centers the glyphs vertically on y.
            canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2f, paint);
            // Size and alpha are reset because the paints are shared across rows and with
            // onMeasure.
            paint.setTextSize(textSize);
            paint.setAlpha(255);
        }
        if (label != null) {
            // The label sits 4dp right of the current item's text, whose width is capped at the
            // same maxTextWidth used for scaling.
            float textWidth = Math.min(paintCenter.measureText(itemText(getCurrentItem())), maxTextWidth);
            Paint.FontMetrics fm = paintCenter.getFontMetrics();
            // Alignment is switched to LEFT only for the label and restored so item rows keep
            // centered text.
            paintCenter.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, centerX + textWidth / 2f + dp(4), centerY - (fm.ascent + fm.descent) / 2f, paintCenter);
            paintCenter.setTextAlign(Paint.Align.CENTER);
        }
    }

    // ---------------- 触摸与滚动 ----------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches fall through to the default View handling.
        if (count() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = y;
                dragging = false;
                if (getParent() != null) {
                    // Stops parents such as scrolling containers from intercepting the rest of the
                    // gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving down (y grows) lowers offset and so reveals earlier items.
                    offset = clampOffset(offset - (y - lastY));
                    invalidate();
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity is in pixels per second, capped at maxFling.
                    velocityTracker.computeCurrentVelocity(1000, maxFling);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFling) {
                        fling(velocity);
                    } else {
                        settle();
                    }
                } else {
                    // 点击上下的条目：滚到被点的那一项
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // A tap 130px below center at 65px rows rounds to 2 steps and scrolls two rows
                    // forward.
                    int steps = Math.round((y - centerY) / itemHeight);
                    scrollToOffset(clampOffset((Math.round(offset / itemHeight) + steps) * (float) itemHeight));
                    // Routing taps through performClick keeps accessibility click handling working
                    // for this custom touch path.
                    performClick();
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still snaps to a whole row.
                settle();
                recycleTracker();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Scroller drives offset until it finishes, at which point onSettled snaps it and may
            // notify; postInvalidateOnAnimation keeps frames coming meanwhile.
            offset = scroller.getCurrY();
            if (scroller.isFinished()) {
                onSettled();
            }
            postInvalidateOnAnimation();
        }
    }

    private void fling(float velocity) {
        // Cyclic bounds are half the int range, effectively unbounded while leaving headroom
        // against int overflow.
        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int max = cyclic ? Integer.MAX_VALUE / 2 : (count() - 1) * itemHeight;
        // Offset grows opposite to finger velocity, hence -velocity.
        scroller.fling(0, Math.round(offset), 0, Math.round(-velocity), 0, 0, min, max);
        // 终点对齐到整行
        scroller.setFinalY(Math.round(clampOffset(Math.round(scroller.getFinalY() / (float) itemHeight) * (float) itemHeight)));
        postInvalidateOnAnimation();
    }

    private void settle() {
        scrollToOffset(clampOffset(Math.round(offset / itemHeight) * (float) itemHeight));
    }

    private void scrollToOffset(float target) {
        // When already aligned nothing is animated, so onSettled runs right away.
        int dy = Math.round(target - offset);
        if (dy == 0) {
            offset = target;
            onSettled();
            invalidate();
            return;
        }
        // Duration is 100ms plus 1ms per pixel, capped at 400ms; 120px takes 220ms.
        scroller.startScroll(0, Math.round(offset), 0, dy, Math.min(400, 100 + Math.abs(dy)));
        postInvalidateOnAnimation();
    }

    private void onSettled() {
        final int index = getCurrentItem();
        // Offset is rewritten from the wrapped index, so in cyclic mode it returns to 0..(count -
        // 1) * itemHeight after each settle.
        offset = index * itemHeight;
        if (index != selectedItem) {
            selectedItem = index;
            // The posted Runnable reads listener when it runs, so a listener replaced in between
            // receives the call.
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onItemSelected(index);
                    }
                }
            });
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    // ---------------- 工具 ----------------

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String itemText(int index) {
        Object item = adapter == null ? null : adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    private int clamp(int index) {
        int count = count();
        return count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
    }

    private float clampOffset(float value) {
        if (cyclic) {
            return value;
        }
        // With 0 or 1 items the allowed range collapses to 0.
        return Math.max(0, Math.min(value, Math.max(0, count() - 1) * itemHeight));
    }

    /**
     * Unlike %, it keeps the result in 0..y-1 for negative x: floorMod(-3, 10) is 7. Callers check
     * that count is nonzero first.
     */
    private static int floorMod(int x, int y) {
        int m = x % y;
        return m < 0 ? m + y : m;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
