/*
 * Runs a five-step account-opening flow in which each step is a fragment, keyed by a string tag,
 * shown in one container: acct_bus_license, acct_legal_person, acct_handle_person,
 * acct_company_info and acct_sign_agreement. The starting tag and an optional account record come
 * from the launching intent. setFragment maps the tag to a step index, redraws the
 * dot-and-connector progress indicator through setStepImg and setStepChange, and shows the
 * matching fragment while hiding the previous one. Fragments call back through the
 * DiscountOpenAcctInterface methods to read or replace the shared DiscountAcctInfo record, read
 * the user id, jump to another step, or finish with RESULT_OK. Back presses walk one step
 * backwards until the first step is reached.
 */
package com.example.dooban.activity.discount_acct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.activity.help.HelpTypeListActivity;
import com.example.dooban.bean.BankModel;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.JdAcctInfo;
import com.example.dooban.custom_interface.DiscountOpenAcctInterface;
import com.example.dooban.fragment.discount_acct.BusLicensePicFragment;
import com.example.dooban.fragment.discount_acct.CompanyAcctInfoFragment;
import com.example.dooban.fragment.discount_acct.HandlePersonPicFragment;
import com.example.dooban.fragment.discount_acct.LegalPersonPicFragment;
import com.example.dooban.fragment.discount_acct.SignAgreementFragment;
import com.example.dooban.interface_view.DiscountOpenAcctView;
import com.example.dooban.persenter.DiscountOpenAcctPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.JSONUtil;
import com.example.dooban.util.MeasureUtil;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.StringUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * describe: 快贷账户开户
 */
public class DiscountOpenAcctActivity extends MvpActivity<DiscountOpenAcctPresenter> implements DiscountOpenAcctView, View.OnTouchListener, DiscountOpenAcctInterface {
    private static final String TAG = "DiscountOpenAcctActivity";

    /**
     * Title bar views: the left text closes the screen and the right icon opens the help
     * categories, as handled in onClick.
     */
    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;

    @BindView(R.id.discount_view)
    LinearLayout discountView;
    /**
     * Each step has a numbered dot (discount_img_stepN), and steps 1 to 4 also have a connector
     * view (discount_text_stepN) whose background setStepImg changes; the fifth step has only a
     * dot.
     */
    @BindView(R.id.discount_img_step1)
    TextView discountImgStep1;
    @BindView(R.id.discount_text_step1)
    TextView discountTextStep1;
    @BindView(R.id.discount_img_step2)
    TextView discountImgStep2;
    @BindView(R.id.discount_text_step2)
    TextView discountTextStep2;
    @BindView(R.id.discount_img_step3)
    TextView discountImgStep3;
    @BindView(R.id.discount_text_step3)
    TextView discountTextStep3;
    @BindView(R.id.discount_img_step4)
    TextView discountImgStep4;
    @BindView(R.id.discount_text_step4)
    TextView discountTextStep4;
    @BindView(R.id.discount_img_step5)
    TextView discountImgStep5;
    @BindView(R.id.new_fragment_container)
    FrameLayout newFragmentContainer;
    /**
     * The radio buttons mirror the current step; setStepImg checks the one at the step index
     * through discountRadioIds.
     */
    @BindView(R.id.discount_radio_group)
    RadioGroup discountRadioGroup;
    @BindView(R.id.discount_radio1)
    RadioButton discountRadio1;
    @BindView(R.id.discount_radio2)
    RadioButton discountRadio2;
    @BindView(R.id.discount_radio3)
    RadioButton discountRadio3;
    @BindView(R.id.discount_radio4)
    RadioButton discountRadio4;
    @BindView(R.id.discount_radio5)
    RadioButton discountRadio5;

    /**
     * A new transaction is begun on every setFragment call, because a FragmentTransaction can be
     * committed only once.
     */
    private FragmentTransaction ft;
    private FragmentManager fm;
    /**
     * Launch intent captured in onCreate; onNewIntent reads its own argument and leaves this field
     * as it was.
     */
    private Intent mIntent;

    /**
     * Loaded from preferences in onCreate and may be null when no user info was saved.
     */
    private BaseUserBean baseUserBean;

    /**
     * Account record shared with the step fragments through getDiscountAcct and setDiscountAcct.
     * onCreate guarantees it is non-null, but onNewIntent sets it to null when the new intent
     * carries no record.
     */
    private DiscountAcctInfo discountAcct;

    private Observable<String> pledgeObs;

    private int PLEDGE_SAFE_TIP = 999;
    /**
     * Request code that onActivityResult treats separately: its returned action goes to
     * setFragment without the empty check applied to other codes.
     */
    private int SELECT_ACCT = 1000;

