package com.example.dooban.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.example.dooban.takephoto.compress.CompressConfig;
import com.example.dooban.takephoto.model.TContextWrap;
import com.example.dooban.takephoto.model.TImage;
import com.example.dooban.takephoto.model.TResult;
import com.example.dooban.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * TakePhoto 的实现：用系统相机或相册取图，在 onActivityResult 里得到本地文件（需要时压缩）后回调
 */
public class TakePhotoImpl implements TakePhoto {

    private static final String TAG = "TakePhotoImpl";
    /**
     * Request codes for startActivityForResult; onActivityResult ignores any other code, so the
     * host can forward every result here.
     */
    public static final int RC_PICK_FROM_CAPTURE = 1003;
    public static final int RC_PICK_FROM_GALLERY = 1005;
    private static final String KEY_OUT_PUT_URI = "takephoto_out_put_uri";
    private static final String KEY_COMPRESS_CONFIG = "takephoto_compress_config";

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    /**
     * Null means images are returned uncompressed.
     */
    private CompressConfig compressConfig;
    /** 拍照时照片的目标地址 */
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Uri uri = savedInstanceState.getParcelable(KEY_OUT_PUT_URI);
            if (uri != null) {
                // Restored because the camera writes to this Uri and onActivityResult reads it
                // after the host may have been recreated.
                outPutUri = uri;
            }
            CompressConfig config = (CompressConfig) savedInstanceState.getSerializable(KEY_COMPRESS_CONFIG);
            // A config set through onEnableCompress before onCreate takes precedence over the
            // saved one.
            if (config != null && compressConfig == null) {
                compressConfig = config;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Null values are stored as they are and skipped when restoring.
        outState.putParcelable(KEY_OUT_PUT_URI, outPutUri);
        outState.putSerializable(KEY_COMPRESS_CONFIG, compressConfig);
    }

