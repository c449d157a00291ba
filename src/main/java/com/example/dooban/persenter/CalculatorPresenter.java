package com.example.dooban.persenter;

import com.example.dooban.bean.Holiday;
import com.example.dooban.interface_view.CalculatorView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 计算器
 */

public class CalculatorPresenter extends BasePresenter<CalculatorView> {

    public CalculatorPresenter(CalculatorView calculatorView) {
        attachView(calculatorView);
    }

    //节假日天数统计
    public void loadHolidayCountDataRetrofitRxjava(long holidayDate) {
        // holidayDate is sent unchanged as a long under "holidayDate", in whatever unit the caller
        // uses.
        // Results go to the generic getDataSuccess and getDataFail callbacks.
        mvpView.hideLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("holidayDate",holidayDate);
        addSubscription(apiStores.executeHolidayCount(paramsMap), new ApiCallback<BaseResponse<Holiday>>() {
            @Override
            public void onSuccess(BaseResponse<Holiday> model) {
                //请求成功回调
                mvpView.getDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                //请求失败回调
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                //请求结束回调
            }
        });

    }
}