    private String userId;
    /**
     * Tag of the current step; it doubles as the fragment tag, so findFragmentByTag can reuse a
     * fragment added earlier.
     */
    private String node;

    /**
     * Taken from the intent extras and handed to fragments unchanged by getSwitchResource.
     */
    private String switch_resource;

    private int type;

    /**
     * currentFragment is the fragment chosen by the latest setFragment call and drives
     * onBackPressed; oldFragment is the one last shown, which the next switch hides.
     */
    private Fragment currentFragment;
    private Fragment oldFragment;

    /**
     * Layout params taken from the first two dots on the first setStepChange call and then reused
     * for all five dots.
     */
    private ViewGroup.LayoutParams dotParams;
    private ViewGroup.LayoutParams dotParams2;

    /**
     * Rows are indexed by step 0 to 4. Each stepImgs row has one entry per dot, and each textImgs
     * row has one entry per connector. Both are built in init().
     */
    private int[][] stepImgs;
    private int[][] textImgs;
    private int[] discountRadioIds;

    @Override
    protected DiscountOpenAcctPresenter createPresenter() {
        return new DiscountOpenAcctPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_discount_open_acct;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarColor(R.color.color_E1241A)
                .fitsSystemWindows(true)
                .init();

        // node defaults to the first step and the record to null, so only values present in the
        // extras override them.
        mIntent = getIntent();
        node = "acct_bus_license";
        discountAcct = null;
        Bundle bundle = mIntent.getExtras();
        getLogger().e("bundle===: " + bundle);
        if (bundle != null) {
            if (bundle.containsKey("type")) {
                type = bundle.getInt("type");
            }
            if (bundle.containsKey("code")) {
                node = bundle.getString("code");
            }
            if (bundle.containsKey("switch_resource")) {
                switch_resource = bundle.getString("switch_resource");
            }
            getLogger().e("bundle.containsKey(discountAcct)===: " + bundle.containsKey("discountAcct"));
            if (bundle.containsKey("discountAcct")) {
                // Here the record arrives as a JSON string under discountAcct, whereas onNewIntent
                // reads a Serializable under the same key.
                discountAcct = JSONUtil.fromJson(bundle.getString("discountAcct"), DiscountAcctInfo.class);
                getLogger().e("discountAcct===: " + discountAcct);
            }
        }

        getLogger().e("discountAcct: " + JSONUtil.toJson(discountAcct));

        fm = getSupportFragmentManager();

        // When nothing is stored, userId stays null and getUserId_2 returns null.
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean != null)
            userId = baseUserBean.getUserId();


        // Ensures that fragments calling getDiscountAcct after onCreate always get a record, even
        // when the intent carried none.
        if (discountAcct == null) {
            discountAcct = new DiscountAcctInfo();
        }

        // The stored user's id is a numeric string. With no user info saved, the record keeps no
        // user id.
        if (userId != null) {
            discountAcct.setUserId(Long.valueOf(userId));
        }

