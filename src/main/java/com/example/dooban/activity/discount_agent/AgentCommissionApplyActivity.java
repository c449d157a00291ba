/*
 * Shows a discount agent's commission balances, payout accounts and level progress, and lets the
 * agent start a commission withdrawal. The agent record arrives as JSON in the launching intent's
 * "discountAgent" extra; init parses it, loads the avatar and calls initViewValue, which fills
 * every view and calls getLevelData for the level section. Tapping apply hands the agent id,
 * amount and JSON to AgentCommissionPayTypeActivity under request code 1001. When that screen
 * returns RESULT_OK, the presenter reloads the agent, and getAgentDataSuccess replaces the shared
 * agent fields and reruns initViewValue. The click handlers read discountAgent, discountAgentId
 * and commissionMoney, which both init and the reload set together.
 */
package com.example.dooban.activity.discount_agent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.bean.AgentCommission;
import com.example.dooban.bean.AgentGetCommissionBean;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.DiscountAgent;
import com.example.dooban.bean.DiscountAgentLevelDto;
import com.example.dooban.bean.DiscountAgentWithdrawCharge;
import com.example.dooban.interface_view.AgentCommissionView;
import com.example.dooban.persenter.AgentCommissionPresenter;
import com.example.dooban.response.BaseResponse;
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

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Acts as the AgentCommissionView that AgentCommissionPresenter calls back into; only the
 * agent-reload, withdrawal-apply and failure callbacks act on the screen.
 */
public class AgentCommissionApplyActivity extends MvpActivity<AgentCommissionPresenter> implements AgentCommissionView {
    /**
     * Copies of the agent's id and commission amount, refreshed whenever discountAgent is
     * replaced; the apply button reads both when it builds the next screen's extras.
     */
    private long discountAgentId;
    private BigDecimal commissionMoney;
    private BaseUserBean baseUserBean;
    private List<DiscountAgentWithdrawCharge> commissionChannelDatas;
    private DiscountAgentWithdrawCharge discountAgentWithdrawCharge;

    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;

    @BindView(R.id.tv_commission_money)
    TextView tvCommissionMoney;
    @BindView(R.id.tv_activity_money)
    TextView tvActivityMoney;
    @BindView(R.id.tv_discount_money)
    TextView tvDiscountMoney;
    @BindView(R.id.btn_apply)
    TextView btnApply;

    @BindView(R.id.tv_zfb_num)
    TextView tvZfbNum;
    @BindView(R.id.view_zfb_num)
    TextView viewZfbNum;
    @BindView(R.id.view_wx_num)
    TextView viewWxNum;
    @BindView(R.id.tv_wx_num)
    TextView tvWxNum;

    @BindView(R.id.tv_person_bank_name)
    TextView tvPersonBankName;
    @BindView(R.id.tv_person_bank_num)
    TextView tvPersonBankNum;
    @BindView(R.id.tv_person_bank_holder)
    TextView tvPersonBankHolder;
    @BindView(R.id.view_person_bank_num)
    TextView viewPersonBankNum;

    @BindView(R.id.tv_company_bank_name)
    TextView tvCompanyBankName;
    @BindView(R.id.tv_company_bank_num)
    TextView tvCompanyBankNum;
    @BindView(R.id.tv_company_bank_holder)
    TextView tvCompanyBankHolder;
    @BindView(R.id.tv_company_bank_code)
    TextView tvCompanyBankCode;
    @BindView(R.id.view_company_bank_num)
    TextView viewCompanyBankNum;

    @BindView(R.id.tv_agent_promo_code)
    TextView tvAgentPromoCode; //代理人纯数字推广码
    @BindView(R.id.iv_agent_promo_qr)
    ImageView ivAgentPromoQr; //代理人推广二维码
    @BindView(R.id.iv_agent_promo_web)
    ImageView ivAgentPromoWeb; //复制代理推广二维码链接
    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead; //头像
    @BindView(R.id.tv_name)
    TextView tvName;//名称
    @BindView(R.id.tv_level)
    TextView tvLevel; //等级
    @BindView(R.id.tv_agent_level_share)
    TextView tvAgentLevelShare; //代理等级分成比例
    @BindView(R.id.progress_agent_level)
    ProgressBar progressAgentLevel;  //业务达标等级达成百分比
    @BindView(R.id.tv_next_level_money)
    TextView tvNextLevelMoney; //距下一代理等级还差xx万等级业务量

    /**
     * The current agent record, replaced as a whole on reload; initViewValue, getLevelData and
     * every click branch read from it.
     */
    private DiscountAgent discountAgent;

