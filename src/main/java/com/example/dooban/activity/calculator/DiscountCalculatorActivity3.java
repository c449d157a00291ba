/*
 * Result screen of the discount calculator. It reads the bill amount, days, rate type, rate and
 * fees from the intent extras and shows them. It then works out the total discount cost and the
 * amount received, and draws a two-slice pie of the cost against the amount received. init stores
 * those values and sets up the labels and the chart's look. calculatorResult, called from
 * onCreate, computes from the stored fields. The close button only finishes this screen, and the
 * home link clears back to MainActivity.
 */
package com.example.dooban.activity.calculator;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.bean.Holiday;
import com.example.dooban.interface_view.CalculatorView;
import com.example.dooban.persenter.CalculatorPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.CustomPercentFormatter;
import com.example.dooban.util.StringUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//贴现计算器3页面 根据输入金额 进行 几段金额计算/扇形图显示 / 贴现费率s
public class DiscountCalculatorActivity3 extends MvpActivity<CalculatorPresenter> implements CalculatorView {


    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;
    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_pie_chart)
    PieChart ivPieChart;
    @BindView(R.id.tv_interest_per)
    TextView tvInterestPer;
    @BindView(R.id.tv_bill_money)
    TextView tvBillMoney;
    @BindView(R.id.tv_interest_days)
    TextView tvInterestDays;
    @BindView(R.id.tv_interest_rate)
    TextView tvInterestRate;
    @BindView(R.id.tv_eleInspect_fee)
    TextView tvEleInspectFee;
    @BindView(R.id.tv_transfer_fee)
    TextView tvTransferFee;
    @BindView(R.id.btn_calculate)
    TextView btnCalculate;
    @BindView(R.id.tv_profit_fee)
    TextView tvProfitFee;
    @BindView(R.id.tv_calculator_type)
    TextView tvCalculatorType;
    @BindView(R.id.view3)
    TextView view3;

    /**
     * Values read from the extras; each one stays 0 when the activity has no extras.
     */
    private double billMoney;
    private int interestDays;
    private double interestRate;
    private double profitFee;
    private double eleInspectFee;
    private double transferFee;
    private Bundle bundle;
    //0.年利率，1 每十万， 2月利率
    private int calculatorType;

    @Override
    protected void init() {

        viewCommonLayout.setBackgroundColor(getResources().getColor(R.color.color_F5F5F5));
        tvCommonLeft.setText("快贴首页");
        tvCommonTitle.setText("贴现计算器");

        // The rate screen does not put billMoney and interestDays; they arrive in the extras it
        // passes on from before.
        bundle = getIntent().getExtras();
        //获取上个界面的传递过来的值
        if (bundle != null) {
            billMoney = bundle.getDouble("billMoney");
            interestDays = bundle.getInt("interestDays");
            calculatorType = bundle.getInt("calculatorType");
            interestRate = bundle.getDouble("interestRate");
            profitFee = bundle.getDouble("profitFee");
            eleInspectFee = bundle.getDouble("eleInspectFee");
            transferFee = bundle.getDouble("transferFee");
        }

        tvBillMoney.setText(StringUtil.getFormatNum(Double.valueOf(billMoney), StringUtil.MOVE_NONE, 0, 2, 2, true));
        tvInterestDays.setText(interestDays + "天");

        // The suffix follows the type: monthly rates are per mille, annual rates are percent, and
        // the per-hundred-thousand figure is an amount formatted like money. Any type other than 1
        // or 2 is labelled as annual.
        if (calculatorType == 2) {//月利率
            view3.setText("月利率：");
            tvInterestRate.setText(StringUtil.getFormatNum(Double.valueOf(interestRate), StringUtil.MOVE_NONE, 0, 2, 2, false) + "‰");
        } else  if(calculatorType==1){
            view3.setText("每十万：");
            tvInterestRate.setText(StringUtil.getFormatNum(Double.valueOf(interestRate), StringUtil.MOVE_NONE, 0, 2, 2, true));
        }else{
            view3.setText("年利率：");
            tvInterestRate.setText(StringUtil.getFormatNum(Double.valueOf(interestRate), StringUtil.MOVE_NONE, 0, 2, 2, false) + "%");
        }


        tvEleInspectFee.setText(StringUtil.getFormatNum(Double.valueOf(eleInspectFee), StringUtil.MOVE_NONE, 0, 2, 2, true));
        tvTransferFee.setText(StringUtil.getFormatNum(Double.valueOf(transferFee), StringUtil.MOVE_NONE, 0, 2, 2, true));
        tvProfitFee.setText(StringUtil.getFormatNum(Double.valueOf(profitFee), StringUtil.MOVE_NONE, 0, 2, 2, true));
        //设置图表属性
        ivPieChart.setHoleRadius(60f);//设置中心孔半径
        ivPieChart.setTransparentCircleRadius(0);

        Description description = new Description();
        description.setText("");
        ivPieChart.setDescription(description);

        //隐藏图例
        ivPieChart.getLegend().setEnabled(false);
        ivPieChart.setRotationEnabled(false);//设置是否允许旋转
        ivPieChart.setHighlightPerTapEnabled(false);//点击是否高亮
        ivPieChart.setHighlighter(null);//点击的高亮效果
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_F5F5F5)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // Every formula reads the fields taken from the extras, so this call has to come after
        // they are filled.
        calculatorResult();
    }

    //计算结果
    private void calculatorResult() {

        // The total cost is the rate interest, plus the per-hundred-thousand fee scaled to the
        // bill, plus the two flat fees.
        double interestAmount = 0;//利息金额
        if (calculatorType == 0) {//年利率
            // An annual rate in percent over a 360-day year: days × amount × rate / 100 / 360.
            // Example: 1,000,000 for 90 days at 3 gives 90 × 1,000,000 × 3 / 36000 = 7500, before
            // fees.
            interestAmount = interestDays * billMoney * interestRate / 36000 + (billMoney / 100000) * profitFee + eleInspectFee + transferFee;
        } else if (calculatorType == 2) {//月利率
            // A monthly rate in per mille over a 30-day month: divide by 1000, then by 30.
            // Example: 2.5 for 90 days on 1,000,000 gives 90 × 1,000,000 × 2.5 / 30000 = 7500.
            interestAmount = interestDays * billMoney * interestRate / 30000 + (billMoney / 100000) * profitFee + eleInspectFee + transferFee;
        } else {//每十万

            // The per-hundred-thousand rate ignores the days: 750 on 1,000,000 gives 7500.
            // profitFee is also charged per 100,000, so a profitFee of 20 adds 200 to that
            // example.
            interestAmount = interestRate * billMoney / 100000 + (billMoney / 100000) * profitFee + eleInspectFee + transferFee;
        }


        if (StringUtil.empty(String.valueOf(interestAmount))) {
            return;
        }
        // The amount received after the whole cost is deducted from the bill.
        double enternAmount = billMoney - interestAmount;//到账金额

        // The cost's share of the bill in percent, used as the slice size. Example: 7500 on
        // 1,000,000 is 0.75, which is drawn as 5 with the other slice at 95. The amounts shown
        // come from contentMap, so this floor does not change them.
        float per = (float) ((interestAmount / billMoney) * 100);
        if (per < 5) {//小于 5%的时候 显示5%
            per = 5;
        }

        // The two slice values always add up to 100.
        float leftPer = 100 - per;
        List<PieEntry> pieEntries = new ArrayList<>();//显示扇形图数据
        List<String> sliceTitles = new ArrayList<>();
        // Keyed by each slice value as text and holding that slice's formatted amount; it is
        // handed to CustomPercentFormatter together with the chart.
        Map<String, String> contentMap = new HashMap<>();

        String interestAmountStr = StringUtil.getFormatNum(Double.valueOf(interestAmount), StringUtil.MOVE_NONE, 0, 2, 2, true);
        pieEntries.add(new PieEntry(per, "利息"));
        sliceTitles.add("利息");
        contentMap.put(String.valueOf(per), interestAmountStr);
        String enternAmountStr = StringUtil.getFormatNum(Double.valueOf(enternAmount), StringUtil.MOVE_NONE, 0, 2, 2, true);
        pieEntries.add(new PieEntry(leftPer, "实际到账金额"));
        sliceTitles.add("实际到账金额");
        contentMap.put(String.valueOf(leftPer), enternAmountStr);
        PieDataSet dataSet = new PieDataSet(pieEntries, "Label");

        // Colours are applied in entry order: the first goes to the interest slice and the second
        // to the received slice. The same list colours the value texts.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.color_0077DA));
        colors.add(getResources().getColor(R.color.color_E62B1F));
        dataSet.setColors(colors);//设置每个块的颜色
        dataSet.setSliceSpace(8f);//为了使块之间增加间距
        dataSet.setValueLineWidth(2f);//设置线的宽度
        dataSet.setValueLinePart1OffsetPercentage(100f);
        dataSet.setValueLineColor(getResources().getColor(R.color.color_000000));//设置连接线的颜色
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//设置连接线距饼图的位置
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//设置连接线距饼图的位置

        dataSet.setValueTextColors(colors);//设置字体颜色
        dataSet.setValueTextSize(15f);//字体大小
        dataSet.setValueTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));//字体样式

        PieData data = new PieData(dataSet);
        data.setDrawValues(true);
        // The slice values stay the raw per and leftPer numbers instead of being turned into
        // percentages by the chart.
        ivPieChart.setUsePercentValues(false);
        data.setValueFormatter(new CustomPercentFormatter(ivPieChart, contentMap));

        ivPieChart.setEntryLabelTextSize(12);
        ivPieChart.setEntryLabelColor(getResources().getColor(R.color.color_888888));
        ivPieChart.setDrawEntryLabels(true);
        ivPieChart.setExtraOffsets(0, 15, 0, 15);
        ivPieChart.setData(data);
        ivPieChart.animateY(1400, Easing.EaseInOutQuad);//设置动画
        ivPieChart.invalidate();
        // The total cost per 100,000 of bill amount, with all fees included. Example: 7500 on
        // 1,000,000 gives 7500 × 100000 / 1,000,000 = 750.
        double per1 = interestAmount * 100000 / billMoney;//利率
        tvInterestPer.setText(StringUtil.getFormatNum(Double.valueOf(per1), StringUtil.MOVE_NONE, 0, 2, 2, false,true));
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

        return R.layout.activity_calculator_discount3;
    }

    @OnClick({R.id.tv_common_left, R.id.btn_calculate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_left://回到首页
                AppManager.getAppManager().toActivityClearTop(mContext, MainActivity.class, null, true);
                break;
            // Only finishes this activity, unlike the home link, which clears the activities above
            // MainActivity.
            case R.id.btn_calculate://关闭页面
                this.finish();
                break;
        }
    }
}
