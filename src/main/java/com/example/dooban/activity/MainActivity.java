package com.example.dooban.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.discount.DiscountActivity;
import com.example.dooban.activity.fragment_dialog.IDialog;
import com.example.dooban.activity.fragment_dialog.SYDialog;
import com.example.dooban.bean.ActivityInfo;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.custom_interface.MainInterface;
import com.example.dooban.fragment.BaseFragment;
import com.example.dooban.fragment.HomeFragment;
import com.example.dooban.fragment.MyFragment;
import com.example.dooban.fragment.ProductFragment;
import com.example.dooban.interface_view.MainView;
import com.example.dooban.my_enum.SwitchDirectionEnum;
import com.example.dooban.persenter.MainPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.VersionUpdate;
import com.example.dooban.view.ScrollViewPager;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.ViewUtil;
import com.example.dooban.view.dialog.ConfirmDialog;
import com.example.dooban.view.dialog.DialogMaker;
import com.example.dooban.view.red_package.LetterDialog;
import com.example.dooban.view.red_package.OnLetterClickListener;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页内容页
 */
public class MainActivity extends MvpActivity<MainPresenter> implements MainView,
        ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, MainInterface {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_page)
    ScrollViewPager viewPage;
    @BindView(R.id.btn_show)
    ImageView btnShowRed;
    @BindView(R.id.btn_show2)
    TextView btnShowRed2;
    @BindView(R.id.main_root_view)
    RelativeLayout rootView;
    @BindView(R.id.layout2)
    LinearLayout ktLayout;
    @BindView(R.id.kt_bns_layout)
    LinearLayout ktBnsLayout;
    @BindView(R.id.kt_bank_layout)
    LinearLayout ktBankLayout;
    private FragmentPagerAdapter fragmentAdapter;
    private List<BaseFragment> mFragments;
    private HomeFragment homeFragment;
    private ProductFragment productFragment;
    private MyFragment myFragment;
    /**
     * A null dialog field means the next show call builds a new dialog.
     */
    private LetterDialog newLetterOpenView;
    private LetterDialog oldLetterOpenView;
    private ConfirmDialog activityDialog;
    private SYDialog agreementDialog;
    private TextView tvAmount;
    private ImageView imageView;
    @BindView(R.id.tiexian_text)
    TextView tiexianTv;
    @BindView(R.id.tiexian_btn)
    ImageView tiexianBtn;
    private List<ActivityInfo> activityInfos;

    private String userId;
    private String switchDirection;
    private BaseUserBean userBean;
    /**
     * Time of the last back press in epoch milliseconds; 0 until the first press.
     */
    private long back_pressed;
    private boolean isShowRed;
    private String newTitle;
    private String newContentMoney;
    private Long newId;
    private String oldTitle;
    private String oldContentMoney;
    private Long oldId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(MainActivity.this);
    }

    @Override
    protected void init() {

        // 创建一个用于管理ViewPager的Fragment列表
        mFragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        mFragments.add(homeFragment);
        productFragment = new ProductFragment();
        mFragments.add(productFragment);
        myFragment = new MyFragment();
        mFragments.add(myFragment);

        // 可设置缓存页面数量
        viewPage.setOffscreenPageLimit(3);
        viewPage.setCanScroll(false);
        // tabTitles and tabIcons are indexed by page position. They must stay the same length and
        // order as mFragments, or getPageTitle and the loop below index past the array.
        final String[] tabTitles = {"快贴首页", "产品介绍", "我的账户"};
        // 创建ViewPager适配器
        fragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        };
        viewPage.addOnPageChangeListener(this);
        viewPage.setAdapter(fragmentAdapter);
        // 将TabLayout与ViewPager进行绑定
        tabLayout.setupWithViewPager(viewPage);

        final int[] tabIcons = {R.drawable.main_bottom_image_tab1, R.drawable.main_bottom_image_tab2,
                R.drawable.main_bottom_image_tab3};
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // 获取到Tab
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                // 自定义布局
                tabAt.setCustomView(ViewUtil.getTabCustomView(mContext, tabTitles[i], R.color.color_333333, 11f, tabIcons[i]));
            }
        }
        tabLayout.addOnTabSelectedListener(this);
        // Adding the listener does not fire for the tab that is already selected, so its selected
        // styling is applied by hand.
        onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page 0's status-bar style is applied directly here, because setting the adapter does not
        // report the first page as selected.
        onPageSelected(0);
        userBean = PreferenceUtils.getPrefObject(this, Constant.USER_INFO, BaseUserBean.class);
        if (userBean != null) {
            userId = userBean.getUserId();
        }

        showServicePop();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            switchDirection = bundle.getString("switch_direction_type");
            getLogger().error("onNewIntent switchDirection: " + switchDirection);
            // 跳转到首页
            if (SwitchDirectionEnum.MAIN.getCode().equals(switchDirection)) {
                viewPage.setCurrentItem(0);
                // 在活动页面返回跳转首页
            } else if (SwitchDirectionEnum.MAIN_HOME.getCode().equals(switchDirection)) {
                viewPage.setCurrentItem(0);
            }
        }
        // 检测app最新版本
        new VersionUpdate(this).requestVersionInfo(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Repeats the onCreate handling for an intent delivered to an instance that already
        // exists.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            switchDirection = bundle.getString("switch_direction_type");
            getLogger().error("onNewIntent switchDirection: " + switchDirection);
            // 跳转到首页
            if (SwitchDirectionEnum.MAIN.getCode().equals(switchDirection)) {
                viewPage.setCurrentItem(0);
                // 在活动页面返回跳转首页
            } else if (SwitchDirectionEnum.MAIN_HOME.getCode().equals(switchDirection)) {
                viewPage.setCurrentItem(0);

            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取用户信息
        userBean = PreferenceUtils.getPrefObject(this, Constant.USER_INFO, BaseUserBean.class);
        getLogger().error("onResume");
        getLogger().error("userBean: " + userBean);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        getLogger().error("onPageSelected position: " + i);
        // reset() clears the previous page's settings before each style is applied. Pages 0 and 2
        // draw under a transparent bar with light icons. Page 1 uses a white bar with dark icons
        // and keeps its content below it.
        switch (i) {
            case 0:
                // 沉浸式状态栏
                ImmersionBar.with(this).reset()
                        // status bar icon light color
                        .transparentStatusBar().statusBarDarkFont(false).fitsSystemWindows(false).init();
                break;
            case 1:
                // 沉浸式状态栏
                ImmersionBar.with(this).reset()
                        // 白色状态栏
                        .statusBarColor(R.color.white)
                        // status bar icon dark color
                        .statusBarDarkFont(true).fitsSystemWindows(true).init();
                break;
            case 2:
                // 沉浸式状态栏
                ImmersionBar.with(this).reset()
                        // status bar icon light color
                        .transparentStatusBar().statusBarDarkFont(false).fitsSystemWindows(false).init();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ViewUtil.updateTabTextView(mContext, tab, true, true,
                12f, 0, 11f, 0);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ViewUtil.updateTabTextView(mContext, tab, false, true,
                12f, 0, 11f, 0);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Both discount ids open the same screen as the bank layout.
     */
    @OnClick({R.id.tiexian_text, R.id.tiexian_btn, R.id.kt_bank_layout, R.id.kt_bns_layout, R.id.btn_show})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_show:
                // oldId, oldTitle and oldContentMoney are null until an old-user activity has
                // arrived. If the dialog already exists, they are ignored.
                showOldRedDialog(oldId, oldTitle, oldContentMoney, false);
                break;
            case R.id.kt_bank_layout:
                getLogger().error("银行承兑汇票");
                AppManager.getAppManager().toActivity(this, DiscountActivity.class, null);
                break;
            case R.id.kt_bns_layout: {
                getLogger().error("商业承兑汇票");
                Bundle bundle = new Bundle();
                bundle.putString("type", "bus_discount");
                AppManager.getAppManager().toActivity(mContext, WebViewActivity.class, bundle);
            }
            break;
            case R.id.tiexian_text:
            case R.id.tiexian_btn:
                getLogger().error("立即贴现");
                AppManager.getAppManager().toActivity(this, DiscountActivity.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击贴现按钮不做处理
        if (tiexianBtn != null && ViewUtil.isTouchPointInView(tiexianBtn, ev.getX(), ev.getY())) {
            return super.dispatchTouchEvent(ev);
        }

        // 点击贴现菜单以外区域时收起菜单
        if (ktLayout != null && ktLayout.getVisibility() == View.VISIBLE &&
                !ViewUtil.isTouchPointInView(ktLayout, ev.getX(), ev.getY())) {
            ktLayout.setVisibility(View.GONE);
            tiexianTv.setTextColor(getResources().getColor(R.color.white));
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Both entry views are toggled together. GONE removes them from layout instead of leaving
     * blank space.
     */
    public void setShowRedBtn(boolean isShow) {
        if (isShow) {
            btnShowRed.setVisibility(View.VISIBLE);
            btnShowRed2.setVisibility(View.VISIBLE);
        } else {
            btnShowRed.setVisibility(View.GONE);
            btnShowRed2.setVisibility(View.GONE);
        }
    }

    /**
     * A new dialog is built on every call. Outside touches cannot close it until readFruits
     * enables them, so the letter has to be opened before the dialog can be dismissed that way.
     */
    public void showNewRedDialog(Long id, String title, String contentMoney, boolean isOpenNow) {

        newLetterOpenView = new LetterDialog(this, 1);
        newLetterOpenView.setTitle(title);
        newLetterOpenView.setContent(contentMoney);
        newLetterOpenView.setActivityId(id);
        newLetterOpenView.addInitialPoint(btnShowRed);
        newLetterOpenView.setOutsideTouchable(false);
        newLetterOpenView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismiss of the new-user dialog sends a join request, using the id stored
                // in the dialog. userId is null if no user was stored when onCreate ran.
                mvpPresenter.loadJoinActivityRetrofitRxjava(userId, newLetterOpenView.getActivityId());
            }
        });
        newLetterOpenView.setOnLetterClickListener(new OnLetterClickListener() {
            @Override
            public void writeBack(int second) {
            }

            @Override
            public void next(int position) {
            }

            @Override
            public void readFruits() {
                getLogger().error("OnLetterClickListener readFruits");
                newLetterOpenView.setOutsideTouchable(true);
            }

            @Override
            public void dismiss() {
            }
        });
        newLetterOpenView.show();
        if (isOpenNow) {
            // The runnable reads newLetterOpenView only when it runs, 1200 ms later. If the field
            // has been replaced or set to null by then, the call goes to whatever the field holds
            // at that moment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    newLetterOpenView.openLetter();
                }
            }, 1200);
        }
    }

    /**
     * The old-user dialog is built once and then reused. Title, content and activity id are set
     * only when it is created, so later calls with other values have no effect until the field is
     * set back to null. The listeners below are attached again on each call and replace the
     * earlier ones.
     */
    public void showOldRedDialog(Long id, String title, String contentMoney, boolean isOpenNow) {
        if (oldLetterOpenView == null) {
            oldLetterOpenView = new LetterDialog(this, 2);
            oldLetterOpenView.setTitle(title);
            oldLetterOpenView.setContent(contentMoney);
            oldLetterOpenView.setActivityId(id);
        }

        oldLetterOpenView.addInitialPoint(btnShowRed);
        oldLetterOpenView.setOutsideTouchable(true);
        oldLetterOpenView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getLogger().error("OnDismiss");
            }
        });
        oldLetterOpenView.setOnLetterClickListener(new OnLetterClickListener() {
            @Override
            public void writeBack(int second) {

            }

            @Override
            public void next(int position) {

            }

            @Override
            public void readFruits() {
                getLogger().error("OnDismiss: " + oldLetterOpenView.isOpenLetter());
                setShowRedBtn(false);
                // For the old-user letter, joining is sent once the letter is read, not on
                // dismiss. The red entry buttons are hidden at the same moment.
                mvpPresenter.loadJoinActivityRetrofitRxjava(userId, oldLetterOpenView.getActivityId());
            }

            @Override
            public void dismiss() {
            }
        });
        oldLetterOpenView.show();
        if (isOpenNow) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    oldLetterOpenView.openLetter();
                }
            }, 1200);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getActivityDataSuccess(BaseResponse<List<ActivityInfo>> response) {
        getLogger().error("getActivityDataSuccess");
        // Any code other than "ACK" leaves the list and both dialogs untouched. Only the first
        // matching entry, in list order, is shown because of the break. New users get the dialog
        // opened at once with the entry buttons hidden. Old users get a closed dialog with the
        // buttons shown.
        if ("ACK".equals(response.getCode())) {
            if (activityInfos == null) {
                activityInfos = new ArrayList<>();
            }
            activityInfos.clear();
            if (response.getData() != null) {
                activityInfos.addAll(response.getData());
            }
            // 一次只展示一个活动
            if (activityInfos.size() > 0) {
                for (int i = 0; i < activityInfos.size(); i++) {
                    activityInfos.get(i).getType();
                    String code = activityInfos.get(i).getCode();
                    getLogger().error("展示活动弹窗");
                    // 登录福利新用户
                    if ("LOGIN_V3016_NEW_USER".equals(code)) {
                        newId = activityInfos.get(i).getPkId();
                        newTitle = activityInfos.get(i).getTitle();
                        newContentMoney = String.valueOf(activityInfos.get(i).getAmountGive());
                        showNewRedDialog(newId, newTitle, newContentMoney, true);
                        setShowRedBtn(false);
                        break;
                    } else if ("LOGIN_V3016_OLD_USER".equals(code)) {
                        // 登录福利老用户
                        oldId = activityInfos.get(i).getPkId();
                        oldTitle = activityInfos.get(i).getTitle();
                        oldContentMoney = String.valueOf(activityInfos.get(i).getAmountGive());
                        showOldRedDialog(oldId, oldTitle, oldContentMoney, false);
                        setShowRedBtn(true);
                        break;
                    }
                }
            } else {
                // With no activities, both dialog references are dropped so the next show builds
                // fresh ones. A non-empty list with no matching code keeps them.
                newLetterOpenView = null;
                oldLetterOpenView = null;
            }
        }
    }

    @Override
    public void getActivityDataFail(String msg) {
        getLogger().error("getActivityDataFail");
        newLetterOpenView = null;
        oldLetterOpenView = null;
    }

    @Override
    public void joinActivitySuccess(BaseResponse response, Long activityId) {
        // Only an "ACK" reply resets the list and dialogs. joinActivityFail below resets them
        // regardless of the reply.
        if ("ACK".equals(response.getCode())) {
            if (activityInfos != null) {
                activityInfos.clear();
            }
            newLetterOpenView = null;
            oldLetterOpenView = null;
        }
    }

    @Override
    public void joinActivityFail(String msg) {
        if (activityInfos != null) {
            activityInfos.clear();
        }
        newLetterOpenView = null;
        oldLetterOpenView = null;
    }

    @Override
    public void agreePrivacySuccess(BaseResponse response) {
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(response.getCode())) {
            if (agreementDialog != null) {
                agreementDialog.dismiss();
                agreementDialog = null;
            }
            // The request is only sent from the confirm handler when userBean is non-null. The
            // stored user is then rewritten with the agreement flag set.
            userBean.setSignPrivacyAgreementFlag(true);
            PreferenceUtils.setPrefObject(this, Constant.USER_INFO, userBean);
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    @Override
    public void agreePrivacyFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    public void showActivity() {
        getLogger().error("推广活动 showActivity");
        if (activityInfos != null && activityInfos.size() > 0) {
            getLogger().error("展示活动弹窗");
        }
    }

    @Override
    public void onBackPressed() {
        // back_pressed starts at 0, so the first press always shows the toast. A second press
        // within 2000 ms exits: a press at 10000 sets back_pressed to 10000, and a press at 11500
        // passes because 12000 > 11500. A press at 12500 only shows the toast again. The timestamp
        // is rewritten on every press, including the one that exits.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            ToastUtil.show("再点一次退出应用");
        }
        back_pressed = System.currentTimeMillis();
    }

    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
        }
    };

    /**
     * Holds the last switch_direction_type extra received, or the value passed to the setter.
     */
    @Override
    public String getSwitchDirection() {
        return switchDirection;
    }

    @Override
    public void setSwitchDirection(String direction) {
        switchDirection = direction;
    }

    public void showAgreementDialog() {
        // The agreement dialog cannot be closed with back or an outside touch. The user must
        // either agree, or refuse, which finishes the activity through AppManager.
        agreementDialog = new SYDialog.Builder(mContext).setDialogView(R.layout.agreement_dialog_confirm)
                .setScreenWidthP(0.8f).setWindowBackgroundP(0.5f).setAnimStyle(0).setGravity(Gravity.CENTER).setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).setCancelableOutSide(false).setOnDismissListener(new IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(IDialog dialog) {
                    }
                }).setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        // 隐藏标题
                        TextView title = view.findViewById(R.id.title);
                        title.setVisibility(View.GONE);
                        WebView webView = view.findViewById(R.id.webview);
                        WebSettings webSettings = webView.getSettings();
                        webSettings = webView.getSettings();

                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setSupportZoom(true);
                        webSettings.setPluginState(WebSettings.PluginState.ON);
                        webSettings.setPluginsEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setSupportMultipleWindows(true);
                        webSettings.setSupportZoom(true);
                        webSettings.setBuiltInZoomControls(true);
                        //无论WebView中的WEB是否做了缩放操作，配置 webSettings.setDisplayZoomControls(false);后，均不显示缩放的按钮
                        webSettings.setDisplayZoomControls(false);

                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setBlockNetworkImage(false);
                        //Android5.0或以上系统阻塞https请求
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // 允许混合内容
                            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                        }
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                                getLogger().e("shouldOverrideUrlLoading url: " + url);
                                webView.loadUrl(url);
                                return true;
                            }

                        });
                        //加载页面
                        webView.loadUrl("https://privacy.example/XYApp/YSXY.html");
                        CheckBox checkAgree = view.findViewById(R.id.check_agree);
                        TextView cancel = view.findViewById(R.id.cancel);
                        cancel.setText("不同意");
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                AppManager.getAppManager().finishActivity();
                            }
                        });
                        TextView confirm = view.findViewById(R.id.confirm);
                        confirm.setText("同意");
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Agreeing requires the checkbox. The local flag is saved and the
                                // version check runs before the server request, whatever the
                                // server later returns.
                                if (checkAgree.isChecked()) {
                                    dialog.dismiss();
                                    PreferenceUtils.setPrefBoolean(mContext, "isSignPrivacyAgreement", true);
                                    // 检测app最新版本
                                    new VersionUpdate(MainActivity.this).requestVersionInfo(null);
                                    // Without a stored user, only the local flag records the
                                    // agreement.
                                    if (userBean != null) {
                                        DialogMaker.showProgressDialog(mContext, "", false);
                                        mvpPresenter.loadAgreePrivacyRetrofitRxjava(userBean.getUserId());
                                    }
                                } else {
                                    ToastUtil.show("请先同意协议！");
                                }

                            }
                        });
                    }
                }).show();
    }
}
