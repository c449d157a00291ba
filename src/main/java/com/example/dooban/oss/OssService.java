/*
 * Singleton wrapper around the Alibaba Cloud OSS Android client that uploads local images to one
 * bucket. The client is built lazily on the first upload, or by calling initOss, with the class's
 * credential constants, 15-second timeouts and two retries. asyncPutImage picks the object key,
 * reports whole-percent progress and forwards success or failure. Every listener call is posted to
 * the main thread through one shared Handler.
 */
package com.example.dooban.oss;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.dooban.application.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 阿里云 OSS 上传（单例）。图片按 bucket 的访问域名访问：https://oss.image-host.example/{objectKey}
 */
public class OssService {

    private static final String ENDPOINT = "https://oss.image-host.example";
    private static final String BUCKET = "dooban-image";
    private static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    private static OssService instance;
    /**
     * SDK callbacks are re-posted through this main-looper Handler so every listener method runs
     * on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OSS oss;

    private OssService() {
    }

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized OssService getInstance() {
        if (instance == null) {
            instance = new OssService();
        }
        return instance;
    }

    public void initOss() {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(MyApplication.getContext(), ENDPOINT, credentialProvider, conf);
    }

    /**
     * 上传本地图片；objectKey 为空时按日期生成。回调在主线程
     */
    public void asyncPutImage(String objectKey, String localPath, final OssResultInterface callback) {
        // Lazy creation; calling initOss again later replaces the client.
        if (oss == null) {
            initOss();
        }
        // A null key becomes app/yyyyMMdd/<random UUID>.jpg, using today's date in the device time
        // zone, so uploads group by day and names are unlikely to clash.
        final String key = objectKey != null ? objectKey
                : "app/" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + "/" + UUID.randomUUID() + ".jpg";
        PutObjectRequest put = new PutObjectRequest(BUCKET, key, localPath);
        put.setProgressCallback((request, currentSize, totalSize) -> {
            // Whole-percent progress: 512 of 2048 bytes gives 25. Multiplying the long sizes
            // before dividing avoids rounding to 0, and an unknown or zero total reports 0.
            final int progress = totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
            mainHandler.post(() -> callback.ossLoadProgress(progress));
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The key is passed back with the result so the caller can address the uploaded
                // object.
                mainHandler.post(() -> callback.ossLoadSuccess(result, key));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A client-side error, such as a network or local file problem, goes to
                // ossLoadFail; otherwise the server's raw error text, possibly null, goes to
                // ossOtherError.
                if (clientException != null) {
                    mainHandler.post(() -> callback.ossLoadFail(clientException.getMessage()));
                } else {
                    String msg = serviceException == null ? null : serviceException.getRawMessage();
                    mainHandler.post(() -> callback.ossOtherError(msg));
                }
            }
        });
    }
}
