/*
 * Covers the agent features reached from the My tab. A plain user is refused with a toast and no
 * screen is started. The agent's dashboard shows the agent's figures, and each of its five buttons
 * starts its own screen carrying the agent. The promotion link can be copied to the clipboard, and
 * it is also drawn as a QR code that can be saved to the gallery. Logging in, opening the
 * dashboard and following a button all go through AgentSteps.
 */
package com.example.dooban.activity.discount_agent;

import static com.example.dooban.TestSupport.click;
import static com.example.dooban.activity.discount_agent.AgentSteps.dashboard;
import static com.example.dooban.TestSupport.text;
import static com.example.dooban.activity.discount_agent.AgentSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.bean.DiscountAgent;
import com.example.dooban.util.JSONUtil;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The agent dashboard and its buttons; the promotion QR code and link. */
@RunWith(RobolectricTestRunner.class)
public class AgentMainActivityTest extends AppTest {

    @Before
    public void setUp() {
        TestSupport.freshBackend();
    }

    @Test
    public void plainUserIsNotAnAgent() {
        MainActivity main = AgentSteps.myTab(TestSupport.DEMO_PHONE, TestSupport.DEMO_PASSWORD);
        View entry = main.findViewById(R.id.tv_discount_agent);
        // The entry is hidden for a plain user, yet the click helper still reaches its listener,
        // which answers with a refusal toast.
        assertEquals(View.GONE, entry.getVisibility());
        click(main.getWindow().getDecorView(), R.id.tv_discount_agent);
        assertEquals("您还不是代理人！", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null here, so the refusal started no screen at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void dashboardShowsTheAgentAndOpensItsScreens() {
        AgentMainActivity agent = dashboard();
        AgentSteps.assertTexts(agent.getWindow().getDecorView(), new int[]{R.id.tv_name, R.id.tv_level, R.id.tv_commission_money,
                        R.id.tv_promo_code, R.id.tv_today_order, R.id.tv_month_order, R.id.tv_today_open, R.id.tv_month_open},
                "陈建国", "2级代理人", "¥500.00", "826415", "2", "2", "1", "1");
        assertEquals(View.GONE, agent.findViewById(R.id.tv_agent_status).getVisibility());

        // Each pair is a button id and the screen class its click must start; the loop below
        // checks them in this order.
        Object[][] buttons = {
                {R.id.btnOrder, AgentOrderListActivity.class},
                {R.id.btnMyCustomer, AgentCustomerListActivity.class},
                {R.id.btnGetCommissionRecord, AgentGetCommissionRecordListActivity.class},
                {R.id.btnCashCommissionRecord, AgentCommissionRecordListActivity.class},
                {R.id.btnCashOut, AgentCommissionApplyActivity.class},
        };
        for (Object[] b : buttons) {
            click(agent.getWindow().getDecorView(), (Integer) b[0]);
            // getNextStartedActivity consumes the intent, so each pass of the loop sees only the
            // intent from its own click.
            Intent next = shadowOf(agent).getNextStartedActivity();
            assertEquals(((Class<?>) b[1]).getName(), next.getComponent().getClassName());
            String json = next.getStringExtra("discountAgent");
            // A screen gets the agent either as JSON under "discountAgent" or as a bare id under
            // "discountAgentId". If neither extra is present, the default of 0 makes the assertion
            // fail instead of passing by accident.
            assertEquals(3001L, json != null ? (long) JSONUtil.fromJson(json, DiscountAgent.class).getId() : next.getLongExtra("discountAgentId", 0));
        }
    }

    @Test
    public void promotionQrCodeIsShownSavedAndTheLinkCopied() throws Exception {
        AgentMainActivity agent = dashboard();
        String link = "https://www.service-two.example/apis/web/agent/invite?promoCode=826415";
        click(agent.getWindow().getDecorView(), R.id.iv_web_link);
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) agent.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the invite link with the agent's promotion code as its
        // query parameter.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        QrImageActivity qr = AgentSteps.open(agent, R.id.iv_qr, QrImageActivity.class);
        assertEquals("陈建国", text(qr, R.id.tv_agent_name));
        // The QR image is read back from the ImageView's drawable; only its width is asserted, and
        // the pixel read below takes the image as 480 by 480.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        assertEquals(480, code.getWidth());
        int[] pixels = new int[480 * 480];
        // getPixels fills 480 × 480 = 230 400 ARGB ints, one per pixel, with a stride of one row.
        code.getPixels(pixels, 0, 480, 0, 0, 480, 480);
        // ZXing turns the pixels into luminance, binarizes them and decodes the code; the decoded
        // text must be the same link that was copied.
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(480, 480, pixels)))).getText());
        // The right-hand action of the title bar saves the QR image.
        click(qr.getWindow().getDecorView(), R.id.tv_common_right);
        assertEquals("图片保存至相册", ShadowToast.getTextOfLatestToast());
        // The saved image is looked up through MediaStore by its display name; try-with-resources
        // closes the cursor even when an assertion fails.
        try (Cursor saved = qr.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
            assertTrue(saved.moveToFirst());
            assertTrue(saved.getString(0).startsWith("二维码_"));
        }
    }
}
