/*
 * Declares one callback pair whose success receives an untyped BaseResponse and whose failure
 * receives an error string.
 */
package com.example.dooban.interface_view;

import com.example.dooban.response.BaseResponse;

public interface AgentCustomerRegisterView extends BaseView {

    void getAgentCustomerBindSuccess(BaseResponse bean);

    void getAgentCustomerBindFail(String error);

}
