/*
 * Shows the signed-in user's bill discount orders as a paged list that can be sorted, filtered by
 * status and searched by amount, due date and bill number. Every list query goes through
 * refreshLayout: its refresh and load-more callbacks set isRefresh and call getOrderListData,
 * which passes the current sort, status and search fields to the OrderPresenter. The presenter
 * answers through the OrderView callbacks, where getOrderListDataSuccess replaces or appends rows
 * and moves pageNo and totalPage forward. The sort and status popups and the search dialog only
 * write those shared filter fields and then call autoRefresh, so any changed criterion reloads
 * from page 1. Tapping an order's button either asks the presenter for that order's quote, whose
 * reply opens DiscountActivity, or opens the order detail screen.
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
import com.example.dooban.activity.discount_order.OrderDetailActivity;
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
import com.example.dooban.util.JSONUtil;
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

public class BankBillFragment extends MvpFragment<OrderPresenter> implements OrderView {

    @BindView(R.id.view1)
    RelativeLayout view1;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.view2)
    RelativeLayout view2;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.view3)
    LinearLayout view3;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.view_bar)
    LinearLayout viewBar;
    @BindView(R.id.view_recycler)
    RecyclerViewWithFooter recyclerView;
    @BindView(R.id.view_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_mask)
    TextView viewMask;
    @BindView(R.id.btn_search)
    TextView btnSearch;

    /**
     * Adapter over orderDatas. The list object is created once in initAdapter and only cleared or
     * appended to afterwards, so the adapter and this fragment always share the same rows.
     */
    private CommonReAdapter<TieXianMainOrder> commonReAdapter;
    private List<TieXianMainOrder> orderDatas;
    /**
     * Tells the shared success and failure callbacks whether the pending request came from
     * onRefresh (true) or onLoadMore (false). It picks the page sent to the server, whether rows
     * are replaced or appended, and which refresh animation is finished.
     */
    private boolean isRefresh = true;
    /**
     * Next page to request on load-more. It starts at 0 and is reset to 1 and then raised to 2 by
     * the first successful refresh, so the first load-more asks for page 2.
     */
    private int pageNo;
    /**
     * The starting value of 2 lets the first load-more go through before the server has reported a
     * page count. A successful refresh sets it back to 2 for the same reason.
     */
    private int totalPage = 2;
    /**
     * Sort key sent with every list request: null for the default order, "1" or "3" from the sort
     * popup.
     */
    private String sortingIdent;
    /**
     * Status filter sent with every list request: null for all statuses, otherwise "10", "0" or
     * "30" from the status popup.
     */
    private String screenStatus;
    /**
     * Height given to the sort and status popups, computed once in onCreate from the screen height
     * minus the status bar and three fixed dp bands.
     */
    private int popHeight;
    private CustomPopWindow sortPopWindow;
    /**
     * Set to true right after the sort popup is shown and back to false by its dismiss listener.
     * In this code it is only read for logging.
     */
    private boolean sortPopShow;
    private CustomPopWindow statusScreenPopWindow;
    /**
     * Built on first use in showSearchPopwindow and then reused, so its input fields keep their
     * text between openings.
     */
    private CustomPopWindow searchPopWindow;
    /**
     * Holds the most recent search dialog; showSearchDialog builds a new one on every call.
     */
    private SYDialog searchDialog;

    /**
     * Search criteria written by the search popup or dialog and sent with every list request. A
     * null field leaves that criterion out; the reset buttons set all five back to null.
     */
    private BigDecimal billAmountStart;
    private BigDecimal billAmountEnd;
    private String dueDateStart;
    private String dueDateEnd;
    private String billNo;
    /**
     * User read from preferences in onCreate; userId stays null when no user object is stored, and
     * null is then passed to the presenter.
     */
    private BaseUserBean baseUserBean;
    private String userId;
    private long lastClickTime;

    @Override
    protected OrderPresenter createPresenter() {
        // The presenter receives this fragment as its OrderView, so every reply arrives in the
        // callbacks below.
        return new OrderPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bank_bill;
    }

    @Override
    protected void init(View rootView) {
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        // Load-more stays off until a list request comes back with at least one row; the success
        // and failure callbacks turn it on or off based on orderDatas.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableFooterTranslationContent(true);
        // One listener serves both gestures. Each sets isRefresh before calling getOrderListData,
        // because the request and the callbacks read that flag to decide the page number and how
        // the result is merged.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onLoadMore");
                isRefresh = false;
                // pageNo already points past the last loaded page. With totalPage 3, loading page
                // 3 moves pageNo to 4, so the next load-more fails this test and stops instead of
                // requesting a fourth page. Load-more is then turned off until a refresh finds
                // rows again.
                if (pageNo > totalPage) {
                    ToastUtil.show("已经没有数据了");
                    recyclerView.setEnd("没有更多");
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                getOrderListData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onRefresh");
                // A refresh always requests page 1; pageNo is reset only when that request
                // succeeds.
                isRefresh = true;

                // Ends any load-more animation still running, so only the refresh indicator waits
                // for the reply.
                refreshLayout.finishLoadMore();
                getOrderListData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is attached here, after the layout manager, so the list can show its empty
        // view before the first reply.
        initAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Delegates to MvpFragment without changes; the base class inflates getLayoutResId and
        // calls init.
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in onCreate, before any view exists, so userId is ready when initData triggers the
        // first request.
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean!=null) {
            userId = baseUserBean.getUserId();
        }
        // Screen height minus the status bar and bands of 45, 42 and 46 dp. The sort and status
        // popups drop down from viewBar with this height.
        popHeight = MeasureUtil.getScreenHeight(mContext) - ImmersionBar.getStatusBarHeight(this) - MeasureUtil.dip2px(mContext, 45) - MeasureUtil.dip2px(mContext, 42) - MeasureUtil.dip2px(mContext, 46);
    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error(" initData");
        // The first load goes through autoRefresh so that it takes the same onRefresh path and
        // asks for page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("  可视化 onResume 赖加载");
    }

    public void initAdapter() {
        orderDatas = new ArrayList<>();
        // Binds one row per order: creation time reformatted, bill image, acceptor bank, due date
        // and days, amount in digits and in Chinese units, plus a status label, colour and action
        // button.
        commonReAdapter = new CommonReAdapter<TieXianMainOrder>(mContext, R.layout.order_bank_list_item, orderDatas) {
            @Override
            protected void convert(ReViewHolder holder, TieXianMainOrder item, int position) {
                String userOrderTime = item.getUserOrderTime();
                holder.setText(R.id.tv_order_create_time, DateParserHelper.getFormatTime(1, userOrderTime, "yyyy-MM-dd HH:mm"));
                SimpleDraweeView iv_ticket_img = holder.getView(R.id.iv_ticket_img);
                FrescoUtil.show(iv_ticket_img, item.getBillFile());
                holder.setText(R.id.tv_ticket_bank, item.getAcceptorBankName());
                holder.setText(R.id.tv_ticket_deadline, item.getDueDate());
                holder.setText(R.id.tv_ticket_deadline_days, item.getDueDays());
                // Amount formatted with two decimal places; the line below shows the same amount
                // in Chinese currency words inside brackets.
                holder.setText(R.id.tv_ticket_bill, StringUtil.getFormatNum(item.getBillAmount(), StringUtil.MOVE_NONE, 0, 2, 2, true));
                holder.setText(R.id.tv_ticket_bill_char, "(" + StringUtil.number2CNMontrayUnit(item.getBillAmount()) + ")");
                //状态 0贴现完成 : 含义"status","0"，"贴现成功" 10报价待确认 :"status","10"，"继续操作"
                int typeColor = R.color.color_9C9B9B;
                // Defaults used for any status that is not "0" or "10": grey "订单已关闭" with a "查看"
                // button. Status "30" falls through case 2 to these same defaults.
                String btnName = "查看";
                String typeName = "订单已关闭";
                // The string status is first mapped to an index, then the index picks the label.
                // An unknown status leaves c at -1, so no case matches and the defaults stay.
                int c = -1;
                String status = item.getStatus();
                // A String switch needs a non-null status from the server.
                switch (status) {
                    case "0"://0贴现完成
                        c = 0;
                        break;
                    case "10":// 10 报价待确认
                        c = 1;
                        break;
                    case "30"://30订单已关闭
                        c = 2;
                        break;
                }
                switch (c) {
                    case 0:
                        typeName = "贴现成功";
                        typeColor = R.color.color_00A436;
                        break;
                    case 1:
                        typeName = "报价待确认";
                        btnName = "继续操作";
                        typeColor = R.color.color_5981FC;
                        break;
                    case 2:

                        break;
                }
                // Status label, colour and button text are set on every bind, so a recycled row
                // never keeps the look of an earlier order.
                holder.setText(R.id.tv_order_status, typeName);
                holder.setTextColorRes(R.id.tv_order_status, typeColor);
                holder.setText(R.id.btn_order_handle, btnName);
                // The listener is set again on each bind and reads the item captured for this
                // position.
                holder.setOnClickListener(R.id.btn_order_handle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //状态 0贴现完成 : 含义"status","0"，"贴现成功" 10报价待确认 :"status","10"，"继续操作"
                        if ("10".equals(item.getStatus())) {//报价待确认，查询报价单
                            DialogMaker.showProgressDialog(mContext, "", false);
                            mvpPresenter.loadCheckDiscountRetrofitRxjava(item.getId());
                        } else {
                            // Any other status opens the order detail screen with the order id
                            // under the key "orderId".
                            Bundle b = new Bundle();
                            b.putLong("orderId", item.getId());
                            AppManager.getAppManager().toActivity(mContext, OrderDetailActivity.class, b);
                        }
                    }
                });

            }
        };
        // A tap on the row body only logs the order's id, bill file and JSON; navigation happens
        // through the row button.
        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                getLogger().e("onItemClick");
                getLogger().e("orderNo: " + orderDatas.get(position).getId());
                getLogger().e("billFile: " + orderDatas.get(position).getBillFile());
                getLogger().e("orderDetail: " + JSONUtil.toJson(orderDatas.get(position)));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        //添加Adapter
        recyclerView.setAdapter(commonReAdapter);
        // Inflated with recyclerView as parent but not attached, so the layout parameters resolve;
        // recyclerView.setEmpty shows it when a reply leaves orderDatas empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout, recyclerView, false);
        ((TextView) emptyView.findViewById(R.id.rv_with_footer_empty_title)).setText("没有数据啦");
        recyclerView.setEmptyItem(emptyView);

    }

    public void getOrderListData() {
        // Requests 10 rows per page: page 1 on refresh, otherwise pageNo. Every current sort,
        // status and search field is sent each time, so the filters stay applied across load-more.
        mvpPresenter.loadOrderListDataRetrofitRxjava(isRefresh ? 1 : pageNo, 10, userId, sortingIdent, screenStatus, billAmountStart, billAmountEnd, dueDateStart, dueDateEnd, billNo, null);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getCheckDiscountDataSuccess(BaseResponse<TieXianMainOrder> bean) {
        DialogMaker.dismissProgressDialog();
        // The progress dialog is already dismissed above, so every branch below ends with it
        // closed.
        if ("ACK".equals(bean.getCode())) {
            TieXianMainOrder dataBean = bean.getData();

//        状态 0贴现完成 : 含义"status","0"，"贴现成功" 10报价待确认 :"status","10"，"继续操作" 30：含义："status","30"，"贴现失败"
            switch (dataBean.getStatus()) {
                // Statuses "0", "10" and "30" each open DiscountActivity with type 1, the order
                // under "TieXianMainOrder" and a different "code" string that names the screen to
                // show.
                case "0"://0
                    Bundle bundle = new Bundle();
                    bundle.putString("code", "discount_success");
                    bundle.putInt("type", 1);
                    bundle.putSerializable("TieXianMainOrder", dataBean);
                    AppManager.getAppManager().toActivity(mContext, DiscountActivity.class, bundle);
                    break;
                case "10"://10
                    bundle = new Bundle();
                    bundle.putString("code", "discount_bank_online");
                    bundle.putInt("type", 1);
                    bundle.putSerializable("TieXianMainOrder", dataBean);
                    AppManager.getAppManager().toActivity(mContext, DiscountActivity.class, bundle);

                    break;
                case "30"://30
                    bundle = new Bundle();
                    bundle.putString("code", "discount_failed");
                    bundle.putInt("type", 1);
                    bundle.putSerializable("TieXianMainOrder", dataBean);
                    AppManager.getAppManager().toActivity(mContext, DiscountActivity.class, bundle);
                    break;
                // Any other status opens nothing and shows the text DiscountOrderStatusEnum
                // returns for that status.
                default:
                    ToastUtil.show(DiscountOrderStatusEnum.getDesc(dataBean.getStatus()), Toast.LENGTH_LONG);
                    break;
            }
        } else {
            ToastUtil.show(bean.getMessage());
        }
    }

    @Override
    public void getCheckDiscountDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void getOrderListDataSuccess(BaseResponse<List<TieXianMainOrder>> bean) {

        if ("ACK".equals(bean.getCode())) {
            List<TieXianMainOrder> dataBean = bean.getData();
            // A successful refresh restarts paging: pageNo 1 and totalPage 2, which the server's
            // total may replace below.
            if (isRefresh) {
                pageNo = 1;
                totalPage = 2;
            }
            // When the server gives no page total, totalPage keeps its previous value.
            Integer totalPage1 = bean.getTotalPage();
            if (totalPage1 != null) {
                totalPage = totalPage1;
            }
            // Raised after every accepted page. A refresh ends with pageNo 2; a load-more that
            // asked for page 2 ends with pageNo 3, the next page to request.
            pageNo++;

            // A missing list counts as an empty page, so a refresh with no rows still clears the
            // old ones.
            if (dataBean == null) {
                dataBean = new ArrayList<>();
            }
            // A refresh replaces every row and redraws the list; a load-more appends.
            if (isRefresh) {
                orderDatas.clear();
                orderDatas.addAll(dataBean);
                commonReAdapter.notifyDataSetChanged();
            } else {
                // Rows are inserted at the old end. With 10 rows shown and 10 returned,
                // notifyItemRangeInserted(10, 10) animates positions 10 to 19.
                int startPosition = orderDatas.size();
                orderDatas.addAll(dataBean);
                commonReAdapter.notifyItemRangeInserted(startPosition, dataBean.size());
            }
        } else {
            // A non-"ACK" reply leaves orderDatas, pageNo and totalPage as they were; the code
            // below still ends the animation.
            ToastUtil.show(bean.getMessage());
        }
        // Load-more is enabled only while rows are shown. The footer state is set to 3 when rows
        // exist; with no rows the empty view is shown instead.
        if (orderDatas.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            recyclerView.setmState(3);
        } else {
            refreshLayout.setEnableLoadMore(false);
            recyclerView.setEmpty();
        }
        // Only the animation that started this request is ended, chosen by isRefresh.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getOrderListDataFail(String msg) {
        ToastUtil.show(msg);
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
    public void getBusOrderListDataSuccess(BaseResponse<ResponseContent<List<CpTieXianMainOrder>>> bean) {

    }

    @Override
    public void getBusOrderListDataFail(String msg) {

    }

    @Override
    public void getGetCpDiscountDataSuccess(BaseResponse<CpTieXianMainOrder> bean) {

    }

    @Override
    public void getGetCpDiscountDataFail(String msg) {

    }

    @Override
    public void getVoucherInfoSuccess(BaseResponse<VoucherInfo> bean) {

    }

    @Override
    public void getVoucherInfoFail(String msg) {

    }

    @Override
    public void getGetDiscountDataSuccess(BaseResponse<TieXianMainOrder> bean) {

    }

    @Override
    public void getGetDiscountDataFail(String msg) {

    }

    @OnClick({R.id.iv1, R.id.tv_order_create_time, R.id.iv2, R.id.tv_order_status, R.id.iv3, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv1:
            case R.id.tv_order_create_time:
                getLogger().e("排序点击事件");
                // Logging only; it records the popup's shown state before showSortPopwindow runs.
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

        }
    }

    /**
     * 排序
     */
    public void showSortPopwindow() {
        // The popup is built once and then reused. Its touch and click listeners are set again on
        // every call, and each new listener replaces the old one.
        if (sortPopWindow == null) {
            sortPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(R.layout.order_list_sort_pop)
                    //显示的布局，还可以通过设置一个View
                    .size(MeasureUtil.getScreenWidth(mContext), popHeight) //设置显示的大小，不设置就默认包裹内容
                    .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .setOutsideTouchable(true)
                    .setFocusable(true)
                    .setClippingEnable(true)
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            sortPopShow = false;
                        }
                    })
                    .create();
        }
        // Dropped below viewBar, so the header stays visible and the popup fills popHeight under
        // it.
        sortPopWindow.showAsDropDown(viewBar);
        sortPopShow = true;
        View view = sortPopWindow.getView();
        // The popup view takes every touch, returning true. An ACTION_UP whose y lies above the
        // top or below the bottom of view_container closes the popup, so a tap on the area around
        // the options acts as cancel.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = view.findViewById(R.id.view_container).getTop();
                int bottom = view.findViewById(R.id.view_container).getBottom();
                getLogger().e("getTop: " + top);
                int y = (int) event.getY();
                getLogger().e("event.getY: " + y);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top || y > bottom) {
                        sortPopWindow.dissmiss();
                    }
                }
                return true;

            }
        });
        // Each option writes its own label into the header, stores its sort key, closes the popup
        // and reloads from page 1: btn0 gives null, btn1 "1", btn2 "3".
        TextView tvSort0 = sortPopWindow.getView(R.id.btn0);
        tvSort0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderCreateTime.setText(tvSort0.getText().toString().trim());
                sortingIdent = null;//最新下单
                sortPopWindow.dissmiss();
                // autoRefresh runs onRefresh, which asks for page 1 with the new sort. Each sort
                // option copies its own label into the header first.
                refreshLayout.autoRefresh();
            }
        });
        TextView tvSort = sortPopWindow.getView(R.id.btn1);
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderCreateTime.setText(tvSort.getText().toString().trim());
                sortingIdent = "1";//最早下单
                sortPopWindow.dissmiss();
                refreshLayout.autoRefresh();
            }
        });
        TextView tvScreen = sortPopWindow.getView(R.id.btn2);
        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderCreateTime.setText(tvScreen.getText().toString().trim());
                sortingIdent = "3";//贴现日期
                sortPopWindow.dissmiss();
                refreshLayout.autoRefresh();
            }
        });

    }

    /**
     * 状态筛选
     */
    public void showStatusScreenPopwindow() {
        // Built once and reused like the sort popup, with the same height and the same
        // tap-outside-the-container rule for closing.
        if (statusScreenPopWindow == null) {
            statusScreenPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(R.layout.order_list_status_screen_pop)
                    //显示的布局，还可以通过设置一个View
                    .size(MeasureUtil.getScreenWidth(mContext), popHeight) //设置显示的大小，不设置就默认包裹内容
                    .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    .setOutsideTouchable(true)
                    .setFocusable(true)
                    .setClippingEnable(true)
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                        }
                    })
                    .create();
        }
        // Shown below viewBar; the listeners below are set again on each call and replace the
        // earlier ones.
        statusScreenPopWindow.showAsDropDown(viewBar);
        View view = statusScreenPopWindow.getView();
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = view.findViewById(R.id.view_container).getTop();
                int bottom = view.findViewById(R.id.view_container).getBottom();
                getLogger().e("getTop: " + top);
                int y = (int) event.getY();
                getLogger().e("event.getY: " + y);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top || y > bottom) {
                        statusScreenPopWindow.dissmiss();
                    }
                }
                return true;

            }
        });
        // Each status option copies its label into tvOrderStatus, stores its filter, closes the
        // popup and reloads from page 1: btn_all gives null, btn0 "10", btn1 "0", btn2 "30".
        TextView tvSort = statusScreenPopWindow.getView(R.id.btn_all);
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderStatus.setText(tvSort.getText().toString().trim());
                //订单状态 订单已关闭30 10报价待确认 0贴现成功
                screenStatus = null;//全部
                statusScreenPopWindow.dissmiss();
                refreshLayout.autoRefresh();
            }
        });
        TextView tvSort0 = statusScreenPopWindow.getView(R.id.btn0);
        tvSort0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderStatus.setText(tvSort0.getText().toString().trim());
                //订单状态 订单已关闭30 10报价待确认 0贴现成功
                screenStatus = "10";//报价确认
                statusScreenPopWindow.dissmiss();
                refreshLayout.autoRefresh();
            }
        });
        TextView tvScreen = statusScreenPopWindow.getView(R.id.btn1);
        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderStatus.setText(tvScreen.getText().toString().trim());
                //订单状态 订单已关闭30 10报价待确认 0贴现成功
                screenStatus = "0";//贴现成功
                statusScreenPopWindow.dissmiss();
                refreshLayout.autoRefresh();
            }
        });
        TextView tvScreen2 = statusScreenPopWindow.getView(R.id.btn2);
        tvScreen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOrderStatus.setText(tvScreen2.getText().toString().trim());
                //订单状态 订单已关闭30 10报价待确认 0贴现成功
                screenStatus = "30";//订单已关闭
                statusScreenPopWindow.dissmiss();
                refreshLayout.autoRefresh();
            }
        });

    }

    /**
     * 搜索功能,1、整行铺满顶部；2、弹窗宽85%屏幕宽度，居中；3、侵入状态栏，背景半透明
     */
    public void showSearchPopwindow() {
        // Built once; the search layout is shown as a full-width row at the top. Its dismiss
        // listener hides viewMask again.
        if (searchPopWindow == null) {
            searchPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(R.layout.order_list_search_pop)
                    //显示的布局，还可以通过设置一个View
                    .setContentType(1)//1、整行铺满顶部；2、宽85%屏幕宽，高wrap_content，居中；3、侵入状态栏，背景半透明
                    .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)//软键盘弹出模式，可以动态获取软键盘高度
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .setOutsideTouchable(true)
                    .setFocusable(true)
                    .setClippingEnable(true)
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            viewMask.setVisibility(View.GONE);

                        }
                    })
                    .create();
        }
        searchPopWindow.showAsDropDown(viewBar);
        // viewMask is shown while the popup is open and hidden only by the dismiss listener above.
        viewMask.setVisibility(View.VISIBLE);
        View view = searchPopWindow.getView();
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = view.findViewById(R.id.view_container).getTop();
                int bottom = view.findViewById(R.id.view_container).getBottom();
                getLogger().e("getTop: " + top);
                int y = (int) event.getY();
                getLogger().e("event.getY: " + y);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top || y > bottom) {
                        searchPopWindow.dissmiss();
                    }
                }
                return true;

            }
        });
        // Both amount fields use MyWatcher with the arguments 6 and 2 on their input.
        EditText etStartMoney = searchPopWindow.getView(R.id.et_start_money);
        etStartMoney.addTextChangedListener(new MyWatcher(6, 2, null));
        EditText etEndMoney = searchPopWindow.getView(R.id.et_end_money);
        etEndMoney.addTextChangedListener(new MyWatcher(6, 2, null));
        EditText etTicketNum = searchPopWindow.getView(R.id.et_ticket_num);
        //开始日期
        TextView tvStartDate = searchPopWindow.getView(R.id.tv_start_date);
        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePick(tvStartDate);

            }
        });
        //截止日期
        TextView tvEndDate = searchPopWindow.getView(R.id.tv_end_date);
        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePick(tvEndDate);
            }
        });
        //搜索
        TextView btnSearch = searchPopWindow.getView(R.id.btn_search);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty amount field counts as 0, and 0 means no bound, so the start-after-end
                // check runs only when both amounts are above 0. Example: start 500 and end 100
                // show a toast and return before any field is written.
                double startMoney = 0;
                if (StringUtil.empty(etStartMoney.getText().toString().trim())) {
                    startMoney = 0;
                } else {
                    startMoney = Double.parseDouble(etStartMoney.getText().toString().trim());
                }
                double endMoney = 0;
                if (StringUtil.empty(etEndMoney.getText().toString().trim())) {
                    endMoney = 0;
                } else {
                    endMoney = Double.parseDouble(etEndMoney.getText().toString().trim());

                }
                //输入0是为了重置，0==0
                if (startMoney > 0 && endMoney > 0 && startMoney > endMoney) {
                    ToastUtil.show("票面截止金额不能小于开始金额！", Toast.LENGTH_LONG);
                    return;
                } else {
                    // For any start of 0 or more, including an empty field read as 0,
                    // billAmountStart is set, so the start bound is sent as zero. billAmountEnd is
                    // written only when the end amount is above 0.
                    if (startMoney >= 0) {
                        billAmountStart = StringUtil.getBigDecimalNum(startMoney);
                    }
                    if (endMoney > 0) {
                        billAmountEnd = StringUtil.getBigDecimalNum(endMoney);
                    }
                }
                // The date fields hold text in the "yyyy.MM.dd" form written by setFormatData. A
                // parsed value above 0 counts as a chosen date; the order check runs only when
                // both dates count as chosen.
                long startDate = DateParserHelper.switchTimeToLong2(tvStartDate.getText().toString().trim(), "yyyy.MM.dd");
                long endDate = DateParserHelper.switchTimeToLong2(tvEndDate.getText().toString().trim(), "yyyy.MM.dd");
                if (startDate > 0 && endDate > 0 && endDate < startDate) {
                    ToastUtil.show("到期日截止时间不能小于开始时间！", Toast.LENGTH_LONG);
                    return;
                } else {
                    // Accepted dates are stored as "yyyy-MM-dd" strings for the request.
                    if (startDate > 0) {
                        dueDateStart = DateParserHelper.switchTime(startDate, "yyyy-MM-dd");
                    }
                    if (endDate > 0) {
                        dueDateEnd = DateParserHelper.switchTime(endDate, "yyyy-MM-dd");
                    }
                }
                // Any non-empty bill number shorter than 30 characters is rejected; an empty one
                // passes and is sent as an empty string. The amount and date fields were already
                // written above, so they keep those values when this check returns.
                billNo = etTicketNum.getText().toString().trim();//票号
                if (billNo.length() > 0 && billNo.length() < 30) {
                    ToastUtil.show("请输入正确的30位票号！", Toast.LENGTH_LONG);
                    return;
                }

                // Closing first and then calling autoRefresh runs onRefresh, which sends page 1
                // with the new criteria.
                searchPopWindow.dissmiss();
                refreshLayout.autoRefresh();
            }
        });
        //重置
        TextView btnReset = searchPopWindow.getView(R.id.btn_reset);
        // Clears the five search fields and the inputs, then reloads. The sort key and status
        // filter are not touched.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billAmountStart = null;
                billAmountEnd = null;
                dueDateStart = null;
                dueDateEnd = null;
                billNo = null;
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
     * 搜索
     */
    public void showSearchDialog() {
        // The dialog is made as tall as the whole screen and anchored at the top to viewBar, with
        // the background dim level set to 0.
        int height = MeasureUtil.getScreenHeight(mContext);
        getLogger().e("height: " + height);
        // A new dialog is built on every call, so the listeners below are attached to freshly
        // built child views each time.
        searchDialog = new SYDialog.Builder(mContext)
                .setDialogView(R.layout.order_list_search_pop)
                .setWidth(MeasureUtil.getScreenWidth(mContext))
                .setHeight(height)
                .setWindowBackgroundP(0f)
                .setAnimStyle(0)
                .setGravity(Gravity.TOP)
                .setTargetView(viewBar)
                .setImmersionBarEnable(false, R.color.color_E1241A)
                .setTitle("标题")
                .setContent("内容")
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        // The same tap rule as the popups: every touch is consumed, and an
                        // ACTION_UP outside view_container's top and bottom closes the dialog.
                        view.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                int top = view.findViewById(R.id.view_container).getTop();
                                int bottom = view.findViewById(R.id.view_container).getBottom();
                                getLogger().e("getTop: " + top);
                                int y = (int) event.getY();
                                getLogger().e("event.getY: " + y);
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    if (y < top || y > bottom) {
                                        dialog.dismiss();
                                    }
                                }
                                return true;

                            }
                        });
                        // Both amount inputs use MyWatcher with the arguments 6 and 2, as in the
                        // popup.
                        EditText etStartMoney = view.findViewById(R.id.et_start_money);
                        etStartMoney.addTextChangedListener(new MyWatcher(6, 2, null));
                        EditText etEndMoney = view.findViewById(R.id.et_end_money);
                        etEndMoney.addTextChangedListener(new MyWatcher(6, 2, null));
                        EditText etTicketNum = view.findViewById(R.id.et_ticket_num);
                        //开始日期
                        TextView tvStartDate = view.findViewById(R.id.tv_start_date);
                        tvStartDate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDatePick(tvStartDate);

                            }
                        });
                        //截止日期
                        TextView tvEndDate = view.findViewById(R.id.tv_end_date);
                        tvEndDate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDatePick(tvEndDate);
                            }
                        });
                        //搜索
                        TextView btnSearch = view.findViewById(R.id.btn_search);
                        btnSearch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Empty amount fields read as 0. The two amounts are compared only
                                // when both are above 0, so a 0 or empty side is never checked
                                // against the other.
                                double startMoney = 0;
                                if (StringUtil.empty(etStartMoney.getText().toString().trim())) {
                                    startMoney = 0;
                                } else {
                                    startMoney = Double.parseDouble(etStartMoney.getText().toString().trim());
                                }
                                double endMoney = 0;
                                if (StringUtil.empty(etEndMoney.getText().toString().trim())) {
                                    endMoney = 0;
                                } else {
                                    endMoney = Double.parseDouble(etEndMoney.getText().toString().trim());

                                }
                                //输入0是为了重置，0==0
                                if (startMoney > 0 && endMoney > 0 && startMoney > endMoney) {
                                    ToastUtil.show("票面截止金额不能小于开始金额！", Toast.LENGTH_LONG);
                                    return;
                                } else {
                                    // Start is stored for any value of 0 or more. End is set to
                                    // null when it is 0 or empty, so a cleared end field removes
                                    // the upper bound from the next request.
                                    if (startMoney >= 0) {
                                        billAmountStart = StringUtil.getBigDecimalNum(startMoney);
                                    }
                                    billAmountEnd = endMoney > 0 ? StringUtil.getBigDecimalNum(endMoney) : null;
                                }
                                // Dates use the "yyyy.MM.dd" text from setFormatData. Each bound
                                // is stored as "yyyy-MM-dd" when its parsed value is above 0 and
                                // set to null otherwise, so clearing a date removes that bound.
                                long startDate = DateParserHelper.switchTimeToLong2(tvStartDate.getText().toString().trim(), "yyyy.MM.dd");
                                long endDate = DateParserHelper.switchTimeToLong2(tvEndDate.getText().toString().trim(), "yyyy.MM.dd");
                                if (startDate > 0 && endDate > 0 && endDate < startDate) {
                                    ToastUtil.show("到期日截止时间不能小于开始时间！", Toast.LENGTH_LONG);
                                    return;
                                } else {
                                    dueDateStart = startDate > 0 ? DateParserHelper.switchTime(startDate, "yyyy-MM-dd") : null;
                                    dueDateEnd = endDate > 0 ? DateParserHelper.switchTime(endDate, "yyyy-MM-dd") : null;
                                }
                                // Empty passes and is sent as an empty string; 1 to 29 characters
                                // shows a toast and returns with the amount and date fields
                                // already written.
                                billNo = etTicketNum.getText().toString().trim();
                                if (billNo.length() > 0 && billNo.length() < 30) {
                                    ToastUtil.show("请输入正确的30位票号！", Toast.LENGTH_LONG);
                                    return;
                                }

                                // Dismisses before autoRefresh so the reload for page 1 runs with
                                // the dialog closed.
                                dialog.dismiss();
                                refreshLayout.autoRefresh();
                            }
                        });
                        //重置
                        TextView btnReset = view.findViewById(R.id.btn_reset);
                        // Sets all five search fields to null, empties every input and reloads;
                        // the sort and status choices stay as they are.
                        btnReset.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                billAmountStart = null;
                                billAmountEnd = null;
                                dueDateStart = null;
                                dueDateEnd = null;
                                billNo = null;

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
     * Opens a date picker on today's date; the chosen date is written into tvDate as text, and the
     * search handlers parse it back from there.
     */
    public void showDatePick(final TextView tvDate) {
        Calendar mycalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month,
                                  int day) {
                setFormatData(tvDate, year, month, day);
            }
        };

        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed on unchanged;
        // setFormatData adds the one.
        DatePickerDialog dialog = new DatePickerDialog(mContext, dateListener,
                mycalendar.get(Calendar.YEAR), mycalendar.get(Calendar.MONTH),
                mycalendar.get(Calendar.DAY_OF_MONTH));
        // Taps outside the picker do not close it; it closes through its own buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Builds "year.MM.dd" with zero padding so the text matches the "yyyy.MM.dd" pattern the
     * search handlers parse.
     */
    private void setFormatData(TextView tvDate, int year, int month, int day) {
        String yearStr = year + "";
        // DatePicker months run from 0 to 11. Example: month 2 and day 5 become "03" and "05",
        // giving year + ".03.05".
        month = month + 1;
        String monthStr = month + "";
        String dayStr = day + "";
        if (month < 10) {
            monthStr = 0 + monthStr;
        }

        if (day < 10) {
            dayStr = 0 + dayStr;
        }
        tvDate.setText(getFormatDate(yearStr, monthStr, dayStr));
    }

    /**
     * Joins the parts with dots; it pads nothing itself, so callers pass month and day already
     * padded.
     */
    private String getFormatDate(String year, String month, String day) {
        return year + "." + month + "." + day;
    }


}
