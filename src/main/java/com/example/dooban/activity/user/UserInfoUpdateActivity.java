/*
 * Lets the user move between two pages, account details and password, each a fragment in a
 * swipeable pager tied to a tab bar. init builds the fragment list and the title array in matching
 * order and feeds them to a FragmentPagerAdapter. TabLayout then creates one tab per page, and
 * each tab's view is replaced with a custom label. The activity listens to its own tabs to restyle
 * the selected and unselected labels. Tapping the left title text closes the screen.
 */
package com.example.dooban.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.fragment.BaseFragment;
import com.example.dooban.fragment.user_info_update.PswUpdateFragment;
import com.example.dooban.fragment.user_info_update.UserInfoUpdateFragment;
import com.example.dooban.interface_view.MyView;
import com.example.dooban.persenter.MyPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.view.ScrollViewPager;
import com.example.dooban.view.ViewUtil;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class UserInfoUpdateActivity extends MvpActivity<MyPresenter> implements MyView, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {


    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;
    @BindView(R.id.view_page)
    ScrollViewPager viewPage;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private UserInfoUpdateFragment userInfoUpdateFragment;
    private PswUpdateFragment pswUpdateFragment;

    /**
     * Order must match titlesStr: index 0 is the account details fragment and index 1 the password
     * fragment.
     */
    private List<BaseFragment> mFragments;
    private FragmentPagerAdapter fragmentAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_info_update;
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("我的账户");
        tvCommonTitle.setText("账户资料/密码");

        mFragments = new ArrayList<>();
        userInfoUpdateFragment = new UserInfoUpdateFragment();
        mFragments.add(userInfoUpdateFragment);
        pswUpdateFragment = new PswUpdateFragment();
        mFragments.add(pswUpdateFragment);

        // A limit of 2 with only two pages keeps both fragments attached while swiping between
        // them.
        viewPage.setOffscreenPageLimit(2);
        viewPage.setCanScroll(true);
        String[] titlesStr = new String[]{" 账户资料 ", " 密码 "};

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible fragment reaches the
        // resumed state; the other stays started.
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
                // Indexed by the same position as mFragments, so both must hold the same number of
                // entries or this goes out of bounds.
                return titlesStr[position];
            }
        };

        viewPage.addOnPageChangeListener(this);


        viewPage.setAdapter(fragmentAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the custom tab
        // views below must be set after this call.
        tabLayout.setupWithViewPager(viewPage);


        //设置label
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(ViewUtil.getTabCustomView2(mContext, titlesStr[i],R.color.color_111111, 14, 0));
            }
        }
        tabLayout.addOnTabSelectedListener(this);
        // Adding the listener does not fire it for the tab that is already selected, so the
        // current tab is styled by hand here.
        onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));



    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @OnClick({R.id.tv_common_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_left:
                // Closes the screen without setting a result.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Selecting and unselecting pass the same size and colour arguments, 15 with color_E1241A
        // and 14 with color_111111; only the two boolean flags differ, true here and false on
        // unselect.
        ViewUtil.updateTabTextView(mContext, tab, true, true,15, R.color.color_E1241A, 14 , R.color.color_111111);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        ViewUtil.updateTabTextView(mContext, tab, false, false,15, R.color.color_E1241A, 14 , R.color.color_111111);

    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getLoginOutSuccess(BaseResponse response) {

    }

    @Override
    public void getLoginOutFail(String message) {

    }

    @Override
    public void getUserDataSuccess(BaseResponse<BaseUserBean> response) {

    }

    @Override
    public void getUserDataFail(String message) {

    }

    @Override
    public void getUpdateUserInfoDataSuccess(BaseResponse response) {

    }

    @Override
    public void getUpdateUserInfoDataFail(String message) {

    }

    @Override
    public void getUploadImgDataSuccess(BaseResponse<List<String>> response) {

    }

    @Override
    public void getUploadImgDataFail(String message) {

    }

}
