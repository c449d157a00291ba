/*
 * Shows the signed-in user's discount-agent profile. On every resume and on each pull-to-refresh
 * it asks AgentMainPresenter to load agent info, and the presenter answers through
 * getAgentDataSuccess or getAgentDataFail. An ACK response with data replaces the discountAgent
 * field and fills the name, level, commission, promo code, counters and status label. Both answers
 * dismiss the progress dialog opened in onCreate and end the refresh animation. Click handling
 * reads the same discountAgent and discountAgentId, so a screen opened before the first successful
 * load gets an empty agent and id 0.
 */
package com.example.dooban.activity.discount_agent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.bean.AgentCommissionRecord;
import com.example.dooban.bean.AgentGetCommissionBean;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.CommissionStatBean;
import com.example.dooban.bean.CommissionTypeBean;
import com.example.dooban.bean.DiscountAgent;
import com.example.dooban.bean.DiscountAgentCustomer;
import com.example.dooban.bean.OrderBean;
import com.example.dooban.interface_view.AgentMainView;
import com.example.dooban.persenter.AgentMainPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.JSONUtil;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Implements AgentMainView, but only the agent-info pair of callbacks changes the screen.
 */
public class AgentMainActivity extends MvpActivity<AgentMainPresenter> implements AgentMainView {

    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;

