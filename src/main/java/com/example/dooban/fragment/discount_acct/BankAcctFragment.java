/*
 * Shows the signed-in user's bank discount accounts as an expandable list with pull-to-refresh,
 * and drives the per-account actions from the list adapter: verifying a small deposit amount,
 * resubmitting, deleting and bank signing. User actions go to DiscountAcctPresenter, which reports
 * back through the DiscountAcctView callbacks below; most callbacks close the progress dialog and
 * toast the message, and successful changes call refreshLayout.autoRefresh() to reload the list.
 * The shared flag isRefresh decides whether a list response replaces or extends acctData, and
 * pageNo/totalPage gate load-more. A Handler runs a countdown on the verify-amount button after a
 * send succeeds.
 */
package com.example.dooban.fragment.discount_acct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.discount_acct.DiscountBankSignActivity;
import com.example.dooban.activity.discount_acct.DiscountOpenAcctActivity;
import com.example.dooban.activity.discount_agent.AgentCustomerRegisterActivity;
import com.example.dooban.adapter.DiscountAcctAdapter;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.custom_interface.DiscountAcctInterface;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.DiscountAcctView;
import com.example.dooban.persenter.DiscountAcctPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.JSONUtil;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.ConfirmDialog;
import com.example.dooban.view.dialog.DialogMaker;
import com.example.dooban.wxapi.WeChatUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 开户行信息
 */
