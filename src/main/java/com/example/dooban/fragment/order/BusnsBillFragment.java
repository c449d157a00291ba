/*
 * Shows a paged list of CpTieXianMainOrder orders loaded through OrderPresenter, with pop-ups and
 * a dialog for sort, status and search filters. Each filter control writes its choice into fields
 * such as sortingIdent, statusArr, the amount and due-date bounds and acceptorName, then calls
 * refreshLayout.autoRefresh(). That runs onRefresh, then getOrderListData, then the presenter,
 * which answers through getBusOrderListDataSuccess or getBusOrderListDataFail. Those callbacks
 * update orderDatas, the paging counters and the refresh or load-more indicator. The shared flag
 * isRefresh decides three things: whether page 1 or pageNo is requested, whether the list is
 * replaced or appended, and which indicator is finished.
 */
package com.example.dooban.fragment.order;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.discount.DiscountActivity;
import com.example.dooban.activity.discount_order.CpOrderDetailActivity;
import com.example.dooban.activity.fragment_dialog.IDialog;
import com.example.dooban.activity.fragment_dialog.SYDialog;
import com.example.dooban.adapter.recyclerview.CommonReAdapter;
import com.example.dooban.adapter.recyclerview.MultiItemTypeAdapter;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.CpTieXianMainOrder;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.bean.VoucherInfo;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.OrderView;
import com.example.dooban.my_enum.DiscountOrderStatusEnum;
import com.example.dooban.persenter.OrderPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.DateParserHelper;
import com.example.dooban.util.MeasureUtil;
import com.example.dooban.util.MyWatcher;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.CustomPopWindow;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the OrderView callbacks. Only the bus-order list callbacks and the check-discount
 * callbacks have bodies here, so the other presenter results arriving at this fragment have no
 * visible effect.
 */
public class BusnsBillFragment extends MvpFragment<OrderPresenter> implements OrderView {


