/*
 * Shows one information item: the InforItemBean passed in the launching intent decides which web
 * page loads into a WebView with a progress bar and an error background, and a refreshable comment
 * list sits below it, fed by InforPresenter. The share icon opens a dialog that sends a share URL
 * and a thumbnail to WeChat. The comment button reveals an input bar, and a global layout listener
 * scrolls the root layout to keep it above the soft keyboard while isToSend is true. For the
 * logged-in user's own comments, a bottom popup lists replies using its own page counters, adapter
 * and refresh flag. Presenter results arrive through the InforView callbacks, which refill the
 * matching list and close the matching refresh or load-more state.
 */
package com.example.dooban.activity.information;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.adapter.recyclerview.CommonReAdapter;
import com.example.dooban.adapter.recyclerview.MultiItemTypeAdapter;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.InforComment;
import com.example.dooban.bean.InforItemBean;
import com.example.dooban.bean.InforTitleBean;
import com.example.dooban.interface_view.InforView;
import com.example.dooban.persenter.InforPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.util.APIWebviewTBS;
import com.example.dooban.util.AppUtil;
import com.example.dooban.util.Constant;
import com.example.dooban.util.DateParserHelper;
import com.example.dooban.util.MeasureUtil;
import com.example.dooban.util.NetworkUtil;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.CustomPopWindow;
import com.example.dooban.view.HProgressBarLoading;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.ConfirmDialog;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.example.dooban.wxapi.WeChatUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯详情界面
 */
