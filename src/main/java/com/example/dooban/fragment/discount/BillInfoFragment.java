package com.example.dooban.fragment.discount;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.dooban.R;
import com.example.dooban.activity.user.CustomH5PayActivity;
import com.example.dooban.bean.DiscountSettle;
import com.example.dooban.bean.TicketLibraryInfor;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.custom_interface.DiscountDataInterface;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.BillInfoView;
import com.example.dooban.persenter.BillInfoPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.dialog.ConfirmDialog;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.util.List;

/**
 * 贴现第一步（节点 discount_pic_info）：票据录入。两个标签页：拍照识别（PicFragment）和
 * 手动录入（PicInfoFragment），两者各自提交票据并切换节点。
 * 每次进入本步骤先做欠费检查（API #100）：有欠费时弹出不可取消的充值提示。
 */
public class BillInfoFragment extends MvpFragment<BillInfoPresenter> implements BillInfoView {

    private static final String[] TAB_TITLES = {"拍照识别", "手动录入"};

    private DiscountDataInterface discountDataInterface;
    private ConfirmDialog<BigDecimal> repayDialog;

    @Override
    protected BillInfoPresenter createPresenter() {
        return new BillInfoPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bill_info;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DiscountDataInterface) {
            discountDataInterface = (DiscountDataInterface) activity;
        }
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
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
        super.initData();
        checkArrears();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // DiscountActivity 切回本节点时重新检查
        if (!hidden) {
            checkArrears();
        }
    }

    /**
     * 录票前的欠费检查；未登录时不查（提交票据时子页面会要求登录）。
     */
    private void checkArrears() {
        if (discountDataInterface == null || mvpPresenter == null) {
            return;
        }
        String userId = discountDataInterface.getUserId_2();
        if (StringUtil.empty(userId)) {
            return;
        }
        mvpPresenter.loadDiscountSettleRetrofitRxjava(userId);
    }

    @Override
    public void getDiscountSettleDataSuccess(BaseResponse<DiscountSettle> response) {
        if (!"ACK".equals(response.getCode())) {
            getLogger().e("discount settle: " + response.getMessage());
            return;
        }
        DiscountSettle settle = response.getData();
        // arrearsStatus "1" = 有欠费；其它情况照常录票
        if (settle == null || !"1".equals(settle.getArrearsStatus())) {
            return;
        }
        if (repayDialog != null && repayDialog.isShowing()) {
            return;
        }
        repayDialog = new ConfirmDialog<>(mContext, null, null, "立即充值", "稍后充值",
                new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void onOptionClick(int id) {
                        if (id == R.id.confirm) {
                            String url = "https://www.pay-portal.example/apis/web/alipay/openPayPage?userId="
                                    + discountDataInterface.getUserId_2();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            AppManager.getAppManager().toActivity(mContext, CustomH5PayActivity.class, bundle);
                        }
                    }
                }, "discount_repay", settle.getChargeAmount());
        repayDialog.setCancelable(false);
        repayDialog.show();
    }

    @Override
    public void getDiscountSettleDataFail(String error) {
        // 检查失败不拦截录票，提交时服务端仍会校验
        getLogger().e("getDiscountSettleDataFail: " + error);
    }

    /**
     * 以下回调属于子页面的请求，本页不发起。
     */
    @Override
    public void getTicketOcrDataSuccess(BaseResponse<TicketLibraryInfor> bean) {
    }

    @Override
    public void getTicketOcrDataFail(String error) {
    }

    @Override
    public void getAcceptBankDataSuccess(BaseResponse<String> bean) {
    }

    @Override
    public void getAcceptBankDataFail(String error) {
    }

    @Override
    public void getDueDaysDataSuccess(BaseResponse<String> bean) {
    }

    @Override
    public void getDueDaysDataFail(String error) {
    }

    @Override
    public void getQuoteBankDataSuccess(BaseResponse<TieXianMainOrder> bean) {
    }

    @Override
    public void getQuoteBankDataFail(String error) {
    }

    @Override
    public void getUploadImgDataSuccess(BaseResponse<List<String>> bean) {
    }

    @Override
    public void getUploadImgDataFail(String error) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
