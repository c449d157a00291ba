/*
 * Second step of the discount calculator: it collects a rate (annual, per hundred thousand, or
 * monthly, chosen by a radio group) and three optional fees, then opens
 * DiscountCalculatorActivity3 with them. init sets up the inputs and the radio listener. The rate
 * field's watcher keeps mValue and the Calculate button's enabled state in step. onClick reads
 * every field, adds the values to the extras this screen was started with, and passes them on.
 * calculatorType is the state shared by the radio listener and onClick; it starts at 0 and only
 * the radio listener changes it.
 */
package com.example.dooban.activity.calculator;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.bean.Holiday;
import com.example.dooban.custom_interface.EditCallBack;
import com.example.dooban.interface_view.CalculatorView;
import com.example.dooban.persenter.CalculatorPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.MyWatcher;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

//贴现计算器2 输入利率 、贴现扣费 几个金额
public class DiscountCalculatorActivity2 extends MvpActivity<CalculatorPresenter> implements CalculatorView {


    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;
    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.radio_year_rate)
    RadioButton radioYearRate;
    @BindView(R.id.radio_profit)
    RadioButton radioProfit;
    @BindView(R.id.radio_month_rate)
    RadioButton radioMonthRate;
    @BindView(R.id.view_radio)
    RadioGroup viewRadio;
    @BindView(R.id.view2)
    TextView view2;
    @BindView(R.id.et_value)
    EditText etValue;
    @BindView(R.id.et_profit_fee)
    EditText etProfitFee;
    @BindView(R.id.et_ele_inspect_fee)
    EditText etEleInspectFee;
    @BindView(R.id.et_transfer_fee)
    EditText etTransferFee;
    @BindView(R.id.btn_calculate)
    TextView btnCalculate;
    @BindView(R.id.btn_pre_step)
    TextView btnPreStep;

    /**
     * Latest text of the rate field. The watcher sets it, onClick sets it again, and
     * setBtnSureStatus tests it to decide whether Calculate is enabled.
     */
    private String mValue;
    //0.年利率，1 每十万， 2月利率
    private  int calculatorType;

    @Override
    protected void init() {
        viewCommonLayout.setBackgroundColor(getResources().getColor(R.color.color_F5F5F5));
        tvCommonLeft.setText("快贴首页");
        tvCommonTitle.setText("贴现计算器");
        // Only the rate field reports its changes back, because only the rate decides the button
        // state; the three fee fields get the same MyWatcher arguments with no callback.
        etValue.addTextChangedListener(new MyWatcher(8, 2, new EditCallBack() {
            @Override
            public void textChange(CharSequence s) {
            }

            @Override
            public void afterTextChanged(CharSequence s) {
                mValue = s.toString();
                setBtnSureStatus();
            }
        }));
        etProfitFee.addTextChangedListener(new MyWatcher(8, 2, null));
        etEleInspectFee.addTextChangedListener(new MyWatcher(8, 2, null));
        etTransferFee.addTextChangedListener(new MyWatcher(8, 2, null));


        // 0 is the annual-rate code in both the radio listener and the result screen's formulas,
        // so the rate is read as annual until the radio selection changes.
        calculatorType = 0;
        // Each option swaps the prompt above the input and sets the type code that onClick
        // forwards; an id not listed here leaves both unchanged.
        viewRadio.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_year_rate: {//年利率
                    view2.setText("输入年利率");
                    calculatorType = 0;
                    break;
                }
                case R.id.radio_profit: {//每十万
                    view2.setText("输入每十万");
                    calculatorType = 1;
                    break;
                }
                case R.id.radio_month_rate: {//月利率
                    view2.setText("输入月利率");
                    calculatorType = 2;
                    break;
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_F5F5F5)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * 设置按钮状态
     */
    public void setBtnSureStatus() {
        // The padding is saved first because setting a background drawable can replace a view's
        // padding with the drawable's own; it is restored after the swap.
        int left = btnCalculate.getPaddingLeft();
        int top = btnCalculate.getPaddingTop();
        int right = btnCalculate.getPaddingRight();
        int bottom = btnCalculate.getPaddingBottom();
        // The button is enabled with the solid drawable whenever the rate text is non-empty; empty
        // or null text gives the faded drawable and a disabled button.
        if (!StringUtil.empty(mValue)) {
            btnCalculate.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_e62b1f));
            btnCalculate.setEnabled(true);
        } else {
            btnCalculate.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_66e62b1f));
            btnCalculate.setEnabled(false);
        }
        btnCalculate.setPadding(left, top, right, bottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(BaseResponse<Holiday> response) {
    }

    @Override
    protected CalculatorPresenter createPresenter() {
        return new CalculatorPresenter(this);
    }

    @Override
    public void getDataFail(String errorMsg) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_calculator_discount2;
    }


    @OnClick({R.id.tv_common_left, R.id.btn_pre_step, R.id.btn_calculate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_left://回到首页
                // Goes back to MainActivity through AppManager, passing no extras.
                AppManager.getAppManager().toActivityClearTop(mContext, MainActivity.class, null, true);
                break;
            case R.id.btn_pre_step://上一步
                this.finish();
                break;
            case R.id.btn_calculate://计算结果
                // The rate is re-read from the field so the check uses its current text. An empty
                // rate stops here with a toast, while the fees may be left blank.
                mValue = etValue.getText().toString();
                if (StringUtil.empty(mValue)) {
                    ToastUtil.show("请输入利率或每十万");
                    return;
                }
                String eleInspectFee = etEleInspectFee.getText().toString();
                String profitFee = etProfitFee.getText().toString();
                String transferFee = etTransferFee.getText().toString();
                double interestRate = Double.valueOf(mValue);
                // A blank fee counts as 0.00, so only the rate is required. Example: rate 3 with
                // every fee blank forwards 3.0, 0.0, 0.0 and 0.0.
                double profit = StringUtil.empty(profitFee) ? 0.00 : Double.valueOf(profitFee);
                double eleFee = StringUtil.empty(eleInspectFee) ? 0.00 : Double.valueOf(eleInspectFee);
                double transferAmount = StringUtil.empty(transferFee) ? 0.00 : Double.valueOf(transferFee);
                // The extras this screen received are reused and extended. This carries forward
                // billMoney and interestDays, which the result screen reads but this screen never
                // sets.
                Bundle bundle = getIntent().getExtras();

                // These key names must match the reads in DiscountCalculatorActivity3.init; a
                // mismatched key is read there as 0.
                bundle.putInt("calculatorType", calculatorType);
                bundle.putDouble("interestRate", interestRate);
                bundle.putDouble("profitFee", profit);
                bundle.putDouble("eleInspectFee", eleFee);
                bundle.putDouble("transferFee", transferAmount);

                // The next screen gets the same bundle object, now holding the earlier keys plus
                // the five added here.
                AppManager.getAppManager().toActivity(mContext, DiscountCalculatorActivity3.class, bundle);
                break;
        }
    }
}
