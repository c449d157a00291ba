/*
 * Full-screen image gallery. init reads the URL array and the start page from the intent extras
 * and brings both into range. A ViewPager backed by PreviewAdapter then builds one zoomable
 * PhotoDraweeView per page and loads each image through Fresco. The page-change listener and a
 * direct call keep the "n/total" indicator in step with the current page. imageUrls is set once in
 * init and then read by both the adapter and showIndicator.
 */
package com.example.dooban.activity;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.dooban.R;
import com.example.dooban.util.Constant;
import com.example.dooban.util.StringUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.gyf.immersionbar.ImmersionBar;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * 图片全屏预览：extras String[] preview_imageurls（网络地址或 file:// 本地路径）和
 * int state_position（起始页），左右滑动翻页，单张可缩放。
 */
public class ImagePreViewActivity extends BaseActivity {

    /**
     * Not null after init; when the extra is missing it is an empty array, which gives an empty
     * pager.
     */
    private String[] imageUrls;
    private TextView tvIndicator;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void init() {
        ViewPager viewPager = findViewById(R.id.view_preview_pager);
        tvIndicator = findViewById(R.id.tv_preview_indicator);
        findViewById(R.id.tv_preview_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        int position = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imageUrls = extras.getStringArray(Constant.PREVIEW_IMAGEURLS);
            position = extras.getInt(Constant.STATE_POSITION, 0);
        }
        if (imageUrls == null) {
            imageUrls = new String[0];
        }
        // An out-of-range start page falls back to 0; for example, position 5 with 3 URLs opens on
        // the first image and shows 1/3.
        if (position < 0 || position >= imageUrls.length) {
            position = 0;
        }

        viewPager.setAdapter(new PreviewAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showIndicator(page);
            }
        });
        // Jumps to the page without smooth scrolling. showIndicator is called directly because the
        // listener may not fire when the page does not change, as for position 0.
        viewPager.setCurrentItem(position, false);
        showIndicator(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Shows page+1 over the total, so page 0 of 3 URLs gives 1/3; the indicator is hidden for zero
     * or one image.
     */
    private void showIndicator(int page) {
        // 只有一张图时不显示页码
        if (imageUrls.length > 1) {
            tvIndicator.setVisibility(View.VISIBLE);
            tvIndicator.setText((page + 1) + "/" + imageUrls.length);
        } else {
            tvIndicator.setVisibility(View.GONE);
        }
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows imageUrls, which init fills before the adapter is attached.
            return imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object is the view itself, since instantiateItem returns it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new view is built for each page; views are not reused between positions.
            final PhotoDraweeView photoView = new PhotoDraweeView(container.getContext());
            // 整张图完整显示在屏幕内
            photoView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            String url = imageUrls[position];
            // An empty URL leaves the page blank, but the view is still added so that positions
            // stay aligned with the array.
            if (!StringUtil.empty(url)) {
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setUri(Uri.parse(url));
                builder.setOldController(photoView.getController());
                builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        // 缩放范围取决于图片实际宽高
                        if (imageInfo != null) {
                            // Passes the decoded width and height to the zoom view; before this
                            // callback it has no image size to scale against.
                            photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                    }
                });
                photoView.setController(builder.build());
            }
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view the pager evicts; pages more than one away from the current one are
            // destroyed and rebuilt when revisited.
            container.removeView((View) object);
        }
    }
}