        // Shows the first fragment. It needs the bound views and the indicator tables from init(),
        // so it comes last.
        setFragment(node);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getLogger().e("onNewIntent");
        node = "acct_bus_license";
        discountAcct = null;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("type")) {
                type = bundle.getInt("type");
            }
            if (bundle.containsKey("code")) {
                node = bundle.getString("code");
            }
            if (bundle.containsKey("switch_resource")) {
                switch_resource = bundle.getString("switch_resource");
            }
            if (bundle.containsKey("discountAcct")) {
                discountAcct = (DiscountAcctInfo) bundle.getSerializable("discountAcct");
            }
        }
        // When the target fragment is already visible, nothing is shown again, but the step
        // indicator is still redrawn.
        setFragment(node);
    }

    @Override
    protected void init() {
        tvCommonTitle.setText("快贷账户开户");
        ivCommonRight.setImageResource(R.mipmap.navigationbar_icon_problem_white_n);
        ivCommonRight.setVisibility(View.VISIBLE);
        // Row s gives shape_point_ffefee to dots 1 through s+1 and shape_point_a10800 to the rest;
        // for step 2, dots 1 to 3 get ffefee and dots 4 and 5 get a10800.
        stepImgs = new int[][]{
                {R.drawable.shape_point_ffefee, R.drawable.shape_point_a10800, R.drawable.shape_point_a10800, R.drawable.shape_point_a10800, R.drawable.shape_point_a10800,},
                {R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee, R.drawable.shape_point_a10800, R.drawable.shape_point_a10800, R.drawable.shape_point_a10800,},
                {R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee, R.drawable.shape_point_a10800, R.drawable.shape_point_a10800,},
                {R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee, R.drawable.shape_point_a10800,},
                {R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee,}
        };

        // Row s gives color_FFB7B3 to connectors 1 through s and color_A10800 to the rest; for
        // step 2, connectors 1 and 2 get FFB7B3 and connectors 3 and 4 get A10800.
        textImgs = new int[][]{
                {R.color.color_A10800, R.color.color_A10800, R.color.color_A10800, R.color.color_A10800,},
                {R.color.color_FFB7B3, R.color.color_A10800, R.color.color_A10800, R.color.color_A10800,},
                {R.color.color_FFB7B3, R.color.color_FFB7B3, R.color.color_A10800, R.color.color_A10800,},
                {R.color.color_FFB7B3, R.color.color_FFB7B3, R.color.color_FFB7B3, R.color.color_A10800,},
                {R.color.color_FFB7B3, R.color.color_FFB7B3, R.color.color_FFB7B3, R.color.color_FFB7B3,}
        };

        // Indexed by step, so entry 0 is the first radio button and entry 4 the fifth.
        discountRadioIds = new int[]{R.id.discount_radio1, R.id.discount_radio2, R.id.discount_radio3, R.id.discount_radio4, R.id.discount_radio5};
    }

    /**
     * Resizes and relabels the five dots for a step from 0 to 4. Dots up to and including the
     * current one become 25dp with text colour color_E1241A, and later dots become 20dp with
     * color_FFB7B3. Earlier dots show a check mark and the current dot its number. For step 2,
     * dots 1 and 2 read √, dot 3 reads 3 at full size, and dots 4 and 5 read 4 and 5 at 20dp. Any
     * other step value leaves the dots untouched.
     */
    public void setStepChange(int step) {
        // The two params objects are captured once and then set on several dots. Every dot given
        // params shares that one instance, and every dot given params2 shares the other, so
        // resizing them here resizes all the dots that hold them.
        if (dotParams == null) {
            dotParams = discountImgStep1.getLayoutParams();
            dotParams2 = discountImgStep2.getLayoutParams();
        }
        ViewGroup.LayoutParams params = dotParams;
        params.width = MeasureUtil.dip2px(mContext, 20.0F);
        params.height = MeasureUtil.dip2px(mContext, 20.0F);
        ViewGroup.LayoutParams params2 = dotParams2;
        params2.width = MeasureUtil.dip2px(mContext, 25.0F);
        params2.height = MeasureUtil.dip2px(mContext, 25.0F);
        switch (step) {
            case 0:
                discountImgStep1.setLayoutParams(params2);
                discountImgStep2.setLayoutParams(params);
                discountImgStep3.setLayoutParams(params);
                discountImgStep4.setLayoutParams(params);
                discountImgStep5.setLayoutParams(params);
                discountImgStep1.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep2.setTextColor(getResources().getColor(R.color.color_FFB7B3));
                discountImgStep3.setTextColor(getResources().getColor(R.color.color_FFB7B3));
                discountImgStep4.setTextColor(getResources().getColor(R.color.color_FFB7B3));
                discountImgStep5.setTextColor(getResources().getColor(R.color.color_FFB7B3));
                discountImgStep1.setText("1");
                discountImgStep2.setText("2");
                discountImgStep3.setText("3");
                discountImgStep4.setText("4");
                discountImgStep5.setText("5");
                break;
            case 1:
                discountImgStep1.setLayoutParams(params2);
                discountImgStep2.setLayoutParams(params2);
                discountImgStep3.setLayoutParams(params);
                discountImgStep4.setLayoutParams(params);
                discountImgStep5.setLayoutParams(params);
                discountImgStep1.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep2.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep3.setTextColor(getResources().getColor(R.color.color_FFB7B3));
                discountImgStep4.setTextColor(getResources().getColor(R.color.color_FFB7B3));
                discountImgStep5.setTextColor(getResources().getColor(R.color.color_FFB7B3));
                discountImgStep1.setText("√");
                discountImgStep2.setText("2");
                discountImgStep3.setText("3");
                discountImgStep4.setText("4");
                discountImgStep5.setText("5");
                break;
            case 2:
                discountImgStep1.setLayoutParams(params2);
                discountImgStep2.setLayoutParams(params2);
                discountImgStep3.setLayoutParams(params2);
                discountImgStep4.setLayoutParams(params);
                discountImgStep5.setLayoutParams(params);
                discountImgStep1.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep2.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep3.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep4.setTextColor(getResources().getColor(R.color.color_FFB7B3));
                discountImgStep5.setTextColor(getResources().getColor(R.color.color_FFB7B3));
                discountImgStep1.setText("√");
                discountImgStep2.setText("√");
                discountImgStep3.setText("3");
                discountImgStep4.setText("4");
                discountImgStep5.setText("5");
                break;
            case 3:
                discountImgStep1.setLayoutParams(params2);
                discountImgStep2.setLayoutParams(params2);
                discountImgStep3.setLayoutParams(params2);
                discountImgStep4.setLayoutParams(params2);
                discountImgStep5.setLayoutParams(params);
                discountImgStep1.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep2.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep3.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep4.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep5.setTextColor(getResources().getColor(R.color.color_FFB7B3));
                discountImgStep1.setText("√");
                discountImgStep2.setText("√");
                discountImgStep3.setText("√");
                discountImgStep4.setText("4");
                discountImgStep5.setText("5");
                break;
            case 4:
                discountImgStep1.setLayoutParams(params2);
                discountImgStep2.setLayoutParams(params2);
                discountImgStep3.setLayoutParams(params2);
                discountImgStep4.setLayoutParams(params2);
                discountImgStep5.setLayoutParams(params2);
                discountImgStep1.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep2.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep3.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep4.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep5.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep1.setText("√");
                discountImgStep2.setText("√");
                discountImgStep3.setText("√");
                discountImgStep4.setText("√");
                // On the last step, dot 5 is enlarged but keeps its number instead of a check
                // mark.
                discountImgStep5.setText("5");
                break;
        }
    }

    /**
     * Applies one complete indicator state: sizes and labels first, then dot and connector
     * backgrounds from row step of stepImgs and textImgs, then the matching radio button. step
     * must be 0 to 4, the row range of both tables and of discountRadioIds.
     */
    public void setStepImg(int step) {
        getLogger().error("setStepImg step: " + step);
        setStepChange(step);
        discountImgStep1.setBackgroundResource(stepImgs[step][0]);
        discountImgStep2.setBackgroundResource(stepImgs[step][1]);
        discountImgStep3.setBackgroundResource(stepImgs[step][2]);
        discountImgStep4.setBackgroundResource(stepImgs[step][3]);
        discountImgStep5.setBackgroundResource(stepImgs[step][4]);
        discountTextStep1.setBackgroundResource(textImgs[step][0]);
        discountTextStep2.setBackgroundResource(textImgs[step][1]);
        discountTextStep3.setBackgroundResource(textImgs[step][2]);
        discountTextStep4.setBackgroundResource(textImgs[step][3]);
        discountRadioGroup.check(discountRadioIds[step]);
    }

    /**
     * Switches the flow to the step named by flag. It updates node, redraws the indicator, reuses
     * or creates that step's fragment, and in one transaction hides the previous fragment and adds
     * or shows the new one.
     */
    public void setFragment(String flag) {

        ft = fm.beginTransaction();
        // A fragment added earlier under this tag is found and reused, so each step keeps its
        // entered state when revisited.
        currentFragment = fm.findFragmentByTag(flag);
        getLogger().e("flag: " + flag);
        getLogger().e("node: " + node);

        if (!flag.equals(node)) {
            node = flag;
        }

        // A tag matching no case changes neither the indicator nor the fallback fragment, so only
        // a fragment already found under that tag can still be shown.
        switch (node) {
            case "acct_bus_license":
                setStepImg(0);
                if (currentFragment == null)
                    currentFragment = new BusLicensePicFragment();
                break;
            case "acct_legal_person":
                setStepImg(1);
                if (currentFragment == null)
                    currentFragment = new LegalPersonPicFragment();
                break;
            case "acct_handle_person":
                setStepImg(2);
                if (currentFragment == null)
                    currentFragment = new HandlePersonPicFragment();
                break;
            case "acct_company_info":
                setStepImg(3);
                if (currentFragment == null)
                    currentFragment = new CompanyAcctInfoFragment();
                break;
            case "acct_sign_agreement":
                setStepImg(4);
                if (currentFragment == null)
                    currentFragment = new SignAgreementFragment();
                break;
        }

        getLogger().e("currentFragment.isVisible: " + (currentFragment != null && currentFragment.isVisible()));
        getLogger().e("currentFragment: " + currentFragment);
        getLogger().e("oldFragment: " + oldFragment);

        // An already visible fragment needs no transaction, so the call then only refreshes the
        // indicator and oldFragment stays as it was.
        if (currentFragment != null && !currentFragment.isVisible()) {
            // The previous fragment is hidden, not removed, which keeps its view and input alive
            // for a later return through onBackPressed.
            if (oldFragment != null && oldFragment.isAdded()) {
                ft.hide(oldFragment);
            }
            if (!currentFragment.isAdded()) { // 先判断是否被add过
                ft.add(R.id.new_fragment_container, currentFragment, flag); // add下一个到Activity中
            }
            ft.show(currentFragment); // 显示下一个
            ft.commit();
            // Recorded so the next switch knows which fragment to hide.
            oldFragment = currentFragment;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {

        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only RESULT_OK results move the flow, with the returned action extra naming the step tag to
     * show. For SELECT_ACCT the action goes straight to setFragment; for any other request code,
     * an empty action is ignored. A null data intent changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getLogger().e("resultCode: " + resultCode);
        getLogger().e("requestCode: " + requestCode);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_ACCT) {
                if (data != null) {
                    String id = data.getStringExtra("action");
                    setFragment(id);
                }
            } else {
                if (data != null) {
                    String id = data.getStringExtra("action");
                    getLogger().e("action: " + id);
                    if (!StringUtil.empty(id)) {
                        setFragment(id);
                    }
                }
            }
        }

    }

    /**
     * The left title view closes the activity without setting a result, unlike finishActivity.
     */
    @OnClick({R.id.tv_common_left, R.id.iv_common_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_left:
                finish();
                break;
            case R.id.iv_common_right:
                //跳转问题分类
                AppManager.getAppManager().toActivity(this, HelpTypeListActivity.class, null);
                break;

        }
    }

    @Override
    public void getAcctRegisterDataSuccess(BaseResponse<JdAcctInfo> baseResponse) {

    }

    @Override
    public void getAcctRegisterDataFail(String message) {

    }

    @Override
    public void getCheckAcctRegisterDataSuccess(BaseResponse<Boolean> baseResponse) {

    }

    @Override
    public void getCheckAcctRegisterDataFail(String message) {

    }

    @Override
    public void getSupportBankListDataSuccess(BaseResponse<Map<String, String>> baseResponse) {

    }

    @Override
    public void getSupportBankListDataFail(String message) {

    }

    @Override
    public void getUploadImgDataSuccess(BaseResponse<List<String>> baseResponse, int index) {

    }

    @Override
    public void getUploadImgDataFail(String message) {

    }

    @Override
    public void getBankListDataSuccess(BaseResponse<ResponseContent<List<BankModel>>> baseResponse) {

    }

    @Override
    public void getBankListDataFail(String message) {

    }

    @Override
    public void getSubmitAcctInfoDataSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void getSubmitAcctInfoDataFail(String message) {

    }

    @Override
    public void getUpdateAcctDataSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void getUpdateAcctDataFail(String message) {

    }

    @Override
    public void getUpdateDiscountAcctSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void getUpdateDiscountAcctFail(String message) {

    }

    /**
     * Returning false leaves the touch event unconsumed, so the view's normal handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public JdAcctInfo getJdAcctInfo() {
        return null;
    }

    @Override
    public void setJdAcctInfo(JdAcctInfo jdAcct) {
    }

    /**
     * Lets a fragment move the flow to any step tag, under the same rules as setFragment.
     */
    @Override
    public void setFragmentShow(String flag) {
        setFragment(flag);
    }

    /**
     * Replaces the shared record; every later getDiscountAcct call, from any step, sees the new
     * object.
     */
    @Override
    public void setDiscountAcct(DiscountAcctInfo discountAcct) {
        this.discountAcct = discountAcct;
    }

    @Override
    public DiscountAcctInfo getDiscountAcct() {
        return this.discountAcct;
    }

    /**
     * Returns the id read from saved user info in onCreate, or null when none was stored.
     */
    @Override
    public String getUserId_2() {
        return userId;
    }

    /**
     * Reports RESULT_OK to the launching activity and then closes.
     */
    @Override
    public void finishActivity() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public String getSwitchResource() {
        return switch_resource;
    }

    /**
     * Steps back one fragment, for example from acct_company_info to acct_handle_person, reusing
     * the earlier fragment through its tag so its data remains. From the first step, or when no
     * step fragment is current, the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment instanceof LegalPersonPicFragment) {
            setFragmentShow("acct_bus_license");
        } else if (currentFragment instanceof HandlePersonPicFragment) {
            setFragmentShow("acct_legal_person");
        } else if (currentFragment instanceof CompanyAcctInfoFragment) {
            setFragmentShow("acct_handle_person");
        } else if (currentFragment instanceof SignAgreementFragment) {
            setFragmentShow("acct_company_info");
        } else {
            super.onBackPressed();
        }
    }

}
