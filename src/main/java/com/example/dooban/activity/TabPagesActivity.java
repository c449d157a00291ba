/*
 * Base for screens that show a back label, a title and tabs over a ViewPager. Subclasses supply
 * the texts and the fragments, and init wires them into a FragmentPagerAdapter and a TabLayout.
 * tabTitles and pages are each called once per init, and the adapter indexes both arrays with the
 * same position, so they must be the same length.
 */
package com.example.dooban.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.dooban.R;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 标题栏下是几个标签页的页面（我的订单、快贴账户管理）。只有当前页 resume，
 * 其它页在首次切换过去时才加载；各页自己加载、刷新并处理自己的 startActivityForResult 结果。
 */
public abstract class TabPagesActivity extends BaseActivity {

    /** 返回键的文字 */
    protected abstract String backText();

    protected abstract String title();

    protected abstract String[] tabTitles();

    /** 与 tabTitles 一一对应 */
    protected abstract Fragment[] pages();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tab_pages;
    }

    @Override
    protected void init() {
        TextView tvCommonLeft = findViewById(R.id.tv_common_left);
        TextView tvCommonTitle = findViewById(R.id.tv_common_title);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPage = findViewById(R.id.view_page);

        tvCommonLeft.setText(backText());
        tvCommonTitle.setText(title());
        tvCommonLeft.setOnClickListener(v -> finish());

        final String[] titles = tabTitles();
        final Fragment[] fragments = pages();
        // getItem hands out the instances from the array; when fragments already exist in the
        // FragmentManager, for example after recreation, those are reused and getItem is not
        // asked.
        viewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Keeps one page on each side built; with the resume-only-current behaviour, those
        // neighbours are created but only the selected page resumes.
        viewPage.setOffscreenPageLimit(1);
        // The tabs take their labels from getPageTitle and follow swipes in both directions.
        tabLayout.setupWithViewPager(viewPage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }
}
