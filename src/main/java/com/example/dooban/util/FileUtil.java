/*
 * Groups file helpers: a download directory fixed at class load, bitmap scaling and JPEG encoding,
 * shareable URIs, Base64 reading, saving to the system gallery, and reading the bundled area list.
 * saveImageSystem and saveBmp2Gallery both end in saveToGallery. It writes through MediaStore on
 * Android 10 and later, and to the public Pictures directory before that. Each area method
 * re-reads assets/area.json and gets an empty result when it cannot be read.
 */
package com.example.dooban.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.example.dooban.application.MyApplication;
import com.example.dooban.bean.Province;
import com.example.dooban.util.listener.OnImageSavedListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 文件与图片工具
 */
public class FileUtil {

    private static final String TAG = "FileUtil";
    /** 省、市、区县数据（assets） */
    private static final String AREA_FILE = "area.json";
    /** 相册里的子目录 */
    private static final String GALLERY_DIR = "dooban";

    /**
     * 下载目录（应用专属外部存储的 Download，不需要存储权限）
     */
    public static final String ROOT_PATH = rootPath();

    /**
     * Runs once as the class initialises, so the result depends on MyApplication being available
     * when FileUtil is first used. Choice order: app-specific external Download, then
     * files/Download in internal storage, and only without an application context the public
     * dooban/download folder.
     */
    private static String rootPath() {
        File dir = null;
        Context context = MyApplication.getInStance() == null ? null : MyApplication.getContext();
        if (context != null) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
            }
        }
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(), GALLERY_DIR + File.separator + "download");
        }
        // A failed mkdirs is only logged; the path is returned anyway.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
        }
        return dir.getAbsolutePath();
    }

    /**
     * 按宽高缩放图片
     */
    public static Bitmap decodeByBitmap(Bitmap bitmap, int width, int height) {
        // filter true applies bilinear smoothing when scaling.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 图片转 JPEG 字节；needRecycle 为 true 时随后回收原图
     */
    public static byte[] decodeBmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 90 of 100; recycle comes after compress because the JPEG bytes are already in
        // the stream, and the caller must not use the bitmap afterwards.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 文件的 content:// 地址，供其他应用读取（FileProvider，authority 为 包名.fileprovider）
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 应用图片目录下名为 name 的文件（目录会被建好）；name 为空时按当前时间取名，没有扩展名时加 .jpg
     */
    public static File getFile(Context context, String name) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
        }
        // A null or empty name becomes IMG_ plus the current time down to milliseconds, so quick
        // successive calls get different names; the file itself is not created.
        if (TextUtils.isEmpty(name)) {
            name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
        }
        // Only the presence of a dot is checked: "a.png" stays as it is and "photo" becomes
        // "photo.jpg".
        if (!name.contains(".")) {
            name += ".jpg";
        }
        return new File(dir, name);
    }

    /**
     * 文件内容的 Base64（不换行）；withHeader 为 true 时加 "data:image/...;base64," 前缀。
     * 路径为空或读取失败返回 null
     */
    public static String getBase64(String path, boolean withHeader) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        try (InputStream in = new FileInputStream(file)) {
            String base64 = Base64.encodeToString(cloneInputStream(in).toByteArray(), Base64.NO_WRAP);
            if (!withHeader) {
                return base64;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            // The subtype comes from the lower-cased extension only: "A.PNG" gives png, and any
            // other extension, or none, is labelled jpeg.
            String type = name.endsWith(".png") ? "png" : name.endsWith(".gif") ? "gif" : "jpeg";
            return "data:image/" + type + ";base64," + base64;
        } catch (IOException e) {
            Log.e(TAG, "getBase64 " + path, e);
            return null;
        }
    }

    /**
     * 把流读完放进内存，便于多次读取；不关闭 input
     */
    public static ByteArrayOutputStream cloneInputStream(InputStream input) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Reads in 8 KB chunks until read returns -1; the caller keeps and closes the stream.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = input.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        baos.flush();
        return baos;
    }

    /**
     * 把图片以 name.jpg 存进系统相册，返回其地址（content:// 或文件路径）；失败返回 null
     */
    public static String saveImageSystem(String name, Bitmap bitmap) {
        // Without an application instance the context is null and saveToGallery returns null.
        Context context = MyApplication.getInStance() == null ? null : MyApplication.getContext();
        return saveToGallery(context, name, bitmap);
    }

    /**
     * 把图片存进系统相册并提示结果；成功时把地址交给 listener（可为 null）
     */
    public static void saveBmp2Gallery(Context context, Bitmap bitmap, OnImageSavedListener listener, String picName) {
        // The millisecond suffix keeps repeated saves under the same picName apart. Both outcomes
        // show a Toast, so this must be called on a thread with a Looper.
        String name = (TextUtils.isEmpty(picName) ? "IMG" : picName) + "_" + System.currentTimeMillis();
        String path = bitmap == null ? null : saveToGallery(context, name, bitmap);
        if (path == null) {
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(context, "图片保存至相册", Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.OnFileSaveSccess(path);
        }
    }

    private static String saveToGallery(Context context, String name, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return null;
        }
        String fileName = name + ".jpg";
        // From Android 10 the image goes through MediaStore into Pictures/dooban, which needs no
        // storage permission for the app's own inserts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + GALLERY_DIR);
            Uri uri = null;
            try {
                // insert creates the gallery entry before any bytes are written; if writing then
                // fails, the catch deletes it so no empty entry remains.
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return null;
                }
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        throw new IOException("write failed");
                    }
                }
                return uri.toString();
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "saveToGallery " + fileName, e);
                if (uri != null) {
                    resolver.delete(uri, null, null);
                }
                return null;
            }
        }
        // Android 10 以下：写到公共图片目录后通知媒体库
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), GALLERY_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            Log.e(TAG, "saveToGallery " + file, e);
            return null;
        }
        // The scan runs asynchronously with no callback, so the gallery may list the picture a
        // little after the path is returned.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return file.getAbsolutePath();
    }

    /**
     * 省份及其城市（assets/area.json）
     */
    public static List<Province> getCitysOfProvince(Context context) {
        List<Province> provinces = new ArrayList<>();
        // Expected shape: an array of provinces with name and citys, each city with name and
        // countys (a string array); optString turns a missing name into an empty string.
        JSONArray data = readArea(context);
        for (int i = 0; i < data.length(); i++) {
            JSONObject p = data.optJSONObject(i);
            if (p == null) {
                continue;
            }
            Province province = new Province();
            province.setName(p.optString("name"));
            ArrayList<String> citys = new ArrayList<>();
            JSONArray cityArray = p.optJSONArray("citys");
            for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                JSONObject city = cityArray.optJSONObject(j);
                if (city != null) {
                    citys.add(city.optString("name"));
                }
            }
            province.setCitys(citys);
            provinces.add(province);
        }
        return provinces;
    }

    /**
     * 城市名 → 该市的区县（assets/area.json）
     */
    public static ArrayMap<String, ArrayList<String>> getCountyOfCity(Context context) {
        ArrayMap<String, ArrayList<String>> countyOfCity = new ArrayMap<>();
        JSONArray data = readArea(context);
        for (int i = 0; i < data.length(); i++) {
            JSONObject p = data.optJSONObject(i);
            JSONArray cityArray = p == null ? null : p.optJSONArray("citys");
            for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                JSONObject city = cityArray.optJSONObject(j);
                if (city == null) {
                    continue;
                }
                ArrayList<String> countys = new ArrayList<>();
                JSONArray countyArray = city.optJSONArray("countys");
                for (int k = 0; countyArray != null && k < countyArray.length(); k++) {
                    countys.add(countyArray.optString(k));
                }
                // A city name that appears in two provinces keeps only the later province's
                // counties, since the map is keyed by name alone.
                countyOfCity.put(city.optString("name"), countys);
            }
        }
        return countyOfCity;
    }

    private static JSONArray readArea(Context context) {
        try (InputStream in = context.getAssets().open(AREA_FILE)) {
            // Decoded as UTF-8; any read or JSON error yields an empty array, so the callers
            // return empty results instead of throwing.
            return new JSONArray(cloneInputStream(in).toString("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.e(TAG, "read " + AREA_FILE, e);
            return new JSONArray();
        }
    }
}