    @Override
    protected AgentCommissionPresenter createPresenter() {
        return new AgentCommissionPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agent_commission_apply;
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("");
        tvCommonTitle.setText("提取佣金");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra is a JSON string produced by JSONUtil.toJson, as the apply branch shows,
            // and is parsed back into a DiscountAgent here.
            discountAgent = JSONUtil.fromJson(bundle.getString("discountAgent"), DiscountAgent.class);
            discountAgentId = discountAgent.getId();
            commissionMoney = discountAgent.getCommissionAmount();
        }
        // The logged-in user's info is cached in preferences and supplies only the avatar. A
        // non-empty headPhoto file name is appended to the image endpoint as fileName; otherwise a
        // bundled placeholder is drawn.
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (!StringUtil.empty(baseUserBean.getHeadPhoto())) {
            FrescoUtil.show(ivHead, "https://www.app.example/apis/web/common/image?fileName=" + baseUserBean.getHeadPhoto());
        } else {
            FrescoUtil.loadRes(ivHead, R.mipmap.avatar_ip_initial, null, 0, 0, null);
        }
        initViewValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar with dark icons; fitsSystemWindows keeps the layout from drawing under
        // the bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Runs on first display and again after each reload. Views are only hidden here and never made
     * visible again, so a section hidden on the first pass stays hidden after a reload.
     */
    public void initViewValue() {
        tvName.setText(discountAgent.getName());
        tvLevel.setText(discountAgent.getLevel() + "级代理人");

        tvAgentPromoCode.setText(discountAgent.getPromoCode());

        // Fills the share-rate text, the progress bar and the distance-to-next-level text from the
        // agent's level list.
        getLevelData();

        tvZfbNum.setText(discountAgent.getZfbAcctNum());
        getLogger().error("ZfbAcctNum: " + discountAgent.getZfbAcctNum());
        getLogger().error("ZfbAcctNum: " + StringUtil.empty(discountAgent.getZfbAcctNum()));
        // Each payout channel is hidden when its account number is empty; both the label view and
        // the value view are set to GONE.
        if (StringUtil.empty(discountAgent.getZfbAcctNum())) {
            viewZfbNum.setVisibility(View.GONE);
            tvZfbNum.setVisibility(View.GONE);
        }

        tvWxNum.setText(discountAgent.getWxAcctNum());
        if (StringUtil.empty(discountAgent.getWxAcctNum())) {
            viewWxNum.setVisibility(View.GONE);
            tvWxNum.setVisibility(View.GONE);
        }

        tvPersonBankNum.setText(discountAgent.getPersonalAcctNum());
        tvPersonBankHolder.setText(discountAgent.getPersonalAcctName());
        tvPersonBankName.setText(discountAgent.getPersonalAcctBankName());
        // The personal bank block is keyed on the account number alone, so the holder and bank
        // name disappear with it even when they are set.
        if (StringUtil.empty(discountAgent.getPersonalAcctNum())) {
            viewPersonBankNum.setVisibility(View.GONE);
            tvPersonBankNum.setVisibility(View.GONE);

            tvPersonBankHolder.setVisibility(View.GONE);

            tvPersonBankName.setVisibility(View.GONE);
        }

        tvCompanyBankNum.setText(discountAgent.getCompanyAcctNum());
        tvCompanyBankHolder.setText(discountAgent.getCompanyAcctName());
        tvCompanyBankName.setText(discountAgent.getCompanyAcctBankName());
        tvCompanyBankCode.setText(discountAgent.getCompanyAcctBankBranchNum());
        // The company bank block is keyed on the branch number rather than the account number, so
        // a company account without a branch number is hidden entirely.
        if (StringUtil.empty(discountAgent.getCompanyAcctBankBranchNum())) {
            viewCompanyBankNum.setVisibility(View.GONE);
            tvCompanyBankNum.setVisibility(View.GONE);

            tvCompanyBankHolder.setVisibility(View.GONE);

            tvCompanyBankName.setVisibility(View.GONE);

            tvCompanyBankCode.setVisibility(View.GONE);
        }

        BigDecimal commission = discountAgent.getCommissionAmount();
        BigDecimal activityCommission = discountAgent.getActCommissionAmount();
        // Both amounts are formatted with two fixed decimals and no shift, before any null is
        // replaced.
        tvCommissionMoney.setText(StringUtil.getFormatNum(commission, StringUtil.MOVE_NONE, 0, 2, 2, false));
        tvActivityMoney.setText(StringUtil.getFormatNum(activityCommission, StringUtil.MOVE_NONE, 0, 2, 2, false));
        // Nulls become zero only for the subtraction below, so the discount line still shows a
        // number when one of the amounts is missing.
        if (commission == null) commission = new BigDecimal(0);
        if (activityCommission == null) activityCommission = new BigDecimal(0);
        // The discount commission is the total minus the activity part, e.g. 150.00 − 50.00 =
        // 100.00.
        tvDiscountMoney.setText(StringUtil.getFormatNum(commission.subtract(activityCommission), StringUtil.MOVE_NONE, 0, 2, 2, false));
        // With no positive commission the button is disabled and greyed. Padding is read first and
        // reapplied because setBackgroundResource replaces the view's padding with the drawable's
        // own.
        if (discountAgent.getCommissionAmount() == null || discountAgent.getCommissionAmount().doubleValue() <= 0) {
            int left = btnApply.getPaddingLeft();
            int top = btnApply.getPaddingTop();
            int right = btnApply.getPaddingRight();
            int bottom = btnApply.getPaddingBottom();

            btnApply.setEnabled(false);
            btnApply.setBackgroundResource(R.drawable.shape_corner_5_bg_66e62b1f);
            btnApply.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getAgentCommissionDataFail(String message) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(message);
    }

    @Override
    public void getAgentCommissionDataSuccess(BaseResponse<List<AgentCommission>> message) {

    }

    @Override
    public void getAgentCommissionChannelDataFail(String message) {

    }

    @Override
    public void getAgentCommissionChannelDataSuccess(BaseResponse<Map<String, DiscountAgentWithdrawCharge>> message) {
        DialogMaker.dismissProgressDialog();
        String code = message.getCode();
        if ("ACK".equals(code)) {
        }
    }

    @Override
    public void getApplyCommissionSuccess(BaseResponse message) {
        // The server's message is shown whatever the result code.
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(message.getMessage());
        String code = message.getCode();
        if ("ACK".equals(code)) {
        }
    }

    @Override
    public void getApplyCommissionFail(String message) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(message);
    }

