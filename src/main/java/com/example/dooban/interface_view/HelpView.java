/*
 * Declares three callback pairs for help types, help items and help detail. The item pair passes a
 * position int on both success and failure, so either outcome can be tied back to a position.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.HelpInfoBean;
import com.example.dooban.bean.HelpInfoTypeBean;
import com.example.dooban.response.BaseResponse;

import java.util.List;

public interface HelpView extends BaseView {

    void getHelpTypeSuccess(BaseResponse<List<HelpInfoTypeBean>> bean);

    void getHelpTypeFail(String error);

    void getHelpTypeItemSuccess(BaseResponse<List<HelpInfoBean>> bean,int position);

    void getHelpTypeItemFail(String error,int position);

    void getHelpDetailSuccess(BaseResponse<HelpInfoBean> bean);

    void getHelpDetailFail(String error);

}
