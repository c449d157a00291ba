/*
 * Shows a paged list of help categories fetched through HelpPresenter, and a full-screen dialog
 * opened from the search icon that searches help items as the user types. Presenter callbacks
 * write into two separate sets of state: the category list with isRefresh, pageNo and totalPage,
 * and the dialog list with isRefreshDialog, pageNoDialog and totalPageDialog. Each isRefresh flag
 * decides whether a response replaces or extends its list and whether the refresh or the load-more
 * animation is finished. The dialog's views are stored in fields while the dialog is built, and
 * the search callbacks that use them run only after searchContent has been set by the dialog's
 * text watcher. Tapping a category opens HelpItemListActivity, and tapping a search result opens
 * HelpDetailActivity.
 */
package com.example.dooban.activity.help;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.activity.fragment_dialog.IDialog;
import com.example.dooban.activity.fragment_dialog.SYDialog;
import com.example.dooban.adapter.recyclerview.CommonReAdapter;
import com.example.dooban.adapter.recyclerview.MultiItemTypeAdapter;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.HelpInfoBean;
import com.example.dooban.bean.HelpInfoTypeBean;
import com.example.dooban.interface_view.HelpView;
import com.example.dooban.persenter.HelpPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.MeasureUtil;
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

public class HelpTypeListActivity extends MvpActivity<HelpPresenter> implements HelpView {
    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;

    @BindView(R.id.view_recycler)
    RecyclerViewWithFooter recyclerView;
    @BindView(R.id.view_refresh)
    SmartRefreshLayout refreshLayout;

    private String userId;
    private BaseUserBean baseUserBean;

    private CommonReAdapter<HelpInfoTypeBean> commonReAdapter;
    private List<HelpInfoTypeBean> helpTypeDatas;
    /**
     * Tells getHelpTypeSuccess and getHelpTypeFail whether to clear and refill the list and finish
     * the refresh animation, or to append and finish load-more; onRefresh sets it to true.
     */
    private boolean isRefresh = true;
    /**
     * Reset to 1 on each pull-to-refresh and incremented after every ACK response.
     */
    private int pageNo;
    /**
     * Starts at 2 and is replaced only when a response carries a total page count.
     */
    private int totalPage = 2;

    private CommonReAdapter commonReAdapterDialog;
    private List<HelpInfoBean> helpTypeItemsDialog;
    /**
     * True for a first-page search, which makes the response replace the results; load-more sets
     * it to false so the next page is appended.
     */
    private boolean isRefreshDialog = true;
    /**
     * The dialog's widgets in these fields are assigned in onBuildChildView and are null until
     * showSearchDialog has run once.
     */
    private SmartRefreshLayout refreshLayoutDialog;
    private RecyclerViewWithFooter recyclerViewDialog;
    private TextView tvPromo;
    private LinearLayout viewPromo;
    /**
     * Holds the next page number to request, set by getHelpTypeItemSuccess to 2 after a refresh or
     * one higher after an append.
     */
    private int pageNoDialog;
    private int totalPageDialog = 2;
    private SYDialog searchDialog;

