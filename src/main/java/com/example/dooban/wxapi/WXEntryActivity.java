/*
 * Receives the callbacks that WeChat delivers through the open SDK. On creation or on a new intent
 * it passes the intent to the shared API object from WeChatUtil, which dispatches to onReq or
 * onResp, and then the activity finishes at once. Responses are logged as JSON, and a mini-program
 * launch response is cast to read its extMsg.
 */
package com.example.dooban.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.xuexiang.xutil.net.JsonUtil;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private String TAG=WXEntryActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatUtil.getWXApi(this).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent on the next line return the new intent
        // instead of the one that first started the activity.
        setIntent(intent);
        WeChatUtil.getWXApi(this).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e(TAG,"onResp response: "+JsonUtil.toJson(baseResp));
        // 拉起小程序的回调
        if(baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp)baseResp;
            String extraData =launchMiniProResp.extMsg;
        }
    }
}