    @Override
    public void getCommissionRuleSuccess(BaseResponse<Map<String, String>> message) {

    }

    @Override
    public void getCommissionRuleFail(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getAgentGetCommissionDataSuccess(BaseResponse<List<AgentGetCommissionBean>> response) {

    }

    @Override
    public void getAgentGetCommissionDataFail(String message) {

    }

    /**
     * Result of the reload triggered from onActivityResult. Only an "ACK" code replaces the agent
     * and redraws; any other code keeps the previous values on screen, and the progress dialog is
     * dismissed either way.
     */
    @Override
    public void getAgentDataSuccess(BaseResponse<DiscountAgent> response) {
        DialogMaker.dismissProgressDialog();
        String code = response.getCode();
        if ("ACK".equals(code)) {
            discountAgent = response.getData();
            discountAgentId = discountAgent.getId();
            commissionMoney = discountAgent.getCommissionAmount();
            initViewValue();
        }
    }

    @Override
    public void getAgentDataFail(String message) {
        DialogMaker.dismissProgressDialog();
    }

    @OnClick({R.id.tv_common_left, R.id.btn_apply, R.id.iv_agent_promo_qr, R.id.iv_agent_promo_web})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_common_left: {
                // Back arrow closes the screen.
                finish();
            }
            break;
            case R.id.iv_agent_promo_qr: { //展示二维码
                // The QR screen receives the agent's name and promo link URL in its bundle.
                Bundle mBundle = new Bundle();
                mBundle.putString("name", discountAgent.getName());
                mBundle.putString("url", discountAgent.getPromoLinkUrl());
                AppManager.getAppManager().toActivity(mContext, QrImageActivity.class, mBundle);
            }
            break;
            case R.id.iv_agent_promo_web: { //复制链接
                // Copies the promo link to the clipboard as plain text with no label, then
                // confirms with a short toast.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, discountAgent.getPromoLinkUrl());
                cm.setPrimaryClip(clipData);
                getLogger().e("复制信息: " + discountAgent.getPromoLinkUrl());
                Toast.makeText(mContext, "已复制到剪切板", Toast.LENGTH_SHORT).show();
            }
            break;
            case R.id.btn_apply: {
                // A second guard behind the disabled button: a zero or negative balance shows a
                // toast and stops.
                double money = commissionMoney.doubleValue();
                if (money <= 0) {
                    ToastUtil.show("当前没有课提取佣金！");
                    return;
                }

                Intent intent = new Intent(mContext, AgentCommissionPayTypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("discountAgentId", discountAgentId);
                bundle.putDouble("money", money);
                // The full agent is passed as JSON so the payout-type screen has the same record
                // without another fetch.
                bundle.putString("discountAgent", JSONUtil.toJson(discountAgent));
                intent.putExtras(bundle);
                // Request code 1001 is the only one onActivityResult acts on.
                startActivityForResult(intent, 1001);
            }
            break;
            default: {
            }
            break;
        }
    }

