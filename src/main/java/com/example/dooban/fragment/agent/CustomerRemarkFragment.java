/*
 * Lets the agent view and edit the note kept for one customer, and saves it through
 * AgentCustomerDetailPresenter. The host can push the current note in through setRemark before or
 * after the view exists: it is stored in the remark field and then written to the EditText, either
 * at once or when init runs. Saving records the pending text in savingRemark, and only a success
 * response with code "ACK" copies it into remark, which the next save compares against. The other
 * view callbacks are empty because this page sends no such requests.
 */
package com.example.dooban.fragment.agent;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.dooban.R;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.DiscountAgentCustomer;
import com.example.dooban.bean.OrderBean;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.AgentCustomerDetailView;
import com.example.dooban.persenter.AgentCustomerDetailPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;

import java.util.List;

/**
 * 客户详情的“备注”页：显示代理人给客户写的备注，编辑后保存。
 * 参数 long customerUserId；备注由宿主在详情返回后通过 setRemark 推入，可能早于本页视图创建。
 */
public class CustomerRemarkFragment extends MvpFragment<AgentCustomerDetailPresenter> implements AgentCustomerDetailView {

    /**
     * Only used to draw the counter's limit, for example "12/200".
     */
    private static final int MAX_REMARK_LENGTH = 200;

    /**
     * -1 means no customer id was passed; saveRemark refuses to run for any value at or below
     * zero.
     */
    private long customerUserId = -1L;
    //服务器上的备注
    private String remark;
    //正在保存的备注
    private String savingRemark;

    private EditText etRemark;
    private TextView tvRemarkCount;

    @Override
    protected AgentCustomerDetailPresenter createPresenter() {
        return new AgentCustomerDetailPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_customer_remark;
    }

    @Override
    protected void init(View view) {
        Bundle args = getArguments();
        if (args != null) {
            // The argument is read before the reuse check below, so the id is refreshed every time
            // init runs.
            customerUserId = args.getLong("customerUserId", -1L);
        }
        // BaseFragment 复用同一个视图并在每次 onCreateView 时调用 init，监听只装一次
        EditText editText = view.findViewById(R.id.et_remark);
        // On a reused view the same EditText comes back, so returning here stops a second text
        // watcher and click listener from being added.
        if (editText == etRemark) {
            return;
        }
        etRemark = editText;
        tvRemarkCount = view.findViewById(R.id.tv_remark_count);
        // The watcher is added before the initial setText, so setting the text below also fills
        // the counter; a stored note "abc" gives "3/200".
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvRemarkCount.setText(s.length() + "/" + MAX_REMARK_LENGTH);
            }
        });
        // Applies a note that setRemark delivered before the view existed; null shows as empty.
        etRemark.setText(remark == null ? "" : remark);
        view.findViewById(R.id.btn_save_remark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRemark();
            }
        });
    }

    /**
     * 宿主拿到客户详情后调用。
     */
    public void setRemark(String remark) {
        // The value is stored even with no view yet, so init can apply it later.
        this.remark = remark;
        if (etRemark != null) {
            etRemark.setText(remark == null ? "" : remark);
        }
    }

    private void saveRemark() {
        if (customerUserId <= 0) {
            ToastUtil.show("客户信息缺失，无法保存");
            return;
        }
        // Compares trimmed text with the trimmed stored note, null counted as ""; a stored " hi "
        // and typed "hi" count as unchanged, so no request is sent.
        String text = etRemark.getText().toString().trim();
        if (text.equals(remark == null ? "" : remark.trim())) {
            ToastUtil.show("备注未修改");
            return;
        }
        // Kept so that the success callback knows which text was saved, since the user can edit
        // the field while the request runs.
        savingRemark = text;
        DialogMaker.showProgressDialog(mContext, "", false);
        mvpPresenter.loadUpdateAgentCustomerDataRetrofitRxjava(customerUserId, text);
    }

    @Override
    public void updateAgentCustomerSuccess(BaseResponse response) {
        DialogMaker.dismissProgressDialog();
        // The server message is shown whatever the outcome; only code "ACK" below counts as saved.
        ToastUtil.show(response.getMessage());
        if ("ACK".equals(response.getCode())) {
            // Updating remark makes a second tap with the same text report "备注未修改" rather than
            // send it again.
            remark = savingRemark;
        }
    }

    @Override
    public void updateAgentCustomerFail(String error) {
        // On failure remark keeps the old note, so the same text can be saved again.
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(error);
    }

    /**
     * 以下回调本页不触发对应请求。
     */
    @Override
    public void getOrderDataSuccess(BaseResponse<ResponseContent<List<OrderBean>>> bean) {
    }

    @Override
    public void getOrderDataFail(String error) {
    }

    @Override
    public void getAgentCustomerDetailSuccess(BaseResponse<DiscountAgentCustomer> bean) {
    }

    @Override
    public void getAgentCustomerDetailFail(String error) {
    }

    @Override
    public void getAcctDataSuccess(BaseResponse<List<DiscountAcctInfo>> bean) {
    }

    @Override
    public void getAcctDataFail(String error) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
