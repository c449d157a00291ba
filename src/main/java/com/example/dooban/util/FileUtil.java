package com.example.dooban.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 文件与图片工具
 */
public class FileUtil {

    /**
     * 按宽高缩放图片
     */
    public static Bitmap decodeByBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 图片转 JPEG 字节；needRecycle 为 true 时随后回收原图
     */
    public static byte[] decodeBmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
