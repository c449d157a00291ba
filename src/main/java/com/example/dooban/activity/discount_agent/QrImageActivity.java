/*
 * Displays a QR code image for a link passed in the intent, with an agent name shown beneath it.
 * init reads the name and url from the extras and sets the titles. onCreate then encodes the url
 * into a 480 by 480 bitmap. The right title button renders contentView to a bitmap and hands it to
 * FileUtil to store in the gallery. The left title button closes the screen. The presenter's
 * callbacks are all left empty.
 */
package com.example.dooban.activity.discount_agent;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.bean.AgentCommissionRecord;
import com.example.dooban.bean.AgentGetCommissionBean;
import com.example.dooban.bean.CommissionStatBean;
import com.example.dooban.bean.CommissionTypeBean;
import com.example.dooban.bean.DiscountAgent;
import com.example.dooban.bean.DiscountAgentCustomer;
import com.example.dooban.bean.OrderBean;
import com.example.dooban.interface_view.AgentMainView;
import com.example.dooban.persenter.AgentMainPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.util.FileUtil;
import com.example.dooban.util.QRCodeUtil;
import com.example.dooban.view.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * 二维码图片
 */
public class QrImageActivity extends MvpActivity<AgentMainPresenter> implements AgentMainView {
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tv_agent_name)
    TextView tvAgentName;
    /**
     * Text encoded into the QR image. It stays null when the activity is started without extras.
     */
    private String url;//二维码链接
    private String name;//代理人姓名

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qr_img;
    }

    @Override
    protected AgentMainPresenter createPresenter() {
        return new AgentMainPresenter(this);
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("");
        tvCommonTitle.setText("二维码");
        tvCommonRight.setText("保存");
        tvCommonRight.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();
        // The default name is used only when there are no extras at all. Extras without a "name"
        // key make getString return null instead.
        name = "未知";
        if (bundle != null) {
            name = bundle.getString("name");
            url = bundle.getString("url");
        }
        // Runs inside init, before onCreate builds the QR image, so the name is already in place.
        tvAgentName.setText(name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // 生成二维码图片
        final Bitmap logoBitmap = QRCodeUtil.createQRCodeBitmap(url, 480, 480);
        ivQr.setImageBitmap(logoBitmap);
    }

    @OnClick({R.id.tv_common_left, R.id.tv_common_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_common_left:
                finish();
                break;
            case R.id.tv_common_right:
                // Saves contentView rather than rootView, so only the part of the screen that view
                // covers ends up in the image. The third argument is passed as null, and "二维码" is
                // the last argument.
                FileUtil.saveBmp2Gallery(this, ViewUtil.viewConversionBitmap(contentView), null, "二维码");
                break;
        }
    }

    /**
     * These callbacks only satisfy AgentMainView. This screen never asks the presenter for data.
     */
    @Override
    public void getCommissionRecordDataSuccess(BaseResponse<List<AgentCommissionRecord>> baseResponse) {

    }

    @Override
    public void getCommissionRecordDataFail(String msg) {

    }

    @Override
    public void getAgentGetCommissionDataSuccess(BaseResponse<List<AgentGetCommissionBean>> baseResponse) {

    }

    @Override
    public void getAgentGetCommissionDataFail(String msg) {

    }

    @Override
    public void getAgentCommissionTypeDataSuccess(BaseResponse<List<CommissionTypeBean>> baseResponse) {

    }

    @Override
    public void getAgentCommissionTypeDataFail(String msg) {

    }

    @Override
    public void getAgentCommissionStatDataSuccess(BaseResponse<CommissionStatBean> baseResponse) {

    }

    @Override
    public void getAgentCommissionStatDataFail(String msg) {

    }

    @Override
    public void getAgentDataSuccess(BaseResponse<DiscountAgent> baseResponse) {

    }

    @Override
    public void getAgentDataFail(String msg) {

    }

    @Override
    public void getOrderDataSuccess(BaseResponse<ResponseContent<List<OrderBean>>> baseResponse) {

    }

    @Override
    public void getOrderDataFail(String msg) {

    }

    @Override
    public void getCustomerDataSuccess(BaseResponse<ResponseContent<List<DiscountAgentCustomer>>> baseResponse) {

    }

    @Override
    public void getCustomerDataFail(String msg) {

    }

    /**
     * The loading hooks are empty, so no progress indicator appears here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
