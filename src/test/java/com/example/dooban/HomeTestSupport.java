package com.example.dooban;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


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

    /** The home tab's view. */
    public static View home(com.example.dooban.activity.MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.example.dooban.fragment.HomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The list's rows as shown (the footer row excluded): the texts of these views, joined by " | ". */
    public static List<String> rows(RecyclerView list, int... ids) {
        List<String> rows = new ArrayList<>();
        int count = list.getAdapter().getItemCount();
        for (int p = 0; p < count; p++) {
            View row = TestSupport.row(list, p);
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

    /** The screen's list (view_recycler) once its first page has come. */
    public static RecyclerView firstPage(android.app.Activity screen) {
        RecyclerView rows = screen.findViewById(com.example.dooban.R.id.view_recycler);
        // the list asks for its first page once the refresh has started moving
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        TestSupport.waitUntil("the list's first page", () -> rows.getAdapter().getItemCount() > 1);
        return rows;
    }

    /** The address the X5 web view was told to load. */
    public static String webUrl(View x5) {
        return org.robolectric.Shadows.shadowOf(system(x5)).getLastLoadedUrl();
    }

    /** The HTML the X5 web view was given to show (null while none). */
    public static String webData(View x5) {
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL data = org.robolectric.Shadows.shadowOf(system(x5)).getLastLoadDataWithBaseURL();
        return data == null ? null : data.data;
    }

    public static android.webkit.WebView system(View x5) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) x5).getView();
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