public class InforDetailActivity extends MvpActivity<InforPresenter> implements InforView {
    /**
     * The views below are filled by Butter Knife from the ids in activity_infor_detail.
     */
    @BindView(R.id.view_home_root)
    RelativeLayout rootView;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.webview_infor_detail)
    WebView webView;
    @BindView(R.id.view_web_bg)
    ImageView ivWebBg;
    @BindView(R.id.web_progress)
    HProgressBarLoading webProgress;
    @BindView(R.id.view_comment_count)
    TextView viewCommentCount;
    @BindView(R.id.recyclerView)
    RecyclerViewWithFooter recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.view_infor_views)
    TextView viewInforViews;
    @BindView(R.id.btn_want_comment)
    Button btnWantComment;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.layout_title_comment)
    LinearLayout layoutTitleComment;
    @BindView(R.id.btn_collect)
    ImageButton btnCollect;
    /**
     * Built on the first call to showDiscountPopwindow and reused after that, so its builder
     * options are applied only once.
     */
    private CustomPopWindow popWindow;

    /**
     * Set to true by onRefresh and to false by onLoadMore. The comment callbacks read it to decide
     * whether to close the refresh state or the load-more state.
     */
    private boolean isRefresh;
    private Bundle bundle;
    private InforItemBean inforItemBean;
    //评论的数据
    private List<InforComment> commentDatas;
    /**
     * Adapter over commentDatas. The list is changed in place, so the adapter only sees new rows
     * after notifyDataSetChanged.
     */
    private CommonReAdapter<InforComment> commonReAdapter;
    /**
     * Null when no user is stored in preferences. btn_want_comment then shows the login dialog
     * instead of the input bar.
     */
    private BaseUserBean baseUserBean;
    /**
     * Compared with each comment's user id to decide whether that row shows the see-reply button.
     * It stays null when nobody is logged in, so no row shows the button.
     */
    private String userId;
    /**
     * Gate for controlKeyboardLayout: the root is scrolled for the keyboard only while this is
     * true. The back key and leaving fullscreen video clear it, so layout changes caused by
     * exiting fullscreen do not shift the screen.
     */
    private boolean isToSend;
    /**
     * Filled later by Glide. If it is still null when the user shares, the launcher icon is
     * decoded and used instead.
     */
    private Bitmap thumbData;
    private InputMethodManager mInputMethodManager;
    private WebSettings settings;
    /**
     * Page loaded into the WebView. It stays null when inforItemBean is null, because it is only
     * built inside that check.
     */
    private String url;
    /**
     * URL handed to WeChat when sharing. It uses a separate share path for the same infoId.
     */
    private String shareUrl;
    private String shareIcon; //一张图片

    private int pageNo = 1; //请求数据,当前的页数
    private int totalPage = 2;// 总页数,取一个比较小的值
    /**
     * Set to true as soon as the 100% animation starts, so repeated 100% progress callbacks return
     * early until onEnd resets it.
     */
    private boolean isContinue = false;//进度条,默认是不完成，进度条要走完后才结束
    private boolean ifLoadError = false;//判断是否加载错误
    //pop
    private int pageNoPop = 1; //请求数据,当前的页数
    /**
     * pageNoPop and totalPagePop work like pageNo and totalPage, but only for the reply popup.
     */
    private int totalPagePop = 2;// 总页数,取一个比较小的值
    /**
     * These popup views are looked up again from the popup's content each time
     * showDiscountPopwindow runs.
     */
    private RecyclerViewWithFooter recyclerViewPop;
    private SmartRefreshLayout refreshLayoutPop;
    private boolean isRefreshPop;
    /**
     * Replaced with a new list on every popup opening. It is filled by
     * getMyInforCommentsDataSuccess.
     */
    private List<InforComment> commentDatasPop;
    private CommonReAdapter<InforComment> commonReAdapterPop;

    /**
     * Layout for this screen. The bound view ids above must exist in it.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_infor_detail;
    }

    /**
     * The presenter receives this activity as its InforView, so its results come back through the
     * get...Success and get...Fail methods below.
     */
    @Override
    protected InforPresenter createPresenter() {
        return new InforPresenter(this);
    }

    /**
     * Sets up the screen in this order: user info, header, the item from the intent extras, the
     * comment list, the WebView settings and clients, the page load, comment focus handling and
     * the keyboard listener. It expects extras that hold a serializable "key_infor_item".
     */
    @Override
    protected void init() {
        // If no user info is stored, userId stays null and every comment row hides its see-reply
        // button.
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean != null) {
            userId = baseUserBean.getUserId();
        }
        tvCommonLeft.setText("行业资讯");
        ivCommonRight.setImageResource(R.mipmap.navigationbar_icon_shareit_red_n);
        ivCommonRight.setVisibility(View.VISIBLE);
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        bundle = getIntent().getExtras();
        inforItemBean = (InforItemBean) bundle.getSerializable("key_infor_item");

        APIWebviewTBS.getAPIWebview().initTBSActivity(this);

        // If getPageview yields a null reference, String.valueOf produces the text "null", which
        // is replaced with 0. The same number fills both the comment count and the view count
        // labels.
        String view = String.valueOf(inforItemBean.getPageview());
        if ("null".equals(view)) {
            view = "0";
        }
        viewCommentCount.setText("评论（" + view + "）"); //可能传过来的是null
        viewInforViews.setText("本文浏览量（" + view + "）");

        // Must run before any comment request, because the comment callbacks write into the
        // commentDatas list and commonReAdapter that it creates.
        initAdapter();

        //设置webView的内容
        settings = webView.getSettings();
        //存在JavaScript代码需要执行得开启；
        settings.setJavaScriptEnabled(true);
        // Allows pinch zoom and turns plugin support on for embedded content.
        settings.setSupportZoom(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setPluginsEnabled(true);
        //开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //是否支持页面嵌套
        settings.setSupportMultipleWindows(true);
        //是否自适应屏幕大小：
        settings.setLoadWithOverviewMode(true);
        // Together with overview mode, a wide viewport lets a page wider than the screen start
        // zoomed out to the screen width.
        settings.setUseWideViewPort(true);
        //是否阻止加载网络图片
        settings.setBlockNetworkImage(false);
        // Plain-HTTP sub-resources are never loaded into the secure page that the bridge serves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // webView与前端的交互
        webView.addJavascriptInterface(this, "jsPreviewImage");

        // The page, share and icon values are only set when the item exists. Otherwise url stays
        // null, and that null url is what reaches loadUrl below.
        if (inforItemBean != null) {
            // Adds the item's infoId to the path and the device id and MAC as query parameters.
            // For example, infoId 42 gives .../appView/42?type=mobapp&deviceid=...&macaddress=....
            url = "https://www.app-host.example/apis/web/informationView/appView/" + inforItemBean.getInfoId() + "?type=mobapp&deviceid=" + AppUtil
                    .getDeviceId(this) + "&macaddress=" + AppUtil.getMac();

            //分享的地址
            shareUrl = "https://www.app-host.example/apis/web/informationView/shareView/" + inforItemBean.getInfoId() + "?type=mobapp&shareInfo=2.2.0";
            //网络图片转换为图片
            if (inforItemBean.getTitleImageUrlList() != null && inforItemBean.getTitleImageUrlList().size() > 0) {//可能返回的集合为空
                //分享的图标
                shareIcon = inforItemBean.getTitleImageUrlList().get(0);
            }

            // Loads the first title image as a bitmap in the background and keeps it for sharing.
            // When the image list is empty, shareIcon stays null and thumbData is only set if
            // Glide still delivers a bitmap.
            Glide.with(mContext).asBitmap().load(shareIcon).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    thumbData = resource;
                }
            });
        }
        getLogger().e("url: " + url);
        // Keeps navigation inside this WebView and records load errors, so that onPageFinished can
        // swap the page for the background image.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                getLogger().e("shouldOverrideUrlLoading: " + url);
                // Loading the url in the same view and returning true keeps link taps inside this
                // screen instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Clearing the flag at each page start means every navigation judges errors
                // afresh. onReceivedError sets it again before onPageFinished reads it.
                super.onPageStarted(view, url, favicon);
                //页面开始开始加载时，将错误加载设置为false
                ifLoadError = false;
                getLogger().e("onPageStarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After loading, the outer scroll view jumps to the top. The page is shown only if
                // no error was recorded for this load; otherwise it is hidden and ivWebBg is
                // shown.
                super.onPageFinished(view, url);
                //页面加载完成时，滚动到顶部
                scrollView.fullScroll(View.FOCUS_UP);
                //如果出现了错误，将顶上背景图显示
                if (ifLoadError) {
                    webView.setVisibility(View.INVISIBLE);
                    ivWebBg.setVisibility(View.VISIBLE);
                } else {
                    webView.setVisibility(View.VISIBLE);
                    ivWebBg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Marks the load as failed and hands the progress bar to errorOperation.
                // onPageFinished then shows the background image instead of the page.
                super.onReceivedError(view, errorCode, description, failingUrl);
                //错误代码：-1: 	一般错误; 	-2: 主机查找失败; 	-6: 连接服务器失败; 	-8: 连接超时;
                ifLoadError = true;
                errorOperation(webProgress);
            }

            // Sets the initial scale to the old scale divided by the new scale, as a percent. For
            // example, old 1.0 and new 2.0 give (int)(0.5 * 100) = 50.
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                //页面缩放的尺寸:保证原fit手机的比例
                view.setInitialScale((int) (oldScale / newScale * 100));
            }
        });

        // Drives the top progress bar from the page's load progress and passes fullscreen video
        // requests to showCustomView and hideCustomView.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // While offline, progress updates are ignored, so the bar keeps its last state.
                if (!NetworkUtil.isNetAvailable(mContext)) { //如果网络不通，不进行其他操作
                    return;
                }
                //控制进度条显示
                if (View.INVISIBLE == webProgress.getVisibility() || View.GONE == webProgress.getVisibility()) {
                    webProgress.setVisibility(View.VISIBLE);
                }
                //控制进度
                if (newProgress >= 100) {
                    if (isContinue) {
                        return;
                    }
                    webProgress.setCurProgress(100, 1000, new HProgressBarLoading.OnEndListener() { //进度完成
                        @Override
                        public void onEnd() {
                            finishOperation(webProgress, true);
                            isContinue = false;
                        }
                    });
                    isContinue = true;
                } else {
                    // Below 100 the bar just shows the raw value, for example 45 for 45%.
                    webProgress.setNormalProgress(newProgress);
                }
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                //全屏控制
                showCustomView(view, callback);
            }

            // isToSend is cleared before the fullscreen view is removed, so the resulting layout
            // change does not scroll the root for the keyboard.
            @Override
            public void onHideCustomView() {
                //退出全屏
                isToSend = false; //退出视频全屏，输入框不会弹出
                hideCustomView();
            }
        });
        // Starts the page load. The WebViewClient and WebChromeClient set above handle all later
        // events.
        webView.loadUrl(url);
        // 监听获取输入法焦点和键盘输出的输入信息
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On every focus change isToSend is set to true, which lets the keyboard listener
                // adjust the layout. Gaining focus opens the soft keyboard; losing focus closes
                // it.
                getLogger().e("mETComment hasFocus: " + v.hasFocus());
                isToSend = true;
                if (v.hasFocus()) { //有焦点(是否处于输入状态)
                    // 获取EditText的输入焦点并且打开软键盘
                    mInputMethodManager.showSoftInput(v, 0);
                } else {
                    // 失去焦点隐藏软键盘
                    mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

        // Watches layoutRoot so etComment is scrolled above the keyboard whenever it opens.
        controlKeyboardLayout(layoutRoot, etComment);
    }

    /**
     * After the base onCreate, the status bar is set to white with dark icons.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
    }

    /**
     * Configures the main comment list. Load-more starts disabled, a refresh resets paging to page
     * 1, and an empty view is shown when the list has no rows.
     */
    public void initAdapter() {
        //RecyclerView配置
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //默认支持上拉加载，如果不加入此行，初次进入会显示还有更多
        refreshLayout.setEnableLoadMore(false);
        //如果设置了此属性，那么你加载更多时出现的 Footer 将不会随着 刷新的内容而 移动的动画
        refreshLayout.setEnableFooterTranslationContent(false);
        //实现了滑动到底部时，禁止惯性滚动
        refreshLayout.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onLoadMore");
                isRefresh = false;
                // Load-more stops once pageNo is past totalPage: for example, pageNo 3 with
                // totalPage 2 marks the end, closes the footer and disables load-more. Otherwise
                // it requests the current pageNo.
                if (pageNo > totalPage) { //已经没有更多数据了
                    ToastUtil.show("已经没有数据了");
                    recyclerView.setEnd("没有更多");
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                //请求更多数据
                requestCommentData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onRefresh");
                isRefresh = true;
                // A refresh restores the starting counters, closes any pending load-more, then
                // requests page 1.
                pageNo = 1; //设为初始值
                totalPage = 2;
                refreshLayout.finishLoadMore();
                //请求更多数据
                requestCommentData();
            }
        });
        commentDatas = new ArrayList<>();
        // Binds one comment row: avatar, nickname, text, date and the see-reply button.
        commonReAdapter = new CommonReAdapter<InforComment>(mContext, R.layout.item_info_comment, commentDatas) {
            @Override
            protected void convert(ReViewHolder holder, InforComment item, int position) {
                //头像显示
                FrescoUtil.show((SimpleDraweeView) holder.getView(R.id.iv_head),
                        "https://www.app-host.example/apis/web/common/image?fileName=" + item.getReviewerHeadPhoto()); //请求接口的完整URL，不能省略，但可以简化
                //评论者信息
                holder.setText(R.id.tv_name, item.getReviewerNickname());
                holder.setText(R.id.tv_content, item.getInformationText()); //目前只有纯文本显示
                // The comment time is formatted as yyyy.MM.dd.
                holder.setText(R.id.tv_time, DateParserHelper.getFormatTime(2, item.getInformationTime(), "yyyy.MM.dd")); //时间
                //不需要回复
                holder.setOnClickListener(R.id.btn_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                //显示回复按钮，看当前登录的账户与评论的用户是否是同一个人
                if (userId != null && userId.equals(item.getUserId())) {
                    if (item.getCount() > 0) {
                        holder.setText(R.id.btn_see_reply, "查看回复（" + item.getCount() + "）");
                    } else {
                        holder.setText(R.id.btn_see_reply, "暂无回复");
                    }
                    holder.setVisible(R.id.btn_see_reply, true);
                } else {
                    holder.setText(R.id.btn_see_reply, "");
                    holder.setVisible(R.id.btn_see_reply, false);
                }

                //点击查看回复按钮，进行妥善处理
                holder.setOnClickListener(R.id.btn_see_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getCount() > 0) {
                            showDiscountPopwindow();
                        } else {
                            ToastUtil.show("暂无回复");
                        }
                    }
                });

            }
        };

        //RecyclerView的点击事件
        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                getLogger().e("onItemClick");
                getLogger().e("orderNo: " + commentDatas.get(position).getInformationId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) { //长点击
                return false;
            }
        });
        recyclerView.setAdapter(commonReAdapter);

        // The empty view is inflated without attaching it to the list, and RecyclerViewWithFooter
        // is given it to show when there are no rows.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout, recyclerView, false);
        TextView textView = emptyView.findViewById(R.id.rv_with_footer_empty_title);
        textView.setText("没有数据啦");
        recyclerView.setEmptyItem(emptyView);
    }


    @OnClick({R.id.btn_send, R.id.btn_want_comment, R.id.tv_common_left, R.id.iv_common_right, R.id.btn_collect})
    public void onClick(View v) {
        // Ids bound here that have no case below reach default and do nothing.
        switch (v.getId()) {
            case R.id.tv_common_left:
                finish();
                break;
            case R.id.iv_common_right: //分享信息
                // The listener receives the view id of the tapped share option. The string passed
                // last selects the share layout of ConfirmDialog.
                ConfirmDialog confirmShareDialog = new ConfirmDialog(mContext, 0, null, null, null, null, new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void onOptionClick(int which) {
                        switch (which) {
                            case R.id.social_friend:
                                // Sharing needs WeChat installed. If the Glide thumbnail has not
                                // arrived, the launcher icon is decoded as the thumbnail. The two
                                // options differ only in the first flag and the description: the
                                // friend option sends an empty description, and the moments option
                                // sends the title as the description.
                                if (WeChatUtil.isWXAppInstalled(mContext)) {
                                    if (thumbData == null) {
                                        thumbData = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                    }
                                    WeChatUtil.shareWebPageWeixinByPath(false, WeChatUtil.getWXApi(mContext), shareUrl, thumbData, inforItemBean.getTitle(), "");
                                } else {
                                    ToastUtils.toast("微信未安装");
                                }
                                break;
                            case R.id.social_friend_circle:
                                if (WeChatUtil.isWXAppInstalled(mContext)) {
                                    if (thumbData == null) {
                                        thumbData = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                    }
                                    WeChatUtil.shareWebPageWeixinByPath(true, WeChatUtil.getWXApi(mContext), shareUrl, thumbData, inforItemBean.getTitle(), inforItemBean.getTitle());
                                } else {
                                    ToastUtils.toast("微信未安装");
                                }
                                break;
                            case R.id.cancel:
                                getLogger().e("取消");
                                break;
                            default:
                                break;
                        }
                    }
                }, "dialog_share_option");
                // The dialog can be closed with the back key or by touching outside it.
                confirmShareDialog.setCancelable(true);
                confirmShareDialog.setCanceledOnTouchOutside(true);
                confirmShareDialog.show();
                break;
            case R.id.btn_want_comment://我想评论
                //切换成输入框
                if (etComment.hasFocus()) {   //上一次已经是评论状态了
                    isToSend = true;
                    // 获取EditText的输入焦点并且打开软键盘
                    mInputMethodManager.showSoftInput(etComment, 0);
                } else {
                    if (baseUserBean != null) {//跳转到评论输入框
                        isToSend = true;
                        layoutComment.setVisibility(View.VISIBLE);
                        etComment.setFocusable(true);
                        etComment.requestFocus();
                    } else {
                        showLoginDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * This screen only reacts to the comment callbacks. Title results, item results and the
     * loading hooks are accepted here and ignored.
     */
    @Override
    public void getInforTitlesDataSuccess(BaseResponse<List<InforTitleBean>> baseResponse) {
    }

    @Override
    public void getInforTitlesDataFail(String msg) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getInforItemsDataSuccess(BaseResponse<ResponseContent<List<InforItemBean>>> baseResponse) {
    }
    @Override
    public void getInforItemsDataFail(String msg) {
    }

    /**
     * Requests the main list's comments for the current pageNo, with a fixed third argument of 6.
     * The result arrives in getInforCommentsDataSuccess or getInforCommentsDataFail.
     */
    public void requestCommentData() { //请求评论的数据
        mvpPresenter.loadInforCommentDataRetrofitRxjava(inforItemBean.getInfoId(), pageNo, 6);
    }

    @Override
    public void getInforCommentsDataSuccess(BaseResponse<List<InforComment>> baseResponse) {
        // Only a response with code "ACK" changes the list, and its data replaces every existing
        // row rather than being appended. In every case the refresh or load-more state chosen by
        // isRefresh is closed, so the spinner never stays open.
        if ("ACK".equals(baseResponse.getCode())) {
            List<InforComment> commentData = baseResponse.getData();
            commentDatas.clear();
            commentDatas.addAll(commentData);
            commonReAdapter.notifyDataSetChanged();
        }
        //完成刷新
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getInforCommentsDataFail(String msg) {
        // On failure the message is shown as a toast and the pending refresh or load-more state is
        // still closed.
        ToastUtil.show(msg);
        //完成刷新
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getMyInforCommentsDataSuccess(BaseResponse<List<InforComment>> baseResponse) {
        // Popup counterpart of getInforCommentsDataSuccess. It writes into commentDatasPop and
        // commonReAdapterPop, which exist only after showDiscountPopwindow has run.
        if ("ACK".equals(baseResponse.getCode())) {
            List<InforComment> commentData = baseResponse.getData();
            commentDatasPop.clear();
            commentDatasPop.addAll(commentData);
            commonReAdapterPop.notifyDataSetChanged();
        }
        //完成刷新
        if (isRefreshPop) {
            refreshLayoutPop.finishRefresh();
        } else {
            refreshLayoutPop.finishLoadMore();
        }
    }

    @Override
    public void getMyInforCommentsDataFail(String msg) {
        // Shows the error as a toast and closes whichever popup state isRefreshPop selects.
        ToastUtil.show(msg);
        //完成刷新
        if (isRefreshPop) {
            refreshLayoutPop.finishRefresh();
        } else {
            refreshLayoutPop.finishLoadMore();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        getLogger().e("onBackPressed");
        // Jzvd gets the first chance to handle back. When it reports that it handled the press,
        // the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//回退键
        getLogger().e("keyCode： " + keyCode);
        // Back is handled in this order: leave fullscreen video, then go back in the WebView
        // history, then close the activity. The key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getLogger().e("getCustomView(): " + getCustomView());
            if (getCustomView() != null) {
                isToSend = false; //按返回键后，退出全屏，一定不能进行发送
                hideCustomView(); //不可以继续触发上一次的提交操作
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView and its timers and releases any playing videos. onResume restarts the
        // timers first and then the view.
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
        }
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and the field is nulled, so the null checks in onPause and
        // onResume skip it after this point.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * 点击弹出评论内容
     */
    public void showDiscountPopwindow() {
        // The popup fills the screen, lets the keyboard resize it, and closes on an outside touch.
        // Dismissing it switches the status bar to transparent with light icons.
        if (popWindow == null) {
            popWindow = new CustomPopWindow.PopupWindowBuilder(mContext).setView(R.layout.pop_info_see_reply) //显示的布局
                    .size(MeasureUtil.getScreenWidth(mContext), MeasureUtil
                            .getScreenRealHeight(mContext)) // 设置弹出框的宽高
                    .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED) //输入模式
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .setOutsideTouchable(true) //点击外部是否可以关闭
                    .setFocusable(true) //是否能够获取焦点
                    .setClippingEnable(true)
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {//关闭pop
                            ImmersionBar.with(InforDetailActivity.this).transparentStatusBar().statusBarDarkFont(false).fitsSystemWindows(false).init();
                        }
                    }).create(); //创建PopupWindow
        }
        //showAtLocation(View rootView, int gravity, int x, int y) 渲染布局，显示PopupWindow
        popWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // While the popup is showing, the status bar is transparent with darker icons.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true, 0.3f).fitsSystemWindows(false).init();
        View view = popWindow.getView();
        // A finger lifted above the top of view_container closes the popup; for example, with the
        // container top at 400 and the touch at y 250 it closes. Returning true consumes every
        // touch on the popup's root view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View containerView = view.findViewById(R.id.view_container);
                int top = containerView.getTop();
                getLogger().e("getTop: " + top);
                int y = (int) event.getY();
                getLogger().e("event.getY: " + y);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {//点击了内容区域的上方
                        popWindow.dissmiss();
                    }
                }
                return true;
            }
        });
        //头像显示
        SimpleDraweeView ivHead = ((SimpleDraweeView) popWindow.getView(R.id.iv_head));
        TextView tvName = ((TextView) popWindow.getView(R.id.tv_name));
        TextView tvContent = ((TextView) popWindow.getView(R.id.tv_content));
        TextView tvTime = ((TextView) popWindow.getView(R.id.tv_time));
        TextView tvShowCount = ((TextView) popWindow.getView(R.id.tv_show_count));
        // These views are looked up from the popup's content on each opening, so the listeners and
        // adapter below are attached again every time.
        refreshLayoutPop = popWindow.getView(R.id.refreshLayout);
        recyclerViewPop = popWindow.getView(R.id.recyclerView);

        recyclerViewPop.setLayoutManager(new LinearLayoutManager(mContext));
        //默认支持上拉加载，如果不加入此行，初次进入会显示还有更多
        refreshLayoutPop.setEnableLoadMore(false);
        //如果设置了此属性，那么你加载更多时出现的 Footer 将不会随着 刷新的内容而 移动的动画
        refreshLayoutPop.setEnableFooterTranslationContent(false);
        //实现了滑动到底部时，禁止惯性滚动
        refreshLayoutPop.setNestedScrollingEnabled(false);
        // Same paging rules as the main list, but using the popup counters and flag, and it
        // requests the user's own comments through loadMyInforCommentDataRetrofitRxjava.
        refreshLayoutPop.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onLoadMore");
                isRefreshPop = false;
                if (pageNoPop > totalPagePop) { //已经没有更多数据了
                    ToastUtil.show("已经没有数据了");
                    recyclerViewPop.setEnd("没有更多");
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                //请求更多数据
                mvpPresenter.loadMyInforCommentDataRetrofitRxjava(inforItemBean.getInfoId(), pageNoPop, 6);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onRefresh");
                isRefreshPop = true;
                pageNoPop = 1; //设为初始值
                totalPagePop = 2;
                refreshLayout.finishLoadMore();
                //请求更多数据
                mvpPresenter.loadMyInforCommentDataRetrofitRxjava(inforItemBean.getInfoId(), pageNoPop, 6);
            }
        });
        // A new list and a new adapter are made on every opening, so rows from an earlier opening
        // are not kept.
        commentDatasPop = new ArrayList<>();
        commonReAdapterPop = new CommonReAdapter<InforComment>(mContext, R.layout.item_info_comment, commentDatasPop) {
            @Override
            protected void convert(ReViewHolder holder, InforComment item, int position) {
                //隐藏 别人信息的回复按钮
                holder.setVisible(R.id.btn_see_reply, false);
                // Popup rows hide both reply buttons and show only the avatar, name, text and
                // date.
                holder.setVisible(R.id.btn_reply, false);
                //头像显示
                FrescoUtil.show((SimpleDraweeView) holder.getView(R.id.iv_head),
                        "https://www.app-host.example/apis/web/common/image?fileName=" + item.getReviewerHeadPhoto()); //请求接口的完整URL，不能省略，但可以简化
                //评论者信息
                holder.setText(R.id.tv_name, item.getReviewerNickname());
                holder.setText(R.id.tv_content, item.getInformationText()); //目前只有纯文本显示
                holder.setText(R.id.tv_time, DateParserHelper.getFormatTime(2, item.getInformationTime(), "yyyy.MM.dd")); //时间
            }
        };

        //RecyclerView的点击事件
        commonReAdapterPop.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                getLogger().e("onItemClick");
                // Row taps in the popup only log the comment's informationId.
                getLogger().e("orderNo: " + commentDatasPop.get(position).getInformationId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) { //长点击
                return false;
            }
        });
        recyclerViewPop.setAdapter(commonReAdapterPop);

        View emptyViewPop = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout, recyclerViewPop, false);
        TextView textViewPop = emptyViewPop.findViewById(R.id.rv_with_footer_empty_title);
        textViewPop.setText("没有数据啦");
        recyclerViewPop.setEmptyItem(emptyViewPop);
        // autoRefresh triggers onRefresh above, which resets the popup counters and requests page
        // 1.
        refreshLayoutPop.autoRefresh(); //请求数据
    }


    //监听底部软键盘的输入
    public void controlKeyboardLayout(View root, View editLayoutHidden) {
        // Runs on every layout pass of root, but does nothing unless isToSend is true.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isToSend) {//有权限调出软键盘
                    Rect rect = new Rect();
                    //获取root在窗体的可视区域
                    root.getWindowVisibleDisplayFrame(rect);
                    //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                    int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;

                    //若不可视区域高度大于100，则键盘显示
                    //软键盘高一般都比较高，根据手机分辨率不同，这里也是经验主义，没调整精准
                    if (rootInvisibleHeight > 100) {
                        int[] location = new int[2];
                        //获取scrollToView在窗体的坐标
                        editLayoutHidden.getLocationInWindow(location);
                        //计算root滚动高度，使scrollToView在可见区域的底部
                        //rect.bottom 键盘顶边到顶部的距离
                        int scrollHeight = (location[1] + editLayoutHidden.getHeight()) - rect.bottom;
                        root.scrollTo(0, scrollHeight);
                    } else {
                        //键盘隐藏
                        root.scrollTo(0, 0);
                    }
                }
            }
        });
    }


}
