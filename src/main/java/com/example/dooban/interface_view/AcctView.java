/*
 * Declares two callback pairs: user data arrives as a BaseResponse of BaseUserBean, money records
 * as a list of MoneyBean, and each failure as a plain error string.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.MoneyBean;
import com.example.dooban.response.BaseResponse;

import java.util.List;

public interface AcctView extends BaseView {

    void getUserDataSuccess(BaseResponse<BaseUserBean> bean);

    void getUserDataFail(String error);

    void getMoneyRecordsDataSuccess(BaseResponse<List<MoneyBean>> bean);

    void getMoneyRecordsDataFail(String error);

}
