/*
 * Shows the signed-in user's to-do items as a list that pages in 10 items at a time, with
 * pull-to-refresh and load-more. The refresh and load-more listeners ask the presenter for a page.
 * Replies come back through getBacklogDataSuccess or getBacklogDataFail, which update the shared
 * backlogDatas list and the paging counters, then call setRecyclerViewStatus to close the right
 * indicator. isRefresh, set by whichever listener fired last, tells each reply whether to replace
 * the list or append to it. Tapping an unprocessed item marks it processed and may open another
 * screen, chosen by the item's type.
 */
package com.example.dooban.activity.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.activity.discount_acct.DiscountAcctActivity;
import com.example.dooban.adapter.recyclerview.CommonReAdapter;
import com.example.dooban.adapter.recyclerview.MultiItemTypeAdapter;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.BacklogBean;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.interface_view.ToDoView;
import com.example.dooban.persenter.ToDoPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ToDoListActivity extends MvpActivity<ToDoPresenter> implements ToDoView {


    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;
    @BindView(R.id.view_recycler)
    RecyclerViewWithFooter recyclerView;
    @BindView(R.id.view_refresh)
    SmartRefreshLayout refreshLayout;

    private BaseUserBean baseUserBean;
    /**
     * Stays null when no saved user info exists; it is passed unchanged to every presenter
     * request.
     */
    private String userId;

    /**
     * Next page to ask for on load-more; it is 0 until the first successful reply, then always one
     * past the last page received.
     */
    private int pageNo;

    private CommonReAdapter<BacklogBean> commonReAdapter;
    /**
     * The adapter is built on this same list, so it is changed in place and never reassigned after
     * initAdapter; click positions index into it.
     */
    private List<BacklogBean> backlogDatas;
    /**
     * The reply callbacks read this to choose replace or append and which indicator to finish, so
     * a reply is treated as belonging to the most recently started request.
     */
    private boolean isRefresh = true;
    /**
     * Starts at 2 so load-more is allowed before the server reports a total. Every successful
     * refresh resets it, and only a non-null total from a response overwrites it.
     */
    private int totalPage = 2;

    /**
     * Time of the last accepted item click in milliseconds; it starts at 0, so the first click
     * always passes the 2000 ms check.
     */
    private long lastClickTime;



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_to_do_list;
    }

    @Override
    protected ToDoPresenter createPresenter() {
        return new ToDoPresenter(this);
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("快贴首页");
        tvCommonTitle.setText("待办事项");

        // If nothing is saved under USER_INFO, baseUserBean is null and userId keeps its null
        // default.
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean != null) {
            userId = baseUserBean.getUserId();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        // Load-more stays off until setRecyclerViewStatus sees at least one item, so an empty list
        // never starts paging.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableFooterTranslationContent(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onLoadMore");

                isRefresh = false;
                // Example: a refresh reports totalPage 3, so pageNo becomes 2; pages 2 and 3 then
                // load and pageNo reaches 4, and the next pull ends here because 4 > 3.
                if (pageNo > totalPage) {
                    ToastUtil.show("已经没有数据了");

                    recyclerView.setEnd("没有更多");
                    // The footer is closed and load-more turned off until a later non-empty reply
                    // turns it back on.
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    // pageNo is not advanced here; only a successful reply moves it, so a failed
                    // page is asked for again on the next pull.
                    mvpPresenter.loadBacklogDataRetrofitRxjava(userId, pageNo, 10);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onRefresh");

                isRefresh = true;
                // A refresh always asks for page 1, and closes any load-more indicator still open.
                // Paging is reset only when it succeeds, so a failed refresh keeps the position.
                refreshLayout.finishLoadMore();
                mvpPresenter.loadBacklogDataRetrofitRxjava(userId, 1, 10);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter and its list must exist before autoRefresh, because the first reply writes
        // into backlogDatas.
        initAdapter();

        // Fires onRefresh, which loads page 1.
        refreshLayout.autoRefresh();

    }

    public void initAdapter() {
        backlogDatas = new ArrayList<>();

        commonReAdapter = new CommonReAdapter<BacklogBean>(mContext, R.layout.to_do_list_item, backlogDatas) {


            @Override
            protected void convert(ReViewHolder holder, BacklogBean backlogBean, int position) {
                // Only the exact status "processed" gets the grey look; any other value, null
                // included, is drawn as unprocessed.
                if ("processed".equals(backlogBean.getStatus())) {
                    holder.setText(R.id.tv_handle_status, "已处理");
                    holder.setBackgroundRes(R.id.tv_handle_status, R.drawable.shape_point_888888);
                    holder.setTextColor(R.id.tv_message, R.color.color_888888);
                } else {
                    holder.setText(R.id.tv_handle_status, "未处理");
                    holder.setBackgroundRes(R.id.tv_handle_status, R.drawable.shape_point_c00a00);
                    holder.setTextColor(R.id.tv_message, R.color.color_000000);
                }

                holder.setText(R.id.tv_message, backlogBean.getContent());
                holder.setText(R.id.tv_time, backlogBean.getCreatetime());
            }
        };
        recyclerView.setAdapter(commonReAdapter);

        // Placeholder that recyclerView shows when setEmpty is called for a list with no items.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout, recyclerView, false);
        TextView textView = emptyView.findViewById(R.id.rv_with_footer_empty_title);
        textView.setText("没有数据啦");
        recyclerView.setEmptyItem(emptyView);

        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                getLogger().e("onItemClick");
                getLogger().e("orderNo: " + backlogDatas.get(position).getId());
                getLogger().e("status: " + backlogDatas.get(position).getStatus());

                // Only items whose status is exactly "unprocessed" react to a tap; all others are
                // ignored.
                if ("unprocessed".equals(backlogDatas.get(position).getStatus())) {

                    long now = System.currentTimeMillis();
                    long interval = now - lastClickTime;
                    // Example: last accepted click at 10000 ms, tap at 11500 gives 1500 < 2000, so
                    // only the toast shows and lastClickTime stays 10000; taps work again from
                    // 12000.
                    if (interval >= 2000) {
                        lastClickTime = now;
                        // The update is sent, and the row is marked processed and redrawn at once,
                        // without waiting for the reply; the update callbacks leave the list
                        // untouched.
                        mvpPresenter.loadUpdateBacklogDataRetrofitRxjava(backlogDatas.get(position).getId(), "processed");

                        backlogDatas.get(position).setStatus("processed");
                        commonReAdapter.notifyDataSetChanged();

                        String type = backlogDatas.get(position).getType();

                        // A switch on a null String throws NullPointerException, so a missing type
                        // is mapped to "" and falls to default, staying on this screen.
                        switch (type == null ? "" : type) {
                            case "NO_ACCT":
                            case "CREDIT_SUCCESS":
                            case "ACCT_SUCCESS":
                            case "ACCT_REJECT":
                                AppManager.getAppManager().toActivity(mContext, DiscountAcctActivity.class, null);
                                break;
                            case "INVOICE_SEND":
                                AppManager.getAppManager().toActivity(mContext, InvoiceManageActivity.class, null);
                                break;
                            default:
                                break;
                        }
                    } else {
                        ToastUtil.show("操作频繁，请稍后再试！");
                    }

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }


    @OnClick({R.id.tv_common_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_left:
                finish();
                break;
            default:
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
    public void getBacklogDataSuccess(BaseResponse<List<BacklogBean>> response) {
        // Only code "ACK" counts as success. Any other code shows the server message and leaves
        // the list and the counters unchanged.
        if ("ACK".equals(response.getCode())) {
            List<BacklogBean> list = response.getData();

            // A refresh restarts paging before the reported total is applied, so a reply without a
            // total leaves totalPage at its starting value of 2.
            if (isRefresh) {
                pageNo = 1;
                totalPage = 2;
            }
            Integer totalPage1 = response.getTotalPage();
            if (totalPage1 != null) {
                totalPage = totalPage1;
            }
            // Points one past the page just received; after a refresh pageNo goes 1 → 2.
            pageNo++;

            // Null data is treated as an empty page: a refresh then clears the list, and an append
            // adds nothing.
            if (list == null) {
                list = new ArrayList<>();
            }

            if (isRefresh) {
                backlogDatas.clear();
                backlogDatas.addAll(list);
                commonReAdapter.notifyDataSetChanged();
            } else {
                // Only the new range is announced, starting at the old size; 10 items plus a page
                // of 10 inserts 10 rows at position 10.
                int lastPosi = backlogDatas.size();
                backlogDatas.addAll(list);
                commonReAdapter.notifyItemRangeInserted(lastPosi, list.size());
            }

        } else {
            ToastUtil.show(response.getMessage());
        }
        // Runs on both branches, so the refresh or load-more spinner always stops.
        setRecyclerViewStatus();
    }

    @Override
    public void getBacklogDataFail(String message) {
        // A failed request leaves the list and the paging counters as they were; only the
        // indicator is closed.
        ToastUtil.show(message);
        setRecyclerViewStatus();
    }

    @Override
    public void getUpdateBacklogDataSuccess(BaseResponse response) {

    }

    @Override
    public void getUpdateBacklogDataFail(String message) {

    }

    /**
     * Closes the refresh or the load-more indicator according to isRefresh. Load-more is turned on
     * only when the list holds items; otherwise it is turned off and the empty view is shown.
     */
    public void setRecyclerViewStatus() {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (backlogDatas.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            recyclerView.setmState(3);
        } else {
            refreshLayout.setEnableLoadMore(false);
            recyclerView.setEmpty();
        }
    }
}
