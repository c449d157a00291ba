/*
 * Static helpers around the WeChat open SDK that share one lazily created IWXAPI instance.
 * Registration, the install check and the mini-program launch all go through getWXApi, while the
 * web-page share takes the API as a parameter. Results of sent requests come back to
 * WXEntryActivity.onResp.
 */
package com.example.dooban.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.dooban.util.FileUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatUtil {

    private static final int THUMB_SIZE = 120;
    private static IWXAPI iwxapi=null;

    /**
     * 获取IWXAPI
     */
    public static IWXAPI getWXApi(Context context) {
        // The instance is created on the first call only, so later calls ignore their context
        // argument.
        if(iwxapi==null)
            iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        return iwxapi;
    }

    /**
     * 检测手机是否安装微信客户端
     */
    public static boolean isWXAppInstalled(Context context){
        IWXAPI api = getWXApi(context);
        return api.isWXAppInstalled();
    }

    /**
     * 将应用注册到微信
     */
    public static void registerToWX(Context context){
        IWXAPI api = getWXApi(context);
        if(api.isWXAppInstalled())
            api.registerApp("YOUR_WECHAT_APP_ID");
    }

    //拉起微信小程序
    public static void switchWX(Context context){
        IWXAPI api=getWXApi(context);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    private static String buildTransaction(final String type) {
        // The type is followed by the current milliseconds: "webpage" at 1234 gives "webpage1234",
        // and a null type gives just "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * 分享网页到微信会话或朋友圈
     */
    public static void shareWebPageWeixinByPath(Boolean WXCircle, IWXAPI api, String outsideLink, Bitmap bmp,String title,String des) {

        WXWebpageObject webpage = new WXWebpageObject();
        //传入外部链接
        webpage.webpageUrl = outsideLink;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title =title ;
        msg.description = des;
        if (bmp != null) {
            // Only a bitmap wider or taller than 200 pixels is passed to FileUtil.decodeByBitmap
            // with THUMB_SIZE for both sides; a smaller one is encoded as is.
            Bitmap thumb =   bmp.getWidth() > 200 || bmp.getHeight() > 200 ? FileUtil.decodeByBitmap(bmp,THUMB_SIZE,THUMB_SIZE):bmp;;
            msg.thumbData = FileUtil.decodeBmpToByteArray(thumb, false);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // True sends to the timeline and false to a chat session; a null WXCircle throws on
        // unboxing.
        if(WXCircle){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }else{
            req.scene =SendMessageToWX.Req.WXSceneSession;
        }
        api.sendReq(req);
    }


}
