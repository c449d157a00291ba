/*
 * Shows one customer of a discount agent: a header with name, gender icon, creation time, phone
 * and account, bank and order figures, above three tabbed pages for the customer's accounts,
 * orders and remark. init reads the customer and agent ids from the intent, builds the three
 * fragments with those ids as arguments and wires them to a ViewPager and TabLayout. onCreate then
 * opens a progress dialog and asks the presenter for the customer detail. On success the header is
 * filled and the account list and remark are pushed into the fragment instances the adapter
 * tracks. The remaining AgentCustomerDetailView and pager callbacks are empty here.
 */
package com.example.dooban.activity.discount_agent;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.DiscountAgentCustomer;
import com.example.dooban.bean.OrderBean;
import com.example.dooban.fragment.BaseFragment;
import com.example.dooban.fragment.agent.CustomerBankAcctFragment;
import com.example.dooban.fragment.agent.CustomerOrderFragment;
import com.example.dooban.fragment.agent.CustomerRemarkFragment;
import com.example.dooban.interface_view.AgentCustomerDetailView;
import com.example.dooban.persenter.AgentCustomerDetailPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.util.Constant;
import com.example.dooban.util.DateParserHelper;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ScrollViewPager;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.ViewUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class AgentCustomerDetailActivity extends MvpActivity<AgentCustomerDetailPresenter> implements AgentCustomerDetailView, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;

    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;

    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_customer_create_time)
    TextView tvCustomerCreateTime;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.tv_acct_count)
    TextView tvAcctCount;
    @BindView(R.id.tv_bank_count)
    TextView tvBankCount;
    @BindView(R.id.tv_success_order_count)
    TextView tvSuccessOrderCount;
    @BindView(R.id.tv_discount_money)
    TextView tvDiscountMoney;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_page)
    ScrollViewPager viewPage;

    private long lastClickTime;

    private BaseUserBean baseUserBean;

    private String userId;
    /**
     * Boxed ids filled from the intent extras in init and passed to the fragments and the
     * presenter.
     */
    private Long customerUserId;
    private Long discountAgentId;
    private DiscountAgentCustomer discountAgentCustomer;

    private FragmentPagerAdapter fragmentAdapter;

    /**
     * List order fixes the tab order: index 0 accounts, 1 orders, 2 remark, matching tabTitles in
     * init.
     */
    private List<BaseFragment> mFragments;
    /**
     * The adapter's instantiateItem re-points these three fields to the instances the fragment
     * manager actually shows, so data pushed in the success callback reaches live fragments.
     */
    private CustomerBankAcctFragment customerBankAcctFragment;
    private CustomerOrderFragment customerOrderFragment;
    private CustomerRemarkFragment customerRemarkFragment;
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agent_customer_detail;
    }

    @Override
    protected AgentCustomerDetailPresenter createPresenter() {
        return new AgentCustomerDetailPresenter(this);
    }

    @Override
    protected void init() {

        tvCommonLeft.setText("");
        tvCommonTitle.setText("客户详情");

        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is missing, so an absent extra becomes 0 here.
            customerUserId = bundle.getLong("userId");
            discountAgentId = bundle.getLong("discountAgentId");
        }

        getLogger().e("customerUserId: " + customerUserId);

        mFragments = new ArrayList<>();

        customerBankAcctFragment = new CustomerBankAcctFragment();
        // This bundle goes to the bank account fragment and then, after discountAgentId is added,
        // to the order fragment too, so the order fragment's arguments carry both ids.
        Bundle bundle2 = new Bundle();
        bundle2.putLong("customerUserId", customerUserId);
        customerBankAcctFragment.setArguments(bundle2);
        mFragments.add(customerBankAcctFragment);

        customerOrderFragment = new CustomerOrderFragment();
        bundle2.putLong("discountAgentId", discountAgentId);
        customerOrderFragment.setArguments(bundle2);
        mFragments.add(customerOrderFragment);

        // A fresh bundle keeps the remark fragment's arguments separate, holding only the customer
        // id.
        bundle2 = new Bundle();
        bundle2.putLong("customerUserId", customerUserId);
        customerRemarkFragment = new CustomerRemarkFragment();
        customerRemarkFragment.setArguments(bundle2);
        mFragments.add(customerRemarkFragment);

        // A limit of 2 with three pages keeps every page alive from any position, so none is
        // destroyed when jumping to the far tab.
        viewPage.setOffscreenPageLimit(2);
        viewPage.setCanScroll(true);

        final String tabTitles[] = {" TA的账户 ", " TA的订单 ", " 备注 "};
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; off-screen
        // pages stay at most started.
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
                // position indexes tabTitles directly, so tabTitles and mFragments must stay the
                // same length.
                return tabTitles[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the manager hands back the restored fragment, not getItem's.
                Object item = super.instantiateItem(container, position);
                // Matching by class works because each fragment class appears exactly once in the
                // pager.
                if (item instanceof CustomerBankAcctFragment) {
                    customerBankAcctFragment = (CustomerBankAcctFragment) item;
                } else if (item instanceof CustomerOrderFragment) {
                    customerOrderFragment = (CustomerOrderFragment) item;
                } else if (item instanceof CustomerRemarkFragment) {
                    customerRemarkFragment = (CustomerRemarkFragment) item;
                }
                return item;
            }
        };

        viewPage.addOnPageChangeListener(this);
        viewPage.setAdapter(fragmentAdapter);

        // setupWithViewPager builds the tabs from the adapter's page titles, so the custom views
        // below must be applied after this call.
        tabLayout.setupWithViewPager(viewPage);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Replaces each tab's default label with a custom view made from the same title;
                // updateTabTextView later restyles this view on selection.
                tab.setCustomView(ViewUtil.getTabCustomView2(mContext, tabTitles[i], R.color.color_333333, 14, 0));
            }
        }

        tabLayout.addOnTabSelectedListener(this);
        // Adding a listener does not report the tab that is already selected, so the initial tab
        // is styled by calling the handler directly.
        this.onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.white).
                statusBarDarkFont(true).fitsSystemWindows(true).init();

        // The dialog opened here is dismissed by both getAgentCustomerDetailSuccess and
        // getAgentCustomerDetailFail.
        DialogMaker.showProgressDialog(mContext, "", false);
        // Requests the detail for customerUserId, which must already be set from the intent by
        // this point.
        mvpPresenter.loadAgentCustomerDetailRetrofitRxjava(customerUserId);

    }

    @OnClick({R.id.tv_common_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_left:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {
        
    }

    @Override
    public void hideLoading() {
        
    }

    @Override
    public void getAgentCustomerDetailSuccess(BaseResponse<DiscountAgentCustomer> response) {
        DialogMaker.dismissProgressDialog();
        // Only the code ACK counts as success; any other code toasts the server message and leaves
        // the header as it was.
        if ("ACK".equals(response.getCode())) {
            discountAgentCustomer = response.getData();

            getLogger().e("discountAgentId: " + discountAgentCustomer.getAgentId());

            // An empty name shows a hint instead of text; when a name is present the hint is reset
            // to empty and the name is set.
            if (!StringUtil.empty(discountAgentCustomer.getMyName())) {
                tvCustomerName.setHint("");
                tvCustomerName.setText(discountAgentCustomer.getMyName());
            } else {
                tvCustomerName.setHint("未设置");
            }
            // Only the value F picks the women icon; any other value, including null, shows the
            // men icon.
            if ("F".equals(discountAgentCustomer.getSex())) {
                ivSex.setImageResource(R.mipmap.women);
            } else {
                ivSex.setImageResource(R.mipmap.men);
            }

            // The creation time and all counts below come from the nested record returned by
            // getDiscountAgentCustomer.
            tvCustomerCreateTime.setText(DateParserHelper.getFormatTime(1, discountAgentCustomer.getDiscountAgentCustomer().getCreateTime(), "yyyy-MM-dd HH:mm"));
            tvCustomerPhone.setText(discountAgentCustomer.getUserName());

            // Missing account statistics show 0 for both the account count and the bank count.
            if (discountAgentCustomer.getDiscountAgentCustomer().getAcctStatResult() != null) {
                tvAcctCount.setText(String.valueOf(discountAgentCustomer.getDiscountAgentCustomer().getAcctStatResult().getOpenAcctSuccessQuantity()));
            } else {
                tvAcctCount.setText("0");
            }

            if (discountAgentCustomer.getDiscountAgentCustomer().getAcctStatResult() != null) {
                tvBankCount.setText(String.valueOf(discountAgentCustomer.getDiscountAgentCustomer().getAcctStatResult().getCreditSuccessQuantity()));
            } else {
                tvBankCount.setText("0");
            }

            // Without order statistics the order count shows 0, while tvDiscountMoney keeps
            // whatever text it already had.
            if (discountAgentCustomer.getDiscountAgentCustomer().getOrderStatResult() != null) {
                tvSuccessOrderCount.setText(String.valueOf(discountAgentCustomer.getDiscountAgentCustomer().getOrderStatResult().getTotalQuantity()));
                tvDiscountMoney.setText(StringUtil.getFormatNum(discountAgentCustomer.getDiscountAgentCustomer().getOrderStatResult().getTotalBillAmount(), StringUtil.MOVE_NONE, 0, 2, 2, false));
            } else {
                tvSuccessOrderCount.setText("0");
            }

            // Only the account and remark fragments receive data from this response; the order
            // fragment gets nothing here.
            if (customerBankAcctFragment != null) {
                customerBankAcctFragment.setAcctList(discountAgentCustomer.getDiscountAgentCustomer().getAcctList());
            }
            if (customerRemarkFragment != null) {
                customerRemarkFragment.setRemark(discountAgentCustomer.getDiscountAgentCustomer().getRemark());
            }

        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    @Override
    public void getAgentCustomerDetailFail(String message) {
        // Failure closes the dialog and toasts the message; the header keeps its layout defaults.
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(message);
    }

    @Override
    public void updateAgentCustomerSuccess(BaseResponse response) {

    }

    @Override
    public void updateAgentCustomerFail(String message) {

    }

    @Override
    public void getAcctDataSuccess(BaseResponse<List<DiscountAcctInfo>> response) {


    }

    @Override
    public void getAcctDataFail(String message) {
    }

    @Override
    public void getOrderDataSuccess(BaseResponse<ResponseContent<List<OrderBean>>> response) {

    }

    @Override
    public void getOrderDataFail(String message) {

    }

    /**
     * ------------------ViewPage------------------------------
     */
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
        // Both selection handlers pass the same size and colour pairs and differ only in the two
        // flags, so the two calls must be changed together.
        ViewUtil.updateTabTextView(mContext, tab, true, true, 15, R.color.color_E1241A, 14, R.color.color_333333);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ViewUtil.updateTabTextView(mContext, tab, false, false, 15, R.color.color_E1241A, 14, R.color.color_333333);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
