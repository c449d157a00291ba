package com.example.dooban.activity.discount_agent;

import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.startNext;
import static com.example.dooban.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** Steps the agent screens' tests share: the stand-in's agent account, its dashboard, list rows. */
final class AgentSteps {

    /** The stand-in's agent account (another user; the demo user is a plain user). */
    static final String AGENT_PHONE = "13705716688";
    static final String AGENT_PASSWORD = "cjg8888";
    private static final int FOOTER = Integer.MIN_VALUE + 1;

    private AgentSteps() {
    }

    /** My tab of the main screen, logged in as the given user. */
    static MainActivity myTab(String phone, String password) {
        MainActivity main = TestSupport.logIn(phone, password);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The agent's dashboard, opened from My's agent entry and loaded. */
    static AgentMainActivity dashboard() {
        MainActivity main = myTab(AGENT_PHONE, AGENT_PASSWORD);
        waitUntil("the agent entry", () -> main.findViewById(R.id.tv_discount_agent).getVisibility() == View.VISIBLE);
        click(main.getWindow().getDecorView(), R.id.tv_discount_agent);
        AgentMainActivity agent = startNext(main, AgentMainActivity.class);
        waitUntil("the agent's data", () -> !TestSupport.text(agent.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        return agent;
    }

    /** Logs the user in and binds it to the agent with the agent's promotion code, on the binding screen. */
    static void bind(String phone, String password) {
        TestSupport.logIn(phone, password);
        AgentCustomerRegisterActivity register = Robolectric.buildActivity(AgentCustomerRegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_code)).setText("826415");
        click(register.getWindow().getDecorView(), R.id.btn_sure);
        // bound: the screen goes on to the account wizard (not opened here)
        waitUntil("the binding", () -> shadowOf(register).getNextStartedActivity() != null);
    }

    /** Clicks the view and starts the screen it asked for. */
    static <T extends Activity> T open(Activity from, int id, Class<T> next) {
        click(from.getWindow().getDecorView(), id);
        return startNext(from, next);
    }

    static String text(Activity activity, int id) {
        return TestSupport.text(activity.getWindow().getDecorView(), id);
    }

    /** Asserts the texts of the views with the given ids, in order. */
    static void assertTexts(View root, int[] ids, String... texts) {
        for (int k = 0; k < ids.length; k++) {
            org.junit.Assert.assertEquals(texts[k], TestSupport.text(root, ids[k]));
        }
    }

    /** The number of data rows the list shows (its footer not counted). */
    static int rows(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        int n = 0;
        while (n < adapter.getItemCount() && adapter.getItemViewType(n) != FOOTER) {
            n++;
        }
        return n;
    }

    /** Waits for the list's rows, letting time pass for the pull-to-refresh animations. */
    static void waitForRows(RecyclerView list, int count) {
        waitUntil(count + " rows", () -> {
            TestSupport.advance(Duration.ofMillis(100));
            return rows(list) == count;
        });
    }
}
