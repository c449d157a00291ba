/*
 * Walks the demo user, who has no agent yet, from the home screen's account-opening entry through
 * the binding screen and then, once bound, straight to the account wizard. Along the way it checks
 * three outcomes of the binding button: an empty code, an unknown code and the agent's code. The
 * second click on the home entry depends on the binding made earlier in the same test, so the
 * order of these steps matters.
 */
package com.example.dooban.activity.discount_agent;

import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.startNext;
import static com.example.dooban.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.activity.discount_acct.DiscountOpenAcctActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The agent-customer gate before opening an account, binding to an agent with a code. */
@RunWith(RobolectricTestRunner.class)
public class AgentCustomerGateTest extends AppTest {

    @Before
    public void setUp() {
        TestSupport.freshBackend();
    }

    @Test
    public void unboundUserBindsWithACodeThenTheGateOpensTheWizard() {
        MainActivity main = TestSupport.logIn(TestSupport.DEMO_PHONE, TestSupport.DEMO_PASSWORD);
        click(main.getWindow().getDecorView(), R.id.kjo_img);
        // The gate answers asynchronously, so the test polls; peekNextStartedActivity leaves the
        // intent in place for startNext to consume.
        waitUntil("the gate's answer", () -> shadowOf(main).peekNextStartedActivity() != null);
        AgentCustomerRegisterActivity register = startNext(main, AgentCustomerRegisterActivity.class);
        assertEquals("开通快贴账户", TestSupport.text(register.getWindow().getDecorView(), R.id.tv_common_title));

        // The empty-code toast is asserted with no wait, so it has to be shown synchronously on
        // the click.
        click(register.getWindow().getDecorView(), R.id.btn_sure);
        assertEquals("请填写邀请码", ShadowToast.getTextOfLatestToast());

        EditText code = register.findViewById(R.id.et_code);
        code.setText("KT0000");
        click(register.getWindow().getDecorView(), R.id.btn_sure);
        // An unknown code is refused only after a round trip, hence the polling on the latest
        // toast text.
        waitUntil("the unknown code refused", () -> "邀请码不存在，请向您的代理人确认".equals(ShadowToast.getTextOfLatestToast()));

        code.setText("826415");
        click(register.getWindow().getDecorView(), R.id.btn_sure);
        // A successful binding shows itself by starting the next screen, and the success toast is
        // read only once that start has been seen.
        waitUntil("the binding", () -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals("绑定成功，请继续开通快贴账户", ShadowToast.getTextOfLatestToast());
        startNext(register, DiscountOpenAcctActivity.class);

        // bound now: the same entry goes straight to the wizard, from home
        click(main.getWindow().getDecorView(), R.id.kjo_img);
        waitUntil("the gate's answer", () -> shadowOf(main).peekNextStartedActivity() != null);
        DiscountOpenAcctActivity wizard = startNext(main, DiscountOpenAcctActivity.class);
        // The wizard was reached from the home entry this time, not from the binding screen, and
        // records that as its switch resource.
        assertEquals("home", wizard.getSwitchResource());
    }
}
