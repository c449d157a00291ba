/*
 * Drives the home screen: a scrolling notice ticker, backlog and in-progress order counters, a
 * paged list of discount orders, promotional letter dialogs, and shortcut buttons to other
 * screens. Requests go out through HomePresenter, and results come back through the HomeView
 * callbacks. Those callbacks refill the shared lists orderDatas, noticeBeanList and activityInfos
 * in place and notify the adapters. Pull-to-refresh reloads every section, while load-more appends
 * the next order page; pageNo and totalPage advance only when a request succeeds. onResume
 * re-reads the saved user to detect login, logout or an account switch, and a Handler loop scrolls
 * the ticker until onPause or onStop sets flag.
 */
package com.example.dooban.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.activity.WebViewActivity;
import com.example.dooban.activity.calculator.DiscountCalculatorActivity;
import com.example.dooban.activity.discount.DiscountActivity;
import com.example.dooban.activity.discount_acct.DiscountOpenAcctActivity;
import com.example.dooban.activity.discount_agent.AgentCustomerRegisterActivity;
import com.example.dooban.activity.discount_order.OrderListActivity;
import com.example.dooban.activity.information.InforMainActivity;
import com.example.dooban.activity.notice.NoticeListActivity;
import com.example.dooban.activity.user.ToDoListActivity;
import com.example.dooban.adapter.recyclerview.CommonReAdapter;
import com.example.dooban.adapter.recyclerview.MultiItemTypeAdapter;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.ActivityInfo;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.DiscountOrderStatsBean;
import com.example.dooban.bean.NoticeBean;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.custom_interface.MainInterface;
import com.example.dooban.interface_view.HomeView;
import com.example.dooban.my_enum.SwitchDirectionEnum;
import com.example.dooban.persenter.HomePresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.MeasureUtil;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ForbidMoveLinearLayout;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.bulletinview.AutoPollAdapter;
import com.example.dooban.view.dialog.ConfirmDialog;
import com.example.dooban.view.dialog.DialogMaker;
import com.example.dooban.view.recycler.DivItemDecoration;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.example.dooban.view.red_package.LetterDialog;
import com.example.dooban.view.red_package.OnLetterClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements HomeView so that the presenter built in createPresenter can push results back. Every
 * callback writes to views bound by ButterKnife, so the callbacks expect the fragment's view to
 * exist when they run.
 */
