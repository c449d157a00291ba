/*
 * Shows one customer's discount accounts in an expandable list inside a SmartRefreshLayout, as the
 * view half of an MVP pair with AgentCustomerDetailPresenter. init reads customerUserId from the
 * arguments and wires the refresh listeners and the adapter, and initData then calls autoRefresh.
 * The refresh and load-more listeners ask the presenter for account data. The presenter answers
 * through getAcctDataSuccess or getAcctDataFail. These put the result into acctData, the list the
 * adapter holds, switch the empty text on or off, and close whichever indicator isRefresh says is
 * open.
 */
package com.example.dooban.fragment.agent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.adapter.CustomerDiscountAcctAdapter;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.DiscountAgentCustomer;
import com.example.dooban.bean.OrderBean;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.AgentCustomerDetailView;
import com.example.dooban.persenter.AgentCustomerDetailPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.util.Constant;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CustomerBankAcctFragment extends MvpFragment<AgentCustomerDetailPresenter> implements AgentCustomerDetailView {
    /**
     * Stays -1 when the fragment has no arguments, and is sent to the presenter as a decimal
     * string.
     */
    private Long customerUserId; //从参数中得到
    private long lastClickTime;
    private BaseUserBean baseUserBean;
    private String     userId;
    private ConfirmDialog dialog;
    private Long discountAgentId;

    @BindView(R.id.view_empty)
    TextView viewEmpty;
    @BindView(R.id.view_bank_list)
    ExpandableListView viewBankList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_bank_add)
    Button btnBankAdd;
    /**
     * Starts at 0, is set to 1 by onRefresh and goes up by one on every ACK response; onLoadMore
     * compares it with totalPage.
     */
    private int pageNo;

    private CustomerDiscountAcctAdapter discountAcctAdapter;
    /**
     * The very list handed to the adapter in init, so it is only cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<DiscountAcctInfo> acctData;

    /**
     * Set by whichever listener fired last; responses use it to choose between replacing and
     * appending, and which indicator to finish.
     */
    private boolean isRefresh = true;
    /**
     * Assumed page count until a response carries a non-null total page value.
     */
    private int totalPage = 2;

    @Override
    protected AgentCustomerDetailPresenter createPresenter() {
        return new AgentCustomerDetailPresenter(this);
    }

    @Override
    protected void init(View view) {
        btnBankAdd.setVisibility(View.GONE);
        // Both start at -1 so a missing bundle leaves a known value; if a bundle exists but has no
        // "customerUserId" key, Bundle.getLong returns 0 instead.
        customerUserId = discountAgentId = -1L;
        Bundle bundle = getArguments();
        if (null != bundle) {
            customerUserId = getArguments().getLong("customerUserId");
        }
        refreshLayout.setEnableAutoLoadMore(true);
        // Both pull gestures are switched off here; the auto-load and footer settings apply only
        // while load-more is enabled.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableFooterTranslationContent(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onLoadMore");
                isRefresh = false;
                // Stops once the page counter has passed the total: with totalPage 2, pageNo 3
                // shows the toast, closes the footer and disables load-more so it will not fire
                // again.
                if (pageNo > totalPage) {
                    ToastUtil.show("已经没有数据了");
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                // The request carries only the customer id, with no page number.
                mvpPresenter.loadAcctDataRetrofitRxjava(CustomerBankAcctFragment.this.customerUserId+"");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onRefresh");
                isRefresh = true;
                // Paging is reset before the request, so the first ACK response moves pageNo from
                // 1 to 2.
                pageNo = 1;
                totalPage = 2;
                // Closes any load-more still open so its footer does not stay visible during the
                // refresh.
                refreshLayout.finishLoadMore();
                mvpPresenter.loadAcctDataRetrofitRxjava(CustomerBankAcctFragment.this.customerUserId+"");
            }

        });

        // Returning false lets ExpandableListView keep its default expand and collapse handling;
        // the listener only logs.
        viewBankList.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            getLogger().d("onGroupClick: groupPosition:" + groupPosition + ", id:" + id);
            return false;
        });
        // Also returns false, so child clicks fall through to the default handling after logging.
        viewBankList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            getLogger().e("groupPosition: " + groupPosition + ", childPosition: " + childPosition);
            return false;
        });

        acctData = new ArrayList<>();
        // The adapter gets the acctData reference, which is why every later update mutates that
        // list and then notifies.
        discountAcctAdapter = new CustomerDiscountAcctAdapter(mContext, acctData);
        viewBankList.setAdapter(discountAcctAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the saved user info; userId is set only when that object exists, otherwise it
        // stays null.
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean != null) {
            userId = baseUserBean.getUserId();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bank_acct;
    }


    @Override
    protected void initData() {
        super.initData();
        getLogger().error(" initData");
        // The first load runs through the refresh listener, so isRefresh is true and the result
        // replaces the list.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("  可视化 onResume 赖加载");
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Tapping the empty text runs autoRefresh again; the add-button case does nothing, and that
     * button is GONE from init onward.
     */
    @OnClick({R.id.btn_bank_add, R.id.view_empty})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bank_add:
                break;
            case R.id.view_empty:
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * Replaces the whole list without touching pageNo or totalPage; group 0 is expanded only when
     * at least one group exists for it to refer to.
     */
    public void setAcctList(List<DiscountAcctInfo> acctList) {
        acctData.clear();
        acctData.addAll(acctList);
        if (acctData.size() > 0) {
            discountAcctAdapter.notifyDataSetChanged();
            viewEmpty.setVisibility(View.GONE);
            viewBankList.expandGroup(0, true);
        } else {
            discountAcctAdapter.notifyDataSetChanged();
            viewEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateAgentCustomerSuccess(BaseResponse response) {

    }

    @Override
    public void updateAgentCustomerFail(String msg) {

    }

    @Override
    public void getAgentCustomerDetailSuccess(BaseResponse<DiscountAgentCustomer> discountAgentCustomerBaseResponse) {

    }

    @Override
    public void getAgentCustomerDetailFail(String msg) {

    }

    @Override
    public void getAcctDataSuccess(BaseResponse<List<DiscountAcctInfo>> response) {
        // Only code "ACK" is accepted. Any other code shows the message and stops the indicator,
        // and list and paging stay as they were.
        if ("ACK".equals(response.getCode())) {
            List<DiscountAcctInfo> content = response.getData();
            // A null total leaves the previous value, e.g. the default 2, in place.
            Integer totalPage = response.getTotalPage();
            if (totalPage != null) {
                this.totalPage = totalPage;
            }

            // Counts up on every ACK, even an empty one: after a refresh pageNo becomes 2, and
            // with a total of 1 the next load-more sees 2 > 1 and stops.
            pageNo++;
            // Null data is treated as an empty page, so a refresh still clears the old rows.
            if (null == content) {
                content = new ArrayList<>();
            }
            if (isRefresh) {
                acctData.clear();
                acctData.addAll(content);
            } else {
                acctData.addAll(content);
            }
            // One notify covers both the replace and append paths before the empty state is chosen
            // from the new size.
            discountAcctAdapter.notifyDataSetChanged();
            if (acctData.size() > 0) {
                viewEmpty.setVisibility(View.GONE);
                viewBankList.expandGroup(0, true);
            } else {
                viewEmpty.setVisibility(View.VISIBLE);
            }
            // Closes the indicator that matches the request that produced this response.
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }


        } else {
            ToastUtil.show(response.getMessage());
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }

    }

    /**
     * The list, pageNo and totalPage stay unchanged, so the same request can be repeated; only the
     * empty text and the open indicator are updated.
     */
    @Override
    public void getAcctDataFail(String msg) {
        ToastUtil.show(msg);
        if (acctData.size() > 0) {
            viewEmpty.setVisibility(View.GONE);
            viewBankList.expandGroup(0, true);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getOrderDataSuccess(BaseResponse<ResponseContent<List<OrderBean>>> resp) {

    }

    @Override
    public void getOrderDataFail(String msg) {

    }


}
