/*
 * Shows the banks quoting on the current bill and lets the user act on one of them. The host
 * activity supplies the bill and account data through DiscountDataInterface, and the presenter
 * calls back into this view. getQuoteBank fetches the main order and its bank list, which becomes
 * placeholder rows; the pending bank codes are then polled for rates about once a second until
 * every code is answered or the retry limit is hit. Each row's state decides whether its button
 * starts a discount, opens an account or signs with the bank, and those actions lead to more
 * presenter calls or to another fragment in the host.
 */
package com.example.dooban.fragment.discount;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.discount.DiscountActivity;
import com.example.dooban.activity.discount_acct.DiscountAcctActivity;
import com.example.dooban.activity.discount_acct.DiscountBankSignActivity;
import com.example.dooban.adapter.recyclerview.CommonReAdapter;
import com.example.dooban.adapter.recyclerview.MultiItemTypeAdapter;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.DiscountBankInfo;
import com.example.dooban.bean.TieXianItemOrder;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.custom_interface.DiscountDataInterface;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.BankSelectView;
import com.example.dooban.persenter.BankSelectPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.JSONUtil;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.ConfirmDialog;
import com.example.dooban.view.dialog.DialogMaker;
import com.example.dooban.view.recycler.DivItemDecoration;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.example.dooban.view.recycler.wrapper.HeaderAndFooterWrapper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meetsl.scardview.SCardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 选银Fragment
 */
