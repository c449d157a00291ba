/*
 * Shows the service-charge detail screen. The balance and gift balance from the launching intent
 * are displayed at once, then refreshed through the presenter each time the screen resumes. Below
 * them a ViewPager holds three record fragments (all, recharge, payment) under a TabLayout whose
 * tabs use custom views that are restyled on selection. onCreate reads the user id from
 * preferences and onResume needs it; with no stored user, no refresh is requested and the intent
 * values stay on screen.
 */
package com.example.dooban.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.MoneyBean;
import com.example.dooban.fragment.BaseFragment;
import com.example.dooban.fragment.service_charge.AllRecordsFragment;
import com.example.dooban.fragment.service_charge.PayRecordsFragment;
import com.example.dooban.fragment.service_charge.RechargeRecordsFragment;
import com.example.dooban.interface_view.AcctView;
import com.example.dooban.persenter.AcctPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.Constant;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ScrollViewPager;
import com.example.dooban.view.ViewUtil;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AccountDetailListActivity extends MvpActivity<AcctPresenter> implements AcctView, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {
    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_give_money)
    TextView tvGiveMoney;
    @BindView(R.id.view_page)
    ScrollViewPager viewPage;
    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;

    private FragmentPagerAdapter fragmentAdapter;                 //viewpager的adapter
    private List<BaseFragment> mFragments;                                //Fragment实例集合

    /**
     * Filled from the intent extras "balance" and "balance_give"; each stays null when there are
     * no extras or the key is absent.
     */
    private BigDecimal totalAmountGive, balance;
    private double sumAmount;

    private AllRecordsFragment allRecordsFragment;
    private RechargeRecordsFragment rechargeRecordsFragment;
    private PayRecordsFragment payRecordsFragment;

    private BaseUserBean baseUserBean;
    private String userId;
    private double totalConsume;

    private Bundle bundle;

    @Override
    protected AcctPresenter createPresenter() {
        return new AcctPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_detail_list;
    }

    @Override
    protected void init() {
        viewCommonLayout.setBackgroundColor(getResources().getColor(R.color.color_EB746D));
        tvCommonLeft.setText("我的账户");
        tvCommonTitle.setText("服务费明细");

        bundle = getIntent().getExtras();
        if (bundle != null) {
            // A value stored under these keys with a type other than BigDecimal would make the
            // cast throw ClassCastException.
            balance = (BigDecimal) bundle.getSerializable("balance");
            totalAmountGive = (BigDecimal) bundle.getSerializable("balance_give");
        }

        // These values remain until getUserDataSuccess overwrites both views with the same format
        // arguments.
        tvBalance.setText(StringUtil.getFormatNum(balance, StringUtil.MOVE_NONE, 0, 2, 2, true));
        tvGiveMoney.setText(StringUtil.getFormatNum(totalAmountGive, StringUtil.MOVE_NONE, 0, 2, 2, true));

        // Insertion order fixes page order: index 0 all, 1 recharge, 2 payment. It must match the
        // titles array, because getPageTitle and the tab loop read titles by the same position.
        mFragments = new ArrayList<>();
        allRecordsFragment = new AllRecordsFragment();
        mFragments.add(allRecordsFragment);
        rechargeRecordsFragment = new RechargeRecordsFragment();
        mFragments.add(rechargeRecordsFragment);
        payRecordsFragment = new PayRecordsFragment();
        mFragments.add(payRecordsFragment);

        // With three pages a limit of 2 keeps every page alive: from page 0 both page 1 and page 2
        // are within two steps, so no page is torn down while swiping.
        viewPage.setOffscreenPageLimit(2);
        viewPage.setCanScroll(true);
        final String[] titles = {" 全部 ", " 充值 ", " 支出 "};                //标题
        //适配器
        fragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        viewPage.addOnPageChangeListener(this);                       //页面变化监听，用来检测新页面被选中
        //viewpager绑定适配器
        viewPage.setAdapter(fragmentAdapter);

        //放在viewpager适配器下面
        tabLayout.setupWithViewPager(viewPage);
        // Replaces each tab's content with a custom view in the unselected color; titles[i]
        // assumes the tab count never exceeds the three titles.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(ViewUtil.getTabCustomView2(mContext, titles[i], R.color.color_FFB6B6, 12, 0));
            }
        }
        // Added after setupWithViewPager has already selected the first tab, so that selection
        // never reaches this listener; that is why init calls onTabSelected itself next.
        tabLayout.addOnTabSelectedListener(this);

        //给初始选中的tab应用选中样式
        onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏的状态
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_EB746D)
                .fitsSystemWindows(true)
                .init();

        //获取用户信息
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        // A missing stored user leaves userId null, and onResume then skips the refresh.
        if (baseUserBean != null) {
            userId = baseUserBean.getUserId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //获取用户信息
        if (!StringUtil.empty(userId)) {
            // Runs on every resume, so returning from another screen re-fetches the balances; the
            // result comes back through getUserDataSuccess or getUserDataFail.
            mvpPresenter.loadUserDataRetrofitRxjava(userId);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Page changes need no handling here; tab styling is driven by the TabLayout listener instead.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Wired to the back text view through the binding class and only closes this screen.
     */
    @OnClick({R.id.tv_common_left})
    public void onClick() {
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getMoneyRecordsDataSuccess(BaseResponse<List<MoneyBean>> response) { }

    @Override
    public void getMoneyRecordsDataFail(String str) { }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getUserDataSuccess(BaseResponse<BaseUserBean> response) {
        // Only a response whose code is "ACK" updates the views; any other code, like a failure,
        // leaves the values already shown in place.
        if ("ACK".equals(response.getCode())) {
            baseUserBean = response.getData();
            tvBalance.setText(StringUtil.getFormatNum(baseUserBean.getBalance(), StringUtil.MOVE_NONE, 0, 2, 2, true));
            tvGiveMoney.setText(StringUtil.getFormatNum(baseUserBean.getBalanceGive(), StringUtil.MOVE_NONE, 0, 2, 2, true));
        }
    }

    @Override
    public void getUserDataFail(String str) { }


    //TabLayout选择监听器
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selected styling passes true flags with 13 and white; onTabUnselected passes false flags
        // with 12 and color_FFB6B6, the same values getTabCustomView2 used for the initial views.
        ViewUtil.updateTabTextView(mContext, tab, true, true, 13, R.color.white, 12, R.color.color_FFB6B6);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ViewUtil.updateTabTextView(mContext, tab, false, false, 13, R.color.white, 12, R.color.color_FFB6B6);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
