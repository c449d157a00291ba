/*
 * Runs one first launch of the app under Robolectric and prints the visible text of each screen as
 * a user would read it. firstRun resets the test backend and finds the launcher activity through
 * the package manager's launch intent. It lets that activity's delayed work run, ticks and
 * confirms the privacy dialog, then opens the activity that launch asked for and prints it. print
 * and printTexts walk each view tree depth first.
 */
package com.example.dooban;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.dooban.activity.fragment_dialog.SYDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The app in its host: starts the backend stand-in, launches the activity that the manifest names
 * MAIN/LAUNCHER, and prints what the screens show as a first run goes, with the user agreeing to
 * the privacy policy. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    @SuppressWarnings("unchecked")
    public void firstRun() throws ClassNotFoundException {
        TestSupport.freshBackend();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the name in the launch intent's component, so the test opens
        // whatever activity the manifest marks as launcher; a manifest without one leaves launch
        // null.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(launcher, launch).setup().get();
        // Robolectric's main looper runs delayed work only when its clock is moved, so two seconds
        // lets the start screen's posted steps run before the dialog is looked up.
        TestSupport.advance(Duration.ofSeconds(2));
        // dialog returns the showing SYDialog fragment or null; the cast is needed because dialog
        // takes a FragmentActivity.
        SYDialog privacy = TestSupport.dialog((androidx.fragment.app.FragmentActivity) start, SYDialog.class);
        print("privacy dialog", privacy.getView());

        ((CheckBox) privacy.getView().findViewById(R.id.check_agree)).setChecked(true);
        System.out.println("[user] ticks the box and taps 同意");
        TestSupport.click(privacy.getView(), R.id.confirm);
        // startNext reads the intent fired by start, or else by the application, and fails the
        // test unless it names MainActivity.
        Activity main = TestSupport.startNext(start, com.example.dooban.activity.MainActivity.class);
        // settle idles the looper for half a second of wall time so replies to requests sent on
        // opening get posted and run.
        TestSupport.settle();
        TestSupport.advance(Duration.ofSeconds(2));
        print(main.getClass().getSimpleName(), main.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(String screen, View root) {
        System.out.println("==== " + screen + " ====");
        printTexts(root);
    }

    /**
     * Depth first: a view that is not VISIBLE is skipped together with its whole subtree, and any
     * TextView, buttons and edit fields included, prints only non-empty text.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
