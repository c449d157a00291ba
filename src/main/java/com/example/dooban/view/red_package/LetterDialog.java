/*
 * Dialog showing a closed envelope that can be turned once into an opened card with a title and
 * amount. The constructor picks a mode from type: type 1 hides the close button and waits for the
 * caller to invoke openLetter, and any other type makes the open button call openLetter.
 * openLetter swaps the closed and opened views, scales the opened view in and notifies the
 * listener. show can animate the dialog from the screen position of a given ImageView to its
 * resting place.
 */
package com.example.dooban.view.red_package;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dooban.R;

/**
 * 登录福利信封弹框。显示时是未拆开的信封：
 * type 1（新用户）由调用方 openLetter() 自动拆开，信封本身点不开；
 * type 2（老用户）用户点“拆”拆开。拆开后显示标题和金额，并回调 readFruits()。
 */
public class LetterDialog extends Dialog {

    private static final int TYPE_AUTO_OPEN = 1;

    /**
     * Only stored and returned here; the dialog itself never reads it.
     */
    private Long activityId;
    private boolean isOpen;
    /** 弹框从这个控件的位置飞出 */
    private ImageView initialPoint;
    private OnLetterClickListener onLetterClickListener;

    private final View rootView;
    private final View closedView;
    private final View openedView;
    private final View closeView;
    private final TextView tvClosedTitle;
    private final TextView tvTitle;
    private final TextView tvAmount;

    public LetterDialog(Context context, int type) {
        super(context, R.style.MyDialogStyle);
        // The layout must be set before the lookups below, and every one of them expects its id in
        // letter_dialog.
        setContentView(R.layout.letter_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        rootView = findViewById(R.id.letter_root);
        closedView = findViewById(R.id.letter_closed);
        openedView = findViewById(R.id.letter_opened);
        closeView = findViewById(R.id.letter_close);
        tvClosedTitle = findViewById(R.id.letter_closed_title);
        tvTitle = findViewById(R.id.letter_title);
        tvAmount = findViewById(R.id.letter_amount);
        TextView tvClosedHint = findViewById(R.id.letter_closed_hint);
        View btnOpen = findViewById(R.id.letter_btn_open);

        // Any type other than 1 takes the tap-to-open path.
        if (type == TYPE_AUTO_OPEN) {
            // 新用户的信自动拆开，拆开前不能关
            tvClosedHint.setText("正在为您拆开福利…");
            // Stays hidden until openLetter makes it visible again.
            closeView.setVisibility(View.GONE);
        } else {
            tvClosedHint.setText("点击拆开");
            btnOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLetter();
                }
            });
        }
        // Shared by the close icon and the OK button, and the listener is told before the dialog
        // closes. Closing by back key or outside touch does not go through here, so the listener's
        // dismiss is not called then.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLetterClickListener != null) {
                    onLetterClickListener.dismiss();
                }
                dismiss();
            }
        };
        closeView.setOnClickListener(closeListener);
        findViewById(R.id.letter_btn_ok).setOnClickListener(closeListener);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes the text into both the closed and opened views instead of a window title.
        tvClosedTitle.setText(title);
        tvTitle.setText(title);
    }

    /**
     * 福利金额（元）
     */
    public void setContent(String content) {
        // Null, blank or the literal "null" clear the amount; otherwise 元 is appended, e.g. "8.8"
        // shows as "8.8元".
        boolean empty = content == null || content.trim().isEmpty() || "null".equals(content);
        tvAmount.setText(empty ? "" : content + "元");
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public Long getActivityId() {
        return activityId;
    }

    /**
     * 弹出时从该控件的位置飞到屏幕中间
     */
    public void addInitialPoint(ImageView point) {
        this.initialPoint = point;
    }

    /**
     * 点击弹框外部是否关闭
     */
    public void setOutsideTouchable(boolean touchable) {
        setCanceledOnTouchOutside(touchable);
    }

    public void setOnLetterClickListener(OnLetterClickListener listener) {
        this.onLetterClickListener = listener;
    }

    public boolean isOpenLetter() {
        return isOpen;
    }

    /**
     * 拆开信封；弹框没在显示或已拆开时不做任何事
     */
    public void openLetter() {
        // A call before the dialog is showing does nothing and leaves isOpen false, so for type 1
        // openLetter must come after show. Later calls are ignored once the letter is open.
        if (isOpen || !isShowing()) {
            return;
        }
        isOpen = true;
        closedView.setVisibility(View.GONE);
        openedView.setVisibility(View.VISIBLE);
        // The close button is shown here in both modes, including type 1 where the constructor hid
        // it.
        closeView.setVisibility(View.VISIBLE);
        // The card grows from 60% to full size over 300 ms.
        openedView.setScaleX(0.6f);
        openedView.setScaleY(0.6f);
        openedView.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        if (onLetterClickListener != null) {
            // Called at most once per dialog, because isOpen is never reset.
            onLetterClickListener.readFruits();
        }
    }

    @Override
    public void show() {
        super.show();
        // super.show runs first so the views are attached; the animation is skipped when no point
        // is set or it is not currently shown.
        if (initialPoint == null || !initialPoint.isShown()) {
            return;
        }
        // Posting waits for layout, so rootView has its size and screen position when read.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                int[] from = new int[2];
                initialPoint.getLocationOnScreen(from);
                int[] to = new int[2];
                rootView.getLocationOnScreen(to);
                // Offset from the root's centre to the point's centre, e.g. a point centred at
                // x=100 and a root centred at 540 give dx = -440, so the root starts over the
                // point at 10% scale and animates back to 0 and full size.
                float dx = from[0] + initialPoint.getWidth() / 2f - (to[0] + rootView.getWidth() / 2f);
                float dy = from[1] + initialPoint.getHeight() / 2f - (to[1] + rootView.getHeight() / 2f);
                rootView.setTranslationX(dx);
                rootView.setTranslationY(dy);
                rootView.setScaleX(0.1f);
                rootView.setScaleY(0.1f);
                rootView.animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f)
                        .setDuration(400).start();
            }
        });
    }
}
