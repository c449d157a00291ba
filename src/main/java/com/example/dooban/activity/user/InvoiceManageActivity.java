/*
 * Runs the invoice management screen: three pages in a ViewPager linked to a TabLayout, plus a
 * header showing the amount that can still be invoiced. Every onResume asks the presenter for
 * invoice money. getInvoiceMoneyDataSuccess stores the not-invoiced total in money and shows it,
 * and btn_invoice opens InvoiceApplyActivity with that amount only when it is positive. An RxBus
 * "invoice_switch" subscription moves the pager and raises per-page refresh flags, which are read
 * and reset through getRefreshStatus and setRefreshStatus. onDestroy unregisters that
 * subscription.
 */
package com.example.dooban.activity.user;

import android.os.Bundle;
import android.view.View;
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
import com.example.dooban.bean.InvoiceBean;
import com.example.dooban.bean.MoneyBean;
import com.example.dooban.custom_interface.InvoiceManagerInterface;
import com.example.dooban.fragment.BaseFragment;
import com.example.dooban.fragment.invoice.InvoiceRecordsFragment;
import com.example.dooban.fragment.invoice.NotInvoiceRecordsFragment;
import com.example.dooban.interface_view.InvoiceView;
import com.example.dooban.persenter.InvoicePresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.RxBus;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ScrollViewPager;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.ViewUtil;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 开具发票  -  发票管理
 */
