/*
 * Runs the user profile screen. It reads the cached user from preferences on create and on each
 * resume, then fills the header, balance and agent row through setViewValue. It asks the presenter
 * to refetch user data whenever a user id is known. On success, the presenter callback redraws the
 * view and writes the user back to preferences, which keeps the screen and the cache in step. Menu
 * clicks open other activities, and most of them require a non-empty userId, falling back to the
 * host activity's login dialog. Logout wipes the cached user and cookie locally as soon as the
 * request is sent, and both the success and failure replies lead to the verify-code login screen.
 */
package com.example.dooban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.AboutUsActivity;
import com.example.dooban.activity.ServiceActivity;
import com.example.dooban.activity.WebViewActivity;
import com.example.dooban.activity.discount_acct.DiscountAcctActivity;
import com.example.dooban.activity.discount_agent.AgentMainActivity;
import com.example.dooban.activity.discount_order.OrderListActivity;
import com.example.dooban.activity.user.AccountDetailListActivity;
import com.example.dooban.activity.user.CustomH5PayActivity;
import com.example.dooban.activity.user.InvoiceManageActivity;
import com.example.dooban.activity.user.LoginVerifyCodeActivity;
import com.example.dooban.activity.user.UserInfoUpdateActivity;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.interface_view.MyView;
import com.example.dooban.net.APIHeader;
import com.example.dooban.persenter.MyPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.JSONUtil;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.QiYuServiceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.ConfirmDialog;
import com.example.dooban.view.dialog.DialogMaker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * The fragment is inflated from fragment_my and implements MyView, so MyPresenter hands user-data
 * and logout results back through the callbacks below.
 */
