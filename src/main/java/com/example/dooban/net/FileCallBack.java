/*
 * Retrofit callback that streams a successful response body into destDir/fileName, creating the
 * directory when needed and overwriting any existing file. One Progress object is created per
 * response and updated in place: onProgress fires after every chunk written, then status becomes
 * FINISHED and onSuccess receives the file. A failed HTTP status, a missing body or any I/O error
 * goes to the Callback's onFailure, which subclasses implement.
 */
package com.example.dooban.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件下载回调：把应答写入 destDir/fileName，边写边报进度
 */
public abstract class FileCallBack implements Callback<ResponseBody> {

    public static class Progress {
        public static final int STATUS_DOWNLOADING = 1;
        public static final int STATUS_FINISHED = 2;

        public long totalSize;
        public long downloadedSize;
        public int status;
    }

    private final String destDir;
    private final String fileName;

    public FileCallBack(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    public abstract void onSuccess(File file, Progress progress);

    public abstract void onProgress(Progress progress);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful() || response.body() == null) {
            // Non-2xx responses are reported with their status code, e.g. "HTTP 404", and nothing
            // is written to disk.
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        Progress progress = new Progress();
        progress.status = Progress.STATUS_DOWNLOADING;
        try {
            File file = saveFile(response.body(), progress);
            progress.status = Progress.STATUS_FINISHED;
            onSuccess(file, progress);
        } catch (IOException e) {
            onFailure(call, e);
        }
    }

    private File saveFile(ResponseBody body, Progress progress) throws IOException {
        File dir = new File(destDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        File file = new File(dir, fileName);
        // contentLength is -1 when the server sends no length, so totalSize can stay -1 while
        // downloadedSize keeps growing.
        progress.totalSize = body.contentLength();
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                // downloadedSize sums the bytes actually read, at most 8192 per chunk, and the
                // same Progress instance is passed to every onProgress call.
                progress.downloadedSize += len;
                onProgress(progress);
            }
            out.flush();
        }
        return file;
    }
}