    //代理层级列表
    public void getLevelData() {
        List<DiscountAgentLevelDto> discountAgentLevelDtos = discountAgent.getDiscountAgentLevelDtoList();
        if (discountAgentLevelDtos == null) return;
        int count = discountAgentLevelDtos.size();
        BigDecimal defaultQuota = null;
        DiscountAgentLevelDto preLevel = null;
        DiscountAgentLevelDto currLevel = null;
        DiscountAgentLevelDto nextLevel = null;
        for (int i = 0; i < count; i++) {
            // The else-if means an entry matching the previous level is never taken as the current
            // one. The next-level test is separate, so it can pick the same entry as the current
            // level when getNextLevel equals getLevel.
            if (discountAgent.getLevel() - 1 == discountAgentLevelDtos.get(i).getLevel()) {
                preLevel = discountAgentLevelDtos.get(i); //上一级
            } else if (discountAgent.getLevel() == discountAgentLevelDtos.get(i).getLevel()) {
                currLevel = discountAgentLevelDtos.get(i); //本级
            }

            if (discountAgent.getNextLevel() == discountAgentLevelDtos.get(i).getLevel()) {
                nextLevel = discountAgentLevelDtos.get(i); //下一级
            }
        }
        getLogger().error("已完成总额度： " + discountAgent.getCompletedOrderTicketAmount());
        BigDecimal preLevelNeedComplete;
        if (preLevel != null) {
            preLevelNeedComplete = preLevel.getTargetBizScale(); //上一级需要完成额度
        } else {
            preLevelNeedComplete = defaultQuota;
        }
        getLogger().error("上一级需要完成额度： " + preLevelNeedComplete);
        // Amount completed beyond the current level's target; this is negative if the completed
        // total is below that target.
        BigDecimal currNeedComplete = discountAgent.getCompletedOrderTicketAmount().subtract(currLevel.getTargetBizScale()); //本级已完成额度
        getLogger().error("本级已完成额度： " + currNeedComplete);
        // Width of the current level: the next target minus the current target.
        BigDecimal nextLevelNeedComplete = nextLevel.getTargetBizScale().subtract(currLevel.getTargetBizScale()); //下一级需要完成额度
        getLogger().error("下一级需要完成额度： " + nextLevelNeedComplete);
        BigDecimal gapCompleteBigDecimal = nextLevelNeedComplete.subtract(currNeedComplete); //本级还需完成额度
        getLogger().error("距离下一级还差额度： " + gapCompleteBigDecimal);
        int levelFinishPrecent = 0;
        // The cast truncates, so 0.999 gives 99. When the span is zero or negative, progress is
        // 100 if anything has been completed and 0 otherwise.
        if (nextLevelNeedComplete.doubleValue() > 0) {
            levelFinishPrecent = (int) ((currNeedComplete.doubleValue() / nextLevelNeedComplete.doubleValue()) * 100);
        } else {
            if (discountAgent.getCompletedOrderTicketAmount().doubleValue() > 0) {
                levelFinishPrecent = 100;
            }
        }
        getLogger().error("本级进度： " + levelFinishPrecent);
        String finishLevelFinish = "", shareRateStr = "";
        // Progress at or above 100, including values past 100 once the next target is exceeded, is
        // treated as the top level. The gap is forced to 0.00 and the texts say the agent is
        // already at the highest level.
        if (levelFinishPrecent >= 100) {
            gapCompleteBigDecimal = new BigDecimal("0.00");
            // Rates are multiplied by 100 as doubles and concatenated directly, so a rate of 0.25
            // reads "25.0%".
            shareRateStr = "当前手续费分成比例" + (currLevel.getRate().doubleValue() * 100) + "%，已为当前最高等级代理分成";
            finishLevelFinish = "当前已为最高代理等级";
        } else {
            shareRateStr = "当前手续费分成比例" + (currLevel.getRate().doubleValue() * 100) + "%，升入下一级代理分成" + (nextLevel.getRate().doubleValue() * 100) + "%";
            // The target level number shown is getLevel plus one, not getNextLevel. The gap is
            // formatted with a four-place left shift and labelled in units of ten thousand.
            finishLevelFinish = "您距离" + (discountAgent.getLevel() + 1) + "级代理还差" + StringUtil.getFormatNum(gapCompleteBigDecimal, StringUtil.MOVE_LEFT, 4, 2, 2, false) + "万贴现业务量";
        }

        tvAgentLevelShare.setText(shareRateStr);
        progressAgentLevel.setProgress(levelFinishPrecent);
        tvNextLevelMoney.setText(finishLevelFinish);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getLogger().e("onActivityResult");
        getLogger().e("resultCode: " + resultCode);
        getLogger().e("requestCode: " + requestCode);
        // Only RESULT_OK for request 1001 reloads the agent. The non-cancelable progress dialog
        // shown here is dismissed by getAgentDataSuccess or getAgentDataFail.
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                    case 1001: { //重新拉取agent数据
                        DialogMaker.showProgressDialog(mContext, "", false);
                        mvpPresenter.loadAgentInfoRetrofitRxjava();
                        return;
                    }
                    default: {

                    }
                    break;
                }
            }
            break;
            default:
                break;
        }

    }
}