public class MyFragment extends MvpFragment<MyPresenter> implements MyView {
    private String TAG = "MyFragment";
    @BindView(R.id.iv_my_head)
    SimpleDraweeView ivMyHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.iv_company_flag)
    ImageView ivCompanyFlag;
    @BindView(R.id.tv_user_company)
    TextView tvUserCompany;
    @BindView(R.id.tv_balance_flag)
    TextView tvBalanceFlag;
    @BindView(R.id.tv_balance_money)
    TextView tvBalanceMoney;
    @BindView(R.id.btn_recharge)
    TextView btnRecharge;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.img_flag)
    ImageView imgFlag;
    @BindView(R.id.kt_order_layout)
    LinearLayout ktOrderLayout;
    @BindView(R.id.kt_acct_layout)
    LinearLayout ktAcctLayout;
    @BindView(R.id.tv_discount_agent)
    TextView tvDiscountAgent;
    @BindView(R.id.tv_make_invoice)
    TextView tvMakeInvoice;
    @BindView(R.id.tv_acct_info)
    TextView tvAcctInfo;
    @BindView(R.id.btn_login_out)
    TextView btnLoginOut;
    @BindView(R.id.tv_privacy)
    TextView btnPrivacy;
    @BindView(R.id.tv_service)
    TextView btnService;
    @BindView(R.id.tv_user_agreement)
    TextView btnUserAgreement;
    @BindView(R.id.tv_unLogin)
    TextView tvUnLogin;

    /**
     * Holds the id of the user the screen last rendered. onResume compares the cached id against
     * it to spot an account switch, and the click handlers treat an empty value as logged out.
     */
    private String userId;
    /**
     * The logout confirmation is built on the first logout click and then reused, so its listener
     * is created only once.
     */
    ConfirmDialog dialog;

    /**
     * Holds the latest user object, taken from preferences or from a successful fetch. Null means
     * logged out, and the logout, service-fee and agent handlers read from it.
     */
    private BaseUserBean baseUserBean;

    @Override
    protected MyPresenter createPresenter() {
        // The presenter gets this fragment as its view, so its results come back through the
        // get...Success and get...Fail methods.
        return new MyPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this);
        // The top_view spacer is sized to the status bar height in pixels with full parent width,
        // so the layout below it starts under the system bar.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getmBaseActivity());
        View mTopView = view.findViewById(R.id.top_view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        mTopView.setLayoutParams(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userId is seeded from the cached user before the first onResume, so an unchanged account
        // does not count as a switch there.
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean != null) {
            userId = baseUserBean.getUserId();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        logger.error("MyFragment initData");
    }

    /**
     * Draws one of two states. A non-null user gives the logged-in header, and null gives the
     * logged-out header and also clears userId, which makes the gated menu rows show the login
     * dialog.
     */
    public void setViewValue(BaseUserBean userBean) {
        logger.error("userBean: " + JSONUtil.toJson(userBean));
        if (userBean != null) {
            if (!StringUtil.empty(userBean.getHeadPhoto())) {
                // The head photo's file name is appended as a query parameter to the image
                // endpoint. An empty name falls back to the bundled initial avatar.
                FrescoUtil.show(ivMyHead, "https://www.shop.example/apis/web/common/image?fileName=" + userBean.getHeadPhoto());
            } else {
                FrescoUtil.loadRes(ivMyHead, R.mipmap.avatar_ip_initial, null, 0, 0, null);
            }
            tvUnLogin.setVisibility(View.INVISIBLE);
            btnLogin.setVisibility(View.INVISIBLE);
            // The display name prefers myName and falls back to userName, while the phone line
            // always shows userName.
            if (!StringUtil.empty(userBean.getMyName())) {
                tvUserName.setText(userBean.getMyName());
            } else {
                tvUserName.setText(userBean.getUserName());
            }
            tvUserName.setVisibility(View.VISIBLE);
            tvUserPhone.setText(userBean.getUserName());
            tvUserPhone.setVisibility(View.VISIBLE);
            ivCompanyFlag.setVisibility(View.VISIBLE);
            tvUserCompany.setVisibility(View.VISIBLE);
            if (!StringUtil.empty(userBean.getBusWholename())) {
                tvUserCompany.setText(userBean.getBusWholename());
            } else {
                // When there is no company name, a prompt pointing to the account info row is
                // shown instead.
                tvUserCompany.setText("请点击“账户资料”填写所属公司");
            }
            tvBalanceFlag.setVisibility(View.INVISIBLE);
            tvBalanceMoney.setVisibility(View.VISIBLE);
            // The balance goes through a BigDecimal conversion and StringUtil.getFormatNum, with
            // the same arguments getUserDataSuccess uses.
            tvBalanceMoney.setText(StringUtil.getFormatNum(StringUtil.getBigDecimalNum(userBean.getBalance()), StringUtil.MOVE_NONE, 0, 2, 2, false));

            btnLoginOut.setVisibility(View.VISIBLE);
            // The agent row is hidden first and shown only when the user has a discount agent with
            // a non-null id, so a previous account's visibility never carries over.
            tvDiscountAgent.setVisibility(View.GONE);
            if (userBean.getDiscountAgent() != null && userBean.getDiscountAgent().getId() != null) {
                tvDiscountAgent.setVisibility(View.VISIBLE);
            }
        } else {
            userId = null;
            // In the logged-out state the plain avatar and the login button are shown. Text fields
            // are emptied as well as hidden, so the last user's values cannot reappear.
            FrescoUtil.loadRes(ivMyHead, R.mipmap.avatar_ip, null, 0, 0, null);
            tvUnLogin.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
            tvUserName.setText("");
            tvUserName.setVisibility(View.INVISIBLE);
            tvUserPhone.setText("");
            tvUserPhone.setVisibility(View.INVISIBLE);
            ivCompanyFlag.setVisibility(View.INVISIBLE);
            tvUserCompany.setVisibility(View.INVISIBLE);
            tvUserCompany.setText("");
            tvBalanceFlag.setVisibility(View.VISIBLE);
            tvBalanceMoney.setVisibility(View.INVISIBLE);
            tvBalanceMoney.setText("");

            // The logout button uses GONE rather than INVISIBLE, so it gives up its space while
            // logged out.
            btnLoginOut.setVisibility(View.GONE);
            tvDiscountAgent.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        logger.error(TAG + "  可视化 onResume 赖加载");
        // Preferences are re-read on every resume because the cached user may change while this
        // fragment is paused.
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean != null) {
            String userId2 = baseUserBean.getUserId();
            // A non-null id that differs from the last one counts as an account switch. For
            // example, with userId "A" and a cached id "B", the view is redrawn for B and userId
            // becomes "B".
            if (userId2 != null && !userId2.equals(userId)) {
                logger.error("切换账号");
                setViewValue(baseUserBean);
            }
            userId = userId2;
        } else {
            // With no cached user, the view is rendered logged out, and userId is nulled.
            logger.error("退出登录或者还未登录");
            setViewValue(baseUserBean);
            userId = null;
        }
        // When an id is known, the presenter refetches user data, and the result arrives in
        // getUserDataSuccess or getUserDataFail.
        if (!StringUtil.empty(userId)) {
            mvpPresenter.loadUserDataRetrofitRxjava(userId);
            mvpPresenter.loadUserDataRetrofitRxjava(userId);
        }
        // The cached object is rendered on every resume, so the screen matches preferences even
        // when no switch was detected.
        setViewValue(baseUserBean);
    }

    @Override
    protected void init(View v) {
    }

    /**
     * Makes the host activity's status bar transparent, with top_view as the view behind it, and
     * fits content to the system windows.
     */
    public void setImmersionBar() {
        ImmersionBar.with(getmBaseActivity())
                .statusBarView(R.id.top_view)
                .transparentStatusBar()
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    public void getUserDataSuccess(BaseResponse<BaseUserBean> bean) {
        DialogMaker.dismissProgressDialog();
        // Only the code "ACK" counts as success. Any other code leaves the screen and preferences
        // untouched but still logs the message.
        if ("ACK".equals(bean.getCode())) {
            baseUserBean = bean.getData();
            tvBalanceMoney.setText(StringUtil.getFormatNum(StringUtil.getBigDecimalNum(baseUserBean.getBalance()), StringUtil.MOVE_NONE, 0, 2, 2, false));
            setViewValue(baseUserBean);
            // The fetched user, its id and its userName replace the cached copies, so the next
            // onResume sees the same id and skips the switch branch.
            PreferenceUtils.setPrefObject(mContext, Constant.USER_INFO, baseUserBean);
            PreferenceUtils.setPrefString(mContext, Constant.USER_ID, baseUserBean.getUserId());
            PreferenceUtils.setPrefString(mContext, Constant.USER_PHONE, baseUserBean.getUserName());
        }
        getLogger().error("msg: " + bean.getMessage());
    }

    @Override
    public void getUserDataFail(String error) {
        // A failed fetch is only logged, and the screen keeps showing what it had.
        getLogger().error("msg: " + error);
    }

    @Override
    public void getUploadImgDataSuccess(BaseResponse<List<String>> bean) {

    }

    @Override
    public void getUploadImgDataFail(String error) {

    }

    @Override
    public void getUpdateUserInfoDataSuccess(BaseResponse bean) {

    }

    @Override
    public void getUpdateUserInfoDataFail(String error) {

    }

    @Override
    public void getLoginOutSuccess(BaseResponse baseResponse) {
        // Success and failure end the same way: the customer-service session is logged out, the
        // progress dialog is dismissed and the verify-code login screen is opened. So a failed
        // server logout still leaves the app logged out locally.
        QiYuServiceUtils.userLogout();
        DialogMaker.dismissProgressDialog();
        AppManager.getAppManager().toActivity(mContext, LoginVerifyCodeActivity.class, null);
    }

    @Override
    public void getLoginOutFail(String error) {
        QiYuServiceUtils.userLogout();
        DialogMaker.dismissProgressDialog();
        AppManager.getAppManager().toActivity(mContext, LoginVerifyCodeActivity.class, null);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * One ButterKnife handler serves all the listed ids, and the clicked view's id selects the
     * action.
     */
    @OnClick({R.id.tv_about_us, R.id.tv_service, R.id.tv_user_agreement, R.id.tv_privacy, R.id.tv_acct_info, R.id.tv_make_invoice, R.id.btn_login_out, R.id.btn_login, R.id.kt_order_layout, R.id.kt_acct_layout, R.id.tv_service_fee, R.id.btn_recharge, R.id.tv_discount_agent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_out:
                // Logout needs a loaded user. Without one, a toast says the user is not logged in.
                if (baseUserBean != null) {
                    if (dialog == null) {
                        dialog = new ConfirmDialog(mContext, R.mipmap.icon_tui, null, "亲，确定要退出登录吗~", "确定", "取消", new ConfirmDialog.ClickListenerInterface() {
                            @Override
                            public void onOptionClick(int option) {
                                // Only the confirm option acts, and any other option does nothing
                                // here.
                                if (option == R.id.confirm) {
                                    DialogMaker.showProgressDialog(mContext, "", false);
                                    // The local wipe follows straight after the request is sent,
                                    // without waiting for its reply. The cached user and stored
                                    // cookie are emptied, the shared header's Cookie is blanked,
                                    // the customer-service user info is reset, and the screen
                                    // switches to logged out, which also nulls userId.
                                    mvpPresenter.loadLoginOutRetrofitRxjava();
                                    PreferenceUtils.setPrefObject(mContext, Constant.USER_INFO, null);
                                    PreferenceUtils.setPrefString(mContext, "Cookie", "");
                                    APIHeader.header_normal.put("Cookie", "");
                                    //七鱼退出登录
                                    QiYuServiceUtils.setUserInfo("", "", "", "");
                                    setViewValue(null);

                                }
                            }
                        }, "custom");

                    }
                    // The isShowing check prevents a second show call on the reused dialog.
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    ToastUtil.show("您暂未登录app");
                }
                break;
            case R.id.btn_login:
                AppManager.getAppManager().toActivity(mContext, LoginVerifyCodeActivity.class, null);
                break;
            case R.id.tv_service_fee:
                // A non-empty userId is the login test for this row and the rows below it. An
                // empty or null userId opens the host activity's login dialog instead.
                if (!StringUtil.empty(userId)) {
                    Bundle bundle = new Bundle();
                    // The balance and the gift balance are passed as Serializable extras to the
                    // account detail list.
                    bundle.putSerializable("balance", baseUserBean.getBalance());
                    bundle.putSerializable("balance_give", baseUserBean.getBalanceGive());
                    AppManager.getAppManager().toActivity(mContext, AccountDetailListActivity.class, bundle);
                } else {
                    getmBaseActivity().showLoginDialog();
                }
                break;
            case R.id.btn_recharge:
                if (!StringUtil.empty(userId)) {
                    // Recharge opens an H5 payment page whose URL carries userId as a query
                    // parameter.
                    String url = "https://www.shop.example/apis/web/alipay/openPayPage?userId=" + userId;
                    getLogger().e("交易h5: " + url);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    AppManager.getAppManager().toActivity(mContext, CustomH5PayActivity.class, bundle);
                } else {
                    getmBaseActivity().showLoginDialog();
                }
                break;
            case R.id.kt_order_layout:
                if (!StringUtil.empty(userId)) {
                    AppManager.getAppManager().toActivity(mContext, OrderListActivity.class, null);
                } else {
                    getmBaseActivity().showLoginDialog();
                }
                break;
            case R.id.kt_acct_layout:
                if (!StringUtil.empty(userId)) {
                    AppManager.getAppManager().toActivity(mContext, DiscountAcctActivity.class, null);
                } else {
                    getmBaseActivity().showLoginDialog();
                }
                break;
            case R.id.tv_discount_agent:
                if (!StringUtil.empty(userId)) {
                    // The agent entry repeats the agent-id check setViewValue uses, and a user
                    // without an agent id gets a toast instead.
                    if (baseUserBean.getDiscountAgent() != null && baseUserBean.getDiscountAgent().getId() != null) {
                        AppManager.getAppManager().toActivity(mContext, AgentMainActivity.class, null);
                    } else {
                        ToastUtil.show("您还不是代理人！");
                    }
                } else {
                    getmBaseActivity().showLoginDialog();
                }
                break;
            case R.id.tv_make_invoice:
                if (!StringUtil.empty(userId)) {
                    AppManager.getAppManager().toActivity(mContext, InvoiceManageActivity.class, null);
                } else {
                    getmBaseActivity().showLoginDialog();
                }
                break;
            case R.id.tv_acct_info:
                if (!StringUtil.empty(userId)) {
                    AppManager.getAppManager().toActivity(mContext, UserInfoUpdateActivity.class, null);
                } else {
                    getmBaseActivity().showLoginDialog();
                }
                break;
            case R.id.tv_privacy:
                // The privacy and user agreement rows both open WebViewActivity and are told apart
                // only by the "type" extra.
                Bundle bundle = new Bundle();
                bundle.putString("type", "privacy_agreement");
                AppManager.getAppManager().toActivity(mContext, WebViewActivity.class, bundle);
                break;
            case R.id.tv_service:
                AppManager.getAppManager().toActivity(mContext, ServiceActivity.class, null);
                break;
            case R.id.tv_user_agreement:
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "user_agreement");
                AppManager.getAppManager().toActivity(mContext, WebViewActivity.class, bundle2);
                break;
            case R.id.tv_about_us:
                AppManager.getAppManager().toActivity(mContext, AboutUsActivity.class, null);
                break;
        }
    }
}
