/*
 * Runs process-wide setup when the app starts. onCreate stores the instance and application
 * context in static fields and initializes the libraries that run in every case. It keeps
 * StatService unauthorized, and calls initSdk only when the saved isSignPrivacyAgreement
 * preference is true. initSdk is public and static and takes any Context; it configures the
 * remaining SDKs in sequence and switches StatService to authorized. getContext and getInStance
 * hand the static state to other code, so they depend on onCreate having run.
 */
package com.example.dooban.application;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.baidu.mobstat.StatService;
import com.example.dooban.oss.OssService;
import com.example.dooban.util.AppUtil;
import com.example.dooban.util.Constant;
import com.example.dooban.util.MyLogger;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.QiYuServiceUtils;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.wxapi.WeChatUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.xuexiang.xutil.XUtil;

import java.util.HashMap;

/**
 * 自定义Application
 */
public class MyApplication extends Application {
    static MyLogger myLogger = MyLogger.getLogger(MyApplication.class.getSimpleName());
    /**
     * Cached application context; set in onCreate and refilled from inStance by getContext if it
     * is ever null.
     */
    private static Context mContext;
    /**
     * Null until onCreate assigns it, so before that getInStance returns null, and getContext
     * throws NullPointerException while mContext is also null.
     */
    public static MyApplication inStance;
    public static String registrationId;


    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set before any library init, so code that calls getContext during that
        // init already gets a value.
        inStance = this;
        mContext = getApplicationContext();
        android.util.Log.d("SW", "MyApplicaiont-onCreate");

        //百度统计
        StatService.setAuthorizedState(this, false);
        XUtil.init(this);
        FrescoUtil.init(this);


        //吐司
        ToastUtil.getToastInstance().init(this);


        // Defaults to false, so on a fresh install or after preferences are cleared initSdk is
        // skipped and StatService stays unauthorized.
        boolean isSignPrivacyAgreement = PreferenceUtils.getPrefBoolean(mContext, "isSignPrivacyAgreement", false);
        android.util.Log.d("SW", "是否签署隐私协议： " + isSignPrivacyAgreement);
        if (isSignPrivacyAgreement) {
            initSdk(mContext);
        }
    }

    private static void createNotificationChannel() {
        // NotificationChannel exists only from API 26 (O); on older devices the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            //通过Context.getSystemService(Context.NOTIFICATION_SERVICE)获取NotificationManager实例
            NotificationManager mManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            //构建NotificationChannel实例
            String mChannelId = "1";
            CharSequence mChannelName = "notification channel";
            NotificationChannel mChannel = new NotificationChannel(mChannelId, mChannelName, NotificationManager.IMPORTANCE_HIGH);
            //设置属性
            mChannel.setDescription("notification description");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Android reads the array as a start delay followed by alternating on and off
            // durations in milliseconds: wait 100, vibrate 200, pause 300, vibrate 400, pause 500,
            // and so on, ending with a 400 ms pause.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //最后在notificationmanager中创建该通道
            mManager.createNotificationChannel(mChannel);

        }
    }

    /**
     * Runs each initializer in turn with the given context. The X5 load result reaches this class
     * only through the callbacks below, which log it and store nothing.
     */
    public static void initSdk(Context context) {

        QiYuServiceUtils.configQiYu(context);
        QiYuServiceUtils.initQiYu(context);

        // 在调用TBS初始化、创建WebView之前进行如下配置
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        //x5内核加载
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                //x5内核初始化完成的回调
                Log.e("QbSdk", "内核初始化完毕");
            }

            @Override
            public void onViewInitFinished(boolean isSuccess) {
                //x5内核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.e("QbSdk", "加载内核是否成功:" + isSuccess);
            }
        });


        //百度统计
        StatService.setAuthorizedState(context, true);


        //bugly
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppVersion(AppUtil.getVersionName(context));
        strategy.setAppPackageName(context.getPackageName());
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        //设置用户ID
        CrashReport.setUserId(PreferenceUtils.getPrefString(context, Constant.USER_ID, ""));


        initCloudChannel(context);


        // 开启OSS控制台实时日志
        OSSLog.enableLog();
        OssService.getInstance().initOss();

        //微信注册
        WeChatUtil.registerToWX(context);


    }

    /**
     * Returns the cached context, falling back to the instance's application context when the
     * field is null, so it only works once onCreate has set inStance.
     */
    public static Context getContext() {
        if (mContext == null) {
            mContext = getInStance().getApplicationContext();
        }
        return mContext;
    }

    public static MyApplication getInStance() {
        return inStance;
    }

    // 安装MultiDex支持
    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so MultiDex is installed before any class from a
        // secondary dex is needed; a failure is printed and swallowed, and startup continues.
        super.attachBaseContext(base);
        try {
            MultiDex.install(MyApplication.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initCloudChannel(Context applicationContext) {
    }


}
