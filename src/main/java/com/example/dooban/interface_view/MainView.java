/*
 * Declares three callback pairs for activities, joining and privacy agreement. Only the join
 * success also receives the Long id, which its failure callback lacks.
 */
package com.example.dooban.interface_view;

import com.example.dooban.bean.ActivityInfo;
import com.example.dooban.response.BaseResponse;

import java.util.List;

public interface MainView extends BaseView {

    void getActivityDataSuccess(BaseResponse<List<ActivityInfo>> bean);

    void getActivityDataFail(String error);

    void joinActivitySuccess(BaseResponse bean, Long id);

    void joinActivityFail(String error);

    void agreePrivacySuccess(BaseResponse bean);

    void agreePrivacyFail(String error);

}