public class BankSelectFragment extends MvpFragment<BankSelectPresenter> implements BankSelectView {
    /**
     * Runs only the delayed rate polls, so clearing its queue cancels any poll that has not fired
     * yet.
     */
    private final Handler handler = new Handler();
    @BindView(R.id.view_refresh)
    SmartRefreshLayout viewRefresh;
    @BindView(R.id.view_ticket_bank)
    TextView viewTicketBank;
    @BindView(R.id.btn_change_pic)
    TextView btnChangePic;
    @BindView(R.id.view_pic_info)
    ConstraintLayout viewPicInfo;
    @BindView(R.id.view_ticket_num)
    TextView viewTicketNum;
    @BindView(R.id.view_ticket_bill)
    TextView viewTicketBill;
    @BindView(R.id.tv_ticket_num)
    TextView tvTicketNum;
    @BindView(R.id.tv_ticket_bill)
    TextView tvTicketBill;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.view0)
    TextView view0;
    @BindView(R.id.tv_ticket_bank)
    TextView tvTicketBank;
    @BindView(R.id.icon_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_arrow)
    TextView tvArrow;
    @BindView(R.id.view_ticket_deadline)
    TextView viewTicketDeadline;
    @BindView(R.id.tv_ticket_deadline)
    TextView tvTicketDeadline;
    @BindView(R.id.tv_ticket_deadline_days)
    TextView tvTicketDeadlineDays;
    @BindView(R.id.view_recycler)
    RecyclerViewWithFooter viewRecycler;
    @BindView(R.id.tv_ticket_bill_char)
    TextView tvTicketBillChar;
    /**
     * Set only when the host is DiscountActivity. Almost every method reads it without a null
     * check, so the fragment must live in that activity.
     */
    private DiscountDataInterface discountDataInterface;
    /**
     * Bound to the data list below. That list is changed in place through set, clear and addAll,
     * never replaced, so the adapter always renders the current rows.
     */
    private CommonReAdapter<TieXianItemOrder> commonReAdapter;
    private HeaderAndFooterWrapper wrapper;
    /**
     * Reset to 1 by the refresh listener; nothing shown here reads it.
     */
    private int pageNo;
    /**
     * Decides whether a finished request closes the pull-to-refresh or the load-more indicator.
     */
    private boolean isRefresh = true; // 是否刷新
    private List<TieXianItemOrder> data;
    /**
     * Codes of the banks whose rates have not come back yet. They are removed as rates arrive, and
     * polling stops once the list is empty.
     */
    private List<String> bankCodes; // 银行编码集合
    /**
     * The row whose button was last clicked. The bank config callback reads it later to choose or
     * attach that order.
     */
    private TieXianItemOrder itemOrder;
    /**
     * Main order id from the quote list response, sent with every rate poll.
     */
    private Long id;
    /**
     * Counts 0 at the first rate request and goes up by one per delayed retry. It stops at 11, and
     * at that value every spinner is hidden.
     */
    private int requestCount; // 请求利率次数

    @Override
    protected BankSelectPresenter createPresenter() {
        return new BankSelectPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 执行顺序：onAttach -> onCreate ->  onCreateView -> onViewCreated -> onActivityCreated
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Any other host leaves discountDataInterface null.
        if (context instanceof DiscountActivity) {
            discountDataInterface = (DiscountDataInterface) context;
        }
    }

    @Override
    protected void init(View mainView) {

        // 初始化银行列表
        viewRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Sets up a 1-unit white divider between bank rows (the other arguments go to
        // DivItemDecoration as written).
        viewRecycler.addItemDecoration(new DivItemDecoration(1, 10, "#ffffff", false, false));

        // 设置 SmartRefreshLayout 上拉加载、下拉刷新是否打开以及监听事件
        viewRefresh.setEnableRefresh(false);
        // Both gestures start disabled. The listener below resets paging and sets isRefresh, so
        // the matching finishRefresh is called when the reload completes.
        viewRefresh.setEnableLoadMore(false);
        viewRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().e("onRefresh: 刷新");
                pageNo = 1;
                isRefresh = true;

                // 执行刷新事件
                getQuoteBank();
            }
        });

        // 设置空布局
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.list_empty_layout, viewRecycler, false);
        TextView tvTitle = emptyView.findViewById(R.id.tv_title);
        tvTitle.setText("暂无报价银行");
        // Shown in place of the list when viewRecycler.setEmpty is called after a load with no
        // rows.
        viewRecycler.setEmptyItem(emptyView);

        initAdapter();
    }

    /**
     * 查询票据报价银行列表及利率
     */
    public void getQuoteBank() {
        // Every field comes from the host's current bill data at call time, so a bill changed on
        // another page is picked up on the next call. The reply arrives in getQuoteBankListSuccess
        // or getQuoteBankListFail.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", discountDataInterface.getUserId_2());
        params.put("acctId", discountDataInterface.getAcctId());
        params.put("billNo", discountDataInterface.getTicketDiscountData().getDraftNo());
        params.put("billFile", discountDataInterface.getTicketDiscountData().getPicFileName());
        params.put("billAmount", discountDataInterface.getTicketDiscountData().getDraftAmount());
        params.put("acceptorBankNum", discountDataInterface.getTicketDiscountData().getAcceptorBankCnasp());
        params.put("acceptorBankName", discountDataInterface.getTicketDiscountData().getAcceptorBankName());
        params.put("dueDate", discountDataInterface.getTicketDiscountData().getMaturityDate());
        params.put("dueDays", discountDataInterface.getTicketDiscountData().getTicketDueDay());
        mvpPresenter.loadQuoteBankListRetrofitRxjava(params);
    }

    public void initAdapter() {
        // Both lists are created fresh here. Other methods assume they are non-null, so init must
        // run before any presenter callback.
        data = new ArrayList<>();
        bankCodes = new ArrayList<>();
        commonReAdapter = new CommonReAdapter<TieXianItemOrder>(
                mContext, R.layout.zhitie_bank_list_item, data) {
            @Override
            protected void convert(ReViewHolder holder, final TieXianItemOrder item, int position) {

                getLogger().error("请求贴现利率次数：" + requestCount);
                // Rows still waiting for a rate show a spinner. Once the poll counter reaches 11
                // the spinner is hidden even for banks that never answered.
                if (item.isQuery() || requestCount == 11) {  // 请求一定次数后 不显示圆圈加载
                    holder.setVisible(R.id.rv_loading_progress, false);
                } else {
                    holder.setVisible(R.id.rv_loading_progress, true);
                }
                holder.setText(R.id.tv_bank_name, item.getBankName());

                // 活动提示
                if (StringUtil.empty(item.getDiscountActivityInfo())) {
                    holder.setText(R.id.tv_price_discount, "");
                    holder.setVisible(R.id.tv_price_discount, false);
                } else {
                    holder.setText(R.id.tv_price_discount, item.getDiscountActivityInfo());
                    holder.setVisible(R.id.tv_price_discount, true);
                }

                // 年化利率
                holder.setText(R.id.tv_discount_rate, StringUtil.getFormatNum(item.getActivDiscountRate(),
                        StringUtil.MOVE_RIGHT, 2, 2, 6, false) + "%");

                // 贴现后可入账
                holder.setText(R.id.tv_discount_money, StringUtil.getFormatNum(item.getActivDiscountAmount(),
                        StringUtil.MOVE_NONE, 0, 2, 2, false));

                // 实际付息
                holder.setText(R.id.tv_discount_interest, StringUtil.getFormatNum(item.getActivInterest(),
                        StringUtil.MOVE_NONE, 0, 2, 2, false));

                // 折合每十万
                holder.setText(R.id.tv_discount_profit, StringUtil.getFormatNum(item.getActivProfit(),
                        StringUtil.MOVE_NONE, 0, 2, 2, false));

                // Defaults: white card, dark grey figures and a red button. The switch overrides
                // these per bank group.
                int color = R.color.white;
                int gray_color = R.color.color_333333;
                int buttonBg = R.drawable.shape_corner_20_bg_ee1a26;

                // 银行logo
                String imageUrl = "https://oss.assets.example/common/bank-img/logo/" + item.getBankCode() + ".png";

                // 银行卡背景
                String imageUrlCardBg = "https://oss.assets.example/common/bank-img/card_bg/" + item.getBankCode() + ".png";

                getLogger().e("bank_code: " + item.getBankCode());
                // Worked cases: a blue-group code sets a light blue card, dark blue text and a
                // blue button. The red group keeps the default red button. An unlisted code keeps
                // the white card and grey text but gets the blue button.
                switch (item.getBankCode()) {

                    // 蓝色
                    case "MYBANK":
                    case "FM":
                    case "WZ":
                    case "WHLH":
                    case "FUMIN":
                        color = R.color.color_F3FAFF;
                        gray_color = R.color.color_004D75;
                        buttonBg = R.drawable.shape_corner_20_bg_048dcf;
                        break;

                    // 红色
                    case "YNHT":
                    case "ZHENX":
                        color = R.color.color_FFF4F2;
                        gray_color = R.color.color_490B0B;
                        break;

                    // 绿色
                    case "ZBANK":
                        color = R.color.color_F4FFFE;
                        gray_color = R.color.color_2CAA9D;
                        buttonBg = R.drawable.shape_corner_20_bg_2caa9d;
                        break;

                    default:
                        buttonBg = R.drawable.shape_corner_20_bg_048dcf;
                        break;
                }
                FrescoUtil.show((SimpleDraweeView) holder.getView(R.id.iv_bank_icon), imageUrl);
                FrescoUtil.show((SimpleDraweeView) holder.getView(R.id.iv_bank_icon2), imageUrlCardBg);
                SCardView scardView = holder.getView(R.id.view_card);
                // Card colour, figure colours and button background are set on every bind, so a
                // recycled holder never shows the previous bank's theme.
                scardView.setCardBackgroundColor(getResources().getColor(color));
                holder.setTextColor(R.id.tv_discount_money, gray_color);
                holder.setTextColor(R.id.tv_discount_interest, gray_color);
                holder.setTextColor(R.id.tv_discount_profit, gray_color);
                holder.setBackgroundRes(R.id.btn_discount_status, buttonBg);

                // 开户状态
                String status = item.getRateStatus();
                String discountAcctBankStatus = item.getDiscountAcctBankStatus();
                String userDiscountAcctBankStatus = item.getStatus();

                // Starts as the "no credit" label with the button hidden. Only rate status "0" can
                // change that.
                String discountStatusDesc = "无授信";
                boolean isShowButton = false;
                // Example: rate status "0" with user status "10" gives the start-discount label.
                // Rate status "0" with a null user status and a bank status other than
                // CREDIT_SUCCESS gives the open-account or sign label, depending on whether the
                // user already has an account. Every other mix, such as "0" with a null user
                // status and CREDIT_SUCCESS, stays at "no credit".
                if ("0".equals(status)) {
                    if ("10".equals(userDiscountAcctBankStatus)) {
                        discountStatusDesc = "开始贴现";
                        isShowButton = true;
                    } else if (userDiscountAcctBankStatus == null && !"CREDIT_SUCCESS".equals(discountAcctBankStatus)) {
                        isShowButton = true;
                        if (!discountDataInterface.isOpenAcct()) {
                            discountStatusDesc = "立即开户";
                        } else {
                            discountStatusDesc = "立即签约";
                        }
                    }
                }
                // The rate colour is set to red first, so that a row reused after showing "no
                // credit" gets its normal colour back.
                holder.setTextColor(R.id.tv_discount_rate, R.color.color_EF4034);
                holder.setText(R.id.btn_discount_status, discountStatusDesc);
                holder.setVisible(R.id.btn_discount_status, true);

                // Rows without a usable action have their computed figures overwritten with "--"
                // in light grey, and the button is hidden.
                if (!isShowButton) {
                    holder.setText(R.id.tv_discount_rate, "暂无授信");
                    holder.setTextColor(R.id.tv_discount_rate, R.color.color_666666);
                    holder.setText(R.id.tv_discount_money, "--");
                    holder.setText(R.id.tv_discount_interest, "--");
                    holder.setText(R.id.tv_discount_profit, "--");
                    holder.setTextColor(R.id.tv_discount_money, R.color.color_BDBDBD);
                    holder.setTextColor(R.id.tv_discount_interest, R.color.color_BDBDBD);
                    holder.setTextColor(R.id.tv_discount_profit, R.color.color_BDBDBD);
                    holder.setVisible(R.id.btn_discount_status, false, true);
                } else {
                    holder.setVisible(R.id.btn_discount_status, true);
                }
                getLogger().e("年化利率: " + item.getActivDiscountRate());
                getLogger().e("贴现后可到账: " + item.getActivDiscountAmount());
                getLogger().e("实际付息: " + item.getActivInterest());
                getLogger().e("折合每十万: " + item.getActivProfit());

                // 贴现状态按钮点击
                holder.setOnClickListener(R.id.btn_discount_status, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Kept in a field because the bank config reply that may follow needs this
                        // row.
                        itemOrder = item;
                        // The branch is chosen by the label that convert wrote on the button, so
                        // the texts compared below must stay identical to those set above.
                        String discountStatusDesc =
                                ((TextView) holder.getView(R.id.btn_discount_status)).getText().toString().trim();
                        getLogger().e("discountStatusDesc: " + discountStatusDesc);
                        if ("开始贴现".equals(discountStatusDesc)) {
                            // This bank is handled by opening its own discount URL in a browser
                            // instead of going through the presenter.
                            if ("MYBANK".equals(item.getBankCode())) {

                                // 打开网银跳转
                                String myBankDiscountUrl = item.getMybankDiscountUrl().replaceAll("amp;", "");
                                getLogger().e("myBankDiscountUrl: " + myBankDiscountUrl);
                                Uri mUri = Uri.parse(myBankDiscountUrl);
                                Intent mIntent;
                                try {
                                    mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                                    startActivity(mIntent);
                                } catch (ActivityNotFoundException e) {
                                    String error = e.getMessage();
                                    ToastUtil.show("请先安装浏览器！");
                                }
                            } else {
                                getLogger().e("TieXianMainOrder: " + JSONUtil.toJson(discountDataInterface.getTieXianMainOrder()));
                                // With an account, the next step asks whether this bank needs an
                                // invoice upload; the answer arrives in getBankConfigDataSuccess.
                                // The progress dialog stays open across that chain.
                                if (discountDataInterface.isOpenAcct()) {
                                    DialogMaker.showProgressDialog(mContext, "", false);

                                    // 银行配置
                                    mvpPresenter.loadBankConfigRetrofitRxjava(item.getDiscountChannel(),
                                            item.getBankCode(), "DISCOUNT_INVOICE_UPLOAD");
                                } else {

                                    // 是否想开通贴现服务
                                    ConfirmDialog confirmDialog = new ConfirmDialog(mContext
                                            , 0, null, null
                                            , "确认，立即提交开户申请", "暂不开户", new ConfirmDialog.ClickListenerInterface() {
                                        @Override
                                        public void onOptionClick(int clickType) {
                                            // Confirm registers interest in opening a discount
                                            // account (answered in getWantAcctDataSuccess or
                                            // getWantAcctDataFail); cancel only closes the dialog.
                                            switch (clickType) {
                                                case R.id.confirm: {
                                                    DialogMaker.showProgressDialog(mContext, "", false);
                                                    mvpPresenter.loadWantAcctRetrofitRxjava(discountDataInterface.getUserId_2());
                                                    break;
                                                }
                                                case R.id.cancel: {
                                                    break;
                                                }
                                            }
                                        }
                                    }, "no_open_discount_acct");
                                    // Not cancelable, so the user must pick one of the two
                                    // buttons.
                                    confirmDialog.setCancelable(false);
                                    confirmDialog.show();
                                }
                            }
                        } else if ("立即签约".equals(discountStatusDesc)) {
                            // 跳转到华润银行开户页面
                            if ("HUARUN".equals(item.getBankCode())) {
                                AppManager.getAppManager().toActivity(mContext, DiscountAcctActivity.class, null);
                            } else {
                                // 其他银行签约
                                getLogger().error("TieXianMainOrder: " +
                                        JSONUtil.toJson(discountDataInterface.getTieXianMainOrder()));

                                Bundle bundle = new Bundle();
                                bundle.putLong("acctId", discountDataInterface.getAcctId());
                                // Assumes the host's main order and its account DTO are already
                                // set, which getQuoteBankListSuccess does on an ACK reply.
                                bundle.putString("acctName", discountDataInterface.getTieXianMainOrder().getAcctDto().getCorpName());
                                bundle.putString("bankCode", item.getBankCode());
                                bundle.putString("bankName", item.getBankName());
                                bundle.putString("discountChannel", item.getDiscountChannel());
                                AppManager.getAppManager().toActivity(mContext, DiscountBankSignActivity.class, bundle);
                            }
                        } else if ("立即开户".equals(discountStatusDesc)) {
                            AppManager.getAppManager().toActivity(mContext, DiscountAcctActivity.class, null);
                        }
                    }
                });
            }
        };

        // Row taps only log the bank name; every action goes through the status button.
        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                getLogger().error("onItemClick company name: " + data.get(position).getBankName());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        viewRecycler.setAdapter(commonReAdapter);

        // 设置空布局
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.list_empty_layout, viewRecycler, false);
        TextView tvTitle = emptyView.findViewById(R.id.tv_title);
        tvTitle.setText("暂无报价银行");
        viewRecycler.setEmptyItem(emptyView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bank_select;
    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error("initData");

        // Loads the bank list only while nothing is shown yet, so returning to a populated page
        // does not reload it. This dialog can be cancelled; the one in onHiddenChanged cannot.
        if (this.data == null || data.size() == 0) {
            DialogMaker.showProgressDialog(mContext, "", true);
            getQuoteBank();
        }

        tvTicketNum.setText(discountDataInterface.getTicketDiscountData().getDraftNo());
        tvTicketBill.setText(StringUtil.getFormatNum(discountDataInterface.getTicketDiscountData().getDraftAmount(),
                StringUtil.MOVE_NONE, 0, 2, 2, false));
        tvTicketBillChar.setText("（" + StringUtil.number2CNMontrayUnit(
                discountDataInterface.getTicketDiscountData().getDraftAmount()) + "）");
        // Shows the acceptor bank's number when its name is empty.
        tvTicketBank.setText(StringUtil.empty(discountDataInterface.getTicketDiscountData().getAcceptorBankName()) ?
                discountDataInterface.getTicketDiscountData().getAcceptorBankCnasp() :
                discountDataInterface.getTicketDiscountData().getAcceptorBankName());
        tvTicketDeadline.setText(discountDataInterface.getTicketDiscountData().getMaturityDate());
        tvTicketDeadlineDays.setText(discountDataInterface.getTicketDiscountData().getTicketDueDay());
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("可视化 onResume 赖加载");
    }

    @Override
    public void onDestroyView() {
        // A rate request still pending when the screen goes would reach a presenter with no view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getLogger().error("可视化 onHiddenChanged  " + hidden);
        // Each time the fragment becomes visible again the list is fetched again and the bill
        // header is rewritten, because the bill may have changed on another page.
        if (!hidden) {
            DialogMaker.showProgressDialog(mContext, "", false);
            getQuoteBank();

            tvTicketNum.setText(discountDataInterface.getTicketDiscountData().getDraftNo());
            tvTicketBill.setText(StringUtil.getFormatNum(discountDataInterface.getTicketDiscountData().getDraftAmount(),
                    StringUtil.MOVE_NONE, 0, 2, 2, false));
            tvTicketBillChar.setText("（" + StringUtil.number2CNMontrayUnit(
                    discountDataInterface.getTicketDiscountData().getDraftAmount()) + "）");
            tvTicketBank.setText(StringUtil.empty(discountDataInterface.getTicketDiscountData().getAcceptorBankName()) ?
                    discountDataInterface.getTicketDiscountData().getAcceptorBankCnasp() :
                    discountDataInterface.getTicketDiscountData().getAcceptorBankName());
            tvTicketDeadline.setText(discountDataInterface.getTicketDiscountData().getMaturityDate());
            tvTicketDeadlineDays.setText(discountDataInterface.getTicketDiscountData().getTicketDueDay());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 贴现授信请求成功
     */
    @Override
    public void getQuoteBankDataSuccess(BaseResponse<List<TieXianItemOrder>> listBaseResponse) {
        // Runs for the first rate reply and for every poll reply, so it also closes the dialog
        // opened by getQuoteBank.
        DialogMaker.dismissProgressDialog();
        String code = listBaseResponse.getCode();
        if ("ACK".equals(code)) {
            List<TieXianItemOrder> list = listBaseResponse.getData();
            // Merge by bank code. Each placeholder row is replaced in place by the server item
            // with the same code, and that item is marked as queried. The code is then removed
            // from the pending list, so the next poll asks only for banks still missing. Server
            // items whose code is not in the list are ignored.
            if (list != null && list.size() > 0) {
                List<String> tempBankCodes = new ArrayList<>();
                for (int i = 0; i < this.data.size(); i++) {
                    String bankCode = this.data.get(i).getBankCode();
                    for (int j = 0; j < list.size(); j++) {
                        String bankCode2 = list.get(j).getBankCode();
                        if (bankCode2 != null && bankCode2.equals(bankCode)) {
                            list.get(j).setQuery(true); // 已经请求详情贴数据
                            this.data.set(i, list.get(j));
                            bankCodes.remove(bankCode);
                        }
                    }
                }
            }

            // At the retry limit every row counts as queried, so no spinner keeps turning for
            // banks that never answered.
            if (requestCount >= 11) {
                getLogger().error("请求贴现利率次数达到 " + requestCount + " 次，全部设置为true");
                for (TieXianItemOrder data : this.data) {
                    data.setQuery(true);
                }
            }

            // 刷新贴现详细信息
            commonReAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(listBaseResponse.getMessage());
        }

        if (data.size() > 0) {
            // State 3 is passed to RecyclerViewWithFooter whenever rows exist; with no rows the
            // empty view is shown instead.
            viewRecycler.setmState(3);
        } else {
            // 根本没数据的时候要提示
            viewRecycler.setEmpty();
        }

        if (isRefresh) {
            viewRefresh.finishRefresh();
        } else {
            viewRefresh.finishLoadMore();
        }

        // Trace: the first request goes out at count 0. Each reply with codes still pending
        // schedules a retry one second later that adds 1 first. The reply to the retry at count 10
        // schedules the retry at 11, and the reply at 11 schedules nothing. That makes at most 12
        // rate requests. A non-ACK reply still schedules a retry if codes are pending.
        if (bankCodes.size() > 0 && requestCount <= 10) {    // 如果还有数据，再次请求
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestCount = requestCount + 1;
                    getLogger().error("请求贴现利率次数：" + requestCount);
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", id);
                    // Retries send the pending codes through StringUtil.getListString, while the
                    // first request in getQuoteBankListSuccess passes the list as it is.
                    params.put("bankCodeList", StringUtil.getListString(bankCodes));
                    mvpPresenter.loadQuoteBankDataRetrofitRxjava(params);
                }
            }, 1000);
        }

    }

    @Override
    public void getQuoteBankDataFail(String result) {
        ToastUtil.show(result);
        DialogMaker.dismissProgressDialog();
        if (data.size() > 0) {
            viewRecycler.setmState(3);
        } else {
            // 根本没数据的时候要提示
            viewRecycler.setEmpty();
        }
        if (isRefresh) {
            viewRefresh.finishRefresh();
        } else {
            viewRefresh.finishLoadMore();
        }
    }

    @Override
    public void getCheckDiscountDataSuccess(BaseResponse<TieXianMainOrder> listBaseResponse) {

    }

    @Override
    public void getCheckDiscountDataFail(String result) {

    }

    /**
     * 查询票据报价银行列表及利率
     */
    @Override
    public void getQuoteBankListSuccess(BaseResponse<TieXianMainOrder> response) {
        String code = response.getCode();
        if ("ACK".equals(code)) {

            // 更新贴现主表信息
            discountDataInterface.setTieXianMainOrder(response.getData());

            TieXianMainOrder mainOrder = response.getData();
            List<DiscountBankInfo> discountBankInfoList = mainOrder.getBankList();
            id = mainOrder.getId();
            List<TieXianItemOrder> list = new ArrayList<>();
            // Cleared before it is refilled, so codes pending from an earlier load cannot leak
            // into the new polling round.
            bankCodes.clear();

            if (discountBankInfoList != null) {
                TieXianItemOrder order;
                for (DiscountBankInfo info : discountBankInfoList) {
                    // Placeholders carry only code and name; their figures and status come from
                    // the rate replies merged in getQuoteBankDataSuccess.
                    order = new TieXianItemOrder();
                    order.setBankCode(info.getBankCode());
                    order.setBankName(info.getBankName());
                    list.add(order);
                    bankCodes.add(info.getBankCode());
                }
            }

            data.clear();
            data.addAll(list);
            commonReAdapter.notifyDataSetChanged();

            // The counter is reset only here, so each new bank list gets a full set of retries.
            // The dialog is left open until the first rate reply.
            if (bankCodes.size() > 0) {
                requestCount = 0;
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                params.put("bankCodeList", bankCodes);
                mvpPresenter.loadQuoteBankDataRetrofitRxjava(params);
            } else {
                DialogMaker.dismissProgressDialog();
                ToastUtil.show(response.getMessage());
            }

        } else if ("NACK".equals(code)) {
            // Only NACK closes the dialog here; other codes leave it open.
            DialogMaker.dismissProgressDialog();
            ToastUtil.show(response.getMessage());
        }
    }

    @Override
    public void getQuoteBankListFail(String result) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(result);
    }

    @Override
    public void getConfirmDiscountDataSuccess(BaseResponse result) {

    }

    @Override
    public void getConfirmDiscountDataFail(String result) {

    }

    @Override
    public void getGetDiscountDataSuccess(BaseResponse<TieXianMainOrder> response) {

    }

    @Override
    public void getGetDiscountDataFail(String result) {

    }

    /**
     * 登记想开通贴现服务
     */
    @Override
    public void getWantAcctDataSuccess(BaseResponse response) {
        // Shows the server's message and closes the dialog opened from the confirm button.
        ToastUtil.show(response.getMessage());
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void getWantAcctDataFail(String result) {
        ToastUtil.show(result);
        DialogMaker.dismissProgressDialog();
    }

    /**
     * 选择银行
     */
    @Override
    public void getSelectBankDataSuccess(BaseResponse<TieXianMainOrder> listBaseResponse) {
        // Ends the progress dialog that was kept open from the status-button click through the
        // bank config step.
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(listBaseResponse.getCode())) {
            TieXianMainOrder mainOrder = listBaseResponse.getData();

            // 更新贴现主表信息
            discountDataInterface.setTieXianMainOrder(mainOrder);

            // 切换Fragment页面
            discountDataInterface.setFragmentShow("discount_request_wait");
        }
        ToastUtil.show(listBaseResponse.getMessage());
    }

    @Override
    public void getSelectBankDataFail(String result) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(result);
    }

    /**
     * 当前银行是否需要上传贴现发票
     */
    @Override
    public void getBankConfigDataSuccess(BaseResponse<Boolean> response) {
        if ("ACK".equals(response.getCode())) {
            // A null answer counts as false. Without an invoice step the clicked order is chosen
            // at once, and the dialog stays open until getSelectBankDataSuccess or
            // getSelectBankDataFail.
            if (response.getData() == null || !response.getData()) {
                mvpPresenter.loadSelectBankRetrofitRxjava(itemOrder.getDiscountOrderId(), itemOrder.getId());
            } else {
                DialogMaker.dismissProgressDialog();
                // With an invoice step the clicked item is attached to the host's main order
                // before the upload page opens, so that page can read it.
                discountDataInterface.getTieXianMainOrder().setDiscountSyncOrderDto(itemOrder);
                discountDataInterface.setFragmentShow("discount_upload_file");
            }
        } else {
            DialogMaker.dismissProgressDialog();
            ToastUtil.show(response.getMessage());
        }
    }

    @Override
    public void getBankConfigDataFail(String result) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(result);
    }

    @OnClick({R.id.btn_change_pic, R.id.icon_arrow, R.id.tv_arrow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_pic: {
                discountDataInterface.setFragmentShow("discount_pic_info");
                break;
            }
            case R.id.icon_arrow:
            case R.id.tv_arrow: {
                // The arrow text is the toggle state. Expanding lets the bank name wrap and shows
                // the number and deadline rows; collapsing makes the bank name a single line and
                // removes those rows from the layout with GONE.
                if ("展开".equals(tvArrow.getText().toString().trim())) {
                    tvArrow.setText("收起");
                    ivArrow.setImageResource(R.mipmap.arrow_down);
                    tvTicketBank.setSingleLine(false);
                    viewTicketNum.setVisibility(View.VISIBLE);
                    tvTicketNum.setVisibility(View.VISIBLE);
                    viewTicketDeadline.setVisibility(View.VISIBLE);
                    tvTicketDeadline.setVisibility(View.VISIBLE);
                    tvTicketDeadlineDays.setVisibility(View.VISIBLE);
                } else {
                    tvArrow.setText("展开");
                    ivArrow.setImageResource(R.mipmap.arrow_up);
                    tvTicketBank.setSingleLine();
                    viewTicketNum.setVisibility(View.GONE);
                    tvTicketNum.setVisibility(View.GONE);
                    viewTicketDeadline.setVisibility(View.GONE);
                    tvTicketDeadline.setVisibility(View.GONE);
                    tvTicketDeadlineDays.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
