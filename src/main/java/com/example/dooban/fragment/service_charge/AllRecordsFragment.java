/*
 * Shows a user's account records in a pinned-section list, with pull-to-refresh, page-by-page
 * load-more, and a detail screen for tapped item rows. onCreate reads the stored user id, init
 * wires the refresh listener and builds the adapter over beanList, and initData starts the first
 * refresh. Each request asks the presenter for ten records, newest first by create_time. The
 * presenter answers through the AcctView callbacks, which update the page counter, the rows and
 * the empty view. isRefresh, pageNo, totalPage and time are shared between the request side and
 * the callbacks, so each reply is handled in whichever mode was set last.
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

public class AllRecordsFragment extends MvpFragment<AcctPresenter> implements AcctView {

    @BindView(R.id.listview)
    PinnedSectionListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_empty)
    TextView viewEmpty;

    /**
     * Rows built from the latest page only, before they are merged into beanList.
     */
    private ArrayList<MoneyItemBean> getBeanList;


    private String userId;
    private BaseUserBean baseUserBean;

    private AccountMoneyAdapter adapter;
    private ArrayList<MoneyItemBean> beanList;//用于显示在ListView上的数据
    private MoneyItemBean bean;
    /**
     * True for pull-to-refresh and false for load-more. It is set before each request and read
     * when that request's reply arrives.
     */
    private boolean isRefresh = true;
    /**
     * Time of the last row shown, compared with the first row of the next page. It is reset to
     * null on refresh.
     */
    private String time;
    /**
     * The page a load-more will request. After each successful reply it is one past the page just
     * loaded.
     */
    private int pageNo = 1;
    /**
     * Starts at 2 so load-more is allowed before the server reports a count. It is replaced
     * whenever getTotalPage is non-null.
     */
    private int totalPage = 2;

    //定义一个方法返回一个P层的实例
    @Override
    protected AcctPresenter createPresenter() {
        return new AcctPresenter(this);
    }


    @Override
    protected void initData() {
        super.initData();
        getLogger().error(" initData");
        // Starts the first load through the refresh listener set in init, which requests page 1.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    protected void init(View view) {
        // Load-more stays off until a reply has put at least one row in the list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().e("onRefresh: 刷新");

                // Cleared so the first row of the new page 1 isn't compared against rows that are
                // about to be thrown away.
                time = null;
                isRefresh = true;
                getMoneyList();

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                getLogger().e("onRefreshLoadMore: 加载");
                isRefresh = false;
                // Example: with totalPage 3, once pages 1 to 3 have loaded pageNo is 4. The next
                // pull stops here and turns load-more off until a successful refresh with rows
                // turns it back on.
                if (pageNo > totalPage) {
                    ToastUtil.show("已经没有数据了");
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                getMoneyList();
            }
        });

        initAdapter();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // userId stays null when no user is saved, and is then sent as null with every request.
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean != null) {
            userId = baseUserBean.getUserId();
        }
    }

    /**
     * 初始化ListView数据
     */
    public void initAdapter() {

        refreshLayout.setEnableFooterTranslationContent(false);
        //这里是要显示上listView的数据
        beanList = new ArrayList<MoneyItemBean>();

        adapter = new AccountMoneyAdapter(mContext, beanList);

        listview.setAdapter(adapter);
        listview.setOnItemClickListener(getListenerForListView());
    }

    /**
     * 给ListView设置监听事件
     */
    private AdapterView.OnItemClickListener getListenerForListView() {
        AdapterView.OnItemClickListener Listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long id) {
                // Only ITEM rows open the detail screen. Other row types ignore clicks.
                MoneyItemBean item = beanList.get(position);
                if (item.getType() == MoneyItemBean.ITEM) {
                    Bundle bundle = new Bundle();
                    // The whole row bean is handed to the detail screen, so MoneyItemBean must
                    // stay Serializable.
                    bundle.putSerializable("moneyItemBean", item);
                    //跳转账单明细
                    AppManager.getAppManager().toActivity(mContext, MoneyDetailActivity.class, bundle);
                }
            }
        };
        return Listener;
    }

    /**
     * 请求流水
     */
    private void getMoneyList() {
        // A refresh always asks for page 1 regardless of pageNo. Load-more asks for pageNo, with a
        // page size of 10.
        mvpPresenter.loadMoneyRecordsDataRetrofitRxjava(isRefresh ? 1 : pageNo, 10, userId, "create_time", "desc", null);
    }


    @Override
    public void getUserDataSuccess(BaseResponse<BaseUserBean> accountResp) {

    }

    /**
     * 获取流水数据成功
     */
    @Override
    public void getMoneyRecordsDataSuccess(BaseResponse<List<MoneyBean>> stringBaseResponse) {
        // Only the code "ACK" counts as success. Any other code shows the server message and just
        // ends the running spinner.
        if ("ACK".equals(stringBaseResponse.getCode())) {
            List<MoneyBean> moneyBeans = stringBaseResponse.getData();
            if (isRefresh) {
                // Resetting here, before the increment below, means a refresh always leaves pageNo
                // at 2. Each load-more then moves it up by one, for example from 2 to 3 after page
                // 2 arrives.
                pageNo = 1;
            }
            Integer integer = stringBaseResponse.getTotalPage();
            if (integer != null) {
                totalPage = integer;
            }
            pageNo++;
            // A null data list is treated as an empty page, so a refresh still clears the list and
            // the empty view is shown.
            if (moneyBeans == null) {
                moneyBeans = new ArrayList<>();

            }

            if (isRefresh) {
                beanList.clear();

            }

            if (moneyBeans.size() != 0) {
                bean = new MoneyItemBean();
                // Builds the rows the adapter displays from this page's records, using a fresh
                // helper instance per page.
                getBeanList = bean.getData(moneyBeans, 1, 2);
                if (getBeanList != null && getBeanList.size() != 0) {
                    if (time != null && time.equals(getBeanList.get(0).detailBean.getTime())) {//解决重复加载后几天和前几天的时间相同
                        // Only the first row is checked and dropped; the rest of the page is
                        // appended unchanged.
                        getBeanList.remove(0);
                    }
                    beanList.addAll(getBeanList);

                    adapter.notifyDataSetChanged();
                    // Read from the adapter's last item, which after addAll is the last row of
                    // this page. It is updated only when the page added rows.
                    time = adapter.getItem(adapter.getCount() - 1).detailBean.getTime();
                }

            }
            // Load-more is re-enabled whenever rows exist, even past the last page, so the pageNo
            // > totalPage check in onLoadMore is what stops further requests.
            if (beanList.size() > 0) {
                refreshLayout.setEnableLoadMore(true);
                viewEmpty.setVisibility(View.GONE);
            } else {
                refreshLayout.setEnableLoadMore(false);
                viewEmpty.setVisibility(View.VISIBLE);
            }

            // Exactly one of the two finish calls runs, chosen by the mode of the request this
            // reply answers.
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();

            }


        } else {
            ToastUtil.show(stringBaseResponse.getMessage());
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }


    }

    /**
     * 获取流水数据失败
     * @param msg
     */
    @Override
    public void getMoneyRecordsDataFail(String msg) {
        // pageNo, totalPage and the rows are left unchanged, so a retried load-more asks for the
        // same page again.
        ToastUtil.show(msg);

        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Load-more is not re-enabled here. Only the empty view is toggled, based on rows already
        // listed.
        if (beanList.size() > 0) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getUserDataFail(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