public class InvoiceManageActivity extends MvpActivity<InvoicePresenter> implements InvoiceView, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, InvoiceManagerInterface {

    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_page)
    ScrollViewPager viewPage;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.btn_invoice)
    TextView btnInvoice;
    /**
     * The list order fixes page positions 0, 1 and 2. The tab titles, the RxBus switch cases and
     * the refresh flags all index into these positions.
     */
    private List<BaseFragment> mFragments;
    private FragmentPagerAdapter fragmentAdapter;
    private String userId;
    private BaseUserBean baseUserBean;
    private Bundle bundle;
    /**
     * Kept so that onDestroy can unregister this same instance from RxBus.
     */
    private Observable<String> observable;

    /**
     * There are flags only for page 0 and page 1. Page 2 has none, so getRefreshStatus(2) always
     * returns false.
     */
    private boolean notInvoiceNeedsRefresh = false ;
    private boolean invoicingNeedsRefresh = false ;

    private double sumAmount  ;
    private BigDecimal totalAmountGive ;
    private BigDecimal balance ;
    private double totalConsume ;

    private NotInvoiceRecordsFragment notInvoiceRecordsFragment;
    private InvoiceRecordsFragment invoicedRecordsFragment;
    private InvoiceRecordsFragment invoicingRecordsFragment;

    // 可开票金额
    private double money;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice_manage;
    }

    @Override
    protected InvoicePresenter createPresenter() {
        return new InvoicePresenter(this);
    }

    @Override
    protected void init() {
        viewCommonLayout.setBackgroundColor(getResources().getColor(R.color.color_EB746D));
        tvCommonLeft.setText("我的账户");
        tvCommonTitle.setText("开具发票");

        // tab页 - 未开票, 开票中, 已开票
        mFragments = new ArrayList<>();

        // 未开具
        notInvoiceRecordsFragment = new NotInvoiceRecordsFragment();
        mFragments.add(notInvoiceRecordsFragment);

        // 已申请开票
        invoicingRecordsFragment = new InvoiceRecordsFragment();

        // The "status" argument is what tells the two InvoiceRecordsFragment instances apart. "1"
        // is for the invoicing page and "3" for the invoiced page. The same "3" is what
        // InvoiceDetailActivity treats as sent.
        Bundle invoicingArgs = new Bundle();
        invoicingArgs.putString("status", "1");
        invoicingRecordsFragment.setArguments(invoicingArgs);
        mFragments.add(invoicingRecordsFragment);

        // 已开具
        invoicedRecordsFragment = new InvoiceRecordsFragment();

        Bundle invoicedArgs = new Bundle();
        invoicedArgs.putString("status", "3");
        invoicedRecordsFragment.setArguments(invoicedArgs);
        mFragments.add(invoicedRecordsFragment);

        // With three pages, a limit of 2 keeps every page alive once it has been created,
        // whichever page is current.
        viewPage.setOffscreenPageLimit(2);
        viewPage.setCanScroll(true);

        String[] tabNameArray = {" 未开票 ", " 开票中 "," 已开票 "};
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the visible page to RESUMED and keeps
        // the others at STARTED. So a page's onResume runs when that page becomes current.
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
                // tabNameArray has exactly three entries, one per fragment. A new page needs a
                // title here too, or this lookup throws ArrayIndexOutOfBoundsException.
                return tabNameArray[position];
            }
        };

        viewPage.addOnPageChangeListener(this);
        viewPage.setAdapter(fragmentAdapter);

        // setupWithViewPager rebuilds the tabs from the adapter titles, so the custom views have
        // to be applied after it, as the loop below does.
        tabLayout.setupWithViewPager(viewPage);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(ViewUtil.getTabCustomView2(mContext, tabNameArray[i], R.color.color_333333, 14, 0));
            }
        }
        tabLayout.addOnTabSelectedListener(this);
        // The listener is added only after the tabs exist, so no callback fires for the tab that
        // starts out selected. This direct call gives it the selected style.
        onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));

        // 订阅发票页切换事件
        observable = RxBus.get().register("invoice_switch", String.class);
        observable .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String fromStatus) throws Throwable {

                        // 切换界面
                        switch (fromStatus){

                            // 未开具
                            case "0":
                                viewPage.setCurrentItem(0);
                                notInvoiceNeedsRefresh = true;
                                break;

                            // 开票中
                            case "1":
                                viewPage.setCurrentItem(1);
                                notInvoiceNeedsRefresh = true;
                                invoicingNeedsRefresh = true;
                                break;

                            // 已开票
                            case "2":
                                viewPage.setCurrentItem(2);
                                break;

                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.color_EB746D).fitsSystemWindows(true).init();

        // If no user profile is stored, userId stays null and is still passed to the presenter in
        // onResume.
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean != null) {
            userId = baseUserBean.getUserId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 获取发票信息
        mvpPresenter.loadInvoiceMoneyDataRetrofitRxjava(1, 1, userId, null, "create_time", "desc");
    }

    @OnClick({R.id.tv_common_left, R.id.btn_invoice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_invoice:  // 开具发票
                // money starts at 0.0 and changes only when a successful response has data. Until
                // then, tapping the button only shows the toast.
                if (money > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("money", money);
                    AppManager.getAppManager().toActivity(mContext, InvoiceApplyActivity.class, bundle);
                } else {
                    ToastUtil.show("暂无可开票金额");
                }
                break;
            case R.id.tv_common_left:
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
        // Unregisters the same instance registered under "invoice_switch" in init.
        if (observable != null) {
            RxBus.get().unregister("invoice_switch", observable);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getInvoiceMoneyDataSuccess(BaseResponse<InvoiceBean> response){
        // Only the code "ACK" counts as success. Any other code shows the server message. If the
        // data is null, money and the header stay unchanged.
        if ("ACK".equals(response.getCode())){
            InvoiceBean invoiceMoneyBean = response.getData();

            if (invoiceMoneyBean != null) {
                money = invoiceMoneyBean.getTotalNotInvoiceMoney(); // 未开票金额总计

                tvInvoiceMoney.setText(StringUtil.getFormatNum(invoiceMoneyBean.getTotalNotInvoiceMoney(), StringUtil.MOVE_NONE, 0, 2, 2, false));
            }
        }else {
            ToastUtil.show(response.getMessage());
        }
    }

    /**
     * Empty on failure, so money keeps its last value and the button goes on using it.
     */
    @Override
    public void getInvoiceMoneyDataFail(String errorMsg) {

    }

    @Override
    public void getLastInvoiceAddressDataSuccess(BaseResponse<InvoiceBean> response) {

    }

    @Override
    public void getLastInvoiceAddressDataFail(String errorMsg) {

    }

    @Override
    public void getNotInvoiceMoneyDataSuccess(BaseResponse<List<MoneyBean>> response) {

    }

    @Override
    public void getNotInvoiceMoneyDataFail(String errorMsg) { }

    @Override
    public void submitInvoiceInfoDataSuccess(BaseResponse response) {

    }

    @Override
    public void submitInvoiceInfoDataFail(String errorMsg) {

    }

    /**
     * The page callbacks are empty. Tab styling comes from the TabLayout listener instead.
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
        // onTabSelected and onTabUnselected pass the same sizes and colours and differ only in the
        // two booleans, so any change to the style has to be made in both.
        ViewUtil.updateTabTextView(mContext, tab, true, true, 15, R.color.color_E1241A, 14, R.color.color_333333);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ViewUtil.updateTabTextView(mContext, tab, false, false, 15, R.color.color_E1241A, 14, R.color.color_333333);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean getRefreshStatus(int position){
        boolean needsRefresh = false ;
        if (position == 0){ // 未开票
            needsRefresh = notInvoiceNeedsRefresh;
        }else if (position == 1){ // 开票中
            needsRefresh = invoicingNeedsRefresh;
        }
        return needsRefresh ;
    }

    @Override
    public void setRefreshStatus(boolean refresh, int position){
        if (position == 0){ // 未开票
            notInvoiceNeedsRefresh = refresh;
        }else if (position == 1){ // 开票中
            invoicingNeedsRefresh = refresh;
        }
    }
}
