/*
 * Drives the account opening wizard under Robolectric against a fresh test backend in three cases:
 * a new account through all five steps, a rejected account resubmitted from the account list, and
 * a wizard built with no intent at all. Each step is reached through the fragment the wizard adds
 * under its tag. Pictures are supplied by answering the gallery pick intent with a generated JPEG.
 * Pickers are found as the last view added to the content frame. Results between activities are
 * handed over through the shadows by the test itself, so the account list only refreshes once the
 * test delivers the wizard's result.
 */
package com.example.dooban.activity.discount_acct;

import static com.example.dooban.TestSupport.advance;
import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.startNext;
import static com.example.dooban.TestSupport.text;
import static com.example.dooban.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.fragment.discount_acct.BankAcctFragment;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.dialog.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

/** The five-step account opening wizard, resubmitting a rejected account. */
@RunWith(RobolectricTestRunner.class)
public class DiscountOpenAcctActivityTest extends AppTest {

    /**
     * A blank 600×400 JPEG written fresh before each test, used for the licence and for both sides
     * of every ID card.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        // Resets the backend so that the seeded accounts, including the rejected one the
        // resubmission test looks for, start from the same state in every test.
        TestSupport.freshBackend();
        // Grants camera and storage up front, so that a tap on a picture opens the photo popup
        // rather than waiting on a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.jpg");
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "jpg", photo);
    }

    @Test
    public void newAccountThroughTheFiveSteps() throws Exception {
        TestSupport.logIn(TestSupport.DEMO_PHONE, TestSupport.DEMO_PASSWORD);
        // Builds the intent by hand with only the home source extra, so the wizard starts with no
        // account to prefill, unlike the intent taken from the account list in the resubmission
        // test.
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), DiscountOpenAcctActivity.class).putExtra("switch_resource", "home");
        DiscountOpenAcctActivity wizard = Robolectric.buildActivity(DiscountOpenAcctActivity.class, fromHome).setup().get();
        // Reads the wizard's account afresh on each call, so the waits below see the values
        // recognition writes later rather than a snapshot.
        Supplier<DiscountAcctInfo> acct = wizard::getDiscountAcct;

        // 1: the licence, recognised by the cloud OCR from the picture, then uploaded
        click(step(wizard, "acct_bus_license"), R.id.btn_next);
        // With no picture chosen, Next is refused with a toast and the licence step stays showing.
        assertEquals("请先上传营业执照", ShadowToast.getTextOfLatestToast());
        // A second image of a different size, so that the two picks are different files and the
        // test can expect two different firms from them.
        File another = new File(photo.getParent(), "another.jpg");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", another);
        pickPhoto(wizard, step(wizard, "acct_bus_license"), R.id.iv_business_license, another);
        waitUntil("a licence recognised", () -> !StringUtil.empty(acct.get().getCorpName()));
        // Held in an array because the lambda in the next wait can only capture an effectively
        // final local.
        String[] anotherFirm = {acct.get().getCorpName(), acct.get().getBlicNo()};
        // another picture, another firm
        pickPhoto(wizard, step(wizard, "acct_bus_license"), R.id.btn_upload_again, photo);
        // Waiting for a non-empty name alone would pass at once, since the first recognition
        // already filled it; the name must also change.
        waitUntil("another licence recognised", () -> !StringUtil.empty(acct.get().getCorpName()) && !anotherFirm[0].equals(acct.get().getCorpName()));
        assertNotEquals(anotherFirm[1], acct.get().getBlicNo());
        String firm = acct.get().getCorpName();
        // Eighteen characters: the 91 prefix, six digits, MA, then eight digits or capitals (2 + 6
        // + 2 + 8).
        assertTrue(acct.get().getBlicNo(), acct.get().getBlicNo().matches("91\\d{6}MA[0-9A-Z]{8}"));
        assertTrue(acct.get().getRegisteredCapital(), acct.get().getRegisteredCapital().matches("\\d+万元人民币"));
        // The far-future date is what a long-term licence is stored as.
        assertEquals("9999-12-31", acct.get().getBlicExpiryDate());
        click(step(wizard, "acct_bus_license"), R.id.btn_next);
        // An upload's completion is seen only as the next step's fragment appearing under its tag.
        waitUntil("the licence uploaded", () -> wizard.getSupportFragmentManager().findFragmentByTag("acct_legal_person") != null);
        // After upload the account holds a remote storage address for the picture instead of the
        // local file.
        assertTrue(acct.get().getBlicPicOss().startsWith("https://oss.files.example/app/"));

        // 2 and 3: the legal person's and the handler's ID cards, both sides
        click(step(wizard, "acct_legal_person"), R.id.btn_next);
        // Next is refused before any card picture is chosen, in the same way as on the licence
        // step.
        assertEquals("请上传法人身份正面照", ShadowToast.getTextOfLatestToast());
        // Both cards are picked from the same photo as the licence, which is why the legal person
        // and the handler come out identical below.
        idCards(wizard, "acct_legal_person", R.id.iv_legal_front_pic, R.id.iv_legal_back_pic, "13857101234");
        waitUntil("the legal person's cards uploaded", () -> wizard.getSupportFragmentManager().findFragmentByTag("acct_handle_person") != null);
        // Compares ISO yyyy-MM-dd strings, whose text order matches date order, so a positive
        // result means the card expires after today.
        assertTrue(acct.get().getLepCertExpiryDate().compareTo(LocalDate.now().toString()) > 0);
        idCards(wizard, "acct_handle_person", R.id.iv_handle_front_pic, R.id.iv_handle_back_pic, "13857105678");
        waitUntil("the handler's cards uploaded", () -> wizard.getSupportFragmentManager().findFragmentByTag("acct_company_info") != null);
        // the same picture, the same card
        assertEquals(acct.get().getLepName(), acct.get().getAupName());
        assertEquals(acct.get().getLepCertNo(), acct.get().getAupCertNo());

        // 4: company details (recognised), the account number and its branch from the directory
        View company = step(wizard, "acct_company_info");
        assertEquals(firm, text(company, R.id.et_company));
        ((EditText) company.findViewById(R.id.et_acct_num)).setText("571905123410808");
        // The tap is repeated inside the wait because the address picker may not open until its
        // data has loaded; the lambda clicks and then checks for the picker's submit button.
        waitUntil("the address picker", () -> {
            click(company, R.id.tv_bank_address);
            return overlay(wizard).findViewById(R.id.btnSubmit) != null;
        });
        // Confirms the picker's initial selection, which the next assertion expects to be the
        // city.
        click(overlay(wizard), R.id.btnSubmit);
        assertEquals("杭州市", text(company, R.id.tv_bank_address));
        advance(Duration.ofSeconds(1));
        ((EditText) company.findViewById(R.id.et_head_bank_name)).setText("招商银行");
        ((EditText) company.findViewById(R.id.et_bank_address2)).setText("文三");
        // The search uses the head bank name and the district keyword typed above, with the city
        // chosen in the picker.
        click(company, R.id.btn_bank_search);
        waitUntil("the branches found", () -> overlay(wizard).findViewById(R.id.btnSubmit) != null);
        // Accepts the picker's initial branch, which the assertion shows on the step as the chosen
        // branch.
        click(overlay(wizard), R.id.btnSubmit);
        assertEquals("已选择：招商银行股份有限公司杭州文三支行", text(company, R.id.tv_bank_name_result));
        click(company, R.id.btn_next);

        // 5: the agreement, and the submission
        click(step(wizard, "acct_sign_agreement"), R.id.btn_next);
        // A new account's submission ends in a confirm dialog, whereas a resubmission ends by
        // finishing the wizard with a toast.
        waitUntil("the submission", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        View done = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("提交成功", text(done, R.id.subtitle));
        click(done, R.id.confirm);
        // Confirming the dialog starts the account list; startNext builds that started activity so
        // the test can read it.
        DiscountAcctActivity accounts = startNext(wizard, DiscountAcctActivity.class);
        DiscountAcctActivityTest.waitShown("the new account listed",
                () -> DiscountAcctActivityTest.listed(accounts, BankAcctFragment.class, firm));
        View row = DiscountAcctActivityTest.group(accounts, firm);
        // The new account's action button shows it as under review.
        assertEquals("审核中", text(row, R.id.btn_acct_handle));
        // The branch chosen in step 4 is the one stored on the listed account.
        assertEquals("招商银行股份有限公司杭州文三支行", DiscountAcctActivityTest.acct(accounts, firm).getBranchBankName());
    }

    @Test
    public void rejectedAccountIsResubmittedWithAnotherBranch() {
        // The seeded firm's row shows it as rejected, and its action button starts the wizard for
        // a result.
        DiscountAcctActivity accounts = DiscountAcctActivityTest.open();
        View row = DiscountAcctActivityTest.group(accounts, "宁波海曙德丰进出口有限公司");
        assertEquals("开户审核失败", text(row, R.id.tv_acct_status));
        click(row, R.id.btn_acct_handle);
        ShadowActivity.IntentForResult resubmit = shadowOf(accounts).getNextStartedActivityForResult();
        // The wizard is built from the exact intent the list started, so it carries the rejected
        // account and prefills steps 1 to 3.
        DiscountOpenAcctActivity wizard = Robolectric.buildActivity(DiscountOpenAcctActivity.class, resubmit.intent).setup().get();

        // the uploaded pictures and the phones are kept: straight through steps 1 to 3
        click(step(wizard, "acct_bus_license"), R.id.btn_next);
        click(step(wizard, "acct_legal_person"), R.id.btn_next);
        click(step(wizard, "acct_handle_person"), R.id.btn_next);
        View company = step(wizard, "acct_company_info");
        // The earlier branch is shown before any new search.
        assertEquals("中国工商银行股份有限公司宁波海曙支行", text(company, R.id.tv_bank_name_result));
        // The first search runs in the initial mode; the mode is then switched to search by branch
        // number and the search is run again.
        click(company, R.id.btn_bank_search);
        click(company, R.id.radio_bank_num);
        ((EditText) company.findViewById(R.id.et_branch_bank_num)).setText("102332000216");
        click(company, R.id.btn_bank_search);
        waitUntil("the branch found", () -> overlay(wizard).findViewById(R.id.btnSubmit) != null);
        click(overlay(wizard), R.id.btnSubmit);
        click(company, R.id.btn_next);
        // A resubmission finishes the wizard instead of showing the confirm dialog used for new
        // accounts.
        waitUntil("the resubmission", () -> wizard.isFinishing());
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        // Robolectric does not route results between separately built activities, so the wizard's
        // result code and intent are delivered to the list by hand, which is what makes it reload.
        shadowOf(accounts).receiveResult(resubmit.intent, shadowOf(wizard).getResultCode(), shadowOf(wizard).getResultIntent());
        DiscountAcctActivityTest.waitShown("the list refreshed", () -> "审核中".equals(text(DiscountAcctActivityTest.group(accounts, "宁波海曙德丰进出口有限公司"), R.id.btn_acct_handle)));
        // The branch number typed in step 4 replaced the old branch on the account.
        assertEquals("102332000216", DiscountAcctActivityTest.acct(accounts, "宁波海曙德丰进出口有限公司").getBranchBankNo());
    }

    @Test
    public void openedWithNoUserStoredStartsAtTheLicence() {
        // No intent and no login: the wizard still opens at the licence step and refuses Next
        // without a picture.
        DiscountOpenAcctActivity wizard = Robolectric.buildActivity(DiscountOpenAcctActivity.class).setup().get();
        click(step(wizard, "acct_bus_license"), R.id.btn_next);
        assertEquals("请先上传营业执照", ShadowToast.getTextOfLatestToast());
    }

    private static View step(DiscountOpenAcctActivity wizard, String tag) {
        // Throws a NullPointerException if the step's fragment has not been added yet, so callers
        // wait for the tag before using a later step.
        return wizard.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The picker shown last over the screen's content. */
    private static View overlay(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Relies on pickers and popups being added as the last child of the content frame; if
        // nothing is overlaid, this returns the screen's own layout.
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** Both sides of an ID card from the gallery, and the phone; then next. */
    private void idCards(DiscountOpenAcctActivity wizard, String tag, int front, int back, String phone) {
        // Front and back get the same file, so both sides are recognised from one picture.
        pickPhoto(wizard, step(wizard, tag), front, photo);
        pickPhoto(wizard, step(wizard, tag), back, photo);
        ((TextView) step(wizard, tag).findViewById(R.id.et_phone)).setText(phone);
        click(step(wizard, tag), R.id.btn_next);
    }

    /** Taps the picture, chooses the gallery, and answers with the photo, as the device would. */
    private static void pickPhoto(DiscountOpenAcctActivity wizard, View step, int picture, File photo) {
        click(step, picture);
        // Chooses the gallery entry in the popup that the tap on the picture opened.
        click(overlay(wizard), R.id.popupwindows_photo);
        ShadowActivity.IntentForResult pick = shadowOf(wizard).getNextStartedActivityForResult();
        // Fails fast if the popup started the camera or any other intent instead of a gallery
        // pick.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers as a gallery would: a successful result whose data is the file's Uri.
        shadowOf(wizard).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Moves the clock so that the work the result schedules can start before waiting on the
        // loading dialog.
        advance(Duration.ofSeconds(1));
        // Recognition is taken as finished once the loading dialog has closed.
        waitUntil("the recognition", () -> !com.example.dooban.view.dialog.DialogMaker.isShowing());
    }
}
