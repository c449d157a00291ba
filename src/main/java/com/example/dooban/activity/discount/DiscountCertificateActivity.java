/*
 * Shows a voucher image, loaded from a url passed in the starting intent, in a zoomable view and
 * lets the user save it to the gallery. init reads url and voucherType from the extras and builds
 * a Fresco controller for the url. Once the final image arrives, the controller tells the photo
 * view the image size. The save button fetches the bitmap again through FrescoUtil and writes it
 * under a time-stamped name, and a toast reports the outcome. onCreate also reads the stored user
 * object to derive userId.
 */
package com.example.dooban.activity.discount;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.BaseActivity;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.util.Constant;
import com.example.dooban.util.DateParserHelper;
import com.example.dooban.util.FileUtil;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.ToastUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.gyf.immersionbar.ImmersionBar;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Views are injected by ButterKnife through the generated binding class, so their ids must exist
 * in the layout returned by getLayoutResId.
 */
public class DiscountCertificateActivity extends BaseActivity {

  @BindView(R.id.tv_common_left)
  TextView tvCommonLeft;
  @BindView(R.id.tv_common_title)
  TextView tvCommonTitle;
  @BindView(R.id.image_view)
  PhotoDraweeView mPhotoDraweeView;
  @BindView(R.id.save)
  TextView save;

  private static final String TAG = "DiscountCertificateActivity";
  protected Context mContext;
  private Bundle bundle;
  private BaseUserBean userBean;
  private Long userId;
  private Long orderId;
  private String url;
  private String voucherType;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Colours the status bar and makes the content fit below the system bars.
    ImmersionBar
            .with(this)
            .statusBarColor(R.color.color_E1241A)
            .fitsSystemWindows(true)
            .init();
    mContext = DiscountCertificateActivity.this;

    userBean = PreferenceUtils.getPrefObject(this, Constant.USER_INFO, BaseUserBean.class);
    // userId stays null when no user object is stored.
    if (userBean != null) {
      userId = Long.valueOf(userBean.getUserId());
    }

  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_discount_certificate;
  }

  @Override
  protected void init() {
    // With no extras, url and voucherType both stay null.
    bundle = getIntent().getExtras();
    if (bundle != null) {
      url = bundle.getString("url");
      if (!StringUtil.empty(url)) {
        // Turns escaped ampersands back into separators, e.g. "a?x=1&amp;y=2" becomes "a?x=1&y=2".
        url = url.replace("&amp;", "&");
      }

      // Only read and stored here.
      voucherType = bundle.getString("voucherType");
    }

    getLogger().e("url: " + url);
    tvCommonTitle.setText("快贴宝");
    PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
    builder.setUri(Uri.parse(url));
    // Passing the view's current controller lets the builder reuse it rather than start from
    // nothing.
    builder.setOldController(mPhotoDraweeView.getController());
    builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
      @Override
      public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        getLogger().e("onFinalImageSet: " + imageInfo);
        // The real width and height let the zoom view scale and fit the picture. imageInfo may be
        // null, so it is checked before use.
        if (imageInfo != null && mPhotoDraweeView != null) {
          mPhotoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
        }
      }
    });
    // Setting the controller starts the image load.
    mPhotoDraweeView.setController(builder.build());
  }

  @Override
  protected void onResume() {
    super.onResume();

  }

  @Override
  protected void onPause() {
    super.onPause();

  }

  @OnClick({R.id.tv_common_left, R.id.save})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_common_left:
        finish();
        break;
      case R.id.save:
        getLogger().e("保存图片");
        // Loads the bitmap again by the same url. A failed fetch is reported as a failed save.
        FrescoUtil.getBitmap(this, url, 0, 0, new FrescoUtil.BitmapListener() {
          @Override
          public void onSuccess(Bitmap bitmap) {
            String path = null;
            if (bitmap != null) {
              // The file name is the fixed prefix followed by the current time text, so saves made
              // at different times get different names.
              path = FileUtil.saveImageSystem("贴现凭证_" + DateParserHelper.getCurTime(), bitmap);
            }

            // A null or empty path covers both a null bitmap and a failed write, and both show the
            // same failure toast.
            if (StringUtil.empty(path)) {
              ToastUtil.show("图片保存失败");
            } else {
              ToastUtil.show("图片保存至相册");
            }
          }

          @Override
          public void onFail() {
            ToastUtil.show("图片保存失败");
          }
        });
        break;
      default:
        break;
    }
  }
}