    /**
     * These fields are filled by ButterKnife from the layout ids. Code that touches them, such as
     * init and the click handlers, relies on the layout being bound before it runs.
     */
    @BindView(R.id.view_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_recycler)
    RecyclerViewWithFooter recyclerView;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.view1)
    RelativeLayout view1;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.view2)
    RelativeLayout view2;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.view3)
    LinearLayout view3;
    @BindView(R.id.view_bar)
    LinearLayout viewBar;

    //data & model
    private CommonReAdapter<CpTieXianMainOrder> commonReAdapter;
    /**
     * This is the same list handed to the adapter in initAdapter. The success callback clears it
     * or appends to it in place and then notifies the adapter, so the rows always mirror its
     * contents.
     */
    private List<CpTieXianMainOrder> orderDatas;
    /**
     * The flag is true for a refresh, set in onRefresh, and false for a load-more, set in
     * onLoadMore. It must be set before getOrderListData runs, because both the request and the
     * later callback read it.
     */
    private boolean isRefresh = true;
    /**
     * totalPage starts at 2, and a successful refresh resets it to 2, so the first load-more is
     * not blocked before the server has reported a real count. popHeight is computed once in
     * onCreate and used by both drop-down pop-ups.
     */
    private int pageNo, totalPage = 2, popHeight;
    /**
     * userId is read once in onCreate from the saved user. If no user was saved it stays null, and
     * it is then sent as null with every request.
     */
    private BaseUserBean baseUserBean;
    /**
     * A null sortingIdent means the default order, and a null statusArr means all statuses. The
     * due dates are kept as "yyyy-MM-dd" strings ready for the request.
     */
    private String userId, sortingIdent, statusArr, dueDateStart, dueDateEnd, billNo, acceptorName;
    /**
     * A null value here means no amount bound is passed. The search handlers set these from the
     * parsed input boxes.
     */
    private BigDecimal billAmountStart, billAmountEnd;
    @BindView(R.id.view_mask)
    TextView viewMask;

    /**
     * Each pop-up is built on its first show and then reused. The touch and click listeners inside
     * it are attached again on every show, replacing the earlier ones.
     */
    private CustomPopWindow sortPopWindow, statusScreenPopWindow, searchPopWindow;
    /**
     * Set to true when the sort pop-up is shown and cleared by its dismiss listener.
     */
    private boolean sortPopShow;
    private long lastClickTime;
    /**
     * A new SYDialog is built and assigned here on every call to showSearchDialog.
     */
    private SYDialog searchDialog;

    /**
     * The inflated layout must contain every id bound above, as well as the ids the pop-ups look
     * up.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bank_bill;
    }

    /**
     * Sets up the list before the first load. Load-more starts disabled and is turned on only by a
     * callback once the list holds items, so an empty list never shows a load-more footer.
     */
    @Override
    protected void init(View rootView) {
        // This default sort is what the first autoRefresh request uses. It matches the "申请时间"
        // choice in the sort pop-up.
        sortingIdent = "applyOrderTime";
        // With auto load-more enabled, reaching the end of the list calls onLoadMore without a
        // pull, whenever load-more is enabled.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);// 加载更多
        refreshLayout.setEnableFooterTranslationContent(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onLoadMore");
                isRefresh = false;
                // pageNo is the next page to ask for. Example: a refresh answered with a total of
                // 3 leaves pageNo 2 and totalPage 3. Load-more then asks for page 2 (pageNo
                // becomes 3) and page 3 (pageNo becomes 4). The next attempt sees 4 > 3 and stops.
                // If the server sends no total, totalPage stays 2, so at most two pages are
                // loaded.
                if (pageNo > totalPage) {
                    ToastUtil.show("已经没有数据了");
                    recyclerView.setEnd("没有更多");
                    refreshLayout.finishLoadMore();
                    // Once load-more is disabled it stays off until a later callback finds items
                    // in the list, which in practice means after the next refresh.
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    getOrderListData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onRefresh");
                isRefresh = true;
                // A refresh always asks for page 1 with the current filter fields, and paging is
                // reset only when it succeeds. finishLoadMore stops a load-more that is still
                // showing, so its footer does not stay up while the list is replaced.
                refreshLayout.finishLoadMore();
                getOrderListData();
            }
        });
        // A vertical LinearLayoutManager gives a one-column list. initAdapter must follow it so
        // the adapter is attached to a configured RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initAdapter();
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void getOrderListDataSuccess(BaseResponse<List<TieXianMainOrder>> response) {

    }

    @Override
    public void getOrderListDataFail(String message) {

    }


    /**
     * "ACK" is the only code treated as success. Any other code shows the server message and
     * leaves the list and paging as they were, while still running the footer and indicator steps
     * below.
     */
    @Override
    public void getBusOrderListDataSuccess(BaseResponse<ResponseContent<List<CpTieXianMainOrder>>> response) {
        if ("ACK".equals(response.getCode())) {
            List<CpTieXianMainOrder> content = response.getData().getContent();
            // On a refresh the counters are reset before the server total is applied. This keeps
            // an older totalPage from a previous filter from limiting the new results.
            if (isRefresh) {
                pageNo = 1;
                totalPage = 2;
            }
            // The total comes from the outer response, not the content wrapper. A null total keeps
            // the current totalPage.
            Integer temp = response.getTotalPage();
            if (temp != null) {
                totalPage = temp;
            }
            // After this increment, pageNo points at the page following the one just received. For
            // a refresh that is always 2.
            pageNo++;
            if (isRefresh) {
                orderDatas.clear();
                orderDatas.addAll(content);
                commonReAdapter.notifyDataSetChanged();
            } else {
                // Example: with 10 rows already shown and 10 new ones, the insert is reported at
                // positions 10 to 19. This avoids redrawing the existing rows.
                int index = orderDatas.size();
                orderDatas.addAll(content);
                commonReAdapter.notifyItemRangeInserted(index, content.size());
            }
        } else {
            ToastUtil.show(response.getMessage());
        }
        // This runs for every answer, including non-ACK ones. A non-empty list turns load-more on
        // and sets the footer state. An empty list shows the empty item set up in initAdapter.
        if (orderDatas.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            recyclerView.setmState(3);
        } else {
            refreshLayout.setEnableLoadMore(false);
            recyclerView.setEmpty();
        }
        // Only the indicator that started this request is finished, so the other one's state is
        // left alone.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * On failure the list, pageNo and totalPage are unchanged, so the next load-more asks for the
     * same page again.
     */
    @Override
    public void getBusOrderListDataFail(String message) {
        ToastUtil.show(message);
        if (orderDatas.size() > 0) {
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getGetDiscountDataSuccess(BaseResponse<TieXianMainOrder> response) {

    }

    @Override
    public void getGetDiscountDataFail(String message) {

    }

    @Override
    public void getGetCpDiscountDataSuccess(BaseResponse<CpTieXianMainOrder> response) {

    }

    @Override
    public void getGetCpDiscountDataFail(String message) {

    }

    /**
     * Dismisses the progress dialog first, whatever the outcome. On "ACK" the order status picks a
     * screen: "0", "10" and "30" each open DiscountActivity with a different "code" extra. Any
     * other status shows its description from DiscountOrderStatusEnum in a long toast.
     */
    @Override
    public void getCheckDiscountDataSuccess(BaseResponse<TieXianMainOrder> response) {
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(response.getCode())) {
            TieXianMainOrder order = response.getData();
            switch (order.getStatus()) {
                case "0":
                    // bundle is declared in the first case, but its scope is the whole switch
                    // block. That is why the later cases assign it instead of declaring it again.
                    Bundle bundle = new Bundle();
                    bundle.putString("code", "discount_success");
                    AppManager.getAppManager().toActivity(mContext, DiscountActivity.class, bundle);
                    break;
                case "10":
                    bundle = new Bundle();
                    bundle.putString("code", "discount_bank_online");
                    AppManager.getAppManager().toActivity(mContext, DiscountActivity.class, bundle);
                    break;
                case "30":
                    bundle = new Bundle();
                    bundle.putString("code", "discount_failed");
                    AppManager.getAppManager().toActivity(mContext, DiscountActivity.class, bundle);
                    break;
                default:
                    ToastUtil.show(DiscountOrderStatusEnum.getDesc(order.getStatus()), Toast.LENGTH_LONG);
                    break;
            }
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    @Override
    public void getCheckDiscountDataFail(String message) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(message);
    }

    @Override
    public void getVoucherInfoSuccess(BaseResponse<VoucherInfo> response) {

    }

    @Override
    public void getVoucherInfoFail(String message) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Loads the user and works out popHeight once. popHeight is the screen height minus the status
     * bar and three fixed bars of 45, 42 and 46 dp. Example: a 1920 px screen, a 60 px status bar
     * and bars that convert to 399 px give 1920 − 60 − 399 = 1461 px for each drop-down pop-up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean != null) {
            userId = baseUserBean.getUserId();
        }
        popHeight = MeasureUtil.getScreenHeight(mContext) - ImmersionBar.getStatusBarHeight(this) - MeasureUtil.dip2px(mContext, 45) - MeasureUtil.dip2px(mContext, 42) - MeasureUtil.dip2px(mContext, 46);
    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error(" initData");
        // The first page is loaded through autoRefresh, which runs onRefresh and sets isRefresh
        // before the request, so page 1 is asked for.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("  可视化 onResume 赖加载");

    }

    /**
     * Builds a new empty orderDatas and the adapter over it. Calling this again would replace the
     * list object that the callbacks write into.
     */
    public void initAdapter() {
        orderDatas = new ArrayList<>();
        commonReAdapter = new CommonReAdapter<CpTieXianMainOrder>(mContext, R.layout.order_bank_list_item, orderDatas) {
            @Override
            protected void convert(ReViewHolder holder, final CpTieXianMainOrder item, int position) {
                // Each row shows the creation time in the "yyyy-MM-dd HH:mm" pattern, along with
                // the bill picture, acceptor name, due date, due days, amount and status
                // description of its item.
                holder.setText(R.id.tv_order_create_time, DateParserHelper.getFormatTime(1, item.getCreateTime(), "yyyy-MM-dd HH:mm"));
                SimpleDraweeView iv_ticket_img = holder.getView(R.id.iv_ticket_img);
                FrescoUtil.show(iv_ticket_img, item.getBillPic());
                holder.setText(R.id.tv_ticket_bank, item.getAcceptorName());
                holder.setText(R.id.tv_ticket_deadline, item.getDueDate());
                holder.setText(R.id.tv_ticket_deadline_days, item.getDueDays());
                holder.setText(R.id.tv_ticket_bill, StringUtil.getFormatNum(item.getBillAmount(), StringUtil.MOVE_NONE, 0, 2, 2, true));
                holder.setText(R.id.tv_ticket_bill_char, "(" + StringUtil.number2CNMontrayUnit(item.getBillAmount()) + ")");
                holder.setText(R.id.tv_order_status, item.getStatusDesc());
                holder.setText(R.id.btn_order_handle, "查看");
                // The listener is set on every bind and captures the final item. A recycled row
                // therefore always opens the order it currently shows, passing that order's id
                // under "orderId" to CpOrderDetailActivity.
                holder.setOnClickListener(R.id.btn_order_handle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderId", item.getId());
                        AppManager.getAppManager().toActivity(mContext, CpOrderDetailActivity.class, bundle);
                    }
                });
            }
        };
        // A row click only logs. The long-click handler returns false, so the long press is not
        // consumed.
        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                getLogger().e("onItemClick");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(commonReAdapter);
        // The empty view is inflated with recyclerView as parent but not attached, so it gets
        // matching layout params. It is then handed to the RecyclerView through setEmptyItem and
        // shown by setEmpty when the list is empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout, recyclerView, false);
        TextView tvEmpty = emptyView.findViewById(R.id.rv_with_footer_empty_title);
        tvEmpty.setText("暂无商票订单");
        recyclerView.setEmptyItem(emptyView);
    }

    public void getOrderListData() {
        // Asks for 10 rows per page. A refresh always requests page 1, and a load-more requests
        // pageNo. Every filter field is passed as it currently stands, including nulls.
        mvpPresenter.loadBusOrderListDataRetrofitRxjava(isRefresh ? 1 : pageNo, 10, userId, sortingIdent,statusArr,billAmountStart,billAmountEnd,dueDateStart,dueDateEnd,billNo,acceptorName);
    }

    /**
     * Each icon shares a case with its label, so tapping either one opens the same control. The
     * search entry opens showSearchDialog.
     */
    @OnClick({R.id.iv1, R.id.tv_order_create_time, R.id.iv2, R.id.tv_order_status, R.id.iv3, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv1:
            case R.id.tv_order_create_time:
                getLogger().e("排序点击事件");
                getLogger().e("sortPopWindow" + sortPopWindow + " , isShow: " + (sortPopWindow != null && sortPopWindow.isShow()));
                getLogger().e("sortPopShow: " + sortPopShow);
                showSortPopwindow();
                break;
            case R.id.iv2:
            case R.id.tv_order_status:
                showStatusScreenPopwindow();
                break;
            case R.id.iv3:
            case R.id.btn_search:
                showSearchDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the sort choices under viewBar. Each choice sets the header label and sortingIdent,
     * closes the pop-up and calls autoRefresh, so the new sort is requested from page 1.
     */
    public void showSortPopwindow() {
        if (sortPopWindow == null) {
            sortPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(R.layout.order_list_sort_pop)
                    //显示的布局，还可以通过设置一个View
                    .size(MeasureUtil.getScreenWidth(mContext), popHeight)
                    //设置显示的大小，不设置就默认包裹内容
                    .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                    .setFocusable(true)//是否获取焦点
                    .setClippingEnable(true)
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            sortPopShow = false;
                        }
                    })//pop消失监听
                    .create() //创建PopupWindow
            ;
        }
        // The pop-up is anchored under viewBar, so its height of popHeight fills the space left
        // below the bars.
        sortPopWindow.showAsDropDown(viewBar);
        sortPopShow = true;
        View contentView = sortPopWindow.getView();
        // Touches that no child handles reach this listener, which consumes all of them. A finger
        // lifted above the top or below the bottom of view_container closes the pop-up. Example:
        // with the container spanning 0 to 600, lifting at y = 900 dismisses it, while lifting at
        // 300 does nothing.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //实现点击外部区域关闭
                int top = contentView.findViewById(R.id.view_container).getTop();
                int bottom = contentView.findViewById(R.id.view_container).getBottom();
                getLogger().e("getTop: " + top);
                int Y = (int) event.getY();
                getLogger().e("event.getY: " + Y);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (Y < top || Y > bottom) {
                        // dismiss the popupWindow here
                        sortPopWindow.dissmiss();
                    }
                }
                return true;
            }
        });

        // The button texts are set in code on every show, so they do not depend on the layout's
        // own text.
        final TextView tvSort0 = sortPopWindow.getView(R.id.btn0);
        tvSort0.setText("默认");
        tvSort0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderCreateTime.setText(tvSort0.getText().toString().trim());
                // A null sortingIdent is passed to the request as the default order.
                sortingIdent = null;
                sortPopWindow.dissmiss();
                refreshLayout.autoRefresh();
            }
        });
        final TextView tvSort = sortPopWindow.getView(R.id.btn1);
        tvSort.setText("申请时间");
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderCreateTime.setText(tvSort.getText().toString().trim());
                sortingIdent = "applyOrderTime";
                sortPopWindow.dissmiss();
                refreshLayout.autoRefresh();
            }
        });
        final TextView tvScreen = sortPopWindow.getView(R.id.btn2);
        tvScreen.setText("金额");
        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderCreateTime.setText(tvScreen.getText().toString().trim());

                sortingIdent = "billAmount";

                sortPopWindow.dissmiss();
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Works like the sort pop-up, but each choice sets statusArr and the status label instead. The
     * "all" button takes its text from the layout, since that text is not set here.
     */
    public void showStatusScreenPopwindow() {
        if (statusScreenPopWindow == null) {
            statusScreenPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(R.layout.order_list_status_screen_pop)
                    //显示的布局，还可以通过设置一个View
                    .size(MeasureUtil.getScreenWidth(mContext), popHeight)
                    //设置显示的大小，不设置就默认包裹内容
                    .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                    .setFocusable(true)//是否获取焦点
                    .setClippingEnable(true)
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                        }
                    })//pop消失监听
                    .create() //创建PopupWindow
            ;
        }
        statusScreenPopWindow.showAsDropDown(viewBar);
        final View contentView = statusScreenPopWindow.getView();
        // This uses the same outside-the-container check as the sort pop-up: a lift above or below
        // view_container closes it, and every touch reaching the content view is consumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //实现点击外部区域关闭
                int top = contentView.findViewById(R.id.view_container).getTop();
                int bottom = contentView.findViewById(R.id.view_container).getBottom();
                getLogger().e("getTop: " + top);
                int Y = (int) event.getY();
                getLogger().e("event.getY: " + Y);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (Y < top || Y > bottom) {
                        // dismiss the popupWindow here
                        statusScreenPopWindow.dissmiss();
                    }
                }
                return true;
            }
        });
        final TextView tvSortAll = statusScreenPopWindow.getView(R.id.btn_all);
        tvSortAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderStatus.setText(tvSortAll.getText().toString().trim());

                // A null statusArr leaves the status filter out, which lists every status.
                statusArr = null;

                statusScreenPopWindow.dissmiss();
                refreshLayout.autoRefresh();
            }
        });
        final TextView tvSort0 = statusScreenPopWindow.getView(R.id.btn0);
        tvSort0.setText("进行中");
        tvSort0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderStatus.setText(tvSort0.getText().toString().trim());

                // Each of the three status buttons stores its own fixed value for the request:
                // "PROCESS", "SUCCESS" or "CANCEL".
                statusArr = "PROCESS";

                statusScreenPopWindow.dissmiss();
                refreshLayout.autoRefresh();
            }
        });
        final TextView tvSort = statusScreenPopWindow.getView(R.id.btn1);
        tvSort.setText("贴现成功");
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderStatus.setText(tvSort.getText().toString().trim());

                statusArr = "SUCCESS";

                statusScreenPopWindow.dissmiss();
                refreshLayout.autoRefresh();
            }
        });
        final TextView tvScreen = statusScreenPopWindow.getView(R.id.btn2);
        tvScreen.setText("已取消");
        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderStatus.setText(tvScreen.getText().toString().trim());

                statusArr = "CANCEL";

                statusScreenPopWindow.dissmiss();
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Search filters in a drop-down pop-up. viewMask is shown while the pop-up is open and hidden
     * again by the dismiss listener.
     */
    public void showSearchPopwindow() {
        if (searchPopWindow == null) {
            searchPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(R.layout.order_list_search_pop2)
                    //显示的布局，还可以通过设置一个View
                    .setContentType(1)
                    .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                    .setFocusable(true)//是否获取焦点
                    .setClippingEnable(true)
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            viewMask.setVisibility(View.GONE);
                        }
                    })//pop消失监听
                    .create() //创建PopupWindow
            ;
        }
        searchPopWindow.showAsDropDown(viewBar);
        // The mask is shown after showAsDropDown, and the dismiss listener hides it. Both steps
        // are needed, or the mask would stay visible after the pop-up closes.
        viewMask.setVisibility(View.VISIBLE);
        View contentView = searchPopWindow.getView();
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //实现点击外部区域关闭
                int top = contentView.findViewById(R.id.view_container).getTop();
                int bottom = contentView.findViewById(R.id.view_container).getBottom();
                getLogger().e("getTop: " + top);
                int Y = (int) event.getY();
                getLogger().e("event.getY: " + Y);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (Y < top || Y > bottom) {
                        // dismiss the popupWindow here
                        searchPopWindow.dissmiss();
                    }
                }
                return true;
            }
        });

        final EditText etStartMoney = searchPopWindow.getView(R.id.et_start_money);
        // Each amount box gets a new MyWatcher on every show, added alongside the watchers from
        // earlier shows.
        etStartMoney.addTextChangedListener(new MyWatcher(6, 2, null));
        final EditText etEndMoney = searchPopWindow.getView(R.id.et_end_money);
        etEndMoney.addTextChangedListener(new MyWatcher(6, 2, null));
        final EditText etTicketNum = searchPopWindow.getView(R.id.et_ticket_num);
        final TextView tvStartDate = searchPopWindow.getView(R.id.tv_start_date);
        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePick(tvStartDate);
            }
        });
        final TextView tvEndDate = searchPopWindow.getView(R.id.tv_end_date);
        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePick(tvEndDate);
            }
        });
        final TextView btnSearch = searchPopWindow.getView(R.id.btn_search);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box is read as 0. Because of that, the order check below runs only when
                // both bounds are positive. Example: a start of 500 with an end of 200 shows the
                // toast and keeps the pop-up open.
                double startMoney = 0, endMoney = 0;
                if (StringUtil.empty(etStartMoney.getText().toString().trim())) {
                    startMoney = 0;
                } else {
                    startMoney = Double.parseDouble(etStartMoney.getText().toString().trim());
                };
                if (StringUtil.empty(etEndMoney.getText().toString().trim())) {
                    endMoney = 0;
                } else {
                    endMoney = Double.parseDouble(etEndMoney.getText().toString().trim());
                };
                if (startMoney > 0 && endMoney > 0) {
                    if (startMoney > endMoney) {
                        ToastUtil.show("票面截止金额不能小于开始金额！", Toast.LENGTH_LONG);
                        return;
                    }
                }
                // Only positive amounts are stored here.
                if (startMoney > 0) {
                    billAmountStart = StringUtil.getBigDecimalNum(startMoney);
                }
                if (endMoney > 0) {
                    billAmountEnd = StringUtil.getBigDecimalNum(endMoney);
                }
                long startTime = 0, endTime = 0;
                // The date labels hold the "yyyy.MM.dd" text written by setFormatData. They are
                // parsed to times, checked for order, and then stored in "yyyy-MM-dd" form for the
                // request.
                startTime = DateParserHelper.switchTimeToLong2(tvStartDate.getText().toString().trim(), "yyyy.MM.dd");
                endTime = DateParserHelper.switchTimeToLong2(tvEndDate.getText().toString().trim(), "yyyy.MM.dd");
                if (startTime > 0 && endTime > 0) {
                    if (endTime < startTime) {
                        ToastUtil.show("到期日截止时间不能小于开始时间！", Toast.LENGTH_LONG);
                        return;
                    }
                }
                if (startTime > 0) {
                    dueDateStart = DateParserHelper.switchTime(startTime, "yyyy-MM-dd");
                }
                if (endTime > 0) {
                    dueDateEnd = DateParserHelper.switchTime(endTime, "yyyy-MM-dd");
                }
                // The ticket-number box feeds acceptorName, not billNo.
                acceptorName = etTicketNum.getText().toString().trim();
                searchPopWindow.dissmiss();
                refreshLayout.autoRefresh();
            }
        });

        final TextView btnReset = searchPopWindow.getView(R.id.btn_reset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears both the stored filters and the inputs, then refreshes. Sort and
                // status choices are kept, since they are not touched here.
                billAmountStart = null;
                billAmountEnd = null;
                dueDateStart = null;
                dueDateEnd = null;
                billNo = null;
                acceptorName = null;
                etStartMoney.setText("");
                etEndMoney.setText("");
                tvStartDate.setText("");
                tvEndDate.setText("");
                etTicketNum.setText("");
                searchPopWindow.dissmiss();
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Builds and shows a new SYDialog on every call, using the same search layout as
     * showSearchPopwindow, anchored to viewBar at the top of the screen. The dialog is 20 px
     * taller than the screen height.
     */
    public void showSearchDialog() {
        int height = MeasureUtil.getScreenHeight(mContext) + 20;
        getLogger().e("height: " + height);
        searchDialog = new SYDialog
                .Builder(mContext)
                .setDialogView(R.layout.order_list_search_pop2)// 设置弹框自定义的布局
                .setWidth(MeasureUtil.getScreenWidth(mContext))
                .setHeight(height)
                .setWindowBackgroundP(0f)
                .setAnimStyle(0)
                .setGravity(Gravity.TOP)
                .setTargetView(viewBar)
                .setTitle("标题")
                .setContent("内容")
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(final IDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, final View view, int layoutRes) {
                        //实现点击外部区域关闭
                        view.setOnTouchListener(new View.OnTouchListener() {
                            // This uses the same check as the pop-ups: a lift outside
                            // view_container's vertical range closes the dialog. Every touch
                            // reaching the root view is consumed.
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                int top = view.findViewById(R.id.view_container).getTop();
                                int bottom = view.findViewById(R.id.view_container).getBottom();
                                getLogger().e("getTop: " + top);
                                int Y = (int) event.getY();
                                getLogger().e("event.getY: " + Y);
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    if (Y < top || Y > bottom) {
                                        dialog.dismiss();
                                    }
                                }
                                return true;
                            }
                        });

                        // The input views are looked up in the view built for this dialog, so each
                        // dialog wires up its own copies.
                        final EditText etStartMoney = view.findViewById(R.id.et_start_money);
                        etStartMoney.addTextChangedListener(new MyWatcher(6, 2, null));
                        final EditText etEndMoney = view.findViewById(R.id.et_end_money);
                        etEndMoney.addTextChangedListener(new MyWatcher(6, 2, null));
                        final EditText etTicketNum = view.findViewById(R.id.et_ticket_num);
                        final TextView tvStartDate = view.findViewById(R.id.tv_start_date);
                        tvStartDate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDatePick(tvStartDate);
                            }
                        });
                        final TextView tvEndDate = view.findViewById(R.id.tv_end_date);
                        tvEndDate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDatePick(tvEndDate);
                            }
                        });
                        final TextView btnSearch = view.findViewById(R.id.btn_search);
                        btnSearch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty box counts as 0. The start-versus-end check applies
                                // only when both bounds are positive, and a failed check returns
                                // early with the dialog still open.
                                double startMoney = 0, endMoney = 0;
                                if (StringUtil.empty(etStartMoney.getText().toString().trim())) {
                                    startMoney = 0;
                                } else {
                                    startMoney = Double.parseDouble(etStartMoney.getText().toString().trim());
                                }
                                ;
                                if (StringUtil.empty(etEndMoney.getText().toString().trim())) {
                                    endMoney = 0;
                                } else {
                                    endMoney = Double.parseDouble(etEndMoney.getText().toString().trim());
                                }
                                ;
                                if (startMoney > 0 && endMoney > 0) {
                                    if (startMoney > endMoney) {
                                        ToastUtil.show("票面截止金额不能小于开始金额！", Toast.LENGTH_LONG);
                                        return;
                                    }
                                }
                                // A start of 0, which is what an empty box gives, still sets
                                // billAmountStart here.
                                if (startMoney >= 0) {
                                    billAmountStart = StringUtil.getBigDecimalNum(startMoney);
                                }
                                // The end bound is cleared to null when its box is empty or 0, so
                                // a cleared box removes it from the next request.
                                billAmountEnd = endMoney > 0 ? StringUtil.getBigDecimalNum(endMoney) : null;
                                long startTime = 0, endTime = 0;
                                startTime = DateParserHelper.switchTimeToLong2(tvStartDate.getText().toString().trim(), "yyyy.MM.dd");
                                endTime = DateParserHelper.switchTimeToLong2(tvEndDate.getText().toString().trim(), "yyyy.MM.dd");
                                if (startTime > 0 && endTime > 0) {
                                    if (endTime < startTime) {
                                        ToastUtil.show("到期日截止时间不能小于开始时间！", Toast.LENGTH_LONG);
                                        return;
                                    }
                                }
                                // Each date bound is null unless its label parses to a positive
                                // time. This means an empty label drops that bound.
                                dueDateStart = startTime > 0 ? DateParserHelper.switchTime(startTime, "yyyy-MM-dd") : null;
                                dueDateEnd = endTime > 0 ? DateParserHelper.switchTime(endTime, "yyyy-MM-dd") : null;
                                // The ticket-number box fills acceptorName. The dialog is
                                // dismissed before autoRefresh sends page 1 with the new filters.
                                acceptorName = etTicketNum.getText().toString().trim();
                                dialog.dismiss();
                                refreshLayout.autoRefresh();
                            }
                        });

                        final TextView btnReset = view.findViewById(R.id.btn_reset);
                        btnReset.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // This clears the same fields as the pop-up's reset. It empties
                                // the inputs, closes the dialog and reloads from page 1.
                                billAmountStart = null;
                                billAmountEnd = null;
                                dueDateStart = null;
                                dueDateEnd = null;
                                billNo = null;
                                acceptorName = null;
                                etStartMoney.setText("");
                                etEndMoney.setText("");
                                tvStartDate.setText("");
                                tvEndDate.setText("");
                                etTicketNum.setText("");
                                dialog.dismiss();
                                refreshLayout.autoRefresh();
                            }
                        });
                    }
                }).show();
    }


    /**
     * Opens a date picker set to the current date. The chosen date is written into dateView
     * through setFormatData, and that text is later parsed by the search handlers.
     */
    public void showDatePick(final TextView dateView) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                setFormatData(dateView, year, month, dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Touching outside the picker does not close it, so a date has to be chosen or the dialog
        // cancelled explicitly.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void setFormatData(TextView dateView, int year, int month, int day) {
        // DatePicker reports months from 0 to 11, so one is added. For example, month 2 becomes 3
        // before padding.
        month = month + 1;
        // 拼装日期
        String strFM = "", strFD = "";
        // Single-digit months and days get a leading zero. Example: month 3 and day 5 become
        // ".03.05", which gives the fixed "yyyy.MM.dd" shape the search handlers parse.
        if (month < 10) {
            strFM = "0" + month;
        } else {
            strFM = "" + month;
        }
        if (day < 10) {
            strFD = "0" + day;
        } else {
            strFD = "" + day;
        }
        String date = year + "." + strFM + "." + strFD;
        // 为TextView赋值
        dateView.setText(date);
    }

}
