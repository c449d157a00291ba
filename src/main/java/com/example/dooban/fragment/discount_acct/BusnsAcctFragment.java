/*
 * Shows the user's CP discount accounts as an expandable list, with each account's bank entries as
 * children, and relays the user's actions on them to DiscountAcctPresenter. A pull to refresh
 * resets paging and asks the presenter to sync and then load accounts. The results come back
 * through getDataSuccess or getDataFail, which replace or extend acctData depending on isRefresh.
 * Adapter callbacks open confirm dialogs or other screens, and any successful change calls
 * autoRefresh so the list reloads. onCreate must read userId before init and initData start the
 * first refresh.
 */
package com.example.dooban.fragment.discount_acct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.example.dooban.activity.discount_acct.DiscountOpenAcctActivity;
import com.example.dooban.activity.discount_agent.AgentCustomerRegisterActivity;
import com.example.dooban.adapter.DiscountCpAcctAdapter;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.DiscountBankInfo;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BusnsAcctFragment extends MvpFragment<DiscountAcctPresenter> implements DiscountAcctView {

    /**
     * Read from preferences in onCreate and stays null when no user is stored, which also leaves
     * userId null.
     */
    private BaseUserBean baseUserBean;
    private String userId;
    private DiscountCpAcctAdapter discountAcctAdapter;
    //数据列表
    private List<DiscountAcctInfo> acctData;
    //刷新
    private boolean isRefresh = true;
    /**
     * Counts successful page loads: onRefresh sets it to 1, and each accepted page adds one.
     */
    private int pageNo;
    /**
     * Holds 2 until a response reports a total page count, and onRefresh resets it to 2.
     */
    private int totalPage = 2;
    /**
     * Holds only the most recently built dialog, so each click listener reads its input field
     * through this shared reference.
     */
    private ConfirmDialog dialog;
    /**
     * Group to expand after the next list load; acctSign sets it, and getDataSuccess resets it to
     * 0 once it has been used.
     */
    private int acctHandlePosition;
    private long lastClickTime;
    @BindView(R.id.view_empty)
    TextView viewEmpty;
    @BindView(R.id.view_bank_list)
    ExpandableListView viewBankList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_bank_add)
    Button btnBankAdd;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bank_acct;
    }

    @Override
    protected DiscountAcctPresenter createPresenter() {
        return new DiscountAcctPresenter(this);
    }

    @Override
    protected void init(View view) {
        // 刷新
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more starts switched off and can only be switched off again below, so paging
        // depends on the refresh layout turning it on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableFooterTranslationContent(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onLoadMore");
                isRefresh = false;
                // Stops once the page counter passes the reported total. For example, with
                // totalPage 3, three successful loads leave pageNo at 4, so the next pull shows
                // the toast and disables load-more.
                if (pageNo > totalPage) {
                    ToastUtil.show("已经没有数据了");
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    mvpPresenter.loadBusAcctDataRetrofitRxjava(userId, "CP");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onRefresh");
                // Clearing isRefresh and resetting paging must happen before the presenter calls,
                // because the callbacks read these fields to choose between replacing and
                // appending.
                isRefresh = true;
                pageNo = 1;
                totalPage = 2;
                // Ends any load-more still in progress so the two indicators are not active at
                // once.
                refreshLayout.finishLoadMore();
                mvpPresenter.loadCpSyncDiscountAcctRetrofitRxjava(userId);
                mvpPresenter.loadBusAcctDataRetrofitRxjava(userId, "CP");
            }
        });
        acctData = new ArrayList<>();
        discountAcctAdapter = new DiscountCpAcctAdapter(mContext, acctData);
        discountAcctAdapter.setOnItemClickListener(new DiscountAcctInterface() {
            @Override
            public void submitBankExamMoney(int groupPosition, int childPosition) {
                // The dialog cannot be dismissed or cancelled by an outside touch, so only its
                // buttons close it. On confirm, the non-empty text is sent unchanged together with
                // the id of the chosen bank child.
                dialog = new ConfirmDialog<>(mContext, 0, "填写核验金额",  "已向该账户汇入一笔小额，请填写具体金额", "确定", "取消", new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void onOptionClick(int id) {
                        if (id == R.id.confirm) {
                            EditText editText = dialog.findViewById(R.id.edit);
                            getLogger().e("editText: " + editText);
                            String examMoney = editText.getText().toString();
                            if (StringUtil.empty(examMoney)) {
                                ToastUtil.show("核验金额不能为空！");
                                return;
                            }
                            DialogMaker.showProgressDialog(mContext, "", false);
                            dialog.dismiss();
                            mvpPresenter.loadBankExamMoneyDataRetrofitRxjava(userId, ((DiscountBankInfo) acctData.get(groupPosition).getBankList().get(childPosition)).getId(), examMoney);
                        }
                    }
                }, "accountExam");
                dialog.setDismissable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            public void submitAcctExamMoney(int groupPosition) {
                dialog = new ConfirmDialog<>(mContext, 0, "填写核验金额",  "已向该账户汇入一笔小额，请填写具体金额", "确定", "取消", new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void onOptionClick(int id) {
                        if (id == R.id.confirm) {
                            EditText editText = dialog.findViewById(R.id.edit);
                            getLogger().e("editText: " + editText);
                            String examMoney = editText.getText().toString();
                            if (StringUtil.empty(examMoney)) {
                                ToastUtil.show("核验金额不能为空！");
                                return;
                            } else if (parseAmount(examMoney) <= 0) {
                                ToastUtil.show("核验金额不能为0！");
                                return;
                            }
                            DialogMaker.showProgressDialog(mContext, "", false);
                            dialog.dismiss();
                            // The amount is reformatted by StringUtil.getFormatNum before it is
                            // sent with the account id of the chosen group.
                            mvpPresenter.loadIdentifyAcctMoneyDataRetrofitRxjava(userId, acctData.get(groupPosition).getId(), StringUtil.getFormatNum(examMoney, StringUtil.MOVE_RIGHT, 2, 0, 0, false), "7", null);
                        }
                    }
                }, "accountExam");
                dialog.setDismissable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            public void acctSign(int groupPosition, int childPosition) {
                // Records the group so the refresh that follows a successful apply expands the
                // same account.
                acctHandlePosition = groupPosition;
                getLogger().e("acctHandlePosition: "+acctHandlePosition);
                // Unlike the other actions, this progress dialog is shown with true for its
                // cancellable flag.
                DialogMaker.showProgressDialog(mContext, "", true);
                mvpPresenter.loadCpApplyCreditRetrofitRxjava(acctData.get(groupPosition).getId());
            }

            @Override
            public void deleteAcct(int groupPosition) {
                dialog = new ConfirmDialog<>(mContext, 0, "删除",  "确认删除该账户？", "确定", "取消", new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void onOptionClick(int id) {
                        if (id == R.id.confirm) {
                            DialogMaker.showProgressDialog(mContext, "", false);
                            mvpPresenter.loadDeleteAcctRetrofitRxjava(acctData.get(groupPosition).getId());
                            dialog.dismiss();
                        }
                    }
                }, "custom");
                dialog.setDismissable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            public void submitAcctInfoAgain(int groupPosition) {
                Bundle bundle = new Bundle();
                // The whole account is passed to the edit screen as JSON under "discountAcct".
                // Request code 1002 makes onActivityResult refresh the list when that screen
                // returns RESULT_OK.
                bundle.putString("discountAcct", JSONUtil.toJson(acctData.get(groupPosition)));
                Intent intent = new Intent(mContext, DiscountOpenAcctActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1002);
            }
        });
        // Returning false leaves the click unhandled, so the ExpandableListView still expands and
        // collapses the group by default.
        viewBankList.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            getLogger().d("onGroupClick: groupPosition:" + groupPosition + ", id:" + id);
            return false;
        });
        viewBankList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            getLogger().e("groupPosition: " + groupPosition + ", childPosition: " + childPosition);
            return false;
        });
        viewBankList.setAdapter(discountAcctAdapter);
    }

    /**
     * Returns 0 for unparseable text instead of throwing, so the caller's single "<= 0" check
     * covers both bad and zero amounts.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before init, so the refresh listeners and adapter callbacks read userId after it
        // has been set.
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean != null) {
            userId = baseUserBean.getUserId();
        }
        acctHandlePosition = 0;
    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error(" initData");
        // Starts the first load through the refresh listener's onRefresh path, so it uses the same
        // paging reset.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("  可视化 onResume 赖加载");

    }

    @OnClick({R.id.view_empty, R.id.btn_bank_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_empty:
                refreshLayout.autoRefresh();
                break;
            case R.id.btn_bank_add:
                DialogMaker.showProgressDialog(mContext, "", false);
                // Long.valueOf needs userId to be a decimal string, because a null or non-numeric
                // id throws NumberFormatException.
                mvpPresenter.loadIsAgentCustomerRetrofitRxjava(Long.valueOf(userId));
                break;
            default:break;
        }

    }

    @Override
    public void getDataSuccess(BaseResponse<List<DiscountAcctInfo>> response) {
        // Only the code "ACK" counts as success; any other code shows the server message and just
        // ends the active indicator.
        if ("ACK".equals(response.getCode())) {
            List<DiscountAcctInfo> mData = response.getData();
            Integer totalPageInter = response.getTotalPage();
            if (totalPageInter != null) {
                // Keeps the previous total when the response omits it, so the default of 2 can
                // stay in force.
                totalPage = totalPageInter;
            }
            pageNo++;
            // A refresh replaces the list, while a load-more appends the page after the rows
            // already shown.
            if (isRefresh) {
                acctData.clear();
                acctData.addAll(mData);
            } else {
                acctData.addAll(mData);
            }
            discountAcctAdapter.notifyDataSetChanged();
            if (acctData.size() > 0) {
                viewEmpty.setVisibility(View.GONE);
                // Expands acctHandlePosition, which is 0 unless acctSign ran just before this
                // load.
                viewBankList.expandGroup(acctHandlePosition, true);
            } else {
                viewEmpty.setVisibility(View.VISIBLE);
            }
            if (isRefresh)
                refreshLayout.finishRefresh();
            else
                refreshLayout.finishLoadMore();
        } else {
            ToastUtil.show(response.getMessage());
            if (isRefresh)
                refreshLayout.finishRefresh();
            else
                refreshLayout.finishLoadMore();
        }
        // Resets after both success and error codes, so only the first load after acctSign expands
        // the signed account.
        acctHandlePosition = 0;
    }

    @Override
    public void getDataFail(String message) {
        ToastUtil.show(message);
        // Keeps whatever rows were loaded before and expands the first group rather than
        // acctHandlePosition.
        if (acctData.size() > 0) {
            viewEmpty.setVisibility(View.GONE);
            viewBankList.expandGroup(0, true);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
        }
        if (isRefresh)
            refreshLayout.finishRefresh();
        else
            refreshLayout.finishLoadMore();
    }

    @Override
    public void getUpdateAcctDataSuccess(BaseResponse baseResponse) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(baseResponse.getMessage());
        if ("ACK".equals(baseResponse.getCode())) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void getUpdateAcctDataFail(String message) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(message);
    }

    @Override
    public void getSendIdentifyDataFail(String message) {

    }

    @Override
    public void getSendIdentifyDataSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void getCpApplyDataSuccess(BaseResponse baseResponse) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(baseResponse.getMessage());
        if ("ACK".equals(baseResponse.getCode())) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void getCpApplyDataFail(String message) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(message);
    }

    @Override
    public void getApplyHuaRunDataFail(String message) {

    }

    @Override
    public void getApplyHuaRunDataSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void getAppointSignBankFail(String message) {

    }

    @Override
    public void getAppointSignBankSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void getIsAgentCustomerSuccess(BaseResponse<Boolean> baseResponse) {
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(baseResponse.getCode())) {
            Boolean booleanBaseResponse = baseResponse.getData();
            // A null or false flag means the user is not yet an agent customer, so registration
            // opens instead of the account form.
            if (booleanBaseResponse == null || !booleanBaseResponse) {
                AppManager.getAppManager().toActivity(mContext, AgentCustomerRegisterActivity.class, null);
            } else {
                // Opened for a result with code 1002, so a successful return refreshes the list in
                // onActivityResult.
                startActivityForResult(new Intent(mContext, DiscountOpenAcctActivity.class), 1002, null);
            }
        } else {
            ToastUtil.show(baseResponse.getMessage());
            // A non-ACK response also goes to registration after the message is shown.
            AppManager.getAppManager().toActivity(mContext, AgentCustomerRegisterActivity.class, null);
        }
    }

    @Override
    public void getIsAgentCustomerFail(String message) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getLogger().e("resultCode: " + resultCode);
        getLogger().e("requestCode: " + requestCode);
        // Both checks are needed, because the account form is opened from two places with code
        // 1002 and other results must not trigger a reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            refreshLayout.autoRefresh();
        }
    }
}
