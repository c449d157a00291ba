/*
 * Binds InforDetailActivity's twenty view fields to views found under a root view: the header, the
 * web page with its progress bar and background, the comment list, the input field and the action
 * buttons. Clicks on five of these views all go to the activity's single onClick. Every lookup is
 * required, so the layout must already contain each id when the binding is built. unbind nulls the
 * fields, then removes the five listeners, and it rejects a second call.
 */
package com.example.dooban.activity.information;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dooban.R;
import com.example.dooban.view.HProgressBarLoading;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class InforDetailActivity_ViewBinding implements Unbinder {
  private InforDetailActivity target;

  /**
   * These five raw references exist only so unbind can clear the listeners; the activity keeps its
   * own typed fields.
   */
  private View tvCommonLeftView;
  private View ivCommonRightView;
  private View btnWantCommentView;
  private View btnSendView;
  private View btnCollectView;

  @UiThread
  public InforDetailActivity_ViewBinding(InforDetailActivity target) {
    // Searching from the decor view means setContentView must already have run, or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InforDetailActivity_ViewBinding(final InforDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both locates and casts the view; a missing id or a different widget
    // class throws with the quoted field description.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.view_home_root, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_common_left, "field 'tvCommonLeft' and method 'onClick'");
    target.tvCommonLeft = Utils.castView(view, R.id.tv_common_left, "field 'tvCommonLeft'", TextView.class);
    tvCommonLeftView = view;
    // All five listeners call the same onClick, so the activity must branch on the id to tell
    // tv_common_left, iv_common_right, btn_want_comment, btn_send and btn_collect apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_right, "field 'ivCommonRight' and method 'onClick'");
    target.ivCommonRight = Utils.castView(view, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    ivCommonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webProgress = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'webProgress'", HProgressBarLoading.class);
    // The field is typed as the com.tencent.smtt.sdk WebView, so the layout element with this id
    // must be that class, or the cast throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_infor_detail, "field 'webView'", WebView.class);
    target.viewCommentCount = Utils.findRequiredViewAsType(source, R.id.view_comment_count, "field 'viewCommentCount'", TextView.class);
    target.viewInforViews = Utils.findRequiredViewAsType(source, R.id.view_infor_views, "field 'viewInforViews'", TextView.class);
    target.layoutTitleComment = Utils.findRequiredViewAsType(source, R.id.layout_title_comment, "field 'layoutTitleComment'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewWithFooter.class);
    view = Utils.findRequiredView(source, R.id.btn_want_comment, "field 'btnWantComment' and method 'onClick'");
    target.btnWantComment = Utils.castView(view, R.id.btn_want_comment, "field 'btnWantComment'", Button.class);
    btnWantCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onClick'");
    // The collect control is cast to ImageButton, while the comment and send controls are Buttons.
    // Changing its widget type in the layout means changing this cast too.
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", ImageButton.class);
    btnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivWebBg = Utils.findRequiredViewAsType(source, R.id.view_web_bg, "field 'ivWebBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InforDetailActivity target = this.target;
    // target is nulled first, so a repeated unbind throws here rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tvCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.ivCommonRight = null;
    target.webProgress = null;
    target.webView = null;
    target.viewCommentCount = null;
    target.viewInforViews = null;
    target.layoutTitleComment = null;
    target.recyclerView = null;
    target.btnWantComment = null;
    target.scrollView = null;
    target.etComment = null;
    target.btnSend = null;
    target.btnCollect = null;
    target.layoutComment = null;
    target.layoutRoot = null;
    target.refreshLayout = null;
    target.ivWebBg = null;

    // The listeners are removed through this class's own view references, which are separate from
    // the target fields nulled above, so those views can still be reached at this point.
    tvCommonLeftView.setOnClickListener(null);
    tvCommonLeftView = null;
    ivCommonRightView.setOnClickListener(null);
    ivCommonRightView = null;
    btnWantCommentView.setOnClickListener(null);
    btnWantCommentView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
  }
}
