/*
 * Decides from a TakePhoto method's name which runtime permissions it needs, asks the page for the
 * missing ones, and later turns the system's answer into a TPermissionType. checkPermission runs
 * before each proxied call. When it returns WAIT, the page must forward its
 * onRequestPermissionsResult here. The resulting type and the saved InvokeParam then go to
 * handlePermissionsResult, which replays the call or reports failure.
 */
package com.example.dooban.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.dooban.takephoto.app.TakePhoto;
import com.example.dooban.takephoto.model.InvokeParam;
import com.example.dooban.takephoto.model.TContextWrap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * TakePhoto 的运行时权限：拍照要相机权限，Android 10 以下拍照和选图还要存储权限
 */
public class PermissionManager {

    private static final String TAG = "PermissionManager";
    /**
     * Both request paths use this code, and onRequestPermissionsResult answers WAIT for any other
     * code, so a page must pass results through unchanged.
     */
    public static final int REQUEST_PERMISSION_CODE = 2000;

    public enum TPermissionType {
        /** 已有权限 */
        GRANTED,
        /** 已发出申请，等用户回答 */
        WAIT,
        /** 这个调用不需要权限 */
        NOT_NEED,
        /**
         * Every requested permission other than CAMERA counts as storage, so DENIED means at least
         * one of each was refused, or the answer arrived empty.
         */
        DENIED,
        ONLY_CAMERA_DENIED,
        ONLY_STORAGE_DENIED
    }

    /**
     * 检查 method 需要的权限；缺权限时向页面申请并返回 WAIT
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        // Only onPickFromCapture, and onPickFromGallery below Android 10, need anything; every
        // other method proceeds untouched.
        String[] needed = neededPermissions(method.getName());
        if (needed.length == 0) {
            return TPermissionType.NOT_NEED;
        }
        // With no Activity nothing can be checked or requested; the WAIT makes the proxy skip the
        // call, and nothing is kept to replay it.
        Activity activity = contextWrap.getActivity();
        if (activity == null) {
            // 页面已离开，不再申请
            return TPermissionType.WAIT;
        }
        // Only permissions not yet granted are requested; for example, on Android 9 with CAMERA
        // already held, a capture asks for WRITE_EXTERNAL_STORAGE alone.
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        String[] request = missing.toArray(new String[0]);
        // A Fragment requests through itself so the answer comes back to that Fragment's
        // onRequestPermissionsResult.
        if (contextWrap.getFragment() != null) {
            contextWrap.getFragment().requestPermissions(request, REQUEST_PERMISSION_CODE);
        } else {
            ActivityCompat.requestPermissions(activity, request, REQUEST_PERMISSION_CODE);
        }
        return TPermissionType.WAIT;
    }

    /**
     * 把系统的授权结果变成 TPermissionType；不是本类发出的申请返回 WAIT
     */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION_CODE) {
            return TPermissionType.WAIT;
        }
        if (permissions == null || grantResults == null || grantResults.length == 0) {
            // 申请被打断，按拒绝处理
            return TPermissionType.DENIED;
        }
        boolean cameraGranted = true;
        boolean storageGranted = true;
        // Bounding by both lengths keeps arrays of different lengths from being indexed past
        // either end.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            // Worked case: permissions {CAMERA, WRITE_EXTERNAL_STORAGE} with results {GRANTED,
            // DENIED} leave cameraGranted true and storageGranted false, giving
            // ONLY_STORAGE_DENIED.
            if (Manifest.permission.CAMERA.equals(permissions[i])) {
                cameraGranted = false;
            } else {
                storageGranted = false;
            }
        }
        if (cameraGranted && storageGranted) {
            return TPermissionType.GRANTED;
        }
        if (cameraGranted) {
            return TPermissionType.ONLY_STORAGE_DENIED;
        }
        return storageGranted ? TPermissionType.ONLY_CAMERA_DENIED : TPermissionType.DENIED;
    }

    /**
     * 授权后重新执行等待中的调用；被拒时回调 takeFail（result 为 null）
     */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        // A finishing or absent Activity gets neither a replay nor a failure callback.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (type) {
            case GRANTED:
                if (invokeParam != null) {
                    try {
                        // The call is made on the proxy, not on the real TakePhoto, so it passes
                        // through TakePhotoInvocationHandler again. This time checkPermission
                        // finds the permissions held and lets the call reach the delegate.
                        // Anything the call throws is only logged.
                        invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        Log.e(TAG, "invoke after permission granted", e);
                    }
                }
                break;
            case DENIED:
                listener.takeFail(null, "没有获取相机或存储权限，无法获取图片");
                break;
            case ONLY_CAMERA_DENIED:
                listener.takeFail(null, "没有获取相机权限，无法拍照");
                break;
            case ONLY_STORAGE_DENIED:
                listener.takeFail(null, "没有获取存储权限，无法读取图片");
                break;
            // WAIT and NOT_NEED need no action here.
            default:
                break;
        }
    }

    private static String[] neededPermissions(String methodName) {
        // From Android 10 (Q) on, neither capture nor gallery asks for storage permission.
        boolean legacyStorage = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
        if ("onPickFromCapture".equals(methodName)) {
            return legacyStorage
                    ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    : new String[]{Manifest.permission.CAMERA};
        }
        if ("onPickFromGallery".equals(methodName) && legacyStorage) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[0];
    }
}
