package com.example.dooban.util.fresco;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

import java.io.File;

/**
 * Fresco 图片加载工具
 */
public class FrescoUtil {

    public interface BitmapListener {
        void onSuccess(Bitmap bitmap);

        void onFail();
    }

    /**
     * 初始化 Fresco；图片解码与字节缓冲都走 Java 实现，不加载本地库
     */
    public static void init(Context context) {
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build();
        Fresco.initialize(context, config, null, false);
    }

    /**
     * 显示网络图片；url 为空时清空
     */
    public static void show(SimpleDraweeView view, String url) {
        view.setImageURI(url == null ? null : Uri.parse(url));
    }

    public static void loadRes(SimpleDraweeView view, int resId, Postprocessor processor, int width, int height,
                               ControllerListener<ImageInfo> listener) {
        load(view, new Uri.Builder().scheme("res").path(String.valueOf(resId)).build(), processor, width, height, listener);
    }

    public static void loadFile(SimpleDraweeView view, String path, Postprocessor processor, int width, int height,
                                ControllerListener<ImageInfo> listener) {
        if (path == null) {
            return;
        }
        load(view, Uri.fromFile(new File(path)), processor, width, height, listener);
    }

    private static void load(SimpleDraweeView view, Uri uri, Postprocessor processor, int width, int height,
                             ControllerListener<ImageInfo> listener) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri).setPostprocessor(processor);
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(builder.build())
                .setOldController(view.getController())
                .setControllerListener(listener)
                .build();
        view.setController(controller);
    }

    /**
     * 取得图片的 Bitmap（在主线程回调）
     */
    public static void getBitmap(Context context, String url, int width, int height, final BitmapListener listener) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = builder.build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, context);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                listener.onSuccess(bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false));
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                listener.onFail();
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