    /**
     * 压缩在取到图片后同步完成，因此不显示压缩进度框
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // Passing null turns compression off for later results; showCompressDialog has no effect
        // here.
        this.compressConfig = config;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        // Stored before launching, because onActivityResult reads the capture target from this
        // field.
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startForResult(intent, RC_PICK_FROM_CAPTURE);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(new TImage(null)), "没有找到可用的相机");
        } catch (RuntimeException e) {
            // Android 7 起不允许把 file:// 交给别的应用（FileUriExposedException），改用 FileProvider
            if (!"file".equals(outPutUri.getScheme())) {
                throw e;
            }
            Uri providerUri = FileUtil.getUriForFile(contextWrap.getActivity(), new File(outPutUri.getPath()));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, providerUri);
            intent.setClipData(null);
            startForResult(intent, RC_PICK_FROM_CAPTURE);
        }
    }

    @Override
    public void onPickFromGallery() {
        // ACTION_PICK is tried first; with no app to handle it, ACTION_GET_CONTENT for openable
        // content is the fallback, and takeFail is called only when both are missing.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            startForResult(intent, RC_PICK_FROM_GALLERY);
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.addCategory(Intent.CATEGORY_OPENABLE);
            content.setType("image/*");
            try {
                startForResult(content, RC_PICK_FROM_GALLERY);
            } catch (ActivityNotFoundException e2) {
                listener.takeFail(TResult.of(new TImage(null)), "没有找到可用的相册");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_FROM_CAPTURE && requestCode != RC_PICK_FROM_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            // Any non-OK result, including the user backing out, is reported as a cancel.
            listener.takeCancel();
            return;
        }
        Context context = contextWrap.getActivity();
        if (context == null) {
            // With no Activity, no listener method is called.
            return;
        }
        Uri uri;
        if (requestCode == RC_PICK_FROM_CAPTURE) {
            uri = outPutUri;
            // 有的相机不写 EXTRA_OUTPUT，而在 data 里给出图片地址
            if ((uri == null || !isUsableFile(uri)) && data != null && data.getData() != null) {
                uri = data.getData();
            }
        } else {
            // Gallery replies carry the chosen image's Uri in data.
            uri = data == null ? null : data.getData();
        }
        if (uri == null) {
            listener.takeFail(TResult.of(new TImage(null)), "没有获取到图片");
            return;
        }
        String originalPath = toLocalPath(context, uri);
        if (originalPath == null) {
            listener.takeFail(TResult.of(new TImage(null)), "读取图片失败");
            return;
        }
        TImage image = new TImage(originalPath);
        if (compressConfig != null) {
            // 压缩失败时 compressPath 为 null，调用方改用原图
            image.setCompressPath(compress(context, originalPath, compressConfig));
        }
        // On success the result holds the original path, plus the compressed path when compression
        // ran.
        listener.takeSuccess(TResult.of(image));
    }

    private void startForResult(Intent intent, int requestCode) {
        // When there is a Fragment it starts the activity itself, so the reply returns to the
        // Fragment's onActivityResult.
        Fragment fragment = contextWrap.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            contextWrap.getActivity().startActivityForResult(intent, requestCode);
        }
    }

    private static boolean isUsableFile(Uri uri) {
        if (!"file".equals(uri.getScheme())) {
            return true;
        }
        File file = new File(uri.getPath());
        return file.isFile() && file.length() > 0;
    }

    /**
     * file:// 直接取路径；content:// 把内容复制到缓存目录的文件里
     */
    private static String toLocalPath(Context context, Uri uri) {
        // A Uri without a scheme is treated as a plain file path; a missing or empty file gives
        // null.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            File file = new File(uri.getPath());
            return file.isFile() && file.length() > 0 ? file.getAbsolutePath() : null;
        }
        ContentResolver resolver = context.getContentResolver();
        String mimeType = resolver.getType(uri);
        // The extension follows the MIME type, e.g. image/png gives png; unknown types default to
        // jpg.
        String extension = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (TextUtils.isEmpty(extension)) {
            extension = "jpg";
        }
        File dir = new File(context.getCacheDir(), "takephoto");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Millisecond timestamps name the copies, so each pick writes a new file under the cache
        // takephoto folder.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "." + extension);
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException | SecurityException e) {
            // SecurityException covers Uris whose read permission was not granted; the partial
            // copy is deleted.
            Log.e(TAG, "copy " + uri, e);
            file.delete();
            return null;
        }
        // A zero-byte copy is treated as a failure.
        return file.length() > 0 ? file.getAbsolutePath() : null;
    }

    /**
     * 按长边像素上限缩放、按大小上限降低 JPEG 质量，写入缓存目录的新文件；失败返回 null
     */
    private static String compress(Context context, String path, CompressConfig config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions, so the full bitmap is never loaded at its
        // original size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int maxPixel = config.getMaxPixel();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while the halved side still reaches maxPixel: a 4000-pixel long
        // side with maxPixel 1000 goes to 2 (2000), then 4 (1000), and stops before 8 (500),
        // decoding at about 1000 pixels.
        while (longSide / (options.inSampleSize * 2) >= maxPixel) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Power-of-two sampling only gets near maxPixel, so an exact resize finishes the job; e.g.
        // a 900 by 1500 image with maxPixel 1000 is decoded at sample size 1, then scaled by 0.667
        // to 600 by 1000.
        if (side > maxPixel) {
            float scale = (float) maxPixel / side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        // Orientation comes from the original file's EXIF, and the pixels are turned here because
        // the new JPEG is written from the pixels alone.
        bitmap = rotateByExif(path, bitmap);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality steps down by 10 from 90 until the byte count fits maxSize or quality reaches
        // 10; an image still too big at quality 10 is kept anyway.
        while (baos.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        File dir = new File(context.getCacheDir(), "takephoto/compress");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // E.g. IMG_123.jpg becomes IMG_123_compress.jpg, and a name whose only dot comes first,
        // like .tmp, is kept whole; an existing file of that name is overwritten.
        File out = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + "_compress.jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            baos.writeTo(fos);
        } catch (IOException e) {
            Log.e(TAG, "compress " + path, e);
            return null;
        }
        return out.getAbsolutePath();
    }

    private static Bitmap rotateByExif(String path, Bitmap bitmap) {
        int degrees;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    // Normal, unknown and mirrored orientations leave the bitmap unchanged, and so
                    // does an unreadable EXIF.
                    return bitmap;
            }
        } catch (IOException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 and 270 degrees the rotated copy has its width and height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
