/*
 * Shows one information category as a paged, pull-to-refresh list whose rows use text, image or
 * video layouts, and opens a detail screen when a row is tapped. The category comes from the
 * fragment arguments. Requests go through the presenter, and its success and fail callbacks update
 * the shared list, the paging counters and the refresh layout. The isRefresh flag is set by the
 * refresh or load-more listener just before each request and tells the callback whether to replace
 * the list or append to it. Video playback stops when a playing row is detached, unless it is
 * fullscreen, and when the fragment pauses.
 */
package com.example.dooban.fragment;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.example.dooban.R;
import com.example.dooban.activity.information.InforDetailActivity;
import com.example.dooban.adapter.recyclerview.MultiItemTypeAdapter;
import com.example.dooban.bean.InforComment;
import com.example.dooban.bean.InforItemBean;
import com.example.dooban.bean.InforTitleBean;
import com.example.dooban.interface_view.InforView;
import com.example.dooban.persenter.InforPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.util.AppManager;
import com.example.dooban.view.InfoItemVIew;
import com.example.dooban.view.InfoItemVIew02;
import com.example.dooban.view.InfoItemVIew03;
import com.example.dooban.view.InfoItemVideoVIew01;
import com.example.dooban.view.InfoItemVideoVIew02;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.example.dooban.view.recycler.DivItemDecoration;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class InforItemFragment extends MvpFragment<InforPresenter> implements InforView {
    private InforTitleBean inforTitleBean;
    @BindView(R.id.recyclerView)
    RecyclerViewWithFooter recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_init_bg)
    ImageView ivInitBg;

    private MultiItemTypeAdapter multiItemTypeAdapter;
    private boolean isRefresh = true;
    /**
     * pageNo is the next page a load-more will request. totalPage is the last page. If no response
     * ever reports a total, the default of 2 stays in place.
     */
    private int pageNo = 1;
    private int totalPage = 2;
    /**
     * Holds the end time of the first item of the latest non-empty page and is sent with every
     * request. onCreate sets it to an empty string.
     */
    private String updateTime;

    /**
     * The adapter and the click handler both read this list, so after initAdapter it is only
     * changed in place and never reassigned.
     */
    private List<InforItemBean> dataSource;


    @Override
    protected InforPresenter createPresenter() {
        return new InforPresenter(this);
    }


    @Override
    protected void init(View view) {
        // These fields outlive the view, so paging starts again whenever the view is set up.
        pageNo = 1;
        totalPage = 2;

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DivItemDecoration(1, 1, "#E5E5E5",
                false, true));
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLogger().e("onRefreshLoadMore: 加载");
                isRefresh = false;

                // Example with totalPage 3: successes move pageNo from 2 to 3 to 4, so the third
                // load-more finds 4 > 3, shows the end footer and turns off load-more.
                if (pageNo > totalPage) {
                    ToastUtil.show("已经没有数据了");
                    recyclerView.setEnd("没有更多");
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                getInfoData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().e("OnRefreshListener: 加载");
                isRefresh = true;
                // A refresh always asks for page 1 whatever was loaded before. Paging is reset only
                // when it succeeds, so a failed refresh keeps the current position.
                getInfoData();
            }
        });
        initAdapter();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an InforTitleBean stored under "titleBean", because
        // getInfoData reads its info type for every request.
        inforTitleBean = (InforTitleBean) getArguments().getSerializable("titleBean");
        updateTime = "";
    }


    @Override
    protected void initData() {
        super.initData();
        ivInitBg.setVisibility(View.VISIBLE);
        getLogger().e("initData");
        // autoRefresh fires onRefresh, so the first load goes down the same path as a manual
        // pull-to-refresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().e("onResume");
    }

    public void initAdapter() {

        dataSource = new ArrayList<>();
        multiItemTypeAdapter = new MultiItemTypeAdapter<InforItemBean>(mContext, dataSource);
        // Five row layouts are registered on one adapter over the same list.
        multiItemTypeAdapter.addItemViewDelegate(new InfoItemVIew());
        multiItemTypeAdapter.addItemViewDelegate(new InfoItemVIew02());
        multiItemTypeAdapter.addItemViewDelegate(new InfoItemVIew03(mContext));
        multiItemTypeAdapter.addItemViewDelegate(new InfoItemVideoVIew01());
        multiItemTypeAdapter.addItemViewDelegate(new InfoItemVideoVIew02());
        multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                Bundle bundle = new Bundle();
                // The position indexes dataSource directly, and the tapped bean goes to the detail
                // screen as a serializable extra under "key_infor_item".
                InforItemBean itemBean = dataSource.get(position);
                bundle.putSerializable("key_infor_item", itemBean);
                AppManager.getAppManager().toActivity(mContext, InforDetailActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(multiItemTypeAdapter);


        // Release the playing video when its item scrolls out, unless it is in fullscreen
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without this player view return null here, so non-video rows are skipped.
                Jzvd jzvd = view.findViewById(R.id.tv_message_video);

                // Matching by URL ties the detached row to the globally current player, so
                // scrolling other videos away does not stop it.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }

            }
        });


        // setEmpty shows this view when dataSource has no items after a response.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_empty_layout, recyclerView, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("暂无资讯内容");

        recyclerView.setEmptyItem(view);
    }

    public void getInfoData() {


        // A refresh always asks for page 1, while a load-more asks for pageNo with a page size of
        // 10, newest release time first.
        mvpPresenter.loadInforItemsDataRetrofitRxjava(
                inforTitleBean.getInfoType(),
                isRefresh ? 1 : pageNo,
                10,"",
                "releaseTime",
                "desc",
                updateTime
        );
    }

    private Jzvd.JZAutoFullscreenListener sensorEventListener;
    private SensorManager sensorManager;
    private Sensor accelerometerSensor;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_infor_item;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getMyInforCommentsDataSuccess(BaseResponse<List<InforComment>> userCommentsResponse) {

    }

    @Override
    public void getMyInforCommentsDataFail(String errorMsg) {

    }

    @Override
    public void getInforCommentsDataSuccess(BaseResponse<List<InforComment>> myCommentsResponse) {

    }

    @Override
    public void getInforCommentsDataFail(String errorMsg) {

    }

    @Override
    public void getInforItemsDataSuccess(BaseResponse<ResponseContent<List<InforItemBean>>> recommendResponse) {
        getLogger().error("getInforItemsDataSuccess: " + recommendResponse.getCode());
        ivInitBg.setVisibility(View.GONE);
        DialogMaker.dismissProgressDialog();
        // Only an "ACK" response changes the list and the paging. Any other code still falls
        // through to the footer and finish handling, so the spinner stops.
        if ("ACK".equals(recommendResponse.getCode())) {
            List<InforItemBean> recommendInforBeanList = recommendResponse.getData().getContent();

            // Resetting before the response is applied makes a successful refresh count pages from
            // 1 again.
            if (isRefresh) {
                pageNo = 1;
                totalPage = 2;
            }
            // A null total keeps the earlier value, which is 2 right after a refresh.
            Integer totalPage1 = recommendResponse.getTotalPage();
            if (totalPage1 != null) {
                totalPage = totalPage1;
            }

            // After a refresh pageNo goes from 1 to 2, so the next load-more requests page 2.
            pageNo++;
            if (recommendInforBeanList == null) {
                recommendInforBeanList = new ArrayList<>();
            }

            if (recommendInforBeanList.size() > 0) {
                updateTime = recommendInforBeanList.get(0).getEndTime();
            }
            if (isRefresh) {
                dataSource.clear();
                dataSource.addAll(recommendInforBeanList);
                multiItemTypeAdapter.notifyDataSetChanged();

            } else {
                int positionStart = dataSource.size();
                dataSource.addAll(recommendInforBeanList);
                // Example: with 10 rows shown and 10 more appended, positions 10 to 19 are
                // reported as inserted, and the existing rows are not rebound.
                multiItemTypeAdapter.notifyItemRangeInserted(positionStart, recommendInforBeanList.size());
            }

        }
        // The same footer rule runs on failure: load-more is enabled only while there is something
        // listed.
        if (dataSource.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            recyclerView.setmState(3);
        } else {
            refreshLayout.setEnableLoadMore(false);
            recyclerView.setEmpty();
        }
        // Only the animation that started this request is finished, based on isRefresh.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();

        }

    }

    @Override
    public void getInforItemsDataFail(String errorMsg) {
        getLogger().error("getInforItemsDataFail: " + errorMsg);

        ivInitBg.setVisibility(View.GONE);
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(errorMsg);
        // A failure leaves pageNo and the list unchanged, so the next load-more retries the same
        // page.
        if (dataSource.size() > 0) {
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
    public void getInforTitlesDataSuccess(BaseResponse<List<InforTitleBean>> recommendResponse) {

    }

    @Override
    public void getInforTitlesDataFail(String errorMsg) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground stops every video, including a fullscreen one that the detach
        // listener keeps alive.
        Jzvd.releaseAllVideos();

    }
}
