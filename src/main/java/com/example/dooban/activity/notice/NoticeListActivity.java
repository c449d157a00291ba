/*
 * Shows a paged list of notices with pull-to-refresh and load-more, and opens a notice's detail
 * when its row is tapped. onCreate wires the refresh listener and the adapter, then calls
 * autoRefresh; its onRefresh requests page 1, and onLoadMore requests page pageNo, 10 items per
 * page. The presenter answers in getNoticeDataSuccess or getNoticeDataFail. These callbacks update
 * the shared noticeDatas list, pageNo and totalPage. The isRefresh flag, set by the listener just
 * before each request, decides whether a result replaces the list or is added to it. Tapping a row
 * marks it read and raises its click count locally, then starts NoticeDetailActivity with the
 * notice id.
 */
package com.example.dooban.activity.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.adapter.recyclerview.CommonReAdapter;
import com.example.dooban.adapter.recyclerview.MultiItemTypeAdapter;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.NoticeBean;
import com.example.dooban.interface_view.NoticeListView;
import com.example.dooban.persenter.NoticeListPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.DateParserHelper;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统公告
 */
public class NoticeListActivity extends MvpActivity<NoticeListPresenter> implements NoticeListView{


    /**
     * Set from the layout by NoticeListActivity_ViewBinding and nulled again by its unbind.
     */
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

    /**
     * The adapter renders this same list object, so changes to noticeDatas show up after the
     * matching notify call.
     */
    private CommonReAdapter<NoticeBean> commonReAdapter;
    private List<NoticeBean> noticeDatas;

    /**
     * Set by the listener before each request. The callbacks read it to choose between replacing
     * and appending, and between finishRefresh and finishLoadMore.
     */
    private boolean isRefresh = true; //是否刷新
    /**
     * The next page to request. It is 0 before the first response and rises by one after each
     * successful response, so a refresh leaves it at 2.
     */
    private int pageNo; // 第几页
    private long lastClickTime;

    /**
     * Total page count. It defaults to 2 until a response supplies getTotalPage.
     */
    private int totalPage = 2;

    private String userId; //  用户id

    private BaseUserBean baseUserBean; // 用户信息