    private long lastClickTime;
    /**
     * The latest search text; the item callbacks do nothing while it is empty, so results that
     * arrive after the box is cleared are dropped.
     */
    private String searchContent;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help_type_list;
    }

    @Override
    protected HelpPresenter createPresenter() {
        return new HelpPresenter(this);
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("返回");
        tvCommonTitle.setText("帮助中心");
        ivCommonRight.setImageResource(R.mipmap.icon_search_for_n);
        ivCommonRight.setVisibility(View.VISIBLE);

        // If no user is stored, baseUserBean is null and userId stays null.
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean != null) {
            userId = baseUserBean.getUserId();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化immersionBar
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();

        // Auto-load-more is enabled but load-more itself is turned off, so this list only ever
        // reloads by pull-to-refresh; onLoadMore below just logs.
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableFooterTranslationContent(true);//是否跟随内容偏移
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onLoadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onRefresh");

                // Paging is reset before the request so that the response replaces the list and
                // pageNo counts from 1 again.
                isRefresh = true;
                pageNo = 1;
                totalPage = 2;
                // Stops any load-more animation still running, so that only the refresh indicator
                // remains for the callback to finish.
                refreshLayout.finishLoadMore();
                mvpPresenter.loadHelpTypeDataRetrofitRxjava();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter and its backing list must exist before autoRefresh starts onRefresh, because
        // the success callback writes into helpTypeDatas and notifies commonReAdapter.
        initAdapter();
        refreshLayout.autoRefresh();
    }

    public void initAdapter() {
        helpTypeDatas = new ArrayList<>();
        // The adapter wraps helpTypeDatas itself, so the callbacks change that list in place and
        // notify the adapter; giving the field a new list would cut the two apart.
        commonReAdapter = new CommonReAdapter<HelpInfoTypeBean>(mContext, R.layout.help_type_list_item, helpTypeDatas) {
            @Override
            protected void convert(ReViewHolder holder, HelpInfoTypeBean helpTypeBean, int position) {
                holder.setText(R.id.name, helpTypeBean.getHelpInfoTypeName());
            }
        };

        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                getLogger().e("onItemClick");
                // The click position indexes helpTypeDatas directly, which holds because the
                // adapter shows that same list in order.
                getLogger().e("id: " + helpTypeDatas.get(i).getId());
                Bundle bundle = new Bundle();
                bundle.putSerializable("HelpInfoTypeBean", helpTypeDatas.get(i));
                AppManager.getAppManager().toActivity(mContext, HelpItemListActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });

        recyclerView.setAdapter(commonReAdapter);

        // The empty view is shown by recyclerView.setEmpty() once a load leaves the list with no
        // items.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout, recyclerView, false);
        TextView tvTitle = emptyView.findViewById(R.id.rv_with_footer_empty_title);
        tvTitle.setText("没有数据啦");
        recyclerView.setEmptyItem(emptyView);
    }

    /**
     * Also reached through the click listeners set up by the view binding for these two ids.
     */
    @OnClick({R.id.tv_common_left, R.id.iv_common_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_left:
                finish();
                break;
            case R.id.iv_common_right:
                showSearchDialog();
                break;
        }
    }

    /**
     * Each call builds a new dialog with a new result list and adapter, and overwrites every
     * dialog field, so callbacks always update the most recently opened dialog.
     */
    public void showSearchDialog() {
        searchDialog = new SYDialog.Builder(mContext)
                .setDialogView(R.layout.help_search_dialog)
                .setWidth(MeasureUtil.getScreenWidth(mContext))//屏幕宽度
                .setHeight(MeasureUtil.getScreenHeight(mContext))//屏幕高度
                .setWindowBackgroundP(0f)
                .setAnimStyle(0)
                .setGravity(Gravity.TOP)
                .setImmersionBarEnable(false, R.color.white)
                .setTitle("标题")
                .setContent("内容")
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog iDialog) {
                        iDialog.dismiss();
                    }
                })
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, final View view, int i) {

                        // Dismiss when the touch is released outside the content container
                        view.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // getTop and getBottom are measured from the container's parent,
                                // while event.getY() is measured from this view, so the check
                                // holds only when the container sits directly inside this view.
                                int top = view.findViewById(R.id.view_container).getTop();
                                int bottom = view.findViewById(R.id.view_container).getBottom();
                                getLogger().e("getTop: " + top);

                                int touchY = (int) event.getY();
                                getLogger().e("event.getY: " + touchY);

                                // Only a release outside the container dismisses the dialog; for
                                // example, with top 0 and bottom 600 a release at y 900 closes it,
                                // while one at 300 does not. Returning true consumes every touch
                                // that reaches this background.
                                if (event.getAction() == MotionEvent.ACTION_UP
                                        && (touchY < top || touchY > bottom)) {
                                    dialog.dismiss();
                                }
                                return true;
                            }
                        });

                        EditText etSearch = view.findViewById(R.id.et_search);
                        etSearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                searchContent = s.toString();
                                // Each non-empty edit starts a new first-page search with refresh
                                // mode on, so the response replaces any earlier results.
                                if (!StringUtil.empty(searchContent)) {
                                    isRefreshDialog = true;
                                    pageNoDialog = 1;
                                    totalPageDialog = 2;
                                    mvpPresenter.loadHelpTypeItemsRetrofitRxjava(0L, searchContent, "10", pageNoDialog, 10, 2);
                                } else {
                                    // Clearing the box hides the results label and list and shows
                                    // the prompt area again.
                                    tvPromo.setVisibility(View.INVISIBLE);
                                    viewPromo.setVisibility(View.VISIBLE);
                                    refreshLayoutDialog.setVisibility(View.GONE);
                                }
                            }
                        });

                        TextView tvCancel = view.findViewById(R.id.btn_cancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // These fields are assigned before the dialog is shown, so they are set
                        // before any typing can reach the text watcher that uses them.
                        viewPromo = view.findViewById(R.id.view_promo);
                        tvPromo = view.findViewById(R.id.tv_result_promo);
                        refreshLayoutDialog = view.findViewById(R.id.view_refresh);
                        recyclerViewDialog = view.findViewById(R.id.view_recycler);

                        recyclerViewDialog.setLayoutManager(new LinearLayoutManager(mContext));

                        refreshLayoutDialog.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
                        refreshLayoutDialog.setEnableLoadMore(false);
                        refreshLayoutDialog.setEnableFooterTranslationContent(true);//是否跟随内容偏移
                        refreshLayoutDialog.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                            @Override
                            public void onLoadMore(RefreshLayout refreshLayout) {
                                getLogger().error("refreshLayout onLoadMore");
                                isRefreshDialog = false;
                                // Stops once the next page is past the last one; for example, with
                                // totalPageDialog 3, after pages 1 to 3 have loaded pageNoDialog
                                // is 4, so it shows the end message and turns load-more off.
                                if (pageNoDialog > totalPageDialog) {
                                    ToastUtil.show("已经没有数据了");
                                    recyclerViewDialog.setEnd("没有更多");
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.setEnableLoadMore(false);
                                    return;
                                }
                                mvpPresenter.loadHelpTypeItemsRetrofitRxjava(0L, searchContent, "10", pageNoDialog, 10, 2);
                            }

                            @Override
                            public void onRefresh(RefreshLayout refreshLayout) {
                                getLogger().error("refreshLayout onRefresh");
                                isRefreshDialog = true;
                                refreshLayout.finishLoadMore();
                                // Asks for page 1 directly without resetting pageNoDialog; the
                                // success callback then sets pageNoDialog to 2 because
                                // isRefreshDialog is true.
                                mvpPresenter.loadHelpTypeItemsRetrofitRxjava(0L, searchContent, "10", 1, 10, 2);
                            }
                        });

                        helpTypeItemsDialog = new ArrayList<>();
                        commonReAdapterDialog = new CommonReAdapter<HelpInfoBean>(mContext, R.layout.help_search_list_item, helpTypeItemsDialog) {
                            @Override
                            protected void convert(ReViewHolder holder, HelpInfoBean helpTypeBean, int position) {
                                holder.setText(R.id.name, helpTypeBean.getTitle());
                            }
                        };

                        commonReAdapterDialog.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                                // The dialog is closed before the detail screen opens, so going
                                // back returns to the category list.
                                dialog.dismiss();
                                getLogger().e("onItemClick");
                                getLogger().e("id: " + helpTypeItemsDialog.get(i).getId());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("HelpInfoBean", helpTypeItemsDialog.get(i));
                                AppManager.getAppManager().toActivity(mContext, HelpDetailActivity.class, bundle);
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                                return false;
                            }
                        });

                        recyclerViewDialog.setAdapter(commonReAdapterDialog);

                        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout_dialog, recyclerViewDialog, false);
                        recyclerViewDialog.setEmptyItem(emptyView);
                    }
                })
                .show();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getHelpTypeSuccess(BaseResponse<List<HelpInfoTypeBean>> baseResponse) {
        // Only an ACK code updates paging and the list; any other code shows the server message
        // but still runs the state and finish steps below, so the indicator stops.
        if ("ACK".equals(baseResponse.getCode())) {
            List<HelpInfoTypeBean> datas = baseResponse.getData();
            Integer total = baseResponse.getTotalPage();
            if (total != null) {
                totalPage = total;
            }
            // Incremented on every ACK, whether the response replaced the list or extended it.
            pageNo ++;
            // Null data is treated as an empty page, so refresh mode then clears the list.
            if (datas == null) {
                datas = new ArrayList<>();
            }
            if (isRefresh) {
                helpTypeDatas.clear();
                helpTypeDatas.addAll(datas);
                commonReAdapter.notifyDataSetChanged();
            } else {
                // Appending inserts only the new rows; for example, with 10 items shown and 5
                // received, rows 10 to 14 are reported as inserted.
                int positionStart = helpTypeDatas.size();
                helpTypeDatas.addAll(datas);
                commonReAdapter.notifyItemRangeInserted(positionStart, datas.size());
            }
        } else {
            ToastUtil.show(baseResponse.getMessage());
        }

        // The list state follows the full list after the merge, not just the latest page, so an
        // empty page appended to existing rows still shows them.
        if (helpTypeDatas.size() > 0) {
            recyclerView.setmState(3);
        } else {
            recyclerView.setEmpty();
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getHelpTypeFail(String errorBean) {
        ToastUtil.show(errorBean);

        // Load-more is enabled only when some categories are already shown, and the empty view
        // appears otherwise.
        if (helpTypeDatas.size() > 0) {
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
    public void getHelpTypeItemSuccess(BaseResponse<List<HelpInfoBean>> baseResponse, int page) {
        if (StringUtil.empty(searchContent)) {
            return;
        }
        if ("ACK".equals(baseResponse.getCode())) {
            List<HelpInfoBean> datas = baseResponse.getData();
            // A refresh first resets the page total to 2, which stays in effect unless the
            // response carries its own total.
            if (isRefreshDialog) {
                totalPageDialog = 2;
            }
            Integer total = baseResponse.getTotalPage();
            if (total != null) {
                totalPageDialog = total;
            }
            // After a refresh the next page is 2; after an append it moves up by one, so loading
            // page 2 leaves pageNoDialog at 3.
            pageNoDialog = isRefreshDialog ? 2 : pageNoDialog + 1;
            if (datas == null) {
                datas = new ArrayList<>();
            }
            if (isRefreshDialog) {
                helpTypeItemsDialog.clear();
                helpTypeItemsDialog.addAll(datas);
                commonReAdapterDialog.notifyDataSetChanged();
            } else {
                int positionStart = helpTypeItemsDialog.size();
                helpTypeItemsDialog.addAll(datas);
                commonReAdapterDialog.notifyItemRangeInserted(positionStart, datas.size());
            }
        } else {
            ToastUtil.show(baseResponse.getMessage());
        }

        // Load-more is offered only while there are results, and the dialog's empty view is shown
        // otherwise.
        if (helpTypeItemsDialog.size() > 0) {
            refreshLayoutDialog.setEnableLoadMore(true);
            recyclerViewDialog.setmState(3);
        } else {
            refreshLayoutDialog.setEnableLoadMore(false);
            recyclerViewDialog.setEmpty();
        }
        if (isRefreshDialog) {
            refreshLayoutDialog.finishRefresh();
        } else {
            refreshLayoutDialog.finishLoadMore();
        }
        // Shows the results label and list whatever the outcome, since afterTextChanged hides the
        // list when the box is cleared.
        tvPromo.setVisibility(View.VISIBLE);
        refreshLayoutDialog.setVisibility(View.VISIBLE);
    }

    @Override
    public void getHelpTypeItemFail(String errorBean, int page) {
        // Like the success path, a failure that comes in after the search box was cleared is
        // ignored.
        if (StringUtil.empty(searchContent)) {
            return;
        }
        ToastUtil.show(errorBean);

        if (helpTypeItemsDialog.size() > 0) {
            refreshLayoutDialog.setEnableLoadMore(true);
            recyclerViewDialog.setmState(3);
        } else {
            refreshLayoutDialog.setEnableLoadMore(false);
            recyclerViewDialog.setEmpty();
        }
        if (isRefreshDialog) {
            refreshLayoutDialog.finishRefresh();
        } else {
            refreshLayoutDialog.finishLoadMore();
        }
        tvPromo.setVisibility(View.VISIBLE);
        refreshLayoutDialog.setVisibility(View.VISIBLE);
    }

    @Override
    public void getHelpDetailSuccess(BaseResponse<HelpInfoBean> bean) {
    }

    @Override
    public void getHelpDetailFail(String errorBean) {
    }
}
