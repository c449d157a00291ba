/*
 * Wraps one inflated item view and caches its child views by id, so repeated binds of a recycled
 * row skip findViewById. Every setter goes through getView, whose cast is unchecked. A wrong view
 * type therefore surfaces as a ClassCastException in the setter that uses it.
 */
package com.example.dooban.adapter.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 通用 ViewHolder：按 id 缓存子 View，并提供常用的设置方法。
 */
public class ReViewHolder extends RecyclerView.ViewHolder {

    /**
     * Entries stay valid across binds because a holder keeps the same itemView for its whole life.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;

    public ReViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        mContext = context;
    }

    /**
     * The parent supplies layout params, while attachToRoot is false because RecyclerView adds the
     * view itself.
     */
    static ReViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ReViewHolder(context, itemView);
    }

    /** 取条目内的子 View（结果按 id 缓存），类型由接收处决定。 */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // An id not present in the layout yields null. A null entry equals a cache miss, so that
        // lookup is repeated on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Because of erasure, the cast is checked where the caller assigns the result, not here.
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    /** 调用处传入的都是颜色资源 id（R.color.x），这里按资源解析。 */
    public void setTextColor(int viewId, int colorRes) {
        setTextColorRes(viewId, colorRes);
    }

    public void setTextColorRes(int viewId, int colorRes) {
        TextView tv = getView(viewId);
        // ContextCompat.getColor turns the resource id into a colour value using the holder's
        // context.
        tv.setTextColor(ContextCompat.getColor(mContext, colorRes));
    }

    public void setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    /** 不可见时为 GONE。 */
    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** keepSpace 为 true 时不可见用 INVISIBLE（保留占位）。 */
    public void setVisible(int viewId, boolean visible, boolean keepSpace) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : (keepSpace ? View.INVISIBLE : View.GONE));
    }

    public void setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        // Views that are not Checkable are left unchanged without any error.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
    }

    public void setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