    @Override
    protected NoticeListPresenter createPresenter() {
        return new NoticeListPresenter(this);
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("快贴首页");
        tvCommonTitle.setText("公告");
        // The stored user info may be absent, in which case userId stays null.
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if(baseUserBean != null) {
            userId = baseUserBean.getUserId();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).
                statusBarColor(R.color.white).
                statusBarDarkFont(true).
                fitsSystemWindows(true)
                .init();

        // Load-more starts disabled. The data callbacks enable it only once the list holds items.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableFooterTranslationContent(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onLoadMore");
                isRefresh = false;
                // Stops once pageNo passes totalPage. With totalPage 3, each response after pages
                // 1, 2 and 3 raises pageNo to 2, 3 and 4; at 4 no request is sent and the end
                // footer is shown.
                if (pageNo > totalPage) {
                    ToastUtil.show("已经没有数据了");
                    recyclerView.setEnd("没有更多");
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    mvpPresenter.loadNoticeDataRetrofitRxjava(pageNo, 10);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onRefresh");
                // Ends any running load-more before refreshing. Refresh always asks for page 1;
                // pageNo itself is reset in the success callback.
                isRefresh = true;
                refreshLayout.finishLoadMore();
                mvpPresenter.loadNoticeDataRetrofitRxjava(1, 10);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initAdapter();

        // autoRefresh fires onRefresh above, which performs the first load.
        refreshLayout.autoRefresh();
    }

    public void initAdapter() {
        noticeDatas = new ArrayList<>();
        commonReAdapter = new CommonReAdapter<NoticeBean>(mContext, R.layout.notice_list_item, noticeDatas) {
            @Override
            protected void convert(final ReViewHolder holder, final NoticeBean item, final int position) {
                // Holders are not recycled, so each row is bound fresh.
                holder.setIsRecyclable(false);
                holder.setText(R.id.tv_message, item.getTitle());
                holder.setText(R.id.tv_time, DateParserHelper.getFormatTime(1, item.getNoticeTime(), "yyyy.MM.dd"));
                holder.setText(R.id.tv_see_count, item.getClickAmount() + "");
                // An empty or "0" read flag shows the new badge and a black title. Any other value
                // hides the badge and greys the title.
                if (StringUtil.empty(item.getReadFlag()) || "0".equals(item.getReadFlag())) {
                    holder.setVisible(R.id.iv_notice_new, true);
                    holder.setTextColor(R.id.tv_message, R.color.color_000000);
                } else {
                    holder.setVisible(R.id.iv_notice_new, false);
                    holder.setTextColor(R.id.tv_message, R.color.color_888888);
                }
            }
        };
        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                getLogger().e("onItemClick");
                getLogger().e("noticeId: " + noticeDatas.get(position).getNoticeId());
                // The count changes only locally: a row showing 7 shows 8. readFlag "1" redraws
                // the row as read before the detail opens.
                Integer clickAmount = noticeDatas.get(position).getClickAmount() + 1;
                noticeDatas.get(position).setClickAmount(clickAmount);
                noticeDatas.get(position).setReadFlag("1");
                commonReAdapter.notifyDataSetChanged();
                Bundle args = new Bundle();
                // Passes the id under the "noticeId" key that NoticeDetailActivity reads.
                args.putLong("noticeId", noticeDatas.get(position).getNoticeId());
                AppManager.getAppManager().toActivitySingleTop(mContext, NoticeDetailActivity.class, args);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(commonReAdapter);
        // This view is shown when recyclerView.setEmpty is called for an empty list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout, recyclerView, false);
        TextView tvEmpty = view.findViewById(R.id.rv_with_footer_empty_title);
        tvEmpty.setText("没有数据啦");
        recyclerView.setEmptyItem(view);
    }

    @OnClick(R.id.tv_common_left)
    public void onClick(View view) {
        // Only the back button is bound to this handler, so every other id falls through to
        // default.
        switch (view.getId()) {
            case R.id.tv_common_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getNoticeDataSuccess(BaseResponse<List<NoticeBean>> baseResponse) {
        if ("ACK".equals(baseResponse.getCode())) {
            List<NoticeBean> list = baseResponse.getData();
            // A refresh restarts paging: pageNo goes back to 1 and totalPage to 2 before the
            // server's total is applied.
            if (isRefresh) {
                pageNo = 1;
                totalPage = 2;
            }
            // A null total keeps the current totalPage.
            Integer times = baseResponse.getTotalPage();
            if (times != null) {
                this.totalPage = times;
            }
            // After a refresh this makes pageNo 2, so the next load-more requests page 2.
            pageNo++;
            // Null data is treated as an empty page.
            if (list == null) {
                list = new ArrayList<>();
            }
            if (isRefresh) {
                noticeDatas.clear();
                noticeDatas.addAll(list);
                commonReAdapter.notifyDataSetChanged();
            } else {
                // The append path notifies only the inserted range. With 10 rows and 10 new ones,
                // it inserts at position 10 with a count of 10.
                int positionStart = noticeDatas.size();
                noticeDatas.addAll(list);
                commonReAdapter.notifyItemRangeInserted(positionStart, list.size());
            }
        } else {
            ToastUtil.show(baseResponse.getMessage());
        }

        // Runs for non-"ACK" responses too. Load-more stays enabled only while the list has rows;
        // otherwise the empty view is shown.
        if (noticeDatas.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            recyclerView.setmState(3);
        } else {
            refreshLayout.setEnableLoadMore(false);
            recyclerView.setEmpty();
        }

        // Ends whichever animation the request started.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getNoticeDataFail(String error) {
        // A failure leaves pageNo and the list unchanged, so the next load-more asks for the same
        // page again.
        ToastUtil.show(error);

        if (noticeDatas.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            recyclerView.setmState(3);
        } else {
            refreshLayout.setEnableLoadMore(false);
            recyclerView.setEmpty();
        }

        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notice_list;
    }

    /**
     * This screen requests only lists, so the detail callbacks and loading hooks have no work to
     * do here.
     */
    @Override
    public void getNoticeDetailSuccess(BaseResponse<NoticeBean> baseResponse) {

    }

    @Override
    public void getNoticeDetailFail(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
