/*
 * Wraps whichever page started a pick, so permission requests go to the Fragment when there is one
 * and to the Activity otherwise.
 */
package com.example.dooban.takephoto.model;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * 发起取图的页面：Activity 或 Fragment
 */
public class TContextWrap {

    private Activity activity;
    private Fragment fragment;

    public static TContextWrap of(Activity activity) {
        TContextWrap wrap = new TContextWrap();
        wrap.activity = activity;
        return wrap;
    }

    public static TContextWrap of(Fragment fragment) {
        TContextWrap wrap = new TContextWrap();
        wrap.fragment = fragment;
        return wrap;
    }

    public Activity getActivity() {
        // A Fragment's Activity is looked up on each call, so this returns null once the Fragment
        // is detached, and checkPermission then stops.
        return fragment != null ? fragment.getActivity() : activity;
    }

    /**
     * Activity 发起时为 null
     */
    public Fragment getFragment() {
        return fragment;
    }
}
