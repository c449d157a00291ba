/*
 * Lists the stored user's money records page by page with pull-to-refresh, asking AcctPresenter
 * for ten rows at a time sorted by create_time descending. Each gesture records its kind in
 * isRefresh before getMoneyList. The presenter's success or failure callback then uses that flag
 * to replace or extend beanList and to end the matching indicator. The order is onCreate for the
 * user id, then init for the listener and adapter, then initData, whose autoRefresh makes the
 * first request. The code matches PayRecordsFragment except for the final "2" request argument.
 */
package com.example.dooban.fragment.service_charge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.dooban.R;
import com.example.dooban.activity.user.MoneyDetailActivity;
import com.example.dooban.adapter.AccountMoneyAdapter;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.MoneyBean;
import com.example.dooban.bean.MoneyItemBean;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.AcctView;
import com.example.dooban.persenter.AcctPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.view.PinnedSectionListView;
import com.example.dooban.view.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordsFragment extends MvpFragment<AcctPresenter> implements AcctView {
    private BaseUserBean baseUserBean;
    private String userId;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    PinnedSectionListView listview;
    @BindView(R.id.view_empty)
    TextView viewEmpty;
    /**
     * True at start, because the first load comes from autoRefresh. Each listener overwrites it,
     * and the reply handlers rely on the value left behind.
     */
    private boolean isRefresh=true;
    /**
     * Page that load-more will request. It moves on only after an "ACK" reply, so a failed page is
     * fetched again on retry.
     */
    private  int pageNo = 1;
    /**
     * Server page count, starting at 2 so that load-more is allowed before any count arrives. A
     * reply without a total leaves it unchanged.
     */
    private int totalPage = 2;

    private AccountMoneyAdapter adapter;
    private ArrayList<MoneyItemBean> beanList;
    private MoneyItemBean bean;
    private ArrayList<MoneyItemBean> getBeanList;
    /**
     * Time of the last row on screen. The next page's first row is dropped when it matches this
     * time. A refresh nulls it so page 1 keeps every row.
     */
    private String time;

    @Override
    protected AcctPresenter createPresenter() {
        return new AcctPresenter(this);
    }

    @Override
    protected void init(View view) {
        // Load-more is enabled only once a reply leaves the list non-empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLogger().e("onRefreshLoadMore: " +"加载");
                isRefresh = false;
                // Example: if totalPage is 2, a refresh sets pageNo to 2 and one load-more raises
                // it to 3. The following gesture ends here with no request and disables load-more.
                if (pageNo > totalPage) {
                    ToastUtil.show("已经没有数据了");
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                getMoneyList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().e("onRefresh: " +"刷新");
                // Must be cleared before the request, or the top row of the new first page could
                // be discarded as a repeat.
                time = null;
                isRefresh = true;
                getMoneyList();
            }
        });
        // Both handlers use beanList and adapter, so these must be created before any reply comes
        // back.
        initAdapter();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no user is stored, userId remains null and is passed as-is to each request.
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if(baseUserBean!=null){
            userId=baseUserBean.getUserId();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error(" initData");
        // Runs the refresh listener from init, which sends the first request.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("  可视化 onResume 赖加载");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_account_detail_list;
    }

    public void initAdapter(){
        refreshLayout.setEnableFooterTranslationContent(false);
        beanList = new ArrayList<>();
        adapter = new AccountMoneyAdapter(mContext, beanList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(getListenerForListView());
    }
    private AdapterView.OnItemClickListener getListenerForListView() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only ITEM rows lead to the detail screen. Rows of any other type ignore taps.
                if(beanList.get(i).getType()==MoneyItemBean.ITEM){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("moneyItemBean", beanList.get(i));
                    AppManager.getAppManager().toActivity(mContext,MoneyDetailActivity.class,bundle);
                }

            }
        };
    }

    private void getMoneyList() {
        // Refresh requests page 1 without touching pageNo, and load-more requests pageNo. Page
        // size is fixed at 10, newest create_time first.
        mvpPresenter.loadMoneyRecordsDataRetrofitRxjava(isRefresh ? 1 : pageNo, 10,userId,"create_time","desc","2");
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getUserDataSuccess(BaseResponse<BaseUserBean> response) {

    }

    @Override
    public void getUserDataFail(String error) {

    }

    @Override
    public void getMoneyRecordsDataSuccess(BaseResponse<List<MoneyBean>> listBaseResponse) {
        // For a non-"ACK" code, only the server message is shown and the indicator stopped. Rows
        // and paging stay as they were.
        if ("ACK".equals(listBaseResponse.getCode())) {
            List<MoneyBean> data = listBaseResponse.getData();
            if (isRefresh) {
                // After this reset and the increment below, pageNo is 2 following any successful
                // refresh.
                pageNo = 1;
            }
            Integer total = listBaseResponse.getTotalPage();
            if (total != null) {
                totalPage = total;
            }
            pageNo++;
            if (data == null) {
                data = new ArrayList<>();
            }
            if (isRefresh) {
                // The list is emptied only on success, so a failed refresh keeps the old rows on
                // screen.
                beanList.clear();
            }
            if (data.size() != 0) {
                bean = new MoneyItemBean();
                getBeanList = bean.getData(data, 1, 2);
                if (getBeanList != null && getBeanList.size() != 0) {
                    // drop the first item when it repeats the last time already shown
                    if (time != null && time.equals(getBeanList.get(0).detailBean.getTime())) {
                        getBeanList.remove(0);
                    }
                    beanList.addAll(getBeanList);
                    adapter.notifyDataSetChanged();
                    // Taken from the last row after appending, so time tracks the end of the full
                    // list.
                    time = adapter.getItem(adapter.getCount() - 1).detailBean.getTime();
                }
            }
            // Based on the whole list, so an empty later page does not hide earlier rows or
            // disable load-more.
            if (beanList.size() > 0) {
                refreshLayout.setEnableLoadMore(true);
                viewEmpty.setVisibility(View.GONE);
            } else {
                refreshLayout.setEnableLoadMore(false);
                viewEmpty.setVisibility(View.VISIBLE);
            }
            // Ends the indicator belonging to the gesture recorded in isRefresh.
            if(isRefresh){
                refreshLayout.finishRefresh();
            }else{
                refreshLayout.finishLoadMore();
            }
        }else{
            ToastUtil.show(listBaseResponse.getMessage());
            if(isRefresh){
                refreshLayout.finishRefresh();
            }else{
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void getMoneyRecordsDataFail(String error) {
        // Nothing in beanList, pageNo or time changes here, so retrying asks for the same page.
        // Only the empty view is updated.
        ToastUtil.show(error);
        if(isRefresh){
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadMore();
        }
        if (beanList.size() > 0) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
        }
    }
}
