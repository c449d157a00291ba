/*
 * Shows one help article in an embedded WebView and offers a full-screen search dialog over other
 * help articles. The article comes as a serialized HelpInfoBean in the launching intent. init sets
 * up the WebView, onCreate asks HelpPresenter for the detail by the bean's id, and
 * getHelpDetailSuccess loads the returned content as HTML. Inside the search dialog, the text
 * watcher and refresh layout send paged search requests through the same presenter. Its callbacks
 * refill one shared result list and adapter, with isRefreshDialog and the page counters deciding
 * whether a response replaces or extends it; tapping a result starts another instance of this
 * activity.
 */
package com.example.dooban.activity.help;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.activity.fragment_dialog.IDialog;
import com.example.dooban.activity.fragment_dialog.SYDialog;
import com.example.dooban.adapter.recyclerview.CommonReAdapter;
import com.example.dooban.adapter.recyclerview.MultiItemTypeAdapter;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.HelpInfoBean;
import com.example.dooban.bean.HelpInfoTypeBean;
import com.example.dooban.interface_view.HelpView;
import com.example.dooban.persenter.HelpPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppUtil;
import com.example.dooban.util.MeasureUtil;
import com.example.dooban.util.MyJavaScriptInterface;
import com.example.dooban.util.NetworkUtil;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.HProgressBarLoading;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.ViewUtil;
import com.example.dooban.view.dialog.ConfirmDialog;
import com.example.dooban.view.dialog.DialogMaker;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助详情页面
 */
public class HelpDetailActivity extends MvpActivity<HelpPresenter> implements HelpView {

    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;

    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;

    @BindView(R.id.web_progress)
    HProgressBarLoading webProgress;
    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    /**
     * 进度条结束动画是否进行中
     */
    private boolean isContinue = false;
    /**
     * 该标志位用于区分：是否存在网络/服务器错误 false无错误 true存在
     */
    private boolean ifLoadError = false;

    /**
     * Article shown here: read from the intent, replaced by an empty bean if absent so getTitle
     * and getId have an object to call, then replaced by the server's copy when the detail request
     * succeeds.
     */
    private HelpInfoBean helpInfoBean;

    //搜索对话框
    private String searchContent;
    /**
     * Rebuilt on every tap of the search icon; the view fields below are looked up again inside
     * each new dialog and overwrite the previous references.
     */
    private SYDialog searchDialog;
    private LinearLayout viewPromo;
    private TextView tvPromo;
    private SmartRefreshLayout refreshLayoutDialog;
    private RecyclerViewWithFooter recyclerViewDialog;
    /**
     * True when the next search response should replace the list (new text or pull to refresh),
     * false when it should be appended (load more).
     */
    private boolean isRefreshDialog = true;
    /**
     * Next page to request. A refresh sets it to 1, and each successful response moves it on, so
     * after the first page it holds 2.
     */
    private int pageNoDialog;    // 页数
    /**
     * Starts at 2 so that load more is allowed before any response has reported the real page
     * count.
     */
    private int totalPageDialog = 2;   // 总共页数,默认设置为2
    /**
     * Single list backing commonReAdapterDialog; the search callbacks mutate it in place and then
     * notify the adapter, so it must not be reassigned while that adapter is in use.
     */
    private List<HelpInfoBean> helpTypeItemsDialog;
    private CommonReAdapter commonReAdapterDialog;

    @Override
    protected HelpPresenter createPresenter() {
        return new HelpPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help_detail;
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("返回");
        tvCommonTitle.setText("帮助中心");
        ivCommonRight.setImageResource(R.mipmap.icon_search_for_n);
        ivCommonRight.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // The key "HelpInfoBean" must match the one written when a search result is opened.
            helpInfoBean = (HelpInfoBean) bundle.getSerializable("HelpInfoBean");
        }

        if (helpInfoBean == null)
        {
            helpInfoBean = new HelpInfoBean();
        }

