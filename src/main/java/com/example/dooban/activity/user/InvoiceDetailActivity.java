/*
 * Shows the details of one invoice, read from the InvoiceBean passed in the launching intent's
 * extras under the key "invoiceBean". It overrides the MvpActivity hooks getLayoutResId,
 * createPresenter and init, and init fills every view once. The invoice status decides whether the
 * logistics rows are shown. Clicks on the back label, the copy button and the call button all go
 * to onClick. No request is made on the presenter here, so every InvoiceView callback is left
 * empty.
 */
package com.example.dooban.activity.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.bean.InvoiceBean;
import com.example.dooban.bean.MoneyBean;
import com.example.dooban.interface_view.InvoiceView;
import com.example.dooban.persenter.InvoicePresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppUtil;
import com.example.dooban.util.DateParserHelper;
import com.example.dooban.util.StringUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * 开具发票 - 发票详情
 */
public class InvoiceDetailActivity extends MvpActivity<InvoicePresenter> implements InvoiceView {

    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.tv_invoice_status)
    TextView tvInvoiceStatus;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @BindView(R.id.tv_invoice_tax_num)
    TextView tvInvoiceTaxNum;
    @BindView(R.id.tv_invoice_addressee)
    TextView tvInvoiceAddressee;
    @BindView(R.id.tv_invoice_address)
    TextView tvInvoiceAddress;
    @BindView(R.id.tv_invoice_phone)
    TextView tvInvoicePhone;
    /**
     * Shown and hidden together with the logistics number, the copy button and the send time. Its
     * text is never set here.
     */
    @BindView(R.id.view8)
    TextView view8;
    @BindView(R.id.tv_logistics_order_num)
    TextView tvLogisticsOrderNum;
    @BindView(R.id.btn_copy_num)
    TextView btnCopyNum;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    /**
     * The button's own text is the number that onClick dials.
     */
    @BindView(R.id.btn_call)
    TextView btnCall;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected InvoicePresenter createPresenter() {
        return new InvoicePresenter(this);
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("开具发票");
        tvCommonTitle.setText("");

        // getExtras can be null when the activity starts without extras. In that case the bean
        // stays null and every view keeps its layout default.
        Bundle bundle = getIntent().getExtras();
        InvoiceBean invoiceMoneyBean = null ;
        if (bundle != null) {
            // The cast throws ClassCastException if the extra under this key is not an
            // InvoiceBean.
            invoiceMoneyBean = (InvoiceBean) bundle.getSerializable("invoiceBean");
        }

        if (invoiceMoneyBean != null) {
            tvInvoiceMoney.setText(StringUtil.getFormatNum(invoiceMoneyBean.getAmount(), StringUtil.MOVE_NONE, 0, 2, 2, false));

            // 状态 "3": 已寄出, 显示物流信息
            if ("3".equals(invoiceMoneyBean.getStatus())){
                tvInvoiceStatus.setText("发票已寄出");
                // Only status "3" shows the logistics group. Any other status, including null
                // (since "3".equals(null) is false), shows the in-progress text and hides the
                // group with GONE, so it takes no space.
                view8.setVisibility(View.VISIBLE);
                tvLogisticsOrderNum.setVisibility(View.VISIBLE);
                btnCopyNum.setVisibility(View.VISIBLE);
                tvSendTime.setVisibility(View.VISIBLE);
            }else {
                tvInvoiceStatus.setText("正在开票中");
                view8.setVisibility(View.GONE);
                tvLogisticsOrderNum.setVisibility(View.GONE);
                btnCopyNum.setVisibility(View.GONE);
                tvSendTime.setVisibility(View.GONE);
            }

            // The express id and send time are set whatever the status, so they are already filled
            // even while their rows are hidden.
            tvLogisticsOrderNum.setText(invoiceMoneyBean.getExpressId());
            tvSendTime.setText(DateParserHelper.getFormatTime(1, invoiceMoneyBean.getSendTime(), "yyyy-MM-dd HH:mm"));

            tvInvoiceTitle.setText(invoiceMoneyBean.getCompanyName());
            tvInvoiceTaxNum.setText(invoiceMoneyBean.getCertNum());

            tvInvoiceAddressee.setText(invoiceMoneyBean.getReceiverName());
            tvInvoicePhone.setText(invoiceMoneyBean.getReceiverPhone());
            // Plain string concatenation joins province, city, county and street with no
            // separator. A null part appears as the text "null".
            tvInvoiceAddress.setText(invoiceMoneyBean.getReceiverProvince() + invoiceMoneyBean.getReceiverCity() + invoiceMoneyBean.getReceiverCounty() + invoiceMoneyBean.getReceiverAddress());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A white status bar with dark font keeps the icons readable. fitsSystemWindows keeps the
        // content below the status bar.
        ImmersionBar.with(this).statusBarColor(R.color.white) .statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_common_left, R.id.btn_copy_num, R.id.btn_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_copy_num:
                // Copies whatever the number view shows, trimmed. The button is visible only for
                // status "3", when that text is the express id set in init.
                String copyStr = tvLogisticsOrderNum.getText().toString().trim();
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
                // The clip has a null label and carries only the plain text.
                ClipData clipData = ClipData.newPlainText(null,copyStr);
                clipboard.setPrimaryClip(clipData);
                getLogger().e("复制信息: " + copyStr);
                Toast.makeText(mContext, "已复制到剪切板", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_call:
                // The number dialled is the call button's visible label, trimmed, so changing that
                // label in the layout changes what is dialled.
                String telNum = btnCall.getText().toString().trim();
                AppUtil.toDial(mContext, telNum);
                break;
            case R.id.tv_common_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The loading and result callbacks are required by InvoiceView. This screen sends no request,
     * so they stay empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getInvoiceMoneyDataSuccess(BaseResponse<InvoiceBean> response) {

    }

    @Override
    public void getInvoiceMoneyDataFail(String errorMsg) {
    }

    @Override
    public void getLastInvoiceAddressDataSuccess(BaseResponse<InvoiceBean> response) {

    }

    @Override
    public void getLastInvoiceAddressDataFail(String errorMsg) {

    }

    @Override
    public void submitInvoiceInfoDataSuccess(BaseResponse response) {

    }

    @Override
    public void submitInvoiceInfoDataFail(String errorMsg) {

    }


    @Override
    public void getNotInvoiceMoneyDataSuccess(BaseResponse<List<MoneyBean>> response) { }

    @Override
    public void getNotInvoiceMoneyDataFail(String errorMsg) { }
}
