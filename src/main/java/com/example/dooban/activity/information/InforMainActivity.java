/*
 * Shows a news screen whose tabs come from the server. onCreate asks the presenter for the tab
 * titles. The success callback turns each title into an InforItemFragment page, attaches the pages
 * to the view pager, mirrors them in the tab layout with custom tab views, and then hooks up the
 * page and tab listeners. tabTitles and mFragments are parallel lists that the adapter reads by
 * the same index. The left header text and the back key both send the user to MainActivity through
 * AppManager.
 */
package com.example.dooban.activity.information;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.bean.InforComment;
import com.example.dooban.bean.InforItemBean;
import com.example.dooban.bean.InforTitleBean;
import com.example.dooban.fragment.BaseFragment;
import com.example.dooban.fragment.InforItemFragment;
import com.example.dooban.interface_view.InforView;
import com.example.dooban.persenter.InforPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.util.AppManager;
import com.example.dooban.view.ScrollViewPager;
import com.example.dooban.view.ViewUtil;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class InforMainActivity extends MvpActivity<InforPresenter> implements InforView, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_page)
    ScrollViewPager viewPage;

    /**
     * Built only after the titles arrive; until then the pager has no adapter.
     */
    private FragmentStatePagerAdapter fragmentAdapter;

    private List<InforTitleBean> tabTitles;
    private List<BaseFragment> mFragments;



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_infor_main;
    }

    @Override
    protected InforPresenter createPresenter() {
        return new InforPresenter(this);
    }

    @Override
    protected void init() {
        // Sets the left header label and the screen title.
        tvCommonLeft.setText("快贴首页");
        tvCommonTitle.setText("行业资讯");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏的设置
        ImmersionBar.with(InforMainActivity.this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();



        // Both lists are created before the request is sent, because the success callback writes
        // into them.
        tabTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        //网络请求Tab数据
        mvpPresenter.loadInforTitlesDataRetrofitRxjava();

        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild them.
        viewPage.setOffscreenPageLimit(3);
        viewPage.setCanScroll(true);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Only logs; tab styling is driven by the tab listener instead.
        getLogger().e("onPageSelected");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        getLogger().error("onTabSelected");
        // Restyles the tab as selected. The unselected handler passes the same numbers and differs
        // only in the third argument.
        ViewUtil.updateTabTextView(mContext, tab, true, false, 15, 0, 14, 0);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        getLogger().error("onTabSelected");
        ViewUtil.updateTabTextView(mContext, tab, false, false, 15, 0, 14, 0);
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

    /**
     * Acts only when the response code is "ACK". Any other code, like a failure, leaves the pager
     * without an adapter and the tab layout empty.
     */
    @Override
    public void getInforTitlesDataSuccess(BaseResponse<List<InforTitleBean>> response) {

        //加载顶部标签数据
        if ("ACK".equals(response.getCode())) {
            //成功
            List<InforTitleBean> inforTitleBeans = response.getData();
            getLogger().e("inforTitleBeans: " + inforTitleBeans);
            //更新
            tabTitles.clear();
            // tabTitles must line up with mFragments by position, since getPageTitle reads one
            // list and getItem the other for the same index.
            tabTitles.addAll(inforTitleBeans);
            getLogger().e("tabTitles: " + tabTitles.size());

            // Each title is passed to its own fragment as the serializable "titleBean" argument.
            // For example, three titles give three pages in the same order.
            for (InforTitleBean inforTitleBean : inforTitleBeans) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("titleBean", inforTitleBean);
                InforItemFragment inforItemFragment = new InforItemFragment();
                inforItemFragment.setArguments(bundle);
                mFragments.add(inforItemFragment);
            }
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
            // state and the others stay started. So page work tied to onResume runs only for the
            // tab being shown.
            fragmentAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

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
                    return tabTitles.get(position).getInfoTypeText();
                }
            };

            //为ViewPager设置适配器
            viewPage.setAdapter(fragmentAdapter);
            // setupWithViewPager creates the tabs from the adapter's page titles. It must come
            // after setAdapter and before the loop below that replaces each tab's content.
            tabLayout.setupWithViewPager(viewPage);
            getLogger().e("tabLayout.getTabCount(): " + tabLayout.getTabCount());

            //接下来布置每一个Tab
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    // Tab i gets a custom view showing title i's text in color_333333, so the loop
                    // depends on tabTitles matching the tab count.
                    View customView = ViewUtil.getTabCustomView(mContext, tabTitles.get(i).getInfoTypeText(), R.color.color_333333, 14, 0);
                    tab.setCustomView(customView);
                }
            }

            //ViewPager的状态监听
            viewPage.addOnPageChangeListener(this);
            //Tab的状态监听
            tabLayout.addOnTabSelectedListener(this);
            // The listeners were added after a tab was already selected, so the current tab is
            // styled by hand. With no tabs, getTabAt receives -1, returns null, and this step is
            // skipped.
            TabLayout.Tab selectedTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
            if (selectedTab != null) {
                onTabSelected(selectedTab);
            }

        }

    }

    /**
     * A failed title request leaves the screen as it is.
     */
    @Override
    public void getInforTitlesDataFail(String msg) {

    }

    @Override
    public void getInforItemsDataSuccess(BaseResponse<ResponseContent<List<InforItemBean>>> responseBaseResponse) {

    }

    @Override
    public void getInforItemsDataFail(String msg) {
    }

    @Override
    public void getInforCommentsDataSuccess(BaseResponse<List<InforComment>> response) {

    }

    @Override
    public void getInforCommentsDataFail(String msg) {

    }

    @Override
    public void getMyInforCommentsDataSuccess(BaseResponse<List<InforComment>> response) {


    }

    @Override
    public void getMyInforCommentsDataFail(String msg) {

    }

    /**
     * Bound to both header texts; the tv_common_right branch does nothing.
     */
    @OnClick({R.id.tv_common_left, R.id.tv_common_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_left:
                // Delegates to AppManager's toActivityClearTop to return to MainActivity.
                AppManager.getAppManager().toActivityClearTop(mContext, MainActivity.class, null, true);
                break;
            case R.id.tv_common_right:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        getLogger().e("onBackPressed");
        // super.onBackPressed is not called, so the back key takes the same MainActivity route as
        // the left header text instead of the default finish.
        AppManager.getAppManager().toActivityClearTop(mContext, MainActivity.class, null, true);
    }
}
