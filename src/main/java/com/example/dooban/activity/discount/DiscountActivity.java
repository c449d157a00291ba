/*
 * Runs a five-step bill discount flow inside one activity. A string node names the current step,
 * and setFragment maps it to a fragment, shows that fragment in the container while hiding the
 * previous one, and redraws the step indicator through setStepImg and setStepChange. The node
 * comes from the launching intent, from onNewIntent, from activity results carrying an "action"
 * extra, from the back button, or from setFragmentShow. The activity also holds shared flow data
 * behind DiscountDataInterface: ticket data, account id, main order and the open-account flag. The
 * flag is set by getCompanyDataSuccess after onCreate asks for account data.
 */
package com.example.dooban.activity.discount;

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
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.DiscountChargeInfor;
import com.example.dooban.bean.DiscountSettle;
import com.example.dooban.bean.TicketDiscountInfor;
import com.example.dooban.bean.TicketLibraryInfor;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.bean.VoucherInfo;
import com.example.dooban.custom_interface.DiscountDataInterface;
import com.example.dooban.fragment.discount.BankSelectFragment;
import com.example.dooban.fragment.discount.BillInfoFragment;
import com.example.dooban.fragment.discount.CheckDiscountFragment;
import com.example.dooban.fragment.discount.CompanySelectFragment;
import com.example.dooban.fragment.discount.DiscountFailedFragment;
import com.example.dooban.fragment.discount.DiscountSuccessFragment;
import com.example.dooban.fragment.discount.HandleBankOnlineFragment;
import com.example.dooban.fragment.discount.RequestDiscountFragment;
import com.example.dooban.fragment.discount.UploadFileFragment;
import com.example.dooban.interface_view.DiscountView;
import com.example.dooban.persenter.DiscountPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.MeasureUtil;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Serves as the MVP view for DiscountPresenter and as the DiscountDataInterface whose getters and
 * setters hold the flow's shared data. As a touch listener it consumes nothing.
 */
public class DiscountActivity extends MvpActivity<DiscountPresenter> implements DiscountView, View.OnTouchListener, DiscountDataInterface {

