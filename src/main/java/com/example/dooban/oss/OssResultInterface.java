/*
 * Declares the callbacks an OSS transfer uses to report success with its result, failure, other
 * errors and progress.
 */
package com.example.dooban.oss;

import com.alibaba.sdk.android.oss.model.OSSResult;

public interface OssResultInterface {
    public void ossLoadSuccess(OSSResult result, String obj);
    public void ossLoadFail(String msgError);
    public void ossOtherError(String msgError);
    public void ossLoadProgress(int progress);
}
