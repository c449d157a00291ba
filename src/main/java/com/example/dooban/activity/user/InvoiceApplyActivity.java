/*
 * Collects invoice details for an amount and a list of order IDs passed in the intent, then
 * submits them through the presenter. init reads the extras and puts a text watcher on each input
 * that copies its text into a String field and recomputes the submit button state. onCreate starts
 * a presenter request and a thread that builds province, city and county lists for the address
 * picker. The InvoiceView callbacks prefill the form from the last saved address, close the
 * progress dialog, show results, or finish the screen after a successful submit.
 */
package com.example.dooban.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.bean.InvoiceBean;
import com.example.dooban.bean.MoneyBean;
import com.example.dooban.bean.Province;
import com.example.dooban.interface_view.InvoiceView;
import com.example.dooban.persenter.InvoicePresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.FileUtil;
import com.example.dooban.util.RxBus;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.example.dooban.view.wheel.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票界面
 */
public class InvoiceApplyActivity
        extends MvpActivity<InvoicePresenter>
        implements InvoiceView {

    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.et_invoice_title)
    EditText etInvoiceTitle;
    @BindView(R.id.et_invoice_tax_num)
    EditText etInvoiceTaxNum;
    @BindView(R.id.tv_invoice_address)
    TextView tvInvoiceAddress;
    @BindView(R.id.et_invoice_address2)
    EditText etInvoiceAddress2;
    @BindView(R.id.et_invoice_addressee)
    EditText etInvoiceAddressee;
    @BindView(R.id.et_invoice_phone)
    TextView etInvoicePhone;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * 开票金额
     */
    private double money;
    /**
     * 开票订单ID
     */
    private ArrayList<String> invoiceList;
    /**
     * The IDs in invoiceList joined with commas, built once in init. It is empty when no IDs were
     * passed, and then submit uses the submit-all request instead.
     */
    private String consumeIds;
    /**
     * 开票抬头
     */
    private String titleNum;
    /**
     * 税号
     */
    private String taxNum;
    /**
     * 开票地址：省 市 区
     */
    private String receiverAddress;
    /**
     * 详细地址
     */
    private String receiverAddress2;
    /**
     * 收件人
     */
    private String receiverName;
    /**
     * 收件人电话
     */
    private String receiverPhone;

    /**
     * Built on the first address tap after the region lists are loaded, then reused for later
     * taps.
     */
    private OptionsPickerView optionsPickerView;
    /**
     * Parallel lists filled by runnable: provincestr.get(i) is a province, citystr.get(i) holds
     * its cities, and areastr.get(i).get(j) holds the counties of city j of that province.
     */
    private ArrayList<String> provincestr = new ArrayList<>();
    private ArrayList<ArrayList<String>> citystr = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areastr = new ArrayList<>();

    /**
     * Region parts sent on submit. They are set by the picker or from the last saved address, and
     * the address text view shows them joined with spaces.
     */
    private String receiverProvince;
    private String receiverCity;
    private String receiverCounty;

    /**
     * lcounty maps a city name to its county list and is filled from FileUtil on the loader
     * thread.
     */
    private ArrayMap<String, ArrayList<String>> lcity;
    private ArrayMap<String, ArrayList<String>> lcounty;

    /**
     * Set true by runnable only after all three lists are filled. It is volatile so the check in
     * onClick on the UI thread sees the write made on the loader thread.
     */
    private volatile boolean isLoaded;

    @Override
    protected InvoicePresenter createPresenter() {
        return new InvoicePresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice_apply;
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("开具发票");
        tvCommonTitle.setText("");
        // Both extras are optional. With no bundle, money stays 0 and invoiceList stays null.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            money = bundle.getDouble("money", 0);
            invoiceList = bundle.getStringArrayList("invoiceList");
        }
        getLogger().e("开票金额：" + money);
        // Joins the IDs with commas: ["12","34","56"] gives "12,34,56", and a null or empty list
        // gives "".
        StringBuilder builder = new StringBuilder();
        if (invoiceList != null) {
            getLogger().e("开票订单：" + invoiceList.toString());
            int len = invoiceList.size();
            for (int i = 0; i < len; i++) {
                if (i == len - 1) {
                    builder.append(invoiceList.get(i));
                } else {
                    builder.append(invoiceList.get(i) + ",");
                }
            }
        }
        consumeIds = builder.toString();
        tvInvoiceMoney.setText(StringUtil.getFormatNum(money, StringUtil.MOVE_NONE, 0, 2, 2, false));

        // Each watcher below copies its field into the matching String and re-checks the submit
        // button. The button therefore follows both typing and text set in code, such as the
        // prefill.
        etInvoiceTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                titleNum = s.toString();
                setBtnSureStatus();
            }
        });

        etInvoiceTaxNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                taxNum = s.toString();
                setBtnSureStatus();
            }
        });

        tvInvoiceAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                receiverAddress = s.toString();
                setBtnSureStatus();
            }
        });

        etInvoiceAddress2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                receiverAddress2 = s.toString();
                setBtnSureStatus();
            }
        });

        etInvoiceAddressee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                receiverName = s.toString();
                setBtnSureStatus();
            }
        });

        etInvoicePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                receiverPhone = s.toString();
                setBtnSureStatus();
            }
        });
    }

    /**
     * Enables the submit button and gives it the solid background only when all six copied values
     * pass StringUtil.empty; otherwise it is disabled with the faded background.
     */
    public void setBtnSureStatus() {
        // setBackground can replace the view's padding with the new drawable's padding. The
        // current padding is saved here and restored at the end.
        int paddingLeft = btnSubmit.getPaddingLeft();
        int paddingTop = btnSubmit.getPaddingTop();
        int paddingRight = btnSubmit.getPaddingRight();
        int paddingBottom = btnSubmit.getPaddingBottom();
        if (!StringUtil.empty(titleNum) && !StringUtil.empty(taxNum)
                && !StringUtil.empty(receiverAddress) && !StringUtil.empty(receiverAddress2)
                && !StringUtil.empty(receiverName) && !StringUtil.empty(receiverPhone)) {
            btnSubmit.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_e62b1f));
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_66e62b1f));
            btnSubmit.setEnabled(false);
        }
        btnSubmit.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // Starts the presenter request, then loads the region data off the main thread. The
        // address picker cannot open until that thread sets isLoaded.
        mvpPresenter.loadInvoiceAddressDataRetrofitRxjava();
        new Thread(runnable).start();
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The lists are appended to and never cleared, so each run adds another full copy of
            // the regions.
            isLoaded = false;
            List<Province> provinces = FileUtil.getCitysOfProvince(mContext);
            lcounty = FileUtil.getCountyOfCity(mContext);

            for (Province province : provinces) {
                provincestr.add(province.getName());

                ArrayList<String> c = province.getCitys();
                citystr.add(c);

                ArrayList<ArrayList<String>> a = new ArrayList<>();
                // One county list per city, in the same order as c, so the indices line up with
                // citystr.
                for (String city : c) {
                    a.add(lcounty.get(city));
                }
                areastr.add(a);
            }
            isLoaded = true;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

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
    public void getInvoiceMoneyDataFail(String error) {

    }

    @Override
    public void getNotInvoiceMoneyDataSuccess(BaseResponse<List<MoneyBean>> response) {

    }

    @Override
    public void getNotInvoiceMoneyDataFail(String error) {

    }

    @Override
    public void getLastInvoiceAddressDataSuccess(BaseResponse<InvoiceBean> response) {
        // Only an "ACK" code with non-null data fills the form. Each setText fires the matching
        // watcher, so the copied String fields update as well.
        if ("ACK".equals(response.getCode())) {
            InvoiceBean invoiceBean = response.getData();
            if (invoiceBean != null) {
                etInvoiceTitle.setText(invoiceBean.getCompanyName());
                etInvoiceTaxNum.setText(invoiceBean.getCertNum());
                receiverProvince = invoiceBean.getReceiverProvince();
                receiverCity = invoiceBean.getReceiverCity();
                receiverCounty = invoiceBean.getReceiverCounty();
                // The address text is set only when all three parts are present. Otherwise it
                // stays empty and the submit button stays disabled until a region is picked.
                if (!StringUtil.empty(receiverProvince) && !StringUtil.empty(receiverCity) && !StringUtil.empty(receiverCounty)) {
                    tvInvoiceAddress.setText(receiverProvince + " " + receiverCity + " " + receiverCounty);
                }
                etInvoiceAddress2.setText(invoiceBean.getReceiverAddress());
                etInvoiceAddressee.setText(invoiceBean.getReceiverName());
                etInvoicePhone.setText(invoiceBean.getReceiverPhone());

                setBtnSureStatus();
            }
        }
    }

    @Override
    public void getLastInvoiceAddressDataFail(String error) {

    }

    @Override
    public void submitInvoiceInfoDataSuccess(BaseResponse response) {
        // Closes the dialog opened by submit, posts "invoice_switch" with "1" on RxBus for its
        // subscribers, and closes this screen.
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(response.getMessage());
        RxBus.get().post("invoice_switch", "1");
        InvoiceApplyActivity.this.finish();
    }

    @Override
    public void submitInvoiceInfoDataFail(String error) {
        // The screen stays open after the error toast, so the user can submit again.
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(error);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_common_left, R.id.tv_invoice_address, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_common_left:
                finish();
                break;
            case R.id.tv_invoice_address:
                // Until the loader thread sets isLoaded, a tap does nothing. After that, the
                // picker is built once and kept.
                if (optionsPickerView == null && isLoaded) {
                    optionsPickerView = new OptionsPickerView(this);
                    optionsPickerView.setTitle("选择地址");
                    optionsPickerView.setPicker(provincestr, citystr, areastr, true);
                    optionsPickerView.setCyclic(false, false, false);
                    optionsPickerView.setSelectOptions(0, 0, 0);
                    optionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // The indices select into the parallel lists. For example, (1, 0, 2)
                            // gives provincestr[1], citystr[1][0] and areastr[1][0][2].
                            receiverProvince = provincestr.get(options1);
                            getLogger().e("province: " + receiverProvince);
                            receiverCity = citystr.get(options1).get(option2);
                            getLogger().e("city " + receiverCity);
                            receiverCounty = areastr.get(options1).get(option2).get(options3);
                            getLogger().e("area: " + receiverCounty);

                            // Setting this text fires the address watcher, which updates
                            // receiverAddress and the button state.
                            tvInvoiceAddress.setText(receiverProvince + " " + receiverCity + " " + receiverCounty);

                            setBtnSureStatus();
                        }
                    });
                }
                // the picker only exists once the region data has been loaded
                if (optionsPickerView != null) {
                    optionsPickerView.show();
                }
                break;
            case R.id.btn_submit:
                // 提交
                titleNum = etInvoiceTitle.getText().toString();
                if (StringUtil.empty(titleNum)) {
                    ToastUtil.show("请填写开票抬头");
                    return;
                }
                taxNum = etInvoiceTaxNum.getText().toString();
                if (StringUtil.empty(taxNum)) {
                    ToastUtil.show("请填写税号");
                    return;
                }
                receiverAddress = tvInvoiceAddress.getText().toString();
                if (StringUtil.empty(receiverAddress)) {
                    ToastUtil.show("请选择所在地");
                    return;
                }
                receiverAddress2 = etInvoiceAddress2.getText().toString();
                if (StringUtil.empty(receiverAddress2)) {
                    ToastUtil.show("请填写详细地址");
                    return;
                }
                receiverName = etInvoiceAddressee.getText().toString();
                if (StringUtil.empty(receiverName)) {
                    ToastUtil.show("请填写联系人姓名");
                    return;
                }
                receiverPhone = etInvoicePhone.getText().toString();
                if (StringUtil.empty(receiverPhone)) {
                    ToastUtil.show("请填写收件人手机号");
                    return;
                }

                // The progress dialog is dismissed in the success or fail callback. The request
                // sends the three region parts separately, and receiverAddress only serves the
                // empty check above.
                DialogMaker.showProgressDialog(mContext, "", false);
                // When order IDs were passed they go with the request. When there are none, the
                // submit-all call is used.
                if (!StringUtil.empty(consumeIds)) {
                    mvpPresenter.loadSubmitInvoiceInfoDataRetrofitRxjava(money, titleNum, taxNum,
                            receiverName, receiverPhone, receiverProvince, receiverCity, receiverCounty, receiverAddress2, "", consumeIds);
                } else {
                    mvpPresenter.loadSubmitAllInvoiceInfoDataRetrofitRxjava(money, titleNum, taxNum,
                            receiverName, receiverPhone, receiverProvince, receiverCity, receiverCounty, receiverAddress2, "");
                }
                break;
        }
    }
}