    private static final String TAG = "DiscountActivity";

    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.discount_text_step1)
    TextView discountTextStep1;
    @BindView(R.id.discount_img_step1)
    TextView discountImgStep1;
    @BindView(R.id.discount_text_step2)
    TextView discountTextStep2;
    @BindView(R.id.discount_img_step2)
    TextView discountImgStep2;
    @BindView(R.id.discount_text_step3)
    TextView discountTextStep3;
    @BindView(R.id.discount_img_step3)
    TextView discountImgStep3;
    @BindView(R.id.discount_text_step4)
    TextView discountTextStep4;
    @BindView(R.id.discount_img_step4)
    TextView discountImgStep4;
    @BindView(R.id.discount_img_step5)
    TextView discountImgStep5;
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
    @BindView(R.id.discount_radio_group)
    RadioGroup discountRadioGroup;
    @BindView(R.id.discount_view)
    LinearLayout discountView;
    @BindView(R.id.new_fragment_container)
    FrameLayout newFragmentContainer;


    private BaseUserBean baseUserBean;

    /**
     * fm is assigned in onCreate before the first setFragment call, which needs it. ft is replaced
     * by a fresh transaction on each setFragment call.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * oldFragment is the fragment last committed as shown, so the next switch can hide it.
     * currentFragment is the one being switched to, looked up by its step tag.
     */
    private Fragment oldFragment;
    private Fragment currentFragment;

    //跳转所需参数
    private Intent mIntent;
    /**
     * type is 0 when the launching extras lack it. node is the tag of the step now shown and also
     * decides what the left button does.
     */
    private int type;
    private String node;

    /**
     * Request codes compared with requestCode in onActivityResult. Only SELECT_ACCT is tested
     * there, and any other code takes the general action path.
     */
    private int PLEDGE_SAFE_TIP = 999;
    private int SELECT_ACCT = 1000;

    private Observable<String> pledgeObs;
    /**
     * Radio ids indexed by step 0 to 4, so step n checks the (n+1)th radio.
     */
    private int[] discountRadioIds;

    /**
     * Five rows, one per step. Each row gives per-column drawables for the five dots, or colors
     * for the four text bars.
     */
    private int[][] stepImgs;
    private int[][] textImgs;

    /**
     * Taken on the first setStepChange call from the step 1 and step 2 dots' own params. Later
     * resizing therefore writes into those same objects.
     */
    private ViewGroup.LayoutParams pointSmallLayout;
    private ViewGroup.LayoutParams pointLargeLayout;

    private Long acctId;
    private String userId;

    //是否签署银行电子卖票协议
    private boolean isSignBankAcct;
    //是否开通贴现帐户
    private boolean isOpenAcct;

    /**
     * Shared through the getters and setters below. They are reset to null in onCreate and stay
     * null until a setter is called.
     */
    private TicketLibraryInfor ticketLibraryInfor = null;
    private TicketDiscountInfor ticketDiscountInfor = null;


    //贴现拿主票（order）
    private TieXianMainOrder tieXianMainOrder = null;
    private TieXianMainOrder discountMainOrder;

    /**
     * Builds the lookup tables that setStepImg indexes by step. They must exist before the first
     * setFragment, since every known flag calls setStepImg.
     */
    @Override
    protected void init() {
        tvCommonTitle.setText("银票快贴");
        ivCommonRight.setImageResource(R.mipmap.navigationbar_icon_problem_white_n);
        ivCommonRight.setVisibility(View.VISIBLE);

        // Row n gives dots 0..n shape_point_ffefee and the rest shape_point_a10800. For example,
        // row 2 draws the first three dots one way and the last two the other.
        int[][] stepImg = {
                {R.drawable.shape_point_ffefee, R.drawable.shape_point_a10800, R.drawable.shape_point_a10800, R.drawable.shape_point_a10800, R.drawable.shape_point_a10800},
                {R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee, R.drawable.shape_point_a10800, R.drawable.shape_point_a10800, R.drawable.shape_point_a10800},
                {R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee, R.drawable.shape_point_a10800, R.drawable.shape_point_a10800},
                {R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee, R.drawable.shape_point_a10800},
                {R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee, R.drawable.shape_point_ffefee},
        };

        stepImgs = stepImg;

        //textview图片
        int[][] textImg = {
                {R.color.color_A10800, R.color.color_A10800, R.color.color_A10800, R.color.color_A10800},
                {R.color.color_FFB7B3 ,R.color.color_A10800, R.color.color_A10800, R.color.color_A10800},
                {R.color.color_FFB7B3 ,R.color.color_FFB7B3, R.color.color_A10800, R.color.color_A10800},
                {R.color.color_FFB7B3 ,R.color.color_FFB7B3, R.color.color_FFB7B3, R.color.color_A10800},
                {R.color.color_FFB7B3 ,R.color.color_FFB7B3, R.color.color_FFB7B3, R.color.color_FFB7B3},
        };

        // Row n gives the first n text bars color_FFB7B3 and the rest color_A10800. Row 0 has none
        // of them in color_FFB7B3 and row 4 has all four.
        textImgs = textImg;

        int[] radioIds = {R.id.discount_radio1, R.id.discount_radio2, R.id.discount_radio3, R.id.discount_radio4, R.id.discount_radio5};
        discountRadioIds = radioIds;

    }

    /**
     * Resizes and labels the five step dots for a step from 0 to 4. Dots up to and including the
     * step get 25dp and color_E1241A; later dots get 20dp and color_FFB7B3. Dots before the step
     * show a check mark instead of their number, except at step 4, where all five show it. Any
     * other step value still resizes the cached params but changes no dot.
     */
    public void setStepChange(int step){

        // Only the first call caches the params. The same two objects are reused and resized on
        // every later call.
        if (pointSmallLayout == null || pointLargeLayout == null) {
            pointSmallLayout = discountImgStep1.getLayoutParams();
            pointLargeLayout = discountImgStep2.getLayoutParams();
        }
        // stepOneLayout and stepLayout refer to the cached objects, not copies, so the width and
        // height set here are written into them directly.
        ViewGroup.LayoutParams stepOneLayout = pointSmallLayout;
        stepOneLayout.width = MeasureUtil.dip2px(mContext, 20);
        stepOneLayout.height = MeasureUtil.dip2px(mContext, 20);

        ViewGroup.LayoutParams stepLayout = pointLargeLayout;
        stepLayout.width = MeasureUtil.dip2px(mContext, 25);
        stepLayout.height = MeasureUtil.dip2px(mContext, 25);

        // Example for step 2: dots 1 to 3 get the 25dp params and color_E1241A, dots 4 and 5 get
        // the 20dp params and color_FFB7B3, and the labels read check, check, 3, 4, 5.
        switch (step) {
            case 0:
                discountImgStep1.setLayoutParams(stepLayout);
                discountImgStep2.setLayoutParams(stepOneLayout);
                discountImgStep3.setLayoutParams(stepOneLayout);
                discountImgStep4.setLayoutParams(stepOneLayout);
                discountImgStep5.setLayoutParams(stepOneLayout);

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
                discountImgStep1.setLayoutParams(stepLayout);
                discountImgStep2.setLayoutParams(stepLayout);
                discountImgStep3.setLayoutParams(stepOneLayout);
                discountImgStep4.setLayoutParams(stepOneLayout);
                discountImgStep5.setLayoutParams(stepOneLayout);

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
                discountImgStep1.setLayoutParams(stepLayout);
                discountImgStep2.setLayoutParams(stepLayout);
                discountImgStep3.setLayoutParams(stepLayout);
                discountImgStep4.setLayoutParams(stepOneLayout);
                discountImgStep5.setLayoutParams(stepOneLayout);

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

                discountImgStep1.setLayoutParams(stepLayout);
                discountImgStep2.setLayoutParams(stepLayout);
                discountImgStep3.setLayoutParams(stepLayout);
                discountImgStep4.setLayoutParams(stepLayout);
                discountImgStep5.setLayoutParams(stepOneLayout);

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
                discountImgStep1.setLayoutParams(stepLayout);
                discountImgStep2.setLayoutParams(stepLayout);
                discountImgStep3.setLayoutParams(stepLayout);
                discountImgStep4.setLayoutParams(stepLayout);
                discountImgStep5.setLayoutParams(stepLayout);

                discountImgStep1.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep2.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep3.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep4.setTextColor(getResources().getColor(R.color.color_E1241A));
                discountImgStep5.setTextColor(getResources().getColor(R.color.color_E1241A));

                discountImgStep1.setText("√");
                discountImgStep2.setText("√");
                discountImgStep3.setText("√");
                discountImgStep4.setText("√");
                discountImgStep5.setText("√");

                break;
        }

    }

    @Override
    protected DiscountPresenter createPresenter() {
        return new DiscountPresenter(this);
    }

    /**
     * Reads the start step, type and order from the intent and shows that step's fragment. It then
     * loads account data when a stored user exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_E1241A)
                .fitsSystemWindows(true)
                .init();

        // The node defaults to the bill info page. When extras carry a "code", it replaces the
        // default.
        mIntent = getIntent();
        node = "discount_pic_info";
        if (mIntent != null && mIntent.getExtras() != null) {
            type = mIntent.getExtras().getInt("type");
            // getString with a default keeps discount_pic_info when the code key is missing.
            node = mIntent.getExtras().getString("code", node);
            // The cast yields null when no TieXianMainOrder extra is present.
            tieXianMainOrder = (TieXianMainOrder) mIntent.getExtras().getSerializable("TieXianMainOrder");
        }
        // Assigned before setFragment, which begins its transaction on it.
        fm = getSupportFragmentManager();

        //base
        ticketLibraryInfor = null;
        ticketDiscountInfor = null;
        // Reset here so the activity starts with no ticket data and both account flags false until
        // the account query answers.
        isOpenAcct = false;
        isSignBankAcct = false;
        //fragment
        setFragment(node);


        // Without a stored user, userId stays null and no account query is made, so isOpenAcct
        // stays false.
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean != null) {
            userId = baseUserBean.getUserId();
            getAcctData();
        }


    }

    /**
     * Lets a relaunch change step without a new activity. type and node change only for keys that
     * are present, then the fragment is selected again. With no code key the current node is
     * selected again; the indicator is redrawn, but nothing is committed while its fragment is
     * visible.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getLogger().e( "onNewIntent");

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("type")) {
                type = bundle.getInt("type");
            }
            if (bundle.containsKey("code")) {
                node = bundle.getString("code");
            }
        }

        setFragment(node);

    }


    /**
     * 步骤所处的位置
     *
     * @param step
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
     * 跳转fragment
     *
     * @param flag
     */
    public void setFragment(String flag) {
        ft = fm.beginTransaction();

        currentFragment = fm.findFragmentByTag(flag);

        getLogger().e("flag: " + flag);
        // node ends equal to flag even for a flag that no case handles.
        if (!flag.equals(node)) {
            node = flag;
        }
        // Several steps share an indicator position. pic_info and select_company both show step 0,
        // select_bank and upload_file show step 1, and request_wait, bank_online and failed show
        // step 2. An unknown flag leaves the indicator alone and, finding no fragment under that
        // tag, commits nothing.
        switch (flag) {
            case "discount_pic_info"://OCR识别结果修改
                setStepImg(0);
                if (currentFragment == null) {
                    currentFragment = new BillInfoFragment();
                }

                break;
            case "discount_select_bank"://选择银行
                setStepImg(1);
                if (currentFragment == null) {
                    currentFragment = new BankSelectFragment();
                }
                break;
            case "discount_select_company"://选择公司（根据发票选择对应公司）
                setStepImg(0);
                if (currentFragment == null) {
                    currentFragment = new CompanySelectFragment();
                }
                break;
            case "discount_request_wait"://申请贴现中
                setStepImg(2);
                if (currentFragment == null) {
                    currentFragment = new RequestDiscountFragment();
                }
                break;
            case "discount_bank_online"://正在线上跟银行交易
                setStepImg(2);
                if (currentFragment == null) {
                    currentFragment = new HandleBankOnlineFragment();
                }
                break;
            case "discount_upload_file"://need_upload_file
                setStepImg(1);
                if (currentFragment == null) {
                    currentFragment = new UploadFileFragment();
                }

                break;
            case "discount_check_result"://票交审核
                setStepImg(3);
                if (currentFragment == null) {
                    currentFragment = new CheckDiscountFragment();
                }

                break;
            case "discount_success"://到账
                setStepImg(4);
                if (currentFragment == null) {
                    currentFragment = new DiscountSuccessFragment();
                }

                break;
            case "discount_failed":
                setStepImg(2);
                if (currentFragment == null) {
                    currentFragment = new DiscountFailedFragment();
                }
                break;
        }
        // A target that is already visible skips the transaction, so repeating the current step
        // commits nothing and oldFragment keeps pointing at it.
        if (currentFragment != null && !currentFragment.isVisible()) {
            getLogger().e("currentFragment.isVisible: " + currentFragment.isVisible());
            // Hiding needs the previous fragment to still be added. On the first switch
            // oldFragment is null and nothing is hidden.
            if (oldFragment != null && oldFragment.isAdded()) {

                ft.hide(oldFragment);

            }
            // Adding only once keeps one instance per tag. Later visits just show the hidden
            // instance, which keeps its state.
            if (!currentFragment.isAdded()) {

                ft.add(R.id.new_fragment_container, currentFragment, flag);

            }
            ft.show(currentFragment);
            ft.commit();

            // Recorded only after a commit, so the next switch hides exactly this fragment.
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

    /**
     * Only RESULT_OK with data moves the flow: the result's action extra is used as a step tag for
     * setFragment. For SELECT_ACCT the action is passed as is, while any other request code skips
     * an empty action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getLogger().e( "resultCode: " + resultCode);
        getLogger().e( "requestCode: " + requestCode);

        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_ACCT) {
                if (data != null) {
                    String actionCode = data.getStringExtra("action");
                    setFragment(actionCode);
                }
            } else {
                if (data!=null) {
                    String actionCode = data.getStringExtra("action");
                    getLogger().e("action: " +actionCode);
                    if (!StringUtil.empty(actionCode)) {
                        setFragment(actionCode);
                    }
                }
            }
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event to other handlers.
        return false;
    }

    /**
     * 获取用户信息
     */
    public void getAcctData() {
        if (!StringUtil.empty(userId)) {
            mvpPresenter.loadAcctDataRetrofitRxjava(userId, "SUCCESS");
        }
    }

    @OnClick({R.id.iv_common_right, R.id.tv_common_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_right:
                AppManager.getAppManager().toActivity(this, HelpTypeListActivity.class, null);
                break;
            case R.id.tv_common_left:
                if ("discount_select_bank".equals(node)) {
                    setFragmentShow("discount_pic_info");
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * These getters return whatever was last set through the matching setter, or null before that.
     */
    @Override
    public TicketLibraryInfor getTicketData() {
        return ticketLibraryInfor;
    }

    @Override
    public TicketDiscountInfor getTicketDiscountData() {
        return ticketDiscountInfor;
    }

    /**
     * Both flags are logged each time they are read.
     */
    @Override
    public boolean isOpenAcct() {
        getLogger().e("isOpenAcct: " + isOpenAcct);
        return isOpenAcct;
    }

    @Override
    public boolean isSignBankAcct() {
        getLogger().e("isSignBankAcct: " + isSignBankAcct);
        return isSignBankAcct;
    }

    /**
     * Returns the same value as isOpenAcct but without the log line.
     */
    public boolean getIsOpenAcct() {
        return isOpenAcct;
    }

    @Override
    public void setTicketData(TicketLibraryInfor ticketData) {
        this.ticketLibraryInfor = ticketData;
    }

    @Override
    public void setTicketDiscountData(TicketDiscountInfor ticketDiscountData) {
        this.ticketDiscountInfor = ticketDiscountData;
    }

    @Override
    public void setIsOpenAcct(boolean isOpenAcct) {
        this.isOpenAcct = isOpenAcct;
    }

    /**
     * Lets holders of DiscountDataInterface move the flow to another step tag. It behaves exactly
     * as setFragment.
     */
    @Override
    public void setFragmentShow(String flagShow) {
        setFragment(flagShow);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_discount;
    }

    /**
     * userId comes from the stored user read in onCreate, and is null when no user was stored.
     */
    @Override
    public String getUserId_2() {
        return this.userId;
    }

    @Override
    public void setAcctId(Long acctId) {
        this.acctId = acctId;
    }

    /**
     * Holds whatever setAcctId last stored; null until then.
     */
    @Override
    public Long getAcctId() {
        return this.acctId;
    }

    /**
     * Starts as the order from the launch intent and is replaced only here. onNewIntent does not
     * update it.
     */
    @Override
    public void setTieXianMainOrder(TieXianMainOrder tieXianOrder) {
        this.tieXianMainOrder = tieXianOrder;
    }

    @Override
    public TieXianMainOrder getTieXianMainOrder() {
        return this.tieXianMainOrder;
    }

    /**
     * 0 unless the launch intent or a new intent supplied type.
     */
    @Override
    public int getType() {
        return this.type;
    }

    /**
     * This callback and the others with empty bodies take no action in this activity.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getWantAcctDataSuccess(BaseResponse baseHttpReturn) {
    }

    @Override
    public void getWantAcctDataFail(String errorMsg) {
    }

    /**
     * A failed company query counts as no open account.
     */
    @Override
    public void getCompanyDataFail(String errorMsg) {
        getLogger().e("getCompanyDataFail");
        isOpenAcct = false;
    }

    /**
     * Counts accounts whose statistics report creditSuccessQuantity above zero, and sets
     * isOpenAcct true when at least one does. Example: three entries with quantities 0 and 2 and
     * one with no statistics give a count of 1, so isOpenAcct becomes true. Any code other than
     * ACK shows the response message and leaves isOpenAcct unchanged.
     */
    @Override
    public void getCompanyDataSuccess(BaseResponse<List<DiscountAcctInfo>> baseHttpReturn, String result) {
        getLogger().e("getCompanyDataSuccess: " + baseHttpReturn.getCode());
        if ("ACK".equals(baseHttpReturn.getCode())) {

            // A null list leaves acctCount at 0, so isOpenAcct turns false.
            List<DiscountAcctInfo> data = baseHttpReturn.getData();
            int acctCount = 0;
            if (data != null) {
                List<Object> lines = new ArrayList<>();
                for (DiscountAcctInfo list : data) {
                    if (list.getStatistics() != null) {
                        if (list.getStatistics().getCreditSuccessQuantity()>0) {
                            lines.add(list);
                        }
                    }
                }
                acctCount = lines.size();
            }
            getLogger().e( "acctCount: " + acctCount);

            //已有开户行账户
            if (acctCount > 0) {
                isOpenAcct = true;
            } else {
                isOpenAcct = false;
            }

            // result is only logged here.
            getLogger().error("getDataSuccess bankStatus: " + result);
            getLogger().error("getDataSuccess isSignBankAcct: " + isSignBankAcct);
            getLogger().e("getDataSuccess isOpenAcct: " + isOpenAcct);

        } else {
            ToastUtil.show(baseHttpReturn.getMessage());
        }
    }

    @Override
    public void getVoucherInfoSuccess(BaseResponse<VoucherInfo> baseHttpReturn) {

    }

    @Override
    public void getVoucherInfoFail(String errorMsg) {

    }

    @Override
    public void getOrderChargeDataSuccess(BaseResponse<DiscountChargeInfor> baseHttpReturn) {

    }

    @Override
    public void getOrderChargeDataFail(String errorMsg) {

    }

    @Override
    public void getDiscountSettleDataSuccess(BaseResponse<DiscountSettle> baseHttpReturn) {

    }

    @Override
    public void getDiscountSettleDataFail(String errorMsg) {

    }
}