public class HomeFragment extends MvpFragment<HomePresenter> implements HomeView {
    private String TAG = "HomeFragment";
    @BindView(R.id.recyclerView)
    RecyclerViewWithFooter recyclerView;
    private CommonReAdapter<TieXianMainOrder> commonReAdapter;
    @BindView(R.id.autoPollRecyclerView)
    RecyclerView autoPollRecyclerView;
    @BindView(R.id.autoPollView)
    ForbidMoveLinearLayout autoPollView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.view_discount_handle)
    LinearLayout viewDiscountHandle;
    @BindView(R.id.view_float)
    RelativeLayout viewFloat;
    @BindView(R.id.view1)
    RelativeLayout view1;

    @BindView(R.id.layout_list)
    ConstraintLayout layoutList;
    @BindView(R.id.btn_bns_bank)
    ImageView btnBnsBank;
    @BindView(R.id.btn_kt_bank)
    ImageView btnKtBank;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private LinearLayoutManager mLayoutManager;
    /**
     * Backing list handed to commonReAdapter. After initAdapter it is only cleared, added to and
     * read, never reassigned, so the adapter keeps seeing the same instance.
     */
    private List<TieXianMainOrder> orderDatas;
    /**
     * True when the current order request comes from pull-to-refresh and false for load-more.
     * getOrderData reads it to request page 1, and getDataSuccess and getDataFail read it to
     * replace rather than append and to finish the matching indicator.
     */
    private boolean isRefresh;
    /**
     * Next page to request on load-more. A successful refresh leaves it at 2, and each successful
     * load-more adds one.
     */
    private int pageNo = 1;

    /**
     * Status bar height plus the discount header height, measured once after the first layout pass
     * in init.
     */
    private int toolBarPositionY;

    /**
     * Controls the ticker loop: false keeps it running and true stops it. onPause and onStop set
     * it, and onResume clears it and restarts the loop.
     */
    private boolean flag;
    /**
     * Set only when the host is a MainActivity. onResume reads and resets its switch direction
     * without a null check, so the fragment must be hosted by that activity.
     */
    private MainInterface mainInterface;
    /**
     * Id of the user last handled by onResume. It is compared with the stored user to detect an
     * account switch, and it is passed to the backlog, stats, agent and join-activity requests.
     */
    private String userId;
    /**
     * Current letter dialogs for the new-user and returning-user promotions. They are nulled on
     * logout or when no activities remain, and the delayed openLetter in each show method checks
     * for that null.
     */
    private LetterDialog oldLetterOpenView, newLetterOpenView;
    private AutoPollAdapter noticeAdapter;
    /**
     * Ticker items shared with noticeAdapter. They are cleared and refilled in place by
     * getNoticeDataSuccess.
     */
    private List<NoticeBean> noticeBeanList;
    private boolean isInitNotice;
    @BindView(R.id.view_home_root)
    RelativeLayout rootView;
    @BindView(R.id.btn_show)
    ImageView btnShowRed;
    @BindView(R.id.btn_show2)
    TextView btnShowRed2;
    private ImageView imageView;
    private TextView tvAmount;
    private long lastClickTime;

    /**
     * Promotions from the last ACK activity response, or null before the first one. Each dismissed
     * dialog removes its own entry and calls showRedDialog, so the dialogs are shown one after
     * another.
     */
    private List<ActivityInfo> activityInfos;

    /**
     * Id, title and amount of the last new-user and old-user promotion shown. onResume reuses the
     * old-user values to re-show that dialog when the switch direction equals MAIN.
     */
    private Long newId, oldId;
    private String newTitle, oldTitle, newContentMoney, oldContentMoney;
    /**
     * Position in activityInfos of the activity whose dialog was opened most recently.
     */
    private int activityIndex;
    /**
     * User read from preferences, where null means nobody is logged in. The click handlers that
     * need a login check it before navigating.
     */
    private BaseUserBean userBean;
    private ConfirmDialog activityDialog;
    @BindView(R.id.tvBacklogCount)
    TextView tvBacklogCount;
    @BindView(R.id.tvOrderCount)
    TextView tvOrderCount;
    @BindView(R.id.tvOrderCountShow)
    TextView tvOrderCountShow;
    @BindView(R.id.top_view2)
    View topView2;
    @BindView(R.id.seeMatterBtn)
    TextView seeMatterBtn;
    @BindView(R.id.hy_img)
    TextView hyImg;
    @BindView(R.id.kjo_img)
    TextView kjoImg;
    @BindView(R.id.tx_img)
    TextView txImg;
    @BindView(R.id.kt_bank_layout)
    LinearLayout ktBankLayout;
    @BindView(R.id.kt_bns_layout)
    LinearLayout ktBnsLayout;
    /**
     * Default upper page bound until a response carries getTotalPage. A successful refresh
     * restores it to 2.
     */
    private int totalPage=2;

    /**
     * Keeps the host as MainInterface only when it is a MainActivity, because the cast would fail
     * for any other activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            mainInterface = (MainInterface) activity;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    /**
     * Wires the scroll-driven status bar, the notice ticker and its polling loop, the refresh and
     * load-more listeners, the order list, and the status bar placeholders.
     */
    @Override
    protected void init(View view) {
        logger.error(TAG + "  init");
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int lastScrollY = 0;
            // The fade distance is 48dp converted to pixels once, when the listener is created.
            int height = MeasureUtil.dip2px(mContext, 48);

            // Reused on every scroll event so that getLocationOnScreen does not allocate a new
            // array each time.
            int[] location = new int[2];

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Show the floating bar once the discount header has scrolled above the screen
                viewDiscountHandle.getLocationOnScreen(location);
                int locationY = location[1];
                // A negative Y means the top of the discount header has moved above the top of the
                // screen.
                if (locationY < 0) {
                    viewFloat.setVisibility(View.VISIBLE);
                } else {
                    viewFloat.setVisibility(View.GONE);

                    // With the header back on screen, the bar is reset to transparent with light
                    // icons so that the header shows through.
                    ImmersionBar.with(getmBaseActivity())
                            .reset()
                            .statusBarColor(R.color.transparent)
                            .transparentStatusBar()
                            .statusBarDarkFont(false)
                            .fitsSystemWindows(false)
                            .init();
                }

                // The alpha fades in over the first header height of overscroll and is only
                // updated within five heights. For example, with height 144px and locationY -72,
                // alpha is 72/144 = 0.5. At -300 it is 2.08, which is clamped to 1.
                if ((locationY < 0) && (Math.abs(locationY) < (height * 5))) {
                    float alpha = (float) Math.abs(locationY) * 1.0f / height;
                    if (alpha > 1) {
                        alpha = 1;
                    }
                    ImmersionBar.with(getmBaseActivity())
                            .reset()
                            .statusBarColorTransform(R.color.color_E1241A)
                            .addViewSupportTransformColor(viewFloat)
                            .barAlpha(alpha * 1.0f)
                            .fitsSystemWindows(false)
                            .init();
                }

                lastScrollY = scrollY;
            }
        });

        noticeBeanList = new ArrayList<>();
        noticeAdapter = new AutoPollAdapter(getmContext(), noticeBeanList);
        noticeAdapter.setOnItemClickListener(new AutoPollAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes noticeBeanList, the same list given to the adapter. Every
                // item opens the full notice list no matter which one was tapped.
                getLogger().e("noticeBean: " + noticeBeanList.get(position).getTitle());
                AppManager.getAppManager().toActivity(mContext, NoticeListActivity.class,null);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally();
            }
        };
        autoPollRecyclerView.setLayoutManager(linearLayoutManager);
        autoPollRecyclerView.setAdapter(noticeAdapter);
        isInitNotice = true;
        // Starts the ticker loop after one second. handleMessage re-posts itself every 100 ms
        // while flag stays false.
        handler.sendEmptyMessageDelayed(0, 1000);

        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more stays off until getDataSuccess or getDataFail finds at least one order in the
        // list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableFooterTranslationContent(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                logger.error("refreshLayout onLoadMore");
                isRefresh = false;
                // Example: with totalPage 3, pages 1 to 3 leave pageNo at 4, so the next pull
                // stops paging and shows the end footer instead of sending a request.
                if (pageNo > totalPage) {
                    ToastUtil.show("\u5df2\u7ecf\u6ca1\u6709\u6570\u636e\u4e86");
                    recyclerView.setEnd("\u6ca1\u6709\u66f4\u591a");
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    getOrderData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                logger.error("refreshLayout onRefresh");
                isRefresh = true;
                // The next order response replaces the list instead of being appended, because
                // isRefresh is now true. Page 1 is requested, and paging is reset only when it
                // succeeds, so a failed refresh keeps the position.
                refreshLayout.finishLoadMore();
                getNoticeData();
                getBacklogData(userId);
                getOrderStatsData(userId);
                getOrderData();
            }
        });

        mLayoutManager = new LinearLayoutManager(getmContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DivItemDecoration(LinearLayout.VERTICAL, 2, "#E5E5E5", false, false));

        initAdapter();
        // Posted so that it runs after layout, because getHeight returns 0 before the view has
        // been measured.
        viewDiscountHandle.post(new Runnable() {
            @Override
            public void run() {
                toolBarPositionY = ImmersionBar.getStatusBarHeight(getmBaseActivity()) + viewDiscountHandle.getHeight();
                logger.error("StatusBarHeight: " + ImmersionBar.getStatusBarHeight(getmBaseActivity()));
            }
        });
        // Size the status bar placeholders to the actual status bar height
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getmBaseActivity());
       // The placeholders take the real status bar height because the bar is made transparent and
       // the content draws underneath it.
       View topView = view.findViewById(R.id.top_view);
       topView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
       topView2.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
   }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }
    /**
     * Loads the saved user before the view is built, so userId is already set when onResume
     * compares it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userBean=PreferenceUtils.getPrefObject(getmContext(), Constant.USER_INFO,BaseUserBean.class);
        if(userBean!=null){
            userId=userBean .getUserId();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * autoRefresh fires the onRefresh listener, which loads notices, backlog, stats and page 1 of
     * the orders.
     */
    @Override
    protected void initData() {
        super.initData();


        logger.error(TAG + " initData");
        refreshLayout.autoRefresh();

    }


    /**
     * Builds the order list adapter over orderDatas, a click listener, and the empty-state item
     * that recyclerView.setEmpty shows.
     */
    public void initAdapter() {
        orderDatas = new ArrayList<>();
        commonReAdapter = new CommonReAdapter<TieXianMainOrder>(getmContext(), R.layout.home_fragment_order_item, orderDatas) {
            @Override
            protected void convert(ReViewHolder holder, TieXianMainOrder orderBean, int position) {
                // Every row reads getDiscountSyncOrderDto, so each order in the response is
                // expected to carry that object.
                holder.setText(R.id.acceptor, StringUtil.getInterceptString(orderBean.getDiscountSyncOrderDto().getAcceptorBankName()));
                holder.setText(R.id.face_money, StringUtil.getFormatNum(orderBean.getDiscountSyncOrderDto().getBillAmount(), StringUtil.MOVE_LEFT, 4, 0, 3, false) + "\u4e07");
                holder.setText(R.id.discount_bank, orderBean.getDiscountSyncOrderDto().getBankName());
                holder.setText(R.id.discount_rate, StringUtil.getFormatNum(orderBean.getDiscountSyncOrderDto().getActivDiscountRate(), StringUtil.MOVE_RIGHT, 2, 2, 4, false) + "%");
            }

        };
        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                logger.e("onItemClick");
                // The position is the adapter position in orderDatas. A tap only logs the order
                // id.
                logger.e("orderNo: " + orderDatas.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.setAdapter(commonReAdapter);

        // Inflated with attachToRoot false, so the footer view decides where the empty item goes.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout, recyclerView, false);
        TextView emptyTextView = emptyView.findViewById(R.id.rv_with_footer_empty_title);
        emptyTextView.setText("\u6ca1\u6709\u6570\u636e\u5566");
        recyclerView.setEmptyItem(emptyView);
    }

    /**
     * Re-syncs the screen with the stored login state each time the fragment resumes, because the
     * user may have logged in, out or switched accounts elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        logger.error(TAG + "  \u53ef\u89c6\u5316 onResume \u8d56\u52a0\u8f7d");
        toggleNotice(true);

        userBean = PreferenceUtils.getPrefObject(getmContext(), Constant.USER_INFO, BaseUserBean.class);
        if (userBean != null) {
            String newUserId = userBean.getUserId();
            // A different non-null id means an account switch. The red button is hidden and the
            // new user's activities are fetched, which leads to showRedDialog.
            if (newUserId != null && !newUserId.equals(userId)) {
                logger.error("\u5207\u6362\u8d26\u53f7");
                setBtnShowRed(false);
                mvpPresenter.loadActivityDataRetrofitRxjava(userBean.getUserId());
            } else {
                getLogger().error("activityInfos: " + activityInfos);
                // Same user with nothing cached, so the activities are fetched again rather than
                // reused.
                if (activityInfos == null || activityInfos.size() == 0) {
                    setBtnShowRed(false);

                    mvpPresenter.loadActivityDataRetrofitRxjava(userBean.getUserId());
                } else {
                    getLogger().error("mainInterface.getSwitchDirection: " + mainInterface.getSwitchDirection());
                    getLogger().error("SwitchDirectionEnum.MAIN.getCode: " + SwitchDirectionEnum.MAIN.getCode());
                    // Only a return with direction MAIN re-shows the cached returning-user dialog.
                    // If no old dialog has been recorded yet, the first cached activity is used,
                    // and the dialog is passed index 0 so that dismissing it removes that entry.
                    if (SwitchDirectionEnum.MAIN.getCode().equals(mainInterface.getSwitchDirection())) {

                        if (oldId == null || oldId <= 0) {
                            oldId = activityInfos.get(0).getPkId();
                            oldTitle = activityInfos.get(0).getTitle();
                            oldContentMoney = String.valueOf(activityInfos.get(0).getAmountGive());
                        }
                        showOldRedDialog(oldId, oldTitle, oldContentMoney, false, 0);
                        setBtnShowRed(true);
                    }
                }
            }

            // Updated after the comparison above, so the next resume compares against this user.
            userId = newUserId;
            getBacklogData(userId);
            getOrderStatsData(userId);
        } else {
            // Logged out: the dialog references, red buttons and counters are cleared, and userId
            // is nulled so that a later login counts as a switch.
            newLetterOpenView = null;
            oldLetterOpenView = null;
            setBtnShowRed(false);
            logger.error("\u9000\u51fa\u767b\u5f55\u6216\u8005\u8fd8\u672a\u767b\u5f55");
            userId = null;
            tvBacklogCount.setText("0");
            tvOrderCount.setText("\u6682\u65e0\u8fdb\u884c\u4e2d\u7684\u8ba2\u5355");
            tvOrderCountShow.setVisibility(View.GONE);
        }
        // The loop stopped when flag was set in onPause or onStop. Pending ticks are dropped
        // before one new tick is posted, so only one loop runs.
        if (flag == true) {
            flag = false;
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 100);
        }
        // Consumes the switch direction so that the MAIN re-show happens once per switch.
        mainInterface.setSwitchDirection(null);
    }


    // Scrolls the notice bar step by step until the fragment is paused or stopped
    private Handler handler = new Handler() {
        // Moves the ticker by its scrollX plus 6 pixels and schedules the next tick 100 ms later.
        // The chain ends when flag is true or the view is null.
        @Override
        public void handleMessage(Message msg) {
            if (autoPollRecyclerView != null && flag == false) {
                autoPollRecyclerView.scrollBy(autoPollRecyclerView.getScrollX() + 6, autoPollRecyclerView.getScrollY());
                handler.sendEmptyMessageDelayed(0, 100);
            }
        }
    };

    /**
     * Shows the dialog for the first activity whose code is one of the three known codes and then
     * stops. Activities with other codes are skipped. The dismiss listener removes the shown entry
     * and calls this again, so the matching activities are shown one at a time. Requires
     * activityInfos to be non-null.
     */
    public void showRedDialog() {
        if (activityInfos.size() > 0) {
            for (int i = 0; i < activityInfos.size(); i++) {
                activityInfos.get(i).getType();
                String activityIdCode = activityInfos.get(i).getCode();
                getLogger().error("\u5c55\u793a\u6d3b\u52a8\u5f39\u7a97");
                // The new-user and APP_LOGIN_USER codes both use the new-user dialog, which opens
                // itself. The old-user code uses the returning-user dialog, which stays closed and
                // turns on the red button.
                if ("LOGIN_V3016_NEW_USER".equals(activityIdCode)) {
                    newId = activityInfos.get(i).getPkId();
                    newTitle = activityInfos.get(i).getTitle();
                    newContentMoney = String.valueOf(activityInfos.get(i).getAmountGive());
                    showNewRedDialog(newId, newTitle, newContentMoney, true, i);
                    activityIndex = i;
                    break;
                } else if ("LOGIN_V3016_OLD_USER".equals(activityIdCode)) {
                    oldId = activityInfos.get(i).getPkId();
                    oldTitle = activityInfos.get(i).getTitle();
                    oldContentMoney = String.valueOf(activityInfos.get(i).getAmountGive());
                    showOldRedDialog(oldId, oldTitle, oldContentMoney, false, i);
                    setBtnShowRed(true);
                    activityIndex = i;
                    break;
                } else if ("APP_LOGIN_USER".equals(activityIdCode)) {
                    newId = activityInfos.get(i).getPkId();
                    newTitle = activityInfos.get(i).getTitle();
                    newContentMoney = String.valueOf(activityInfos.get(i).getAmountGive());
                    showNewRedDialog(newId, newTitle, newContentMoney, true, i);
                    activityIndex = i;
                    break;
                }
            }
        } else {
            // With no activities left, the references are dropped so that a pending delayed
            // openLetter does nothing.
            newLetterOpenView = null;
            oldLetterOpenView = null;
        }
    }

    /**
     * Toggles both red-button views together, so they always share the same visibility.
     */
    public void setBtnShowRed(boolean flag) {
        if (flag) {
            btnShowRed.setVisibility(View.VISIBLE);
            btnShowRed2.setVisibility(View.VISIBLE);
        } else {
            btnShowRed.setVisibility(View.GONE);
            btnShowRed2.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the new-user letter dialog. Outside taps are blocked until the letter is read, and
     * dismissing it records the join and advances to the next activity.
     */
    public void showNewRedDialog(Long activityId, String title, String content, boolean openFlag, int index) {
        newLetterOpenView = new LetterDialog(mContext, 1);
        newLetterOpenView.setTitle(title);
        newLetterOpenView.setContent(content);
        newLetterOpenView.setActivityId(activityId);
        newLetterOpenView.addInitialPoint(btnShowRed);
        newLetterOpenView.setOutsideTouchable(false);
        newLetterOpenView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The join is recorded on every dismissal of this dialog, whether or not the
                // letter was read.
                mvpPresenter.loadJoinActivityRetrofitRxjava(userId, activityId);
                // The index check guards against the list having been cleared or refilled by a
                // newer response while the dialog was open.
                if (index < activityInfos.size()) {
                    activityInfos.remove(index);
                    HomeFragment.this.showRedDialog();
                }
            }
        });
        newLetterOpenView.setOnLetterClickListener(new OnLetterClickListener() {
            @Override
            public void writeBack(int position) {

            }

            @Override
            public void next(int position) {

            }

            @Override
            public void readFruits() {
                getLogger().error("OnLetterClickListener readFruits");
                // Outside taps close the dialog only after the letter has been read.
                newLetterOpenView.setOutsideTouchable(true);
            }

            @Override
            public void dismiss() {

            }
        });

        newLetterOpenView.show();

        // Waits 1200 ms before opening, and skips the open if the dialog reference was cleared in
        // the meantime.
        if (openFlag) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (newLetterOpenView != null) {
                        newLetterOpenView.openLetter();
                    }
                }

            }, 1200);
        }
    }

    /**
     * Shows the returning-user letter dialog. Unlike the new-user dialog, it can be closed by an
     * outside tap, and it records the join when the letter is read rather than on dismiss.
     */
    public void showOldRedDialog(Long activityId, String title, String content, boolean openFlag, int index) {
        oldLetterOpenView = new LetterDialog(mContext, 2);
        oldLetterOpenView.setTitle(title);
        oldLetterOpenView.setContent(content);
        oldLetterOpenView.setActivityId(activityId);
        oldLetterOpenView.addInitialPoint(btnShowRed);
        oldLetterOpenView.setOutsideTouchable(true);
        oldLetterOpenView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                getLogger().error("OnDismiss");
                // Same range guard as the new-user dialog, so a shortened list is not indexed past
                // its end.
                if (index < activityInfos.size()) {
                    activityInfos.remove(index);
                    HomeFragment.this.showRedDialog();
                }
            }
        });
        oldLetterOpenView.setOnLetterClickListener(new OnLetterClickListener() {
            @Override
            public void writeBack(int position) {

            }

            @Override
            public void next(int position) {

            }

            @Override
            public void readFruits() {
                getLogger().error("OnDismiss");
                // Reading the letter hides the red button, so the dialog cannot be reopened from
                // it, and records the join.
                setBtnShowRed(false);
                mvpPresenter.loadJoinActivityRetrofitRxjava(userId, activityId);
            }

            @Override
            public void dismiss() {

            }
        });
        oldLetterOpenView.show();
        if (openFlag) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (oldLetterOpenView != null) {
                        oldLetterOpenView.openLetter();
                    }
                }

            }, 1200);
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Replaces the cached activities and starts the dialog chain. A null data field leaves an
     * empty list, so showRedDialog just clears the dialog references. A non-ACK code keeps the
     * previous list.
     */
    @Override
    public void getActivityDataSuccess(BaseResponse<List<ActivityInfo>> response) {
        getLogger().error("getActivityDataSuccess");
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(response.getCode())) {
            if (activityInfos == null) {
                activityInfos = new ArrayList<>();
            }
            activityInfos.clear();
            if (response.getData() != null) {
                activityInfos.addAll(response.getData());
            }
            showRedDialog();
        }
    }

    @Override
    public void getActivityDataFail(String message) {
        getLogger().error("getActivityDataFail");
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void joinActivitySuccess(BaseResponse response, Long activityId) {
        "ACK".equals(response.getCode());
    }

    @Override
    public void joinActivityFail(String message) {

    }

    public void showActivity() {
        getLogger().error("\u63a8\u5e7f\u6d3b\u52a8 showActivity");
        if (activityInfos != null && activityInfos.size() > 0) {
            getLogger().error("\u5c55\u793a\u6d3b\u52a8\u5f39\u7a97");
        }
    }

    @Override
    public void onStop() {
        // Stops the ticker chain at its next tick.
        flag = true;
        super.onStop();

    }

    @Override
    public void onPause() {
        // Sets flag after super, so the next tick of the handler stops instead of re-posting.
        super.onPause();
        flag = true;
        logger.error(TAG + " onPause");
        toggleNotice(false);
    }

    /**
     * Transparent status bar without fitting system windows, so the layout draws under the bar and
     * the placeholders sized in init fill that space.
     */
    public void setImmersionBar() {
        ImmersionBar.with(getmBaseActivity())
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        logger.error("HomeFragment onHiddenChanged: " + hidden);
    }

    /**
     * Requests 20 orders with status "0". A refresh always asks for page 1, and load-more asks for
     * pageNo.
     */
    private void getOrderData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", isRefresh ? 1 : pageNo);
        map.put("rows", "20");
        map.put("status", "0");
        mvpPresenter.loadDataRetrofitRxjava(map);
    }

    /**
     * First 10 notices, newest first by ni.publish_date.
     */
    private void getNoticeData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "1");
        map.put("rows", "10");
        map.put("sidx", "ni.publish_date");
        map.put("sord", "desc");
        mvpPresenter.loadNoticeDataRetrofitRxjava(map);
    }

    /**
     * Long.valueOf requires userId to be a decimal number, otherwise it throws
     * NumberFormatException. Without a user the badge shows 0, guarded because the view may not be
     * bound yet.
     */
    private void getBacklogData(String userId) {
        if (!StringUtil.empty(userId)) {
            mvpPresenter.loadBacklogDataRetrofitRxjava(Long.valueOf(userId), "unprocessed");
        } else if (tvBacklogCount != null) {
            tvBacklogCount.setText("0");
        }
    }

    /**
     * Without a user, the order text is reset and its indicator hidden instead of sending a
     * request.
     */
    private void getOrderStatsData(String userId) {
        if (!StringUtil.empty(userId)) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", userId);
            mvpPresenter.loadDiscountOrderStatsRetrofitRxjava(map);
        } else {
            if (tvOrderCount != null) {
                tvOrderCount.setText("\u6682\u65e0\u8fdb\u884c\u4e2d\u7684\u8ba2\u5355");
            }
            if (tvOrderCountShow != null) {
                tvOrderCountShow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Trace for a refresh with totalPage 3 in the response: pageNo 1 and totalPage 2 become
     * totalPage 3 and pageNo 2. A later load-more then requests page 2 and leaves pageNo at 3.
     * Non-ACK responses skip paging but still update the footer and stop the indicator.
     */
    @Override
    public void getDataSuccess(BaseResponse<List<TieXianMainOrder>> response) {
        logger.error("getDataSuccess");
        logger.error("code: " + response.getCode());
        logger.error("message: " + response.getMessage());

        if ("ACK".equals(response.getCode())) {
            List<TieXianMainOrder> list = response.getData();
            if (isRefresh) {
                pageNo = 1;
                totalPage = 2;
            }
            // The server value replaces the default only when present. Otherwise the bound stays
            // at 2 after a refresh, or at its last value after a load-more.
            Integer totalPageNum =  response.getTotalPage();
            if(totalPageNum!=null){
                totalPage= totalPageNum;
            }
            pageNo++;
            if (list == null) {
                list = new ArrayList<>();
            }
            if (isRefresh) {
                orderDatas.clear();
                orderDatas.addAll(list);
                commonReAdapter.notifyDataSetChanged();
            } else {
                // Notifies only the appended range, so rows already on screen are not rebound.
                int count = orderDatas.size();
                orderDatas.addAll(list);
                commonReAdapter.notifyItemRangeInserted(count, list.size());
            }

        }
        // Load-more is enabled only while the list has items. An empty list shows the empty item
        // set up in initAdapter.
        if (orderDatas.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            recyclerView.setmState(3);

        } else {
            refreshLayout.setEnableLoadMore(false);
            recyclerView.setEmpty();
        }
        // Ends whichever indicator started the request, so the pull animation does not stay on
        // screen.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Leaves pageNo and the list untouched, so a retried load-more asks for the same page again.
     */
    @Override
    public void getDataFail(String message) {
        logger.error(message);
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

    /**
     * A non-ACK response keeps the current ticker items, and a null data field empties the ticker.
     */
    @Override
    public void getNoticeDataSuccess(BaseResponse<List<NoticeBean>> response) {
        logger.error("getNoticeDataSuccess");
        logger.error("code: " + response.getCode());
        logger.error("message: " + response.getMessage());
        if ("ACK".equals(response.getCode())) {
            List<NoticeBean> noticeBeans = response.getData();
            noticeBeanList.clear();
            if (noticeBeans != null) {
                noticeBeanList.addAll(noticeBeans);
            }
            noticeAdapter.notifyDataSetChanged();
            toggleNotice(true);
        }
    }

    @Override
    public void getNoticeDataFail(String message) {
        logger.error("getNoticeDataFail: " + message);
    }

    /**
     * A null count is shown as 0. A non-ACK response leaves the badge unchanged.
     */
    @Override
    public void getBacklogDataSuccess(BaseResponse<Long> response) {
        logger.error("getBacklogDataSuccess");
        logger.error("code: " + response.getCode());
        logger.error("message: " + response.getMessage());
        if ("ACK".equals(response.getCode())) {
            if (response.getData() != null) {
                tvBacklogCount.setText(String.valueOf(response.getData()));
            } else {
                tvBacklogCount.setText("0");
            }
        }
    }

    @Override
    public void getBacklogDataFail(String message) {
        logger.error("getBacklogDataFail: " + message);
    }

    /**
     * Shows the completed-init quantity, capped at a fixed label above 99. For example, 5 shows a
     * text containing 5, 150 shows the capped label, and 0 or a missing bean hides the indicator.
     */
    @Override
    public void getOrderStatsDataSuccess(BaseResponse<DiscountOrderStatsBean> response) {
        logger.error("getOrderStatsDataSuccess");
        logger.error("code: " + response.getCode());
        logger.error("message: " + response.getMessage());
        if ("ACK".equals(response.getCode())) {
            DiscountOrderStatsBean discountOrderStatsBean = response.getData();
            int count = 0;
            if (discountOrderStatsBean != null) {
                count = discountOrderStatsBean.getCompletedInitQuantity();
            }
            if (count > 0) {
                if (count > 99) {
                    tvOrderCount.setText("\u60a8\u670999+\u7b14");
                } else {
                    tvOrderCount.setText("\u60a8\u6709" + count + "\u7b14");
                }
                tvOrderCountShow.setVisibility(View.VISIBLE);
            } else {
                tvOrderCount.setText("\u6682\u65e0\u8fdb\u884c\u4e2d\u7684\u8ba2\u5355");
                tvOrderCountShow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getOrderStatsDataFail(String message) {
        logger.error("getOrderStatsDataFail: " + message);
    }

    /**
     * A true result opens account opening, with switch_resource set to home. A false or null
     * result opens agent registration. A non-ACK code shows the message and still opens
     * registration.
     */
    @Override
    public void getIsAgentCustomerSuccess(BaseResponse<Boolean> response) {
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(response.getCode())) {
            Boolean isAgentCustomer = response.getData();
            if (isAgentCustomer != null && isAgentCustomer) {
                Bundle bundle = new Bundle();
                bundle.putString("switch_resource", "home");
                AppManager.getAppManager().toActivity(mContext, DiscountOpenAcctActivity.class, bundle);
            } else {
                AppManager.getAppManager().toActivity(mContext, AgentCustomerRegisterActivity.class, null);
            }
        } else {
            ToastUtil.show(response.getMessage());
            AppManager.getAppManager().toActivity(mContext, AgentCustomerRegisterActivity.class, null);
        }
    }

    @Override
    public void getIsAgentCustomerFail(String message) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(message);
    }

    /**
     * Every entry point needs one case below, and shared cases such as btn_bns_bank and
     * kt_bns_layout lead to the same screen.
     */
    @OnClick({R.id.btn_bns_bank, R.id.btn_kt_bank, R.id.btn_show, R.id.layout1,R.id.seeMatterBtn,
            R.id.hy_img, R.id.kjo_img, R.id.tx_img, R.id.kt_bank_layout, R.id.kt_bns_layout,R.id.layout_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bns_bank:
            case R.id.kt_bns_layout:
                getLogger().error("\u5546\u4e1a\u627f\u5151\u6c47\u7968");
                Bundle bundle = new Bundle();
                bundle.putString("type", "bus_discount");
                AppManager.getAppManager().toActivity(mContext, WebViewActivity.class, bundle);
                break;
            case R.id.kt_bank_layout:
            case R.id.btn_kt_bank:
                getLogger().error("\u94f6\u884c\u627f\u5151\u6c47\u7968");
                AppManager.getAppManager().toActivity(mContext, DiscountActivity.class, null);

                break;
            case R.id.btn_show:
                // The progress dialog is dismissed in getActivityDataSuccess or
                // getActivityDataFail.
                DialogMaker.showProgressDialog(mContext, "", true);
                mvpPresenter.loadActivityDataRetrofitRxjava(userBean.getUserId());
                break;
            case R.id.seeMatterBtn:
                // Order list, to-do list and agent checks need a logged-in user, otherwise the
                // host's login dialog is shown.
                if (userBean != null) {
                    AppManager.getAppManager().toActivity(mContext, OrderListActivity.class, null);
                } else {
                    getmBaseActivity().showLoginDialog();
                }
                break;
            case R.id.layout1:
                if (userBean != null) {
                    AppManager.getAppManager().toActivity(mContext, ToDoListActivity.class, null);
                } else {
                    getmBaseActivity().showLoginDialog();
                }
                break;
            case R.id.hy_img:
                Intent intent1 = new Intent(getActivity(), InforMainActivity.class);
                startActivity(intent1);
                break;
            case R.id.kjo_img:
                if (userBean != null) {
                    // Uses userId as set by onResume. The result arrives in
                    // getIsAgentCustomerSuccess, which picks the screen to open.
                    DialogMaker.showProgressDialog(mContext, "", false);
                    mvpPresenter.loadIsAgentCustomerRetrofitRxjava(Long.valueOf(userId));
                } else {
                    getmBaseActivity().showLoginDialog();
                }
                break;
            case R.id.tx_img:
                AppManager.getAppManager().toActivity(mContext, DiscountCalculatorActivity.class, null);
                break;
            case R.id.layout_list:
                getLogger().e("autoPollView \u70b9\u51fb\u5217\u8868");
                AppManager.getAppManager().toActivity(mContext, NoticeListActivity.class,null);
                break;

        }
    }

    /**
     * Called with true on resume and after notices load, and with false on pause.
     */
    private void toggleNotice(boolean isShow) {
    }

}
