/*
 * Wraps a parsed androidsvg document and shows it on a View as a PictureDrawable. render sizes the
 * document and renders it to a Picture. When a listener is set, it records a second Picture that
 * passes the whole image through the listener as one element with a null id, applying any tint or
 * alpha the listener set on the paint. into builds and attaches the drawable on the main thread,
 * re-posting itself when called from another thread.
 */
package com.example.dooban.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

/**
 * SVG 加载与显示：解析和绘制交给 androidsvg，整张图作为一个元素回调 OnSvgElementListener，
 * 监听里对 paint 改的颜色（整图着色）和透明度在绘制时生效
 */
public class Sharp {

    private static final String TAG = "Sharp";
    private static final int DEFAULT_SIZE = 512;
    /**
     * Shared by all instances; by default only ERROR-level messages are printed.
     */
    private static int logLevel = Log.ERROR;

    private final SVG svg;
    private OnSvgElementListener listener;

    private Sharp(SVG svg) {
        this.svg = svg;
    }

    /**
     * 只输出不低于 level（android.util.Log 的级别）的日志
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * 解析 SVG；内容无法解析时抛出 IllegalArgumentException
     */
    public static Sharp loadInputStream(InputStream is) {
        try {
            return new Sharp(SVG.getFromInputStream(is));
        } catch (SVGParseException e) {
            log(Log.ERROR, "SVG parse failed: " + e.getMessage());
            throw new IllegalArgumentException("SVG parse failed", e);
        }
    }

    public void setOnElementListener(OnSvgElementListener listener) {
        this.listener = listener;
    }

    /**
     * 以软件层把 SVG 显示到 view：ImageView 设为图片，其他 View 设为背景
     */
    public void into(final View view) {
        // Views must be changed on the main thread, so a call from another thread re-runs itself
        // through the view's message queue.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    into(view);
                }
            });
            return;
        }
        PictureDrawable drawable = new PictureDrawable(render());
        // Canvas.drawPicture is not supported on hardware-accelerated canvases in older Android
        // versions, so the view is switched to a software layer.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    private Picture render() {
        float width = svg.getDocumentWidth();
        float height = svg.getDocumentHeight();
        // A missing or zero size falls back to the viewBox, then to 512 square; e.g. no width but
        // a 24 by 24 viewBox renders at 24 by 24.
        if (width <= 0 || height <= 0) {
            RectF viewBox = svg.getDocumentViewBox();
            width = viewBox != null ? viewBox.width() : DEFAULT_SIZE;
            height = viewBox != null ? viewBox.height() : DEFAULT_SIZE;
        }
        // Sizes are rounded and clamped to at least 1 pixel, so a document 0.4 wide still gives a
        // 1-pixel-wide picture.
        int w = Math.max(1, Math.round(width));
        int h = Math.max(1, Math.round(height));
        Picture svgPicture = svg.renderToPicture(w, h);
        // Without a listener the plain rendering is returned and the recording below is skipped.
        if (listener == null) {
            return svgPicture;
        }

        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(w, h);
        RectF bounds = new RectF(0, 0, w, h);
        listener.onSvgStart(canvas, bounds);
        ElementPaint paint = new ElementPaint();
        Picture element = listener.onSvgElement(null, svgPicture, bounds, canvas, bounds, paint);
        if (element != null) {
            // A layer is used only when the listener changed the colour or the alpha; otherwise
            // the picture is drawn unchanged.
            if (paint.colorSet || paint.getAlpha() != 255) {
                Paint layer = new Paint();
                layer.setAlpha(paint.getAlpha());
                if (paint.colorSet) {
                    int color = paint.getColor();
                    // SRC_IN keeps each drawn pixel's coverage but replaces its colour with the
                    // opaque tint, while the layer paint carries the alpha. E.g.
                    // setColor(0x80FF0000) also sets alpha 128, giving solid red composited at
                    // half opacity.
                    layer.setColorFilter(new PorterDuffColorFilter(
                            Color.rgb(Color.red(color), Color.green(color), Color.blue(color)), PorterDuff.Mode.SRC_IN));
                }
                // Everything drawn until restore is composited once with the layer paint, so alpha
                // applies to the image as a whole, not to each overlapping shape.
                canvas.saveLayer(bounds, layer);
                canvas.drawPicture(element, bounds);
                canvas.restore();
            } else {
                canvas.drawPicture(element, bounds);
            }
            listener.onSvgElementDrawn(null, element, canvas, paint);
        }
        listener.onSvgEnd(canvas, bounds);
        picture.endRecording();
        log(Log.DEBUG, "rendered " + w + "x" + h);
        return picture;
    }

    private static void log(int priority, String msg) {
        // Messages below logLevel are dropped; e.g. DEBUG (3) is hidden while the level is ERROR
        // (6).
        if (priority >= logLevel) {
            Log.println(priority, TAG, msg);
        }
    }

    /**
     * 记下监听是否改过颜色，以便只在改过时着色
     */
    private static class ElementPaint extends Paint {
        boolean colorSet;

        ElementPaint() {
            super(Paint.ANTI_ALIAS_FLAG);
            setColor(Color.BLACK);
            // The constructor's black default went through the overridden setColor, so the flag is
            // cleared to mean the listener has not touched the colour.
            colorSet = false;
        }

        @Override
        public void setColor(int color) {
            super.setColor(color);
            colorSet = true;
        }
    }
}
