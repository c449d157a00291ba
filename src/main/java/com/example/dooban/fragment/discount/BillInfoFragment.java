/*
 * Sets up the first discount step as two tabs, photo recognition and manual entry, in a ViewPager
 * linked to a TabLayout. The host fragment only builds the pager, while each page handles its own
 * submission. Both page fragments are created once, when the adapter is first set, and a later
 * init on the reused view leaves them in place.
 */
package com.example.dooban.fragment.discount;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.dooban.R;
import com.example.dooban.fragment.BaseFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 贴现第一步（节点 discount_pic_info）：票据录入。两个标签页：拍照识别（PicFragment）和
 * 手动录入（PicInfoFragment），两者各自提交票据并切换节点；
 * 已开户用户提交时由它们做欠费检查。
 */
public class BillInfoFragment extends BaseFragment {

    /**
     * The order must match the pages array in init: index 0 is PicFragment and index 1 is
     * PicInfoFragment.
     */
    private static final String[] TAB_TITLES = {"拍照识别", "手动录入"};

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bill_info;
    }

    @Override
    protected void init(View view) {
        ViewPager viewPager = view.findViewById(R.id.view_bill_pager);
        TabLayout tabLayout = view.findViewById(R.id.tab_bill_type);
        // 视图被复用时 init 会再次执行，适配器只设一次
        if (viewPager.getAdapter() != null) {
            return;
        }
        final Fragment[] pages = {new PicFragment(), new PicInfoFragment()};
        // The child fragment manager ties the pages to this fragment's lifecycle, and with this
        // behavior only the visible page is resumed.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        // With two pages, a limit of 1 keeps the page that is not shown alive, so switching tabs
        // keeps what was typed.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
    }
}
