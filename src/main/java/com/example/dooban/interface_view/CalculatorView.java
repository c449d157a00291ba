/*
 * Declares one callback pair: success receives a BaseResponse of Holiday, failure an error string.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.Holiday;
import com.example.dooban.response.BaseResponse;

public interface CalculatorView extends BaseView {

    void getDataSuccess(BaseResponse<Holiday> bean);

    void getDataFail(String error);

}
