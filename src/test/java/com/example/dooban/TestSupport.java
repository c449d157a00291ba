package com.example.dooban;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: the backend stand-in, waiting for the main thread, and opening the
 * screens the app starts.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** The stand-in's demo account. */
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "a123456";

    public static BackendServer backend() {
        return BackendServer.start();
    }

    /** Each test starts from the stand-in's seeded state and with no screens left from another test. */
    public static BackendServer freshBackend() {
        // Robolectric keeps static state from test to test, where a device starts a new process:
        // the app's stack of open screens is emptied (its screens belong to the test before), and
        // ButterKnife's clicks, blocked until a runnable that test's looper dropped, are enabled
        try {
            java.lang.reflect.Field stack = com.example.dooban.util.AppManager.class.getDeclaredField("activityStack");
            stack.setAccessible(true);
            stack.set(null, null);
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        BackendServer backend = backend();
        backend.reset();
        return backend;
    }

    /** Runs the main thread (and answers from the network) until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the requests a screen started on opening answer before the test goes on. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void advance(Duration duration) {
        ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Starts the activity that the given one asked for, as the host would. */
    public static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        return startNextController(from, expected).get();
    }

    /** As startNext, keeping the controller to drive the screen's later lifecycle (paused, back). */
    public static <T extends Activity> ActivityController<T> startNextController(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** The open dialog fragment of this type, or null. */
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Logs in with the password screen, as a user does; returns the main screen it opens. */
    public static com.example.dooban.activity.MainActivity logIn(String phone, String password) {
        backend();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.example.dooban.activity.user.LoginActivity.class).putExtra("phone", phone);
        Activity login = Robolectric.buildActivity(com.example.dooban.activity.user.LoginActivity.class, intent).setup().get();
        ((TextView) login.findViewById(com.example.dooban.R.id.et_login_psw)).setText(password);
        click(login.getWindow().getDecorView(), com.example.dooban.R.id.btn_login_psw);
        waitUntil("the main screen after logging in", () -> shadowOf(login).peekNextStartedActivity() != null);
        return startNext(login, com.example.dooban.activity.MainActivity.class);
    }

    /** Selects the main screen's "我的账户" tab and returns its fragment. */
    public static com.example.dooban.fragment.MyFragment myAccountTab(com.example.dooban.activity.MainActivity main) {
        ((com.google.android.material.tabs.TabLayout) main.findViewById(com.example.dooban.R.id.tab_layout)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.example.dooban.fragment.MyFragment) {
                return (com.example.dooban.fragment.MyFragment) f;
            }
        }
        throw new AssertionError("no MyFragment");
    }

    public static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) {
            fail("no view " + root.getResources().getResourceEntryName(id));
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the date picker with a click on the view and sets the date, as a user does. */
    public static void pickDate(View root, int id, LocalDate date) {
        click(root, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The row at this position, scrolled into view and bound as the list binds it. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = null;
        // the next frame lays the list out (again, when a page came in meanwhile)
        for (int frame = 0; holder == null && frame < 10; frame++) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) {
            fail("no row " + position);
        }
        return holder.itemView;
    }

    /** Pulls the list up for its next page, once the refresh or load before has settled. */
    public static void loadMore(com.scwang.smartrefresh.layout.SmartRefreshLayout refresh) {
        waitUntil("the refresh to settle", () -> {
            advance(Duration.ofMillis(100));
            return refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None;
        });
        if (!refresh.autoLoadMore()) {
            fail("the list cannot load more");
        }
        advance(Duration.ofSeconds(1));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
