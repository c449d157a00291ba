/*
 * Checks a server for a newer app version, asks the user whether to update, downloads the APK into
 * FileUtil.ROOT_PATH and opens the system installer. requestVersionInfo fetches a VersionBean,
 * compares it with the installed version name through isUpdate, and posts message 0 to the
 * internal handler, which shows the update dialog. Confirming runs requestSuccess, which installs
 * a cached APK if the stored version matches, or otherwise opens a progress dialog and downloads
 * on a background thread. The download threads post progress, completion and failure to the
 * handler, and they share the length, isCancel and dialog fields with it.
 */
package com.example.dooban.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.dooban.R;
import com.example.dooban.activity.BaseActivity;
import com.example.dooban.bean.VersionBean;
import com.example.dooban.net.ApiStores;
import com.example.dooban.net.FileCallBack;
import com.example.dooban.net.RetrofitClient;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.ConfirmDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionUpdate {
    /**
     * Used for package lookups, dialogs, preferences and runOnUiThread, so every dialog and
     * install intent is tied to this activity.
     */
    private BaseActivity context;
    private String TAG = "VersionUpdate";
    private boolean isUpdateRunning = false;
    /**
     * Set only by cancelUpdate and reset only by the constructor, so after one cancel every later
     * download on this instance stops at its first chunk.
     */
    private boolean isCancel;
    /**
     * Total download size in bytes, written by the download code before or while progress is
     * posted and read by handler case 1 to work out the percentage.
     */
    private long length = 0;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Latest server version, stored by requestVersionInfo and read later by
     * checkNewestVersionAsyncTask when it shows the dialog.
     */
    private VersionBean versionInfo;

    /**
     * Reused across showUpdateDialog(VersionBean) calls until it is dismissed, when its dismiss
     * listener sets it back to null.
     */
    private ConfirmDialog updateDialog;
    private ConfirmDialog downLoadDialog;

    public VersionUpdate(BaseActivity context) {
        this.context = context;
        this.isCancel = false;
    }

    /**
     * getFileFromServer checks this flag between chunks, so it only affects a download that is
     * running or started later.
     */
    public void cancelUpdate() {
        isCancel = true;
    }

    // 获取版本名字
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        // Reads versionName from the installed package's PackageInfo and throws
        // NameNotFoundException if the package can't be resolved.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    // 用户点击获取数据
    private void requestSuccess(VersionBean vi) {
        try {
            String cVersionName = getVersionName(context);
            String sVersionName = vi.getVersion();
            Log.e(TAG, "cVersionName: " + cVersionName);
            Log.e(TAG, "sVersionName: " + sVersionName);

            // 本地存储的版本信息
            VersionBean vr = getVersionInfoResult();
            String fileName = getFormatApkName(vi.getVersion());
            Log.e(TAG, "fileName: " + fileName);

            if (vr != null) {
                Log.e(TAG, "vr.getVersionName(): " + vr.getVersion());
                if (vi.getVersion().equals(vr.getVersion())) {
                    // Same path that the download methods write to, because both use
                    // getFormatApkName's result under FileUtil.ROOT_PATH.
                    File destDir = new File(FileUtil.ROOT_PATH, fileName);
                    if (destDir.exists()) {
                        installApk(destDir);
                    } else {//缓存的安装包不存在
                        downLoadApp(fileName, vi);
                    }

                } else {//最新版本和缓存版本不相同
                    downLoadApp(fileName, vi);
                }
            } else {//没有缓存过版本
                downLoadApp(fileName, vi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 版本比较
     *
     * @param cVersion :当前版本号码
     * @param sVersion :服务器版本号码
     */
    public boolean isUpdate(String cVersion, String sVersion) {
        Log.e(TAG, "sVersionName: " + sVersion);
        Log.e(TAG, "cVersionName: " + cVersion);
        boolean bool = false;
        try {
            int slength = sVersion.replace(".", "").length();
            int clength = cVersion.replace(".", "").length();
            if (slength != clength) {
                if (slength < clength) {
                    for (; slength < clength; slength++) {
                        // Zeros go at the end of the string, dots included, so the dots are still
                        // removed before the number is parsed.
                        sVersion = sVersion + "0";
                    }
                } else {
                    for (; clength < slength; clength++) {
                        cVersion = cVersion + "0";
                    }
                }
            }
            int cv = Integer.parseInt(cVersion.replace(".", ""));
            int sv = Integer.parseInt(sVersion.replace(".", ""));
            if (sv > cv) {
                bool = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }

    /**
     * Handles four message codes, all from this class: 0 shows the update dialog, 1 carries the
     * downloaded byte count, 2 carries the finished file name, and 3 reports a failure. Its
     * handleMessage runs on the Looper of the thread that created it, so the download threads post
     * here instead of touching views themselves.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0: {
                    new checkNewestVersionAsyncTask().execute();// 显示是否需要更新展示框
                }
                break;
                case 1: {// 下载进度条
                    Long progress = (Long) msg.obj;
                    // Percentage of the total length, rounded down: 512 of 2048 bytes gives
                    // floor(0.25 * 100) = 25.
                    int ff = (int) Math.floor(1.0 * progress.longValue() / (1.0 * length) * 100);
                    Log.e(TAG, "当前下载百分比: " + ff);
                    progressBar.setProgress(ff);
                    progressText.setText(ff + "%");
                }
                break;
                case 2: {// 下载完成
                    String fileName = (String) msg.obj;
                    if (downLoadDialog != null) {
                        // 下载完成消失
                        downLoadDialog.dismiss();
                    }

                    // Rebuilt from the name in msg.obj, and installed only if the file is actually
                    // on disk.
                    File file = new File(FileUtil.ROOT_PATH, fileName);
                    if (file.exists()) {
                        installApk(file);
                    }
                }
                break;
                case 3: {
                    if (downLoadDialog != null) {
                        // 下载失败消失
                        downLoadDialog.dismiss();
                    }
                    ToastUtil.show("文件下载错误，请重试！");

                }
                break;

            }
        }
    };

    //获取是否更新版本信息
    public void requestVersionInfo(final Handler mHandler) {
        RetrofitClient.retrofit().create(ApiStores.class).executeAppVersionInfo("KTB", new HashMap<>())
                .enqueue(new Callback<BaseResponse<VersionBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<VersionBean>> call, Response<BaseResponse<VersionBean>> response) {
                        BaseResponse<VersionBean> baseResponse = response.body();
                        if (baseResponse != null) {
                            String flag = baseResponse.getCode();
                            if ("ACK".equals(flag)) {
                                VersionBean versionInfo = baseResponse.getData();
                                if (versionInfo != null) {
                                    // Saved to the field so the async task started by handler
                                    // message 0 can read it later when it builds the dialog.
                                    VersionUpdate.this.versionInfo = versionInfo;
                                    String cVersionName;
                                    try {
                                        cVersionName = getVersionName(context);
                                        if (isUpdate(cVersionName, VersionUpdate.this.versionInfo.getVersion())) {
                                            Log.e(TAG, "跳转设置版本更新");
                                            // Goes through the handler so the dialog is shown from
                                            // its looper and not from the Retrofit callback.
                                            handler.sendEmptyMessage(0);// 检测到版本需要更新，打开更新展示框
                                        } else {
                                            if (mHandler != null) {
                                                mHandler.sendEmptyMessage(4);
                                            }
                                        }
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<VersionBean>> call, Throwable t) {

                    }
                });
    }

    /**
     * doInBackground always returns true, so onPostExecute always opens the update dialog with the
     * versionInfo field and its else branch never runs.
     */
    class checkNewestVersionAsyncTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                showUpdateDialog(versionInfo);
            } else {
                Log.e(TAG, "当前为最新版本，不需要更新");
            }
            super.onPostExecute(result);
        }

    }


    /**
     * Closes only the dialog in the updateDialog field; the one built by the File overload is a
     * local and isn't affected.
     */
    public void closeDialog() {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }

    /**
     * With a forced update the cancel label stays null and the dialog isn't cancelable. If a
     * dialog already exists it is reused with its original content and callback, so a new vi only
     * takes effect after the old dialog is dismissed.
     */
    public void showUpdateDialog(final VersionBean vi) {
        String content = "有新的版本V" + vi.getVersion() + "，是否更新?";
        String cancel = null;

        if (!vi.isForceUpdate()) {//不是强制更新
            cancel = "取消";
        }

        if (updateDialog == null) {
            updateDialog = new ConfirmDialog(context, "示例应用", content, "更新", cancel, new ConfirmDialog.ClickListenerInterface() {
                @Override
                public void onOptionClick(int which) {
                    switch (which) {
                        case R.id.confirm: {
                            // Only the confirm button id is handled; any other option does nothing
                            // beyond what ConfirmDialog does itself.
                            requestSuccess(vi);
                        }
                        break;
                    }
                }
            }, "custom");
        }

        updateDialog.setCancelable(vi.isForceUpdate() ? false : true);
        // Setting the field to null on dismiss makes the next call build a new dialog instead of
        // showing a stale one.
        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                updateDialog = null;
            }
        });

        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    /**
     * Builds a new local dialog on every call, which shadows the field, and confirming installs
     * the given file directly with no version check.
     */
    public void showUpdateDialog(final File file, boolean isForceUpdate) {
        String content = "有新的版本，是否更新?";
        String cancel = null;

        if (!isForceUpdate) {//不是强制更新
            cancel = "取消";
        }
        ConfirmDialog updateDialog = new ConfirmDialog(context, "演示应用", content, "更新", cancel, new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void onOptionClick(int which) {
                switch (which) {
                    case R.id.confirm: {
                        installApk(file);
                    }
                    break;

                }

            }
        }, "custom");

        updateDialog.setCancelable(isForceUpdate ? false : true);
        updateDialog.show();
    }

    /**
     * The progress dialog can't be cancelled, so it stays open until a download path dismisses it.
     * The progress views are looked up after show(), and they must be set before handler case 1
     * runs, since it writes to them without a null check.
     */
    private void downLoadApp(final String fileName, final VersionBean versionInfoResult) {
        downLoadDialog = new ConfirmDialog(context, null, null, null, null, new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void onOptionClick(int which) {

            }
        }, "downLoad");

        downLoadDialog.setCancelable(false);//点击外部不消失
        downLoadDialog.show();

        progressBar = downLoadDialog.findViewById(R.id.my_progressbar);
        progressText = downLoadDialog.findViewById(R.id.progress);

        Log.e(TAG, "downLoadApp");
        executeDown3(fileName, versionInfoResult);
    }

    /**
     * Downloads through Retrofit's FileCallBack into ROOT_PATH/fileName and reports through the
     * same handler codes as the other download paths.
     */
    private void executeDown1(final String fileName, final VersionBean versionInfoResult) {
        //传入存储路径和文件名 重写onSuccess,onProgress,onFailure方法
        RetrofitClient.downRetrofit().create(ApiStores.class)
                .executeDownLoadApp("apis/web/app/download/KTB.apk", new HashMap<>())
                .enqueue(new FileCallBack(FileUtil.ROOT_PATH, fileName) {
                    @Override
                    public void onSuccess(File file, Progress progress) {
                        Log.e(TAG, "onSuccess");
                        Log.e(TAG, "file.getAbsoluteFile: " + file.getAbsoluteFile());
                        Log.e(TAG, "progress.status: " + progress.status);
                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        msg.obj = fileName;
                        handler.sendMessage(msg);

                        //设置版本信息
                        setVersionInfoResult(versionInfoResult);
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        // Updates the shared total before each progress message so the handler
                        // always divides by the latest known size.
                        length = progress.totalSize;
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        msg.obj = progress.downloadedSize;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e(TAG, "onFailure");
                        Message msg = handler.obtainMessage();
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * Streams the Retrofit response body into the file on a new thread. The byte count in each
     * progress message is the running total, kept in a local that shadows the length field, while
     * the field holds the content length.
     */
    private void executeDown2(final String fileName, final VersionBean versionInfoResult) {
        RetrofitClient.downRetrofit().create(ApiStores.class)
                .executeDownLoadApp("apis/web/app/download/KTB.apk", new HashMap<>())
                .enqueue(new Callback<ResponseBody>() {
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        Log.e(TAG, "downLoadApp onResponse");
                        new Thread(new Runnable() {
                            public void run() {
                                InputStream inputStream = null;
                                FileOutputStream outputStream = null;
                                try {
                                    ResponseBody responseBody = response.body();
                                    inputStream = responseBody.byteStream();
                                    // Set before the first progress message is posted, so the
                                    // handler has the total when it computes percentages.
                                    length = responseBody.contentLength();
                                    if (inputStream != null) {
                                        Log.d("SettingPresenter", "onResponse: 不为空");

                                        File savePath = new File(FileUtil.ROOT_PATH, fileName);
                                        outputStream = new FileOutputStream(savePath);
                                        byte[] buffer = new byte[1024];
                                        int len;
                                        long length = 0;
                                        while ((len = inputStream.read(buffer)) != -1) {
                                            outputStream.write(buffer, 0, len);
                                            length += len;
                                            Message msg = handler.obtainMessage();
                                            msg.what = 1;
                                            msg.obj = length;
                                            handler.sendMessage(msg);

                                        }
                                    }

                                    // 输入流为空时 outputStream 仍为 null，此处抛出异常并按下载失败处理
                                    outputStream.flush();
                                    if (outputStream != null) {
                                        outputStream.close();
                                    }

                                    Message msg = handler.obtainMessage();
                                    msg.what = 2;
                                    msg.obj = fileName;
                                    handler.sendMessage(msg);

                                    //设置版本信息
                                    setVersionInfoResult(versionInfoResult);

                                } catch (Exception e) {
                                    Message msg = handler.obtainMessage();
                                    msg.what = 3;
                                    handler.sendMessage(msg);
                                    Log.d("SettingPresenter", e.toString());
                                } finally {
                                    if (inputStream != null) {
                                        try {
                                            inputStream.close();
                                        } catch (IOException e) {
                                        }
                                    }
                                    if (outputStream != null) {
                                        try {
                                            outputStream.close();
                                        } catch (IOException e) {
                                        }
                                    }
                                }
                            }
                        }).start();
                    }

                    // On a network failure the handler gets no message, so the progress dialog set
                    // up by downLoadApp stays open.
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        Log.e(TAG, "downLoadApp onFailure");

                    }
                });
    }

    /**
     * Runs getFileFromServer off the main thread; a null result means the download was cancelled
     * and leads to the same error toast as a failure. The version info is saved before the
     * installer is started, and installApk goes through runOnUiThread because it starts an
     * activity.
     */
    private void executeDown3(final String fileName, final VersionBean versionInfoResult) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    File file = getFileFromServer(fileName);
                    if (file != null) {
                        if (downLoadDialog != null) {
                            // 下载完成消失
                            downLoadDialog.dismiss();
                        }

                        //设置版本信息
                        setVersionInfoResult(versionInfoResult);

                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                installApk(file);
                            }
                        });

                    } else {
                        if (downLoadDialog != null) {
                            // 下载取消消失
                            downLoadDialog.dismiss();
                        }
                        ToastUtil.show("文件下载错误，请重试！");
                    }

                } catch (Exception e) {
                    // Connection or I/O errors end up here and are only printed, with no failure
                    // message sent to the handler.
                    e.printStackTrace();
                }

            }
        }.start();

    }

    /**
     * 下载文件，取消时返回 null
     */
    private File getFileFromServer(String fileName) throws Exception {
        // Blocking download that reports the running byte total to the handler after each chunk of
        // at most 1024 bytes. It must run off the main thread, and any connection or stream error
        // is thrown to the caller.
        Log.e(TAG, "getFileFromServer");
        URL url = new URL("https://downloads.example/apis/web/app/download/KTB.apk");
        Log.e(TAG, "url: " + url);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Only the connect timeout is set, so reads can still block for as long as the server
        // keeps the connection open.
        conn.setConnectTimeout(5 * 1000);//设置超时时间

        // getContentLength returns -1 when the server sends no length, and the handler then uses
        // that value as the divisor.
        length = conn.getContentLength();//根据响应获取文件大小
        InputStream is = conn.getInputStream();
        File file = new File(FileUtil.ROOT_PATH, fileName);
        FileOutputStream fos = new FileOutputStream(file);
        BufferedInputStream bis = new BufferedInputStream(is);
        byte[] buffer = new byte[1024];
        int len;
        long total = 0;
        while ((len = bis.read(buffer)) != -1) {
            // Checked after each read, before writing, so a cancelled download leaves the partly
            // written file on disk and the saved version info unchanged.
            if (isCancel) {
                fos.close();
                bis.close();
                is.close();
                return null;
            }
            fos.write(buffer, 0, len);
            total += len;
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = total;
            handler.sendMessage(msg);

        }
        Log.e(TAG, "file length: " + length);
        fos.close();
        bis.close();
        is.close();
        return file;

    }


    /**
     * Stored under the "version_info" key, which is the same key getVersionInfoResult reads back.
     */
    private void setVersionInfoResult(VersionBean vi) {
        PreferenceUtils.setPrefObject(context, "version_info", vi);
    }

    private VersionBean getVersionInfoResult() {
        return (VersionBean) PreferenceUtils.getPrefObject(context, "version_info", VersionBean.class);
    }

    /**
     * Gets a content URI through FileUtil.getUriForFile and sends it with the APK MIME type, so
     * the system's package installer handles the intent.
     */
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileUtil.getUriForFile(context, file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Ignores versionName and always returns the same name, so each download overwrites the
     * previous file.
     */
    public String getFormatApkName(String versionName) {
        return "KTB.apk";
    }


}
