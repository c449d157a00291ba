/*
 * Contract for getting one image from the camera or the gallery. A pick method starts the system
 * activity. The host forwards its onCreate, onSaveInstanceState and onActivityResult calls so the
 * reply can be turned into a TResult for the listener.
 */
package com.example.dooban.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.example.dooban.takephoto.compress.CompressConfig;
import com.example.dooban.takephoto.model.TResult;

/**
 * 拍照 / 从相册选图；结果由 onActivityResult 交给 TakeResultListener
 */
public interface TakePhoto {

    /**
     * 拍照，照片写入 outPutUri
     */
    void onPickFromCapture(Uri outPutUri);

    /**
     * 从相册选一张图片
     */
    void onPickFromGallery();

    /**
     * 开启压缩；config 为 null 时关闭压缩
     */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 取图结果回调
     */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        /**
         * result 在权限被拒时为 null
         */
        void takeFail(TResult result, String msg);

        /**
         * Called when the camera or picker returns without RESULT_OK.
         */
        void takeCancel();
    }
}