        tvTitle.setText(helpInfoBean.getTitle());
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        mWebSettings.setSupportZoom(true); // 支持缩放
        mWebSettings.setPluginState(WebSettings.PluginState.ON);// 启用插件
        mWebSettings.setPluginsEnabled(true);// 支持插件
        mWebSettings.setDomStorageEnabled(true);// 开启 DOM storage API
        mWebSettings.setSupportMultipleWindows(true);// 多窗口
        mWebSettings.setSupportZoom(true);       //支持缩放
        mWebSettings.setBuiltInZoomControls(true);  //显示放大缩小
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        mWebSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        mWebSettings.setBlockNetworkImage(false); // 解决图片不显示
        // The mixed-content constant exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // 允许混合内容
        }

        // Registered under the name "jsInterface", which the link handler removes and the back-key
        // handler adds again, so all three places must use the same string.
        webView.addJavascriptInterface(new MyJavaScriptInterface(this), "jsInterface");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                //当前网络不可用
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    return;
                }

                //显示进度条
                if (View.INVISIBLE == webProgress.getVisibility() || View.GONE == webProgress.getVisibility()) {
                    webProgress.setVisibility(View.VISIBLE);
                }

                // Hosts can report 100 more than once. isContinue lets only the first report start
                // the one-second finishing animation, and it is cleared once that animation ends
                // and finishOperation has run.
                if (i >= 100) {
                    if (isContinue) {
                        return;
                    }
                    webProgress.setCurProgress(100, 1000, new HProgressBarLoading.OnEndListener() {
                        @Override
                        public void onEnd() {
                            finishOperation(webProgress, true);
                            isContinue = false;
                        }
                    });
                    isContinue = true;
                } else {
                    webProgress.setNormalProgress(i);
                }
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                showCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
                getLogger().e("url: " + url);
                // Phone links are not loaded. The user confirms first, then the part after "tel:"
                // is passed to the dialer, e.g. "tel:12345" dials "12345".
                if (url.startsWith("tel")) {
                    new ConfirmDialog(mContext, 0, null, "是否要拨通联系人电话", "是", "否", new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void onOptionClick(int option) {
                            if (option == R.id.confirm) {
                                AppUtil.toDial(HelpDetailActivity.this, url.replace("tel:", ""));
                            }
                        }
                    }, "custom").show();
                }
                else
                {
                    // Any other link opens inside this same WebView after the script bridge is
                    // removed. Returning true in both branches stops the WebView from also
                    // handling the URL itself.
                    webView.removeJavascriptInterface("jsInterface");
                    webView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Each new page clears the error flag; onReceivedError sets it again and hands the
                // bar to errorOperation.
                ifLoadError = false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                ifLoadError = true;
                errorOperation(webProgress);
            }

            /**
             * 以先前比例 / 当前新比例（百分数）重新设置初始缩放
             */
            @Override
            public void onScaleChanged(WebView webView, float oldScale, float newScale)
            {
                // Sets the initial scale, as a percentage, to the old scale divided by the new
                // one, e.g. going from 1.0 to 2.0 gives (int)(0.5 * 100) = 50.
                webView.setInitialScale((int) (oldScale / newScale * 100));
            }


        });

        // Cookies, including third-party ones for this WebView, are accepted so that pages loaded
        // from links can keep sessions.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)//白色系统栏,深色字体
                .fitsSystemWindows(true)
                .init();
        // The blocking progress dialog stays up until getHelpDetailSuccess or getHelpDetailFail
        // dismisses it.
        DialogMaker.showProgressDialog(mContext, "", false);
        mvpPresenter.loadHelpDetailRetrofitRxjava(helpInfoBean.getId());
    }

    @OnClick({R.id.tv_common_left, R.id.iv_common_right})
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.tv_common_left://返回
                this.finish();
                break;

            case R.id.iv_common_right://搜索
                showSearchDialog();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //对返回按键进行拦截
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // Back is handled in a fixed order: leave a full-screen custom view, then step back
            // through web history, and only then close the activity. A repeat count of 0 means a
            // held key acts once.
            if (null != getCustomView()) {
                //全屏播放退出全屏
                hideCustomView();
            } else if (webView.canGoBack()) {
                //返回上一页面
                if (webView.copyBackForwardList().getCurrentIndex() == 1) {
                    webView.addJavascriptInterface(new MyJavaScriptInterface(this), "jsInterface");
                }
                webView.goBack();
            } else {
                //退出网页
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused before its timers; onResume resumes them in the reverse order. The
        // null check covers calls after onDestroy has cleared the field.
        if (webView != null){
            webView.onPause();
            webView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null){
            webView.resumeTimers();
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy, then nulled so the lifecycle handlers above skip
            // it.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Builds a screen-sized dialog pinned to the top. All wiring happens in the build listener,
     * which assigns the dialog view fields that the search callbacks later use.
     */
    public void showSearchDialog() {
        searchDialog = new SYDialog.Builder(mContext)
                .setDialogView(R.layout.help_search_dialog)//待初始化的dialog
                .setWidth(MeasureUtil.getScreenWidth(mContext))
                .setHeight(MeasureUtil.getScreenHeight(mContext))
                .setWindowBackgroundP(0.0f)
                .setAnimStyle(0)
                .setGravity(Gravity.TOP)
                .setTitle("标题")
                .setContent("内容")
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true) //外部返回键是否可以取消
                .setCancelableOutSide(true) //外部touch 是否可以让Dialog 消失
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, final View view, int layoutRes) {
                        // The root view consumes every touch. On release, a point whose y lies
                        // outside the vertical span of view_container dismisses the dialog, so
                        // tapping the dimmed area closes it.
                        view.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view1, MotionEvent motionEvent) {
                                int top = view.findViewById(R.id.view_container).getTop();
                                int bottom = view.findViewById(R.id.view_container).getBottom();
                                getLogger().e("getTop: " + top);
                                int eventY = (int) motionEvent.getY();
                                getLogger().e("event.getY: " + eventY);
                                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                                {
                                    if (eventY>=top && eventY<=bottom)
                                    {
                                    }
                                    else
                                    {
                                        dialog.dismiss();
                                    }
                                }
                                return true;
                            }
                        });

                        ((EditText) view.findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Every text change starts a new search from page 1 with the
                                // totals reset. Clearing the text instead hides the result list
                                // and shows the prompt area with its result text hidden.
                                searchContent = editable.toString();
                                if (!StringUtil.empty(searchContent))
                                {
                                    isRefreshDialog = true;
                                    pageNoDialog = 1;
                                    totalPageDialog = 2;
                                    mvpPresenter.loadHelpTypeItemsRetrofitRxjava(0, searchContent, "10", pageNoDialog, 10, 2);
                                }
                                else
                                {
                                    tvPromo.setVisibility(View.INVISIBLE);
                                    viewPromo.setVisibility(View.VISIBLE);
                                    refreshLayoutDialog.setVisibility(View.GONE);
                                }
                            }
                        });

                        //取消
                        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        viewPromo = view.findViewById(R.id.view_promo); //提示信息
                        tvPromo = view.findViewById(R.id.tv_result_promo); //提示信息

                        //initRefreshLayout
                        refreshLayoutDialog = view.findViewById(R.id.view_refresh);
                        recyclerViewDialog = view.findViewById(R.id.view_recycler);
                        recyclerViewDialog.setLayoutManager(new LinearLayoutManager(mContext));
                        // Load more starts disabled and is enabled only by a callback that leaves
                        // results in the list, so an empty dialog cannot page.
                        refreshLayoutDialog.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
                        refreshLayoutDialog.setEnableLoadMore(false);
                        refreshLayoutDialog.setEnableFooterTranslationContent(true);
                        refreshLayoutDialog.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                            @Override
                            public void onLoadMore(final RefreshLayout refreshLayout) {
                                getLogger().error("refreshLayout onLoadMore");
                                isRefreshDialog = false;
                                // Example with a reported total of 3: after a refresh pageNoDialog
                                // is 2, loading pages 2 and 3 moves it to 4, and the next pull
                                // ends here with "no more" and load more switched off.
                                if (pageNoDialog > totalPageDialog)
                                {
                                    ToastUtil.show("已经没有数据了");
                                    recyclerViewDialog.setEnd("没有更多");
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.setEnableLoadMore(false);
                                    return;
                                }

                                mvpPresenter.loadHelpTypeItemsRetrofitRxjava(0, searchContent, "10", pageNoDialog, 10, 2);
                            }

                            @Override
                            public void onRefresh(RefreshLayout refreshLayout) {
                                getLogger().error("refreshLayout onRefresh");
                                isRefreshDialog = true;
                                pageNoDialog = 1;
                                totalPageDialog = 2;
                                // Any pending load-more state is closed before a refresh starts
                                // again from page 1.
                                refreshLayout.finishLoadMore();
                                mvpPresenter.loadHelpTypeItemsRetrofitRxjava(0, searchContent, "10", pageNoDialog, 10, 2);
                            }
                        });

                        helpTypeItemsDialog = new ArrayList<>();
                        commonReAdapterDialog = new CommonReAdapter<HelpInfoBean>(mContext, R.layout.help_search_list_item, helpTypeItemsDialog) {
                            @Override
                            protected void convert(ReViewHolder holder, HelpInfoBean item, int position) {
                                holder.setText(R.id.name, item.getTitle());
                            }
                        };

                        // Closes the dialog, then opens the tapped article in a new instance of
                        // this activity, passing its bean under the same extra key init reads.
                        commonReAdapterDialog.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                dialog.dismiss();
                                getLogger().e("onItemClick");
                                getLogger().e("id: " + helpTypeItemsDialog.get(position).getId());

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("HelpInfoBean", helpTypeItemsDialog.get(position));
                                Intent intent = new Intent(mContext, HelpDetailActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });

                        recyclerViewDialog.setAdapter(commonReAdapterDialog);


                        // Shown by setEmpty when a search callback leaves the list with no items.
                        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout_dialog, recyclerViewDialog, false);
                        recyclerViewDialog.setEmptyItem(emptyView);
                    }
                })
                .show();
    }

    /**
     * Responses that arrive after the search text has been cleared are ignored, so the hidden list
     * is not shown again. A code other than "ACK" only shows the server message; the list keeps
     * its items.
     */
    @Override
    public void getHelpTypeItemSuccess(BaseResponse<List<HelpInfoBean>> baseObjResponse, int flag) {
        if (!StringUtil.empty(searchContent))
        {
            //解析返回值
            if ("ACK".equals(baseObjResponse.getCode())) {
                List<HelpInfoBean> bodyList = baseObjResponse.getData();
                Integer responsePageTotalNum = baseObjResponse.getTotalPage();
                if (responsePageTotalNum != null) {
                    totalPageDialog = responsePageTotalNum;
                }
                // A refresh has just loaded page 1, so the next page is 2; a load more that
                // fetched page 3 sets it to 4.
                pageNoDialog = isRefreshDialog ? 2 : pageNoDialog + 1;
                // A null data list is treated as empty, so a refresh clears the list instead of
                // failing.
                if (bodyList == null) bodyList = new ArrayList<>();

                if (isRefreshDialog) {
                    helpTypeItemsDialog.clear();
                    helpTypeItemsDialog.addAll(bodyList);
                    commonReAdapterDialog.notifyDataSetChanged();
                } else {
                    // Appending notifies only the new range, starting at the old size, e.g. 10
                    // existing plus 10 new inserts positions 10 to 19.
                    int positionStart = helpTypeItemsDialog.size();
                    helpTypeItemsDialog.addAll(bodyList);
                    commonReAdapterDialog.notifyItemRangeInserted(positionStart, bodyList.size());
                }
            } else {
                ToastUtil.show(baseObjResponse.getMessage());
            }

            if (helpTypeItemsDialog.size() > 0) {
                refreshLayoutDialog.setEnableLoadMore(true);
                recyclerViewDialog.setmState(3);
            } else {
                refreshLayoutDialog.setEnableLoadMore(false);
                recyclerViewDialog.setEmpty();
            }

            //结束刷新或加载
            if (isRefreshDialog) {
                refreshLayoutDialog.finishRefresh();
            } else {
                refreshLayoutDialog.finishLoadMore();
            }

            // Makes the result text and list visible again after an empty search text hid them.
            tvPromo.setVisibility(View.VISIBLE);
            refreshLayoutDialog.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getHelpTypeItemFail(String errorMsg, int flag) {
        // Same rule as the success path: stale failures after the text was cleared are ignored.
        // The list keeps its earlier items and the page counters are not moved, so a later load
        // more retries the same page.
        if (!StringUtil.empty(searchContent))
        {
            ToastUtil.show(errorMsg);

            if (helpTypeItemsDialog.size() > 0) {
                refreshLayoutDialog.setEnableLoadMore(true);
                recyclerViewDialog.setmState(3);
            } else {
                refreshLayoutDialog.setEnableLoadMore(false);
                recyclerViewDialog.setEmpty();
            }
            //结束刷新或加载
            if (isRefreshDialog) {
                refreshLayoutDialog.finishRefresh();
            } else {
                refreshLayoutDialog.finishLoadMore();
            }

            tvPromo.setVisibility(View.VISIBLE);
            refreshLayoutDialog.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This screen only sends detail and search requests, so help-type results need no handling
     * here.
     */
    @Override
    public void getHelpTypeSuccess(BaseResponse<List<HelpInfoTypeBean>> baseObjResponse) {

    }

    @Override
    public void getHelpTypeFail(String errorMsg) {
    }

    @Override
    public void getHelpDetailSuccess(BaseResponse<HelpInfoBean> baseObjResponse) {
        DialogMaker.dismissProgressDialog();
        //解析返回值
        if ("ACK".equals(baseObjResponse.getCode())) {
            // The server's bean replaces the one from the intent.
            helpInfoBean = baseObjResponse.getData();
            StringBuilder body = new StringBuilder();
            if (!StringUtil.empty(helpInfoBean.getContent()))
            {
                getLogger().error("富文本： " + helpInfoBean.getContent());
                // The content is parsed as HTML, flattened to plain text with toString, and then
                // passed through ViewUtil.getHtmlData before loading. Empty content leaves the
                // body empty, so a blank page is loaded.
                body.append(ViewUtil.getHtmlData(HtmlCompat.fromHtml(helpInfoBean.getContent(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()));
                getLogger().error("富文本转换： " + body.toString());
            }

            // Loaded with a null base URL, as UTF-8 HTML, into the WebView configured in init.
            webView.loadDataWithBaseURL(null, body.toString(), "text/html", "utf-8", null);
        } else {
            ToastUtil.show(baseObjResponse.getMessage());
        }
    }

    @Override
    public void getHelpDetailFail(String errorMsg) {
        // Closes the progress dialog opened in onCreate and shows the error; the WebView keeps
        // whatever it showed before.
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(errorMsg);
    }
}
