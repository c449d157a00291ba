/*
 * Tests the account screen reached from the account tab: changing the password with an SMS code,
 * editing the profile with a picked avatar, and asking to cancel the account. openAccountInfo logs
 * the demo user in and opens UserInfoUpdateActivity. page selects a tab and returns the matching
 * fragment's view once the main looper has run. After the password change the cached user is gone,
 * and a fresh log-in with the new password must reach the main screen. After the profile edit, a
 * new log-in must show the saved fields and the backend must serve the uploaded image byte for
 * byte.
 */
package com.example.dooban.activity.user;

import static com.example.dooban.TestSupport.DEMO_PASSWORD;
import static com.example.dooban.TestSupport.DEMO_PHONE;
import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.startNext;
import static com.example.dooban.TestSupport.text;
import static com.example.dooban.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.fragment.user_info_update.PswUpdateFragment;
import com.example.dooban.fragment.user_info_update.UserInfoUpdateFragment;
import com.example.dooban.util.Constant;
import com.example.dooban.util.PreferenceUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import backend.BackendServer;

/** The account screen (profile, password, cancelling the account). */
@RunWith(RobolectricTestRunner.class)
public class UserInfoUpdateActivityTest extends AppTest {

    /**
     * Replaced before every test; changePasswordThenLogInAgain reads its SMS code from this store.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.freshBackend();
    }

    private static UserInfoUpdateActivity openAccountInfo() {
        MainActivity main = TestSupport.logIn(DEMO_PHONE, DEMO_PASSWORD);
        click(TestSupport.myAccountTab(main).getView(), R.id.tv_acct_info);
        return startNext(main, UserInfoUpdateActivity.class);
    }

    private static View page(UserInfoUpdateActivity info, int tab, Class<? extends Fragment> type) {
        ((TabLayout) info.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // Selecting a tab can leave its fragment in a pending transaction, so the looper is
        // drained before the manager is searched.
        ShadowLooper.idleMainLooper();
        for (Fragment f : info.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    private static void confirmLatestDialog() {
        // The permission explainer and the cancellation prompt both use the confirm id; the looper
        // is drained so the work that follows the click runs before the test continues.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void changePasswordThenLogInAgain() {
        UserInfoUpdateActivity info = openAccountInfo();
        View v = page(info, 1, PswUpdateFragment.class);
        // The page shows the logged-in phone and no phone is typed, so the code goes to that
        // number.
        assertEquals(DEMO_PHONE, text(v, R.id.tv_phone_forget));
        click(v, R.id.btn_get_forget_code);
        // Any stored code will do, because the fresh backend has sent none to this number before.
        waitUntil("the SMS code", () -> backend.store.lastSms(DEMO_PHONE) != null);
        type(v, R.id.et_forget_verify_code, backend.store.lastSms(DEMO_PHONE));
        type(v, R.id.et_forget_psw, "b7654321");
        type(v, R.id.et_forget_psw_again, "b7654321");
        click(v, R.id.btn_forget_save);
        waitUntil("the log-in screen", () -> shadowOf(info).peekNextStartedActivity() != null);
        // A successful change logs the user out, and the cached user is cleared before the log-in
        // screen opens.
        assertNull(PreferenceUtils.getPrefObject(info, Constant.USER_INFO, BaseUserBean.class));

        Activity login = startNext(info, LoginActivity.class);
        // Only the password is typed; the phone field is expected to be filled in already.
        type(login.getWindow().getDecorView(), R.id.et_login_psw, "b7654321");
        click(login.getWindow().getDecorView(), R.id.btn_login_psw);
        waitUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        startNext(login, MainActivity.class);
    }

    @Test
    public void editProfileWithANewAvatar() throws Exception {
        // A real 40 by 40 PNG in the cache dir serves as the picked picture; its bytes are
        // compared later with what the server returns.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        UserInfoUpdateActivity info = openAccountInfo();
        View v = page(info, 0, UserInfoUpdateFragment.class);
        click(v, R.id.btn_update_head);
        // The popup opened by the head button belongs to the activity's window, so the click goes
        // through its decor view.
        click(info.getWindow().getDecorView(), R.id.popupwindows_photo);
        confirmLatestDialog(); // the storage permission explainer
        // Once the permission dialog is confirmed the app starts a pick intent; receiveResult
        // hands back the file URI as if the user had chosen it.
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Drained so the picked image is handled before the form is saved.
        ShadowLooper.idleMainLooper();

        // A name made only of spaces counts as empty, so the check runs on trimmed text.
        type(v, R.id.et_name, "  ");
        click(v, R.id.btn_save);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(v, R.id.et_name, "张伟");
        // The email field is checked the same way, after the name passes.
        type(v, R.id.et_email, " ");
        click(v, R.id.btn_save);
        assertEquals("请填写邮箱", ShadowToast.getTextOfLatestToast());
        type(v, R.id.et_email, "zhangwei@example.cn");
        type(v, R.id.et_company, "上海伟达贸易有限公司");
        click(v, R.id.radio_sex_woman);
        click(v, R.id.btn_save);
        // The screen closes once the server accepts the save, and the toast is checked after that.
        waitUntil("the saved profile", info::isFinishing);
        assertEquals("个人资料修改成功", ShadowToast.getTextOfLatestToast());

        // the server keeps the profile: a new log-in brings it back, and the avatar is served
        View my = TestSupport.myAccountTab(TestSupport.logIn(DEMO_PHONE, DEMO_PASSWORD)).getView();
        // A second logIn builds a new main screen from server data, so these values prove the
        // backend kept the profile.
        assertEquals("张伟", text(my, R.id.tv_user_name));
        assertEquals("上海伟达贸易有限公司", text(my, R.id.tv_user_company));
        BaseUserBean user = PreferenceUtils.getPrefObject(info, Constant.USER_INFO, BaseUserBean.class);
        // Choosing the woman radio button is stored as F.
        assertEquals("F", user.getSex());
        assertEquals("zhangwei@example.cn", user.getEmail());
        // headPhoto holds the file name the server stored, and the image endpoint takes it as its
        // fileName parameter.
        try (InputStream in = new URL("https://www.shop.example/apis/web/common/image?fileName=" + user.getHeadPhoto()).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void askToCancelTheAccount() {
        UserInfoUpdateActivity info = openAccountInfo();
        // The cancellation request goes out only after the confirmation dialog is accepted.
        click(page(info, 0, UserInfoUpdateFragment.class), R.id.btn_unsubscribe);
        confirmLatestDialog();
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
    }
}
