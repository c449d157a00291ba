/*
 * Shows the help items of one help type in a paged list with pull-to-refresh, and offers a
 * full-screen search dialog that runs a second, independent paged list. Both lists ask
 * HelpPresenter through loadHelpTypeItemsRetrofitRxjava. Answers come back through
 * getHelpTypeItemSuccess or getHelpTypeItemFail, where the last argument (1 for the type list, 2
 * for search) decides which list, page counter and refresh flag are updated. Each list has its own
 * refresh flag, set by its listener before a request, that tells the callback whether to replace
 * or append rows and which indicator to finish. Tapping an item in either list opens
 * HelpDetailActivity with that item.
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

/**
 * 帮助条目列表页
 */
public class HelpItemListActivity extends MvpActivity<HelpPresenter> implements HelpView{

    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;
    @BindView(R.id.tv_type_title)
    TextView tvTypeTitle;
    @BindView(R.id.view_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_recycler)
    RecyclerViewWithFooter recyclerView;
    /**
     * helpTypeItems is handed to this adapter when it is built and is later changed in place, each
     * change followed by a notify call on the adapter.
     */
    private CommonReAdapter<HelpInfoBean> commonReAdapter;
    private CommonReAdapter commonReAdapterDialog;
    private List<HelpInfoBean> helpTypeItems;
    /**
     * The search dialog's list, adapter, views and refresh layout are all assigned anew each time
     * the dialog is built.
     */
    private List<HelpInfoBean> helpTypeItemsDialog;
    private long lastClickTime;
    /**
     * Last text typed in the search box. When it is empty, search answers that arrive later are
     * dropped.
     */
    private String searchContent;
    private SYDialog searchDialog;
    private RecyclerViewWithFooter recyclerViewDialog;
    private SmartRefreshLayout refreshLayoutDialog;
    private TextView tvPromo;
    private LinearLayout viewPromo;
    private HelpInfoTypeBean helpInfoTypeBean;
    private String userId;
    private BaseUserBean baseUserBean;
    /**
     * Holds the next page to request. It is reset to 1 on a successful refresh and advanced only
     * after an ACK response, so a failed or rejected page is asked for again.
     */
    private int pageNo;
    /**
     * True while the pending type-list request is a pull-down refresh and false for load-more. The
     * callbacks read it to choose between replacing and appending rows, and between finishing the
     * refresh and finishing the load-more.
     */
    private boolean isRefresh = true;
    /**
     * Reset to 2 on each successful refresh, then replaced by the response's total page count
     * whenever the response carries one.
     */
    private int totalPage = 2;
    /**
     * Search counterparts of pageNo, isRefresh and totalPage, kept apart so paging through search
     * results never moves the type list's counters.
     */
    private int pageNoDialog;
    private boolean isRefreshDialog = true;
    private int totalPageDialog = 2;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help_type_item_list;
    }

    @Override
    protected HelpPresenter createPresenter() {
        return new HelpPresenter(this);
    }

    /**
     * Reads the saved user from preferences and the help type from the launching intent's extras.
     * When no type was passed, a new HelpInfoTypeBean is used instead, so later getId and
     * getHelpInfoTypeName calls still have an object to act on.
     */
    @Override
    protected void init() {
        tvCommonLeft.setText("返回");
        tvCommonTitle.setText("帮助中心");
        ivCommonRight.setImageResource(R.mipmap.icon_search_for_n);
        ivCommonRight.setVisibility(View.VISIBLE);

        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean != null) {
            userId = baseUserBean.getUserId();
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            helpInfoTypeBean = (HelpInfoTypeBean) bundle.getSerializable("HelpInfoTypeBean");
        }
        if (helpInfoTypeBean == null) {
            helpInfoTypeBean = new HelpInfoTypeBean();
        }
        tvTypeTitle.setText(helpInfoTypeBean.getHelpInfoTypeName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar with dark icons; fitsSystemWindows keeps content out from under the
        // bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more starts off. The item callbacks turn it on only once the list holds at least
        // one row.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableFooterTranslationContent(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            // 监听上拉
            @Override
            public void onLoadMore(RefreshLayout layout) {
                getLogger().error("refreshLayout onLoadMore");
                isRefresh = false;
                // Example: the first refresh answer reports 3 pages and leaves pageNo at 2.
                // Load-more then fetches 2 and 3, pageNo reaches 4, and 4 > 3 ends paging here
                // without a request.
                if (pageNo > totalPage) {
                    ToastUtil.show("已经没有数据了");
                    recyclerView.setEnd("没有更多");
                    layout.finishLoadMore();
                    layout.setEnableLoadMore(false);
                    return;
                }
                // Asks for pageNo, the page after the last one that succeeded. The final 1 sends
                // the answer to the type-list branch of the callbacks.
                mvpPresenter.loadHelpTypeItemsRetrofitRxjava(helpInfoTypeBean.getId(), helpInfoTypeBean.getHelpInfoTypeName(), "10", pageNo, 10, 1);
            }

            //监听下拉
            @Override
            public void onRefresh(RefreshLayout layout) {
                getLogger().error("refreshLayout onRefresh");
                isRefresh = true;
                // Ends any load-more still running, then always requests page 1. pageNo itself is
                // reset only when that page comes back as ACK.
                layout.finishLoadMore();
                mvpPresenter.loadHelpTypeItemsRetrofitRxjava(helpInfoTypeBean.getId(), helpInfoTypeBean.getHelpInfoTypeName(), "10", 1, 10, 1);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 设置adapter
        initAdapter();

        // Triggers onRefresh, so the first fetch takes the same path as a pull-down.
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化适配器 以及监听
     */
    public void initAdapter() {
        helpTypeItems = new ArrayList<>();
        commonReAdapter = new CommonReAdapter<HelpInfoBean>(mContext,
                R.layout.help_cell_list_item, helpTypeItems) {

            @Override
            protected void convert(ReViewHolder holder, HelpInfoBean userBean, int position) {
                // Each row shows only the item's title.
                holder.setText(R.id.name, userBean.getTitle());
            }
        };

        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                getLogger().e("onItemClick");
                getLogger().e("id: " + helpTypeItems.get(position).getId());
                Bundle bundle = new Bundle();
                // The key "HelpInfoBean" is the one the detail screen reads.
                bundle.putSerializable("HelpInfoBean", helpTypeItems.get(position));
                AppManager.getAppManager().toActivity(mContext, HelpDetailActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(commonReAdapter);

        // Shown by the list when it has no rows; getHelpTypeItemSuccess and getHelpTypeItemFail
        // switch to it through setEmpty.
        View empty = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout, recyclerView, false);
        TextView emptyTitle = empty.findViewById(R.id.rv_with_footer_empty_title);
        emptyTitle.setText("没有数据啦");
        recyclerView.setEmptyItem(empty);
    }

    @OnClick({R.id.tv_common_left, R.id.iv_common_right})
    public void onClick(View view) {
        // The left text closes the screen and the right icon opens the search dialog; both ids are
        // wired through the OnClick annotation.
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
     * 搜索对话框
     */
    public void showSearchDialog() {
        // Builds a new full-screen dialog on each call. The views, list and adapter it creates are
        // stored in fields that the type-2 callbacks read, so those callbacks always act on the
        // most recently built dialog.
        searchDialog = new SYDialog.Builder(mContext)
                .setDialogView(R.layout.help_search_dialog)
                .setWidth(MeasureUtil.getScreenWidth(mContext)) // 设置dialog的宽高
                .setHeight(MeasureUtil.getScreenHeight(mContext))
                .setWindowBackgroundP(0f) // 设置对话框背景透明度
                .setAnimStyle(0) // 设置动画显示
                .setGravity(Gravity.TOP) // 设置重力
                .setTitle("标题")
                .setContent("内容")
                .setPositiveButton(new IDialog.OnClickListener() { // 设置确定按钮
                    @Override
                    public void onClick(IDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true) // 设置是否可取消
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() { // 设置dialog child点击事件
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int position) {

                        // 点击内容区域以外时关闭
                        view.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Compares the touch Y with view_container's top and bottom, so a
                                // release above or below that container dismisses the dialog. A
                                // release inside it does nothing.
                                int top = view.findViewById(R.id.view_container).getTop();
                                int bottom = view.findViewById(R.id.view_container).getBottom();
                                getLogger().e("getTop: " + top);
                                int currY = (int) event.getY();
                                getLogger().e("event.getY: " + currY);
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    if (currY < top || currY > bottom) {
                                        dialog.dismiss();
                                    }
                                }
                                // Returning true for every event keeps the ACTION_DOWN, which the
                                // view needs in order to receive the later ACTION_UP it checks.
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
                                // Every edit that leaves text restarts the search at page 1 as a
                                // refresh, so the answer replaces the current results. Clearing
                                // the box shows the promo area and hides the results instead.
                                searchContent = s.toString();
                                if (!StringUtil.empty(searchContent)) {
                                    isRefreshDialog = true;
                                    pageNoDialog = 1;
                                    totalPageDialog = 2;
                                    // Passes 0L where the type list passes the type id, and the
                                    // typed text where it passes the type name. The final 2 routes
                                    // the answer to the search branch.
                                    mvpPresenter.loadHelpTypeItemsRetrofitRxjava(0L, searchContent, "10", pageNoDialog, 10, 2);
                                } else {
                                    tvPromo.setVisibility(View.INVISIBLE);
                                    viewPromo.setVisibility(View.VISIBLE);
                                    refreshLayoutDialog.setVisibility(View.GONE);
                                }
                            }
                        });

                        TextView btnCancel = view.findViewById(R.id.btn_cancel);
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // Assigned here because the dialog's views exist only once the builder
                        // calls back. The type-2 branches of the callbacks rely on these fields
                        // being set.
                        viewPromo = view.findViewById(R.id.view_promo);
                        tvPromo = view.findViewById(R.id.tv_result_promo);
                        refreshLayoutDialog = view.findViewById(R.id.view_refresh);
                        recyclerViewDialog = view.findViewById(R.id.view_recycler);

                        recyclerViewDialog.setLayoutManager(new LinearLayoutManager(mContext));

                        // Same paging setup as the type list: load-more stays off until a search
                        // answer leaves at least one row.
                        refreshLayoutDialog.setEnableAutoLoadMore(true);
                        refreshLayoutDialog.setEnableLoadMore(false);
                        refreshLayoutDialog.setEnableFooterTranslationContent(true);
                        refreshLayoutDialog.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

                            // 监听上拉
                            @Override
                            public void onLoadMore(RefreshLayout layout) {
                                getLogger().error("refreshLayout onLoadMore");
                                isRefreshDialog = false;
                                // Same end-of-pages check as the type list, applied to the search
                                // counters.
                                if (pageNoDialog > totalPageDialog) {
                                    ToastUtil.show("已经没有数据了");
                                    recyclerViewDialog.setEnd("没有更多");
                                    layout.finishLoadMore();
                                    layout.setEnableLoadMore(false);
                                    return;
                                }
                                mvpPresenter.loadHelpTypeItemsRetrofitRxjava(0L, searchContent, "10", pageNoDialog, 10, 2);
                            }

                            //监听下拉
                            @Override
                            public void onRefresh(RefreshLayout layout) {
                                getLogger().error("refreshLayout onRefresh");
                                isRefreshDialog = true;
                                layout.finishLoadMore();
                                // A pull-down repeats the current search from page 1.
                                mvpPresenter.loadHelpTypeItemsRetrofitRxjava(0L, searchContent, "10", 1, 10, 2);
                            }
                        });


                        helpTypeItemsDialog = new ArrayList<>();
                        commonReAdapterDialog = new CommonReAdapter<HelpInfoBean>(mContext,
                                R.layout.help_search_list_item, helpTypeItemsDialog) {

                            @Override
                            protected void convert(ReViewHolder holder, HelpInfoBean userBean, int position) {
                                holder.setText(R.id.name, userBean.getTitle());
                            }
                        };

                        commonReAdapterDialog.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                // Dismisses the search dialog first, then opens the detail screen
                                // with the tapped search result.
                                dialog.dismiss();
                                getLogger().e("onItemClick");
                                getLogger().e("id: " + helpTypeItemsDialog.get(position).getId());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("HelpInfoBean", helpTypeItemsDialog.get(position));
                                AppManager.getAppManager().toActivity(mContext, HelpDetailActivity.class, bundle);
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });
                        recyclerViewDialog.setAdapter(commonReAdapterDialog);

                        // Shown through setEmpty when a search answer leaves no rows.
                        View emptyDialog = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout_dialog, recyclerViewDialog, false);
                        recyclerViewDialog.setEmptyItem(emptyDialog);
                    }
                })
                .show();
    }

    @Override
    public void getHelpTypeItemSuccess(BaseResponse<List<HelpInfoBean>> info, int type) {
        // Type 1 answers belong to the type list. Example: a refresh answer with 10 items and 3
        // pages resets pageNo to 1 and totalPage to 2, then takes 3 from the response and advances
        // pageNo to 2.
        if (type == 1) {
            if ("ACK".equals(info.getCode())) {
                List<HelpInfoBean> helpInfoBeans = info.getData();
                if (isRefresh) {
                    pageNo = 1;
                    totalPage = 2;
                }
                // A response without a page count keeps the previous totalPage, which after a
                // refresh is 2.
                Integer iPage = info.getTotalPage();
                if (iPage != null) {
                    totalPage = iPage;
                }
                pageNo += 1;
                // A missing data list counts as zero items, so a refresh then clears the list and
                // shows the empty item.
                if (helpInfoBeans == null) {
                    helpInfoBeans = new ArrayList<>();
                }
                if (isRefresh) {
                    helpTypeItems.clear();
                    helpTypeItems.addAll(helpInfoBeans);
                    commonReAdapter.notifyDataSetChanged();
                } else {
                    // Example: 10 rows shown and 10 more arrive, so the adapter is told that 10
                    // rows were inserted from position 10, without rebinding the first 10.
                    int start = helpTypeItems.size();
                    helpTypeItems.addAll(helpInfoBeans);
                    commonReAdapter.notifyItemRangeInserted(start, helpInfoBeans.size());
                }
            } else {
                // A non-ACK code shows the server message and leaves pageNo unchanged, so the next
                // load-more asks for the same page again.
                ToastUtil.show(info.getMessage());
            }

            // Runs for ACK and non-ACK alike: any rows enable load-more and set the list's state
            // to 3; no rows show the empty item and disable load-more.
            if (helpTypeItems.size() > 0) {
                refreshLayout.setEnableLoadMore(true);
                recyclerView.setmState(3);
            } else {
                refreshLayout.setEnableLoadMore(false);
                recyclerView.setEmpty();
            }

            // 加载完成
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else if (type == 2) {
            // 输入框已清空时不再处理结果
            if (StringUtil.empty(searchContent)) {
                // Dropping the answer keeps the results area hidden, as afterTextChanged left it
                // when the box was cleared.
                return;
            }
            if ("ACK".equals(info.getCode())) {
                List<HelpInfoBean> helpInfoBeans = info.getData();
                if (isRefreshDialog) {
                    // On a refresh the page count is reset to 2 before the response's own count,
                    // if present, overrides it.
                    totalPageDialog = 2;
                }
                Integer iPage = info.getTotalPage();
                if (iPage != null) {
                    totalPageDialog = iPage;
                }
                // A refresh answer always leaves page 2 as next; each load-more answer adds one.
                // Example: with 3 pages the counter goes 2, 3, 4, and 4 > 3 stops load-more.
                pageNoDialog = isRefreshDialog ? 2 : pageNoDialog + 1;
                if (helpInfoBeans == null) {
                    helpInfoBeans = new ArrayList<>();
                }
                if (isRefreshDialog) {
                    helpTypeItemsDialog.clear();
                    helpTypeItemsDialog.addAll(helpInfoBeans);
                    commonReAdapterDialog.notifyDataSetChanged();
                } else {
                    // Appends at the current end and notifies only the inserted range, as the type
                    // list does.
                    int start = helpTypeItemsDialog.size();
                    helpTypeItemsDialog.addAll(helpInfoBeans);
                    commonReAdapterDialog.notifyItemRangeInserted(start, helpInfoBeans.size());
                }
            } else {
                // A non-ACK search answer shows the message and leaves pageNoDialog unchanged, so
                // the same page is asked for on the next load-more.
                ToastUtil.show(info.getMessage());
            }

            if (helpTypeItemsDialog.size() > 0) {
                refreshLayoutDialog.setEnableLoadMore(true);
                recyclerViewDialog.setmState(3);
            } else {
                refreshLayoutDialog.setEnableLoadMore(false);
                recyclerViewDialog.setEmpty();
            }

            // 加载完成
            if (isRefreshDialog) {
                refreshLayoutDialog.finishRefresh();
            } else {
                refreshLayoutDialog.finishLoadMore();
            }
            // The results label and list are shown after every search answer, found or not. With
            // zero rows the dialog's empty item is what appears.
            tvPromo.setVisibility(View.VISIBLE);
            refreshLayoutDialog.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same wrap-up as a successful answer, but neither page counter moves, so the next load-more
     * retries the page that failed.
     */
    @Override
    public void getHelpTypeItemFail(String throwable, int type) {
        if (type == 1) {
            ToastUtil.show(throwable);

            if (helpTypeItems.size() > 0) {
                refreshLayout.setEnableLoadMore(true);
                recyclerView.setmState(3);
            } else {
                refreshLayout.setEnableLoadMore(false);
                recyclerView.setEmpty();
            }

            // 加载失败
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else if (type == 2) {
            // 输入框已清空时不再处理结果
            if (StringUtil.empty(searchContent)) {
                return;
            }
            // For search, errors are shown only while the box still holds text.
            ToastUtil.show(throwable);

            if (helpTypeItemsDialog.size() > 0) {
                refreshLayoutDialog.setEnableLoadMore(true);
                recyclerViewDialog.setmState(3);
            } else {
                refreshLayoutDialog.setEnableLoadMore(false);
                recyclerViewDialog.setEmpty();
            }

            // 加载完成
            if (isRefreshDialog) {
                refreshLayoutDialog.finishRefresh();
            } else {
                refreshLayoutDialog.finishLoadMore();
            }
            tvPromo.setVisibility(View.VISIBLE);
            refreshLayoutDialog.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This screen only issues item-list requests, so these HelpView callbacks have no body.
     */
    @Override
    public void getHelpTypeSuccess(BaseResponse<List<HelpInfoTypeBean>> info) {
        
    }

    @Override
    public void getHelpTypeFail(String throwable) {
        
    }

    @Override
    public void getHelpDetailSuccess(BaseResponse<HelpInfoBean> info) {
        
    }

    @Override
    public void getHelpDetailFail(String throwable) {
        
    }
    
    /**
     * Progress is shown by the refresh layouts' own indicators, so these HelpView hooks have no
     * body.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
