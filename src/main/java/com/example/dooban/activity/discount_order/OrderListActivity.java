package com.example.dooban.activity.discount_order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.dooban.R;
import com.example.dooban.activity.BaseActivity;
import com.example.dooban.fragment.order.BankBillFragment;
import com.example.dooban.fragment.order.BusnsBillFragment;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 我的订单：银票订单（BankBillFragment）与商票订单（BusnsBillFragment）两个标签页。
 */
public class OrderListActivity extends BaseActivity {

    private static final String[] TAB_TITLES = {"银票订单", "商票订单"};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void init() {
        TextView tvCommonLeft = findViewById(R.id.tv_common_left);
        TextView tvCommonTitle = findViewById(R.id.tv_common_title);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPage = findViewById(R.id.view_page);

        tvCommonLeft.setText("返回");
        tvCommonTitle.setText("我的订单");
        tvCommonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final Fragment[] fragments = {new BankBillFragment(), new BusnsBillFragment()};
        // 只有当前页 resume，商票订单在首次切换过去时才加载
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
                return TAB_TITLES[position];
            }
        });
        viewPage.setOffscreenPageLimit(1);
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
