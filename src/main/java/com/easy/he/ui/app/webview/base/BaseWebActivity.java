/*
 * Shows web pages in a WebView under a custom toolbar, with subclasses choosing the first page
 * through loadContent. currentUrl starts as the "url" intent extra. initAdapter creates the script
 * bridge and initRecyclerView configures the WebView and registers that bridge, so initAdapter has
 * to run first or a null bridge gets registered. The page client sends every in-page navigation
 * through loadLink, which either opens the link in another app or calls loadUrl. loadUrl and
 * canBackFrontPage share one history list, which drives the back key and the toolbar's close icon.
 */
package com.easy.he.ui.app.webview.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.easy.app.LogUtils;
import com.easy.app.R;
import com.easy.app.StringUtils;
import com.easy.app.ToastUtils;
import com.easy.app.WebDownloadInterface;
import com.easy.he.base.BaseCActivity;
import com.easy.view.CustomToolBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWebActivity extends BaseCActivity {

    @BindView(R.id.webview)
    WebView mWvContent;
    @BindView(R.id.ctb_title)
    CustomToolBar mCtbTitle;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.bottom_view)
    ViewStub bottomView;

    private WebDownloadInterface jsBridge;
    /**
     * Distinct URLs in first-load order; the last entry is what back navigation treats as the
     * current page.
     */
    private List<String> history = new ArrayList<>();

    protected String currentUrl = "";
    /**
     * Its host is what loadLink compares link hosts against.
     */
    protected String referrer = "";
    protected String extraData = "";

    /**
     * Asset page shown on a main-frame load error; the failing URL is appended to it after
     * "?url=".
     */
    private static String ERROR_PAGE_URL = "file:///android_asset/web/404.html";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initParams() {
        // Any missing step (no intent, no extras, or an empty "url" extra) leaves currentUrl as an
        // empty string rather than null.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String URL = intent.getStringExtra("url");
                if (StringUtils.isEmpty(URL)) {
                    this.currentUrl = "";
                } else {
                    this.currentUrl = URL;
                }
            } else {
                this.currentUrl = "";
            }
        } else {
            this.currentUrl = "";
        }
    }

    /**
     * Hook that gets the toolbar right after the script bridge is created; the caller ignores the
     * return value.
     */
    protected boolean onToolbarReady(CustomToolBar customToolBar) {
        return false;
    }

    @Override
    protected void initViews() {
        this.loadContent();
    }

    @Override
    protected void initListener() {
        // The back button closes the screen outright, while the left icon steps back through
        // history via onBackPressed.
        this.mCtbTitle.setBackBtnClickListener(v -> finish());
        this.mCtbTitle.setLeftIconClickListener(v -> onBackPressed());
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initAdapter() {
        this.jsBridge = new WebDownloadInterface(this);
        this.onToolbarReady(mCtbTitle);
    }

    protected abstract void loadContent();

    @Override
    protected void initRecyclerView() {
        this.initPlaceholder();
        this.configWebSettings();
        this.setupWebViewClient();
        this.setupWebChromeClient();
        this.registerJsInterface();
    }

    private void initPlaceholder() {

    }

    @SuppressLint("JavascriptInterface")
    private void registerJsInterface() {
        // Pages reach the bridge as the script object hsapp; jsBridge must already be set by
        // initAdapter.
        this.mWvContent.addJavascriptInterface(this.jsBridge, "hsapp");
    }

    private void setupWebChromeClient() {
        this.mWvContent.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert text goes to a toast instead of a dialog, and confirming the result
                // lets the page script continue; returning true stops the WebView from showing its
                // own dialog.
                ToastUtils.makeText(message);
                result.confirm();
                return true;
            }

            private Bitmap defaultVideoPoster;

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                // Decoded once on first request and then reused for the life of this client.
                if (defaultVideoPoster == null) {
                    defaultVideoPoster = BitmapFactory.decodeResource(getResources(), R.drawable.load_gif_bg);
                }
                return defaultVideoPoster;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                try {
                    if (mCtbTitle != null) {
                        // Each page title the WebView reports replaces the toolbar title.
                        mCtbTitle.setNavTitle(title);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setupWebViewClient() {
        this.mWvContent.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from navigating on its own; loadLink decides
                // between an external app and loadUrl.
                loadLink(url);
                return true;
            }

            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                loadLink(request.getUrl().toString());
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // From API 21 only main-frame failures swap in the error page, so a failed image
                // or script leaves the page as it is. currentUrl still holds the failed address
                // because loadUrl set it before loading.
                if (Build.VERSION.SDK_INT >= 21) {
                    if (request.isForMainFrame()) {
                        loadUrl(ERROR_PAGE_URL + "?url=" + currentUrl);
                    }
                } else {
                    loadUrl(ERROR_PAGE_URL + "?url=" + currentUrl);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load; there is no path that proceeds.
                handler.cancel();
            }
        });
    }

    private void configWebSettings() {
        final WebSettings mWebSettings = this.mWvContent.getSettings();
        // Takes focus so that page inputs can receive touch focus and open the keyboard.
        this.mWvContent.requestFocusFromTouch();
        mWebSettings.setJavaScriptEnabled(true);// 设置支持 javascript 脚本
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setUseWideViewPort(true); // 将图片调整到适合 WebView 的大小
        mWebSettings.setLoadWithOverviewMode(true); // 自适应屏幕
        mWebSettings.setSupportZoom(false);// 不支持缩放
        mWebSettings.setDisplayZoomControls(false); // 不显示webview缩放按钮
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.supportMultipleWindows();
        mWebSettings.setSupportMultipleWindows(true);// 开启Multi-windows 同时打开多个窗口
        mWebSettings.setDomStorageEnabled(true);// 开启HTML5的LocalStorage API
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 根据Cache-Control决定是否从网络上取数据
        mWebSettings.setAppCacheEnabled(true);// 开启H5(APPCache)缓存功能
        mWebSettings.setAppCachePath(this.mWvContent.getContext().getCacheDir().getAbsolutePath());
        mWebSettings.setAllowFileAccess(true);// 是否允许访问本地文件
        mWebSettings.setNeedInitialFocus(true);
        // Images load automatically only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebSettings.setLoadsImagesAutomatically(true);
        } else {
            mWebSettings.setLoadsImagesAutomatically(false);
        }
        mWebSettings.setNeedInitialFocus(true);
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        // jsBridge
        mWebSettings.setUserAgentString(mWebSettings.getUserAgentString() + "/hsapp");
    }

    public void loadUrl(final String s) {
        // Runs on the UI thread, so loadUrl can be called from the script bridge or other threads.
        runOnUiThread(() -> {
            try {
                boolean isExsit = false;
                currentUrl = StringUtils.removeEmpty(s);
                if (mWvContent != null) {
                    mWvContent.loadUrl(currentUrl);
                    // A URL already in history is loaded but not appended again, so history keeps
                    // only first visits. Error-page URLs are added like any other.
                    for (final String u : history) {
                        if (u.equals(currentUrl)) {
                            isExsit = true;
                            break;
                        }
                    }
                    if (!isExsit) {
                        history.add(currentUrl);
                    }
                    // With more than two entries the left icon becomes a close cross; for example
                    // after loading A, B and C the size is 3 and the cross shows, while after one
                    // back step it is 2 and the icon is cleared.
                    if (history.size() > 2) {
                        mCtbTitle.setLeftIcon(R.drawable.icon_circle_cross);
                    } else {
                        mCtbTitle.setLeftIcon((Drawable) null);
                    }
                }
                LogUtils.e(getActivity().getClass().getSimpleName(), "正在加载网址: " + s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * A link to another host than the page this screen opened opens in the browser, away from the
     * script bridge.
     */
    private void loadLink(String url) {
        Uri link = Uri.parse(url);
        // Uri.parse("").getHost() is null, so while referrer has no host every link with a host
        // opens in another app. A link without a host, such as a file URL, always stays here.
        if (link.getHost() != null && !link.getHost().equals(Uri.parse(referrer).getHost())) {
            startActivity(new Intent(Intent.ACTION_VIEW, link));
        } else {
            loadUrl(url);
        }
    }

    /**
     * Drops the last history entry and makes the new last one current. For example, with [A, B, C]
     * it leaves [A, B], sets currentUrl to B and returns true. With only [A] it empties the list,
     * clears currentUrl and returns false.
     */
    public boolean canBackFrontPage() {
        if (history.size() > 0) {
            history.remove(history.size() - 1);
            if (history.size() > 0) {
                currentUrl = history.get(history.size() - 1);
                return true;
            } else {
                currentUrl = "";
            }
        }
        return false;
    }

    protected View inflateBottomView(int layoutId) {
        View view = null;
        try {
            // A ViewStub inflates only once. A second call throws, is caught, makes the stub
            // visible and returns null.
            bottomView.setLayoutResource(layoutId);
            view = bottomView.inflate();
        } catch (Exception e) {
            e.printStackTrace();
            bottomView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        if (canBackFrontPage()) {
            // loadUrl finds this URL already in history, so the list does not grow again.
            this.loadUrl(currentUrl);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Teardown runs in one try block so that super.onDestroy still runs if any step
            // throws. Loading empty data stops the current page, and the view is detached from its
            // parent before destroy.
            if (this.jsBridge != null)
                this.jsBridge.onDestory();
            this.mWvContent.stopLoading();
            this.mWvContent.loadData("", "text/html", "utf-8");
            this.mLlContent.removeView(this.mWvContent);
            this.mWvContent.removeAllViews();
            this.mWvContent.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the activity's pause and resume to the WebView so it can pause or resume its own
        // processing.
        if (this.mWvContent != null) this.mWvContent.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mWvContent != null) this.mWvContent.onResume();
    }
}
