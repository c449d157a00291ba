package com.example.dooban.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

/**
 * 控件相关的工具方法
 */
public class ViewUtil {

    /** 自定义 Tab 里标题 TextView 的 tag，updateTabTextView 靠它找到标题 */
    private static final String TAB_TEXT_TAG = "tab_text";

    private ViewUtil() {
    }

    /**
     * 图标在上、文字在下的 Tab 视图；iconRes 为 0 时只有文字。图标可用 selector，随 Tab 选中状态变化
     */
    public static View getTabCustomView(Context context, String title, int colorRes, float textSizeSp, int iconRes) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            int size = dp(context, 24);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.bottomMargin = dp(context, 2);
            layout.addView(icon, lp);
        }
        layout.addView(createTabText(context, title, colorRes, textSizeSp), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * 只有一行文字的 Tab 视图（铺满 Tab，居中）；iconRes 不为 0 时图标在文字左边
     */
    public static View getTabCustomView2(Context context, String title, int colorRes, int textSizeSp, int iconRes) {
        TextView textView = createTabText(context, title, colorRes, textSizeSp);
        if (iconRes != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
            textView.setCompoundDrawablePadding(dp(context, 4));
        }
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return textView;
    }

    private static TextView createTabText(Context context, String title, int colorRes, float textSizeSp) {
        TextView textView = new TextView(context);
        textView.setTag(TAB_TEXT_TAG);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        if (colorRes != 0) {
            textView.setTextColor(ContextCompat.getColor(context, colorRes));
        }
        return textView;
    }

    /**
     * 切换自定义 Tab 标题的样式：选中用 selectSize/selectColorRes，否则用 normalSize/normalColorRes；
     * boldSelected 为 true 时选中的标题加粗。颜色传 0 表示不改颜色
     */
    public static void updateTabTextView(Context context, TabLayout.Tab tab, boolean isSelected, boolean boldSelected,
                                         float selectSize, int selectColorRes, float normalSize, int normalColorRes) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        View found = tab.getCustomView().findViewWithTag(TAB_TEXT_TAG);
        if (!(found instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) found;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? selectSize : normalSize);
        int colorRes = isSelected ? selectColorRes : normalColorRes;
        if (colorRes != 0) {
            textView.setTextColor(ContextCompat.getColor(context, colorRes));
        }
        textView.setTypeface(Typeface.DEFAULT, isSelected && boldSelected ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * 触摸点（相对窗口的坐标，如 Activity.dispatchTouchEvent 的 getX/getY）是否落在 view 内
     */
    public static boolean isTouchPointInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    /**
     * 把 HTML 片段包成适配手机屏幕的完整页面（图片、表格不超过屏宽）
     */
    public static String getHtmlData(String bodyHtml) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>html,body{margin:0;padding:8px;word-wrap:break-word;}"
                + "img{max-width:100%;width:auto;height:auto;}"
                + "table{max-width:100%;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + (bodyHtml == null ? "" : bodyHtml) + "</body></html>";
    }

    /**
     * 把 view 当前的样子画成 Bitmap；还没布局过的 view 先按内容测量布局
     */
    public static Bitmap viewConversionBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