    @BindView(R.id.tv_agent_status)
    TextView tvAgentStatus;
    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_commission_money)
    TextView tvCommissionMoney;
    @BindView(R.id.tv_promo_code)
    TextView tvPromoCode;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.iv_web_link)
    ImageView ivWebLink;

    /**
     * The four counters come from the agent's stat result and are set to "0" when the response has
     * none.
     */
    @BindView(R.id.tv_today_order)
    TextView tvTodayOrder;
    @BindView(R.id.tv_month_order)
    TextView tvMonthOrder;
    @BindView(R.id.tv_today_open)
    TextView tvTodayOpen;
    @BindView(R.id.tv_month_open)
    TextView tvMonthOpen;

    /**
     * Used for pull-down refresh only, because load-more is switched off in onCreate.
     */
    @BindView(R.id.view_refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.btnOrder)
    TextView btnOrder;
    @BindView(R.id.btnMyCustomer)
    TextView btnMyCustomer;
    @BindView(R.id.btnGetCommissionRecord)
    TextView btnGetCommissionRecord;
    @BindView(R.id.btnCashCommissionRecord)
    TextView btnCashCommissionRecord;
    @BindView(R.id.btnCashOut)
    TextView btnCashOut;

    /**
     * Read from preferences in init; only its head-photo name is used, to choose between the
     * user's avatar and the default one.
     */
    private BaseUserBean baseUserBean;
    private Bitmap bitmap;
    /**
     * Copied from the loaded agent in getAgentDataSuccess and stays 0 until the first successful
     * load. It is the key passed to the order, customer and cash-out record screens.
     */
    private long discountAgentId;
    /**
     * Starts as an empty DiscountAgent from onCreate and is swapped for the server copy on each
     * successful load; click handlers read whichever copy is current.
     */
    private DiscountAgent discountAgent;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agent_main;
    }

    @Override
    protected AgentMainPresenter createPresenter() {
        return new AgentMainPresenter(this);
    }

    /**
     * Only the header texts and the cached user are set here; agent data arrives later from the
     * presenter.
     */
    @Override
    protected void init() {
        tvCommonLeft.setText("返回");
        tvCommonTitle.setText("快贴代理人");
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The views used below must already be bound when super.onCreate returns, or refreshLayout
        // would be null.
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // Only pull-down refresh is wanted, so onLoadMore just logs.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableFooterTranslationContent(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getLogger().error("refreshLayout onLoadMore");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getLogger().error("refreshLayout onRefresh");
                // Sends the same request as onResume; getAgentDataSuccess and getAgentDataFail
                // both call finishRefresh to stop the spinner.
                mvpPresenter.loadAgentInfoRetrofitRxjava();
            }
        });
        // Gives the click handlers a non-null agent before the first response arrives.
        discountAgent = new DiscountAgent();
        // The dialog stays up until the first agent response; both result callbacks dismiss it.
        DialogMaker.showProgressDialog(AgentMainActivity.this, "", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so the figures update after the
        // user comes back from a sub-screen such as the cash-out application.
        mvpPresenter.loadAgentInfoRetrofitRxjava();
    }

    @OnClick({R.id.tv_common_left, R.id.iv_qr, R.id.iv_web_link, R.id.btnOrder, R.id.btnMyCustomer, R.id.btnGetCommissionRecord, R.id.btnCashCommissionRecord, R.id.btnCashOut})
    public void onClick(View v) {
        // Each case builds a Bundle for the next screen. bundle is declared in the iv_qr case and
        // reused by later cases, because all cases of a switch share one scope.
        switch (v.getId()) {
            case R.id.tv_common_left://左功能键
                finish();
                break;
            case R.id.iv_qr://二维码
                Bundle bundle = new Bundle();
                // Name and promo link come from the current discountAgent; before the first load
                // they are whatever an empty DiscountAgent holds.
                bundle.putString("name", discountAgent.getName());
                bundle.putString("url", discountAgent.getPromoLinkUrl());
                AppManager.getAppManager().toActivity(mContext, QrImageActivity.class, bundle);
                break;
            case R.id.iv_web_link://复制链接
                //将复制内容添加到剪切板
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has no label and holds only the promo link text.
                ClipData mClipData = ClipData.newPlainText(null, discountAgent.getPromoLinkUrl());
                cmb.setPrimaryClip(mClipData);
                getLogger().e("复制信息: " + discountAgent.getPromoLinkUrl());
                Toast.makeText(mContext, "已复制到剪切板", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnOrder://我的订单
                bundle = new Bundle();
                // Screens that look things up by id get discountAgentId. The get-commission record
                // screen and the cash-out apply screen instead get the whole agent serialized to
                // JSON under the key discountAgent.
                bundle.putLong("discountAgentId", discountAgentId);
                AppManager.getAppManager().toActivity(mContext, AgentOrderListActivity.class, bundle);
                break;
            case R.id.btnMyCustomer://我的客户
                bundle = new Bundle();
                bundle.putLong("discountAgentId", discountAgentId);
                AppManager.getAppManager().toActivity(mContext, AgentCustomerListActivity.class, bundle);
                break;
            case R.id.btnGetCommissionRecord://获取佣金记录
                bundle = new Bundle();
                bundle.putString("discountAgent", JSONUtil.toJson(discountAgent));
                AppManager.getAppManager().toActivity(mContext, AgentGetCommissionRecordListActivity.class, bundle);
                break;
            case R.id.btnCashCommissionRecord://佣金提现记录
                bundle = new Bundle();
                bundle.putLong("discountAgentId", discountAgentId);
                AppManager.getAppManager().toActivity(mContext, AgentCommissionRecordListActivity.class, bundle);
                break;
            case R.id.btnCashOut://申请提现
                // The cash-out screen opens only for status 01. Any other status, including 02 and
                // 09 labelled in getAgentDataSuccess, makes the tap do nothing.
                if("01".equals(discountAgent.getStatus())) {
                    discountAgent.getCommissionAmount();
                    bundle = new Bundle();
                    bundle.putString("discountAgent", JSONUtil.toJson(discountAgent));
                    AppManager.getAppManager().toActivity(mContext, AgentCommissionApplyActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The loading state is shown with DialogMaker in onCreate, not through these hooks.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getAgentDataSuccess(BaseResponse<DiscountAgent> resp) {
        // Dismisses first so the dialog closes even when the code is not ACK or the data is null;
        // in those cases the previous agent and views stay as they were.
        DialogMaker.dismissProgressDialog();
        if("ACK".equals(resp.getCode())) {
            DiscountAgent dataDiscountAgent = resp.getData();
            if(null != dataDiscountAgent) {
                // Replaces the whole agent so that later clicks and the cash-out status check see
                // the fresh status and id.
                discountAgent = dataDiscountAgent;
                //设置头像
                if (!StringUtil.empty(baseUserBean.getHeadPhoto())) {
                    //用户头像
                    String photoUrl = "https://www.app.example/apis/web/common/image?fileName=" + baseUserBean.getHeadPhoto();
                    FrescoUtil.show(ivHead, photoUrl);
                } else {
                    //默认头像
                    FrescoUtil.loadRes(ivHead, R.mipmap.avatar_ip_initial, null, 0, 0, null);
                }

                tvName.setText(discountAgent.getName());
                // The level is joined with a fixed suffix; for example, level 2 shows as 2级代理人.
                tvLevel.setText(discountAgent.getLevel() + "级代理人");
                tvCommissionMoney.setText(StringUtil.getFormatNum(discountAgent.getCommissionAmount(), StringUtil.MOVE_NONE, 0, 2, 2, true));
                tvPromoCode.setText(discountAgent.getPromoCode());
                // A missing stat result shows zeros rather than keeping the previous numbers.
                if(discountAgent.getStatResult() != null) {
                    tvTodayOrder.setText(String.valueOf(discountAgent.getStatResult().getTodayOrderSuccessQuantity()));
                    tvMonthOrder.setText(String.valueOf(discountAgent.getStatResult().getMonthOrderSuccessQuantity()));
                    tvTodayOpen.setText(String.valueOf(discountAgent.getStatResult().getTodayOpenedAcctQuantity()));
                    tvMonthOpen.setText(String.valueOf(discountAgent.getStatResult().getMonthOpenedAcctQuantity()));
                } else {
                    tvTodayOrder.setText("0");
                    tvMonthOrder.setText("0");
                    tvTodayOpen.setText("0");
                    tvMonthOpen.setText("0");
                }
                // Kept in its own field because the order, customer and cash-out record screens
                // take only the id.
                discountAgentId = discountAgent.getId();

                String agentStatus = discountAgent.getStatus();
                // Padding is read before the background changes because setBackgroundResource can
                // replace a view's padding with the drawable's. It is put back after each swap.
                int paddingLeft = tvAgentStatus.getPaddingLeft();
                int paddingTop = tvAgentStatus.getPaddingTop();
                int paddingRight = tvAgentStatus.getPaddingRight();
                int paddingBottom = tvAgentStatus.getPaddingBottom();
                //02=到期，09=冻结，其它状态不显示标签
                if("02".equals(agentStatus)) {
                    tvAgentStatus.setVisibility(View.VISIBLE);
                    tvAgentStatus.setText("到期");
                    tvAgentStatus.setTextColor(getResources().getColor(R.color.color_0F0F0F));
                    tvAgentStatus.setBackgroundResource(R.drawable.shape_corner_10_bg_d7d7d7);
                    tvAgentStatus.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                } else if("09".equals(agentStatus)) {
                    tvAgentStatus.setVisibility(View.VISIBLE);
                    tvAgentStatus.setText("冻结");
                    tvAgentStatus.setTextColor(getResources().getColor(R.color.color_BA0C01));
                    tvAgentStatus.setBackgroundResource(R.drawable.shape_corner_10_bg_ffdcdb);
                    tvAgentStatus.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

                } else {
                    // GONE rather than INVISIBLE, so the label takes no space for other statuses.
                    tvAgentStatus.setVisibility(View.GONE);
                }
            }
        }
        // Reached for every response code, so the pull-to-refresh spinner always stops.
        refreshLayout.finishRefresh();
    }

    @Override
    public void getAgentDataFail(String errorString) {
        // Does the same cleanup as the success path and adds a toast with the presenter's error
        // text. The agent and views keep their previous values.
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(errorString);
        refreshLayout.finishRefresh();
    }

    @Override
    public void getAgentCommissionStatDataSuccess(BaseResponse<CommissionStatBean> resp) {

    }

    @Override
    public void getAgentCommissionStatDataFail(String errorString) {

    }

    @Override
    public void getAgentCommissionTypeDataSuccess(BaseResponse<List<CommissionTypeBean>> resp) {

    }

    @Override
    public void getAgentCommissionTypeDataFail(String errorString) {

    }

    @Override
    public void getAgentGetCommissionDataSuccess(BaseResponse<List<AgentGetCommissionBean>> resp) {

    }

    @Override
    public void getAgentGetCommissionDataFail(String errorString) {

    }

    @Override
    public void getCustomerDataSuccess(BaseResponse<ResponseContent<List<DiscountAgentCustomer>>> resp) {

    }

    @Override
    public void getCustomerDataFail(String errorString) {

    }

    @Override
    public void getOrderDataSuccess(BaseResponse<ResponseContent<List<OrderBean>>> resp) {

    }

    @Override
    public void getOrderDataFail(String errorString) {

    }

    @Override
    public void getCommissionRecordDataSuccess(BaseResponse<List<AgentCommissionRecord>> resp) {

    }

    @Override
    public void getCommissionRecordDataFail(String errorString) {

    }
}
