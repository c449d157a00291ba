package com.example.dooban;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Steps the home-area tests share: list rows, paging, and the pages the stand-in serves. */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** The list's rows as shown (the footer row excluded): the texts of these views, joined by " | ". */
    public static List<String> rows(RecyclerView list, int... ids) {
        List<String> rows = new ArrayList<>();
        int count = list.getAdapter().getItemCount();
        for (int p = 0; p < count; p++) {
            View row = row(list, p);
            if (row.findViewById(ids[0]) == null) {
                continue;
            }
            StringBuilder text = new StringBuilder();
            for (int id : ids) {
                text.append(text.length() == 0 ? "" : " | ").append(((TextView) row.findViewById(id)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /** The row at this position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 480), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 800), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Pulls the list up for its next page. */
    public static void loadMore(SmartRefreshLayout refresh) {
        if (refresh.getRefreshFooter() == null) {
            // the footer that SmartRefreshLayout 1.x supplies by default, which the pull-up drags
            refresh.setRefreshFooter(new com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper(
                    new TextView(refresh.getContext())), -1, 120);
        }
        // a running refresh or load animation first settles, as the user's finger waits for it
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        if (!refresh.autoLoadMore()) {
            throw new AssertionError("the list cannot load more");
        }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The page at this address, as the web view would get it from the stand-in. */
    public static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
