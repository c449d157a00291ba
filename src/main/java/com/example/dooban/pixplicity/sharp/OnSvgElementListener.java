package com.example.dooban.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Sharp 绘制 SVG 时的回调；可在 onSvgElement 里改 paint 的颜色或透明度
 */
public interface OnSvgElementListener {

    void onSvgStart(Canvas canvas, RectF bounds);

    void onSvgEnd(Canvas canvas, RectF bounds);

    /**
     * 绘制一个元素前调用；返回要绘制的元素，返回 null 则不绘制
     */
    <T> T onSvgElement(String id, T element, RectF elementBounds, Canvas canvas, RectF canvasBounds, Paint paint);

    <T> void onSvgElementDrawn(String id, T element, Canvas canvas, Paint paint);
}