public class BankAcctFragment extends MvpFragment<DiscountAcctPresenter> implements DiscountAcctView {
    @BindView(R.id.view_empty)
    TextView viewEmpty;
    @BindView(R.id.view_bank_list)
    ExpandableListView viewBankList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_bank_add)
    Button btnBankAdd;
    /**
     * 折扣账户列表信息
     */
    private List<DiscountAcctInfo> acctData;
    private DiscountAcctAdapter discountAcctAdapter;
    private BaseUserBean baseUserBean;
    private String userId;
    /**
     * Reset to 1 by onRefresh and incremented after every ACK list response, whether or not the
     * page was empty; onLoadMore compares it with totalPage.
     */
    private int pageNo;
    //当前请求是否为下拉刷新（false 为加载更多）
    private boolean isRefresh = true;
    /**
     * 获取鉴定金额按钮
     */
    private TextView btnIdentify;
    /**
     * Upper page bound for onLoadMore; starts at 2, is reset to 2 on refresh and is replaced by
     * the response's totalPage only when that value is non-null.
     */
    private int totalPage = 2;
    private long lastClickTime;
    /**
     * Holds the confirm dialog shown most recently; the button listeners read it back to find the
     * amount field and the verify button, so each new dialog overwrites it.
     */
    private ConfirmDialog dialog;
    /**
     * Countdown driven by msg.what as seconds left: each message relabels btnIdentify and posts
     * what - 1 after 1000 ms until what reaches 0. Starting from 60 (see
     * getSendIdentifyDataSuccess) the button stays disabled for about 60 seconds. It assumes
     * btnIdentify was assigned in the btnIdentify branch of the verify dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what != 0) {
                btnIdentify.setText(what + "秒后重试");
                sendEmptyMessageDelayed(what - 1, 1000);
                // The enabled check makes the disable and grey colour happen once, on the first
                // tick, rather than on every second.
                if (btnIdentify.isEnabled()) {
                    btnIdentify.setEnabled(false);
                    btnIdentify.setTextColor(getResources().getColor(R.color.color_616161));
                }
            } else {
                // Restores the button at zero only if the countdown had disabled it, so a stray 0
                // message leaves an enabled button untouched.
                if (!btnIdentify.isEnabled()) {
                    btnIdentify.setEnabled(true);
                    btnIdentify.setTextColor(getResources().getColor(R.color.color_E62B1F));
                    btnIdentify.setText("获取鉴定金额");
                }
            }
        }
    };

    @Override
    protected DiscountAcctPresenter createPresenter() {
        return new DiscountAcctPresenter(this);
    }

    @Override
    protected void init(View view) {
        // Load-more is switched off just below, so onLoadMore runs only once something enables it
        // again.
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setEnableLoadMore(false);//禁止加载更多
        refreshLayout.setEnableFooterTranslationContent(true);
        // Both directions share isRefresh, which getDataSuccess and getDataFail read to pick
        // finishRefresh or finishLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onLoadMore");
                isRefresh = false;
                // Example: after a refresh with no server total, pageNo is 2 and totalPage 2, so 2
                // > 2 fails and a request goes out; its ACK makes pageNo 3, and the next pull hits
                // 3 > 2, toasts and disables load-more.
                if (pageNo > totalPage) {
                    ToastUtil.show("已经没有数据了");
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                mvpPresenter.loadAcctDataRetrofitRxjava(userId, "BANK");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onRefresh");
                isRefresh = true;
                // The page counters are reset before any request goes out, so the following
                // response starts counting from page 1 again.
                pageNo = 1;
                totalPage = 2;
                refreshLayout.finishLoadMore();
                // Two sync requests are issued ahead of the list request, in this order, on every
                // refresh.
                mvpPresenter.loadSyncDiscountAcct2RetrofitRxjava(userId);
                mvpPresenter.loadSyncDiscountAcctRetrofitRxjava(userId);
                mvpPresenter.loadAcctDataRetrofitRxjava(userId, "BANK");
            }
        });
        //分组点击
        viewBankList.setOnGroupClickListener((parent, view1, groupPosition, id) -> {
            getLogger().d("onGroupClick: groupPosition:" + groupPosition + ", id:" + id);
            // Returning false leaves the group click unconsumed, so the list keeps its default
            // expand and collapse behaviour.
            return false;
        });
        //子项点击
        viewBankList.setOnChildClickListener((parent, view12, groupPosition, childPosition, id) -> {
            getLogger().e("groupPosition: " + groupPosition + ", childPosition: " + childPosition);
            // Returning false leaves the child click unconsumed; only the adapter's own callbacks
            // act on rows.
            return false;
        });
        acctData = new ArrayList<>();
        // The adapter receives the same list object that getDataSuccess later clears and refills
        // before calling notifyDataSetChanged, so acctData must not be replaced by a new list.
        discountAcctAdapter = new DiscountAcctAdapter(mContext, acctData);
        discountAcctAdapter.setOnItemClickListener(new DiscountAcctInterface() {
            @Override
            public void submitAcctExamMoney(int groupPosition) {
                // The "accountExam" dialog style provides the amount field R.id.edit and the
                // R.id.btnIdentify button; dismissal is off, so only a valid submit closes it.
                dialog = new ConfirmDialog<>(mContext, 0, "填写核验金额",
                        "已向该账户汇入一笔小额，请填写具体金额", "确定", "取消",
                        new ConfirmDialog.ClickListenerInterface() {
                            @Override
                            public void onOptionClick(int whichButton) {
                                switch (whichButton) {
                                    case R.id.confirm: {
                                        // Looked up from the shared dialog field, which at this
                                        // point is the dialog this listener belongs to.
                                        EditText editText = dialog.findViewById(R.id.edit);
                                        getLogger().e("editText: " + editText);
                                        String editMoney = editText.getText().toString();
                                        if (StringUtil.empty(editMoney)) {
                                            ToastUtil.show("核验金额不能为空！");
                                            return;
                                        }
                                        // Empty input and non-numeric input (parseAmount already
                                        // toasts) both return early and keep the dialog open for
                                        // another try.
                                        Double money = parseAmount(editMoney);
                                        if (money == null) {
                                            return;
                                        }
                                        if (money <= 0) {
                                            ToastUtil.show("核验金额不能为0！");
                                            return;
                                        }
                                        // The progress dialog opened here is closed by
                                        // getUpdateAcctDataSuccess or getUpdateAcctDataFail.
                                        DialogMaker.showProgressDialog(mContext,"",false);
                                        dialog.dismiss();
                                        //请求
                                        mvpPresenter.loadIdentifyAcctMoneyDataRetrofitRxjava(
                                                userId,
                                                acctData.get(groupPosition).getId(),
                                                StringUtil.getFormatNum(editMoney, StringUtil.MOVE_RIGHT, 2, 0, 0, false),
                                                "7",
                                                null);
                                        break;
                                    }
                                    // Asks for the small deposit to be sent; the dialog stays
                                    // open, and on success the countdown in mHandler runs on this
                                    // dialog's button.
                                    case R.id.btnIdentify: {
                                        DialogMaker.showProgressDialog(mContext,"",false);
                                        mvpPresenter.loadSendIdentifyAcctMoneyRetrofitRxjava(userId,
                                                acctData.get(groupPosition).getId(),
                                                acctData.get(groupPosition).getCpcnSupportBank());
                                        // Captured after the request is issued but before its
                                        // callback can run on the main thread, so the Handler has
                                        // a button to update when the countdown starts.
                                        btnIdentify = dialog.findViewById(R.id.btnIdentify);
                                        break;
                                    }

                                    default: {

                                    }
                                }
                            }
                        },
                        "accountExam");
                dialog.setDismissable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            public void submitAcctInfoAgain(int groupPosition) {
                // The whole record is serialized to JSON under "discountAcct" so the opening
                // screen can start from the existing data.
                DiscountAcctInfo discountAcctInfo = acctData.get(groupPosition);
                Bundle bundle = new Bundle();
                getLogger().e("discountAcct: " + JSONUtil.toJson(acctData.get(groupPosition)));
                bundle.putString("discountAcct", JSONUtil.toJson(acctData.get(groupPosition)));
                Intent intent = new Intent(mContext, DiscountOpenAcctActivity.class);
                intent.putExtras(bundle);
                // Request code 1001 is the one onActivityResult checks before reloading the list.
                startActivityForResult(intent, 1001);
            }

            @Override
            public void deleteAcct(int groupPosition) {
                // A plain confirm dialog; only the confirm button acts, and any other button id
                // falls through to the empty default.
                dialog = new ConfirmDialog<>(mContext, 0, "删除",
                        "确认删除该账户？", "确定", "取消",
                        new ConfirmDialog.ClickListenerInterface() {
                            @Override
                            public void onOptionClick(int whichButton) {
                                switch (whichButton) {
                                    case R.id.confirm: {
                                        //请求
                                        DialogMaker.showProgressDialog(mContext,"",false);
                                        // On completion getUpdateAcctDataSuccess or
                                        // getUpdateAcctDataFail closes the progress dialog, and
                                        // the list is reloaded only on ACK.
                                        mvpPresenter.loadDeleteAcctRetrofitRxjava(acctData.get(groupPosition).getId());
                                        dialog.dismiss();
                                        break;
                                    }
                                    default: {

                                    }
                                }
                            }
                        },
                        "custom");
                dialog.setDismissable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            public void acctSign(int groupPosition, int childPosition) {
                //只有华润需要特殊处理
                if ("HUARUN".equals(acctData.get(groupPosition).getBankList().get(childPosition).getBankCode())) {
                    DialogMaker.showProgressDialog(mContext,"",true);
                    mvpPresenter.loadApplyHuaRunDiscountAcctRetrofitRxjava(acctData.get(groupPosition).getId());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("acctId", acctData.get(groupPosition).getId());
                    bundle.putString("acctName", acctData.get(groupPosition).getCorpName());
                    bundle.putString("bankCode", acctData.get(groupPosition).getBankList().get(childPosition).getBankCode());
                    bundle.putString("bankName", acctData.get(groupPosition).getBankList().get(childPosition).getBankName());
                    bundle.putLong("bankId", acctData.get(groupPosition).getBankList().get(childPosition).getId());
                    // The Bundle carries the account id and name plus the chosen bank's code, name
                    // and id from the child row.
                    AppManager.getAppManager().toActivity(mContext, DiscountBankSignActivity.class, bundle);
                }
            }

            @Override
            public void submitBankExamMoney(int groupPosition, int childPosition) {
                // Same validation as the account-level dialog, but it verifies one bank entry,
                // identified by the child row's id.
                dialog = new ConfirmDialog<>(mContext, 0, "填写核验金额",
                        "已向该账户汇入一笔小额，请填写具体金额", "确定", "取消",
                        new ConfirmDialog.ClickListenerInterface() {
                            @Override
                            public void onOptionClick(int whichButton) {
                                switch (whichButton) {
                                    case R.id.confirm: {
                                        EditText editText = dialog.findViewById(R.id.edit);
                                        getLogger().e("editText: " + editText);
                                        String editMoney = editText.getText().toString();
                                        if (StringUtil.empty(editMoney)) {
                                            ToastUtil.show("核验金额不能为空！");
                                            return;
                                        }
                                        Double money = parseAmount(editMoney);
                                        if (money == null) {
                                            return;
                                        }
                                        if (money <= 0) {
                                            ToastUtil.show("核验金额不能为0！");
                                            return;
                                        }
                                        DialogMaker.showProgressDialog(mContext,"",false);
                                        dialog.dismiss();
                                        //请求
                                        mvpPresenter.loadBankExamMoneyDataRetrofitRxjava(
                                                userId,
                                                acctData.get(groupPosition).getBankList().get(childPosition).getId(),
                                                editMoney);
                                        break;
                                    }
                                    default: {

                                    }
                                }
                            }
                        },
                        "accountExam");
                dialog.setDismissable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
        viewBankList.setAdapter(discountAcctAdapter);
    }

    /** The typed verification amount, or null after telling the user it is no number. */
    private static Double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            ToastUtil.show("核验金额格式不正确！");
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userId stays null when no user object is stored; every presenter call and the add button
        // pass it as is.
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean != null) {
            userId = baseUserBean.getUserId();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error(" initData");
        // Starts the first load through the refresh listener, so onRefresh resets paging and
        // issues its requests.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("  可视化 onResume 赖加载");
    }

    /**
     * 加载获取银行卡列表数据成功回调
     */
    @Override
    public void getDataSuccess(BaseResponse<List<DiscountAcctInfo>> acctInfoBaseResponse) {
        // Only an "ACK" code updates the list; any other code toasts the server message and just
        // ends the running animation.
        if ("ACK".equals(acctInfoBaseResponse.getCode())) {
            List<DiscountAcctInfo> acctInfoList = acctInfoBaseResponse.getData();
            Integer total = acctInfoBaseResponse.getTotalPage();
            if (total != null) {
                totalPage = total;
            }
            // Counts the page as received even when the data list is null or empty.
            pageNo++;
            if (acctInfoList == null) {
                acctInfoList = new ArrayList<>();
            }
            // A refresh replaces the list and a load-more appends to it; a null data list counts
            // as empty, so a refresh with no data clears the list and shows the empty view.
            if (isRefresh) {
                acctData.clear();
                acctData.addAll(acctInfoList);
            } else {
                acctData.addAll(acctInfoList);
            }
            discountAcctAdapter.notifyDataSetChanged();
            if (acctData.size() > 0) {
                viewEmpty.setVisibility(View.GONE);
                // Expands the first group with animation so the first account's bank entries are
                // visible right away.
                viewBankList.expandGroup(0,true);
            } else {
                viewEmpty.setVisibility(View.VISIBLE);
            }
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            ToastUtil.show(acctInfoBaseResponse.getMessage());
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtil.show(msg);
        // On failure the current items are kept and only the empty view and the animation are
        // updated.
        if (acctData.size() > 0) {
            viewEmpty.setVisibility(View.GONE);
            viewBankList.expandGroup(0,true);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 更新折扣账户核验成功回调
     */
    @Override
    public void getUpdateAcctDataSuccess(BaseResponse baseResponse) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(baseResponse.getMessage());
        // The message is toasted whatever the code; only ACK reloads the list to show the new
        // state.
        if ("ACK".equals(baseResponse.getCode())) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 更新折扣账户核验失败回调
     */
    @Override
    public void getUpdateAcctDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    /**
     * 校验企业是否存为代理商客户回调
     */
    @Override
    public void getIsAgentCustomerSuccess(BaseResponse<Boolean> baseResponse) {
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(baseResponse.getCode())) {
            Boolean data = baseResponse.getData();
            // A null data value is treated like false and leads to the registration screen.
            if (data != null && data) {
                Intent intent = new Intent(mContext, DiscountOpenAcctActivity.class);
                startActivityForResult(intent, 1001);
            } else {
                AppManager.getAppManager().toActivity(mContext, AgentCustomerRegisterActivity.class, null);
            }
        } else {
            ToastUtil.show(baseResponse.getMessage());
            AppManager.getAppManager().toActivity(mContext, AgentCustomerRegisterActivity.class, null);
        }
    }

    /**
     * 校验企业是否存为代理商客户失败回调
     */
    @Override
    public void getIsAgentCustomerFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * 发送核验金额回调
     */
    @Override
    public void getSendIdentifyDataSuccess(BaseResponse baseResponse) {
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(baseResponse.getCode())) {
            // Starts the 60-second countdown in mHandler; a failed send leaves the button enabled.
            mHandler.sendEmptyMessage(60);
        }
        ToastUtil.show(baseResponse.getMessage());
    }

    /**
     * 发送核验金额失败回调
     */
    @Override
    public void getSendIdentifyDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    /**
     * 申请华润折扣账户回调
     */
    @Override
    public void getApplyHuaRunDataSuccess(BaseResponse baseResponse) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(baseResponse.getMessage());
        // WeChatUtil.switchWX runs only on ACK, after the message has been toasted.
        if ("ACK".equals(baseResponse.getCode())) {
            //启动微信跳转
            WeChatUtil.switchWX(mContext);
        }
    }

    /**
     * 申请华润折扣账户失败回调
     */
    @Override
    public void getApplyHuaRunDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void getAppointSignBankSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void getAppointSignBankFail(String msg) {

    }

    @Override
    public void getCpApplyDataSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void getCpApplyDataFail(String msg) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bank_acct;
    }

    @OnClick({R.id.view_empty, R.id.btn_bank_add})
    public void onClick(View view) {
        switch (view.getId()) {
            //空列表点击重试
            case R.id.view_empty: {
                refreshLayout.autoRefresh();
                break;
            }
            case R.id.btn_bank_add: {
                //先校验该公司是否是代理商客户
                DialogMaker.showProgressDialog(mContext,"",false);
                // Long.valueOf needs userId to be a decimal string; it throws
                // NumberFormatException when userId is null or not numeric.
                mvpPresenter.loadIsAgentCustomerRetrofitRxjava(Long.valueOf(userId));
                break;
            }
            default: {

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getLogger().e("resultCode: " + resultCode);
        getLogger().e("requestCode: " + requestCode);
        // Only a RESULT_OK return from request 1001 reloads the list; any other result leaves it
        // as it is.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 1001){
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all pending messages stops a running countdown from touching the button after
        // the fragment is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
