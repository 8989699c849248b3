/*
 * Shows the current user's notice web page in a WebView with pull-to-refresh. initOther configures
 * settings and both clients. loadInitialData then loads the notice URL with the user's id, and a
 * swipe reloads the same URL. Links tapped in the page are loaded back into this WebView through
 * loadUrl. The refresh spinner stops when a page finishes, fails, or hits a certificate error, and
 * the WebView is paused and resumed with the fragment and destroyed in releaseResources.
 */
package com.easy.he.ui.app.notice;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.easy.app.LogUtils;
import com.easy.app.R;
import com.easy.app.ToastUtils;
import com.easy.he.base.BaseDialogFragment;
import com.easy.he.global.HeGlobal;
import com.easy.he.global.UrlConfig;

public class NoticeWebFragment extends BaseDialogFragment {


    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;


    private void setupWebChromeClient() {
        mWvContent.setWebChromeClient(new WebChromeClient() {
            // Decoded on the first request and reused by every later call.
            private Bitmap defaultVideoPoster;

            @Override
            public Bitmap getDefaultVideoPoster() {
                if (defaultVideoPoster == null) {
                    // getResources requires the fragment to be attached at this point.
                    defaultVideoPoster = BitmapFactory.decodeResource(getResources(), R.drawable.he_icon);
                }
                return defaultVideoPoster;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert is shown as a toast; confirm() lets the page's alert() return, and
                // returning true tells the WebView not to show its own dialog.
                ToastUtils.makeText(message);
                result.confirm();
                return true;
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // 获得网页的图标
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            // 获得网页的标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });
    }

    private void setupWebSettings() {
        WebSettings webSettings = mWvContent.getSettings();
        mWvContent.requestFocusFromTouch();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //支持多窗口
        webSettings.supportMultipleWindows();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //允许缓存，设置缓存位置
        webSettings.setAppCacheEnabled(true);
        // Cache files for the page go under the app's own cache directory.
        webSettings.setAppCachePath(mWvContent.getContext().getCacheDir().getAbsolutePath());
        //允许WebView使用File协议
        webSettings.setAllowFileAccess(true);

        webSettings.setNeedInitialFocus(true);

        // Images load automatically on API 19 and up; below that, automatic image loading is
        // switched off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        webSettings.setNeedInitialFocus(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Appends to the default agent instead of replacing it, so the page sees the normal
        // WebView agent followed by "/hsapp".
        webSettings.setUserAgentString(webSettings.getUserAgentString()+"/hsapp");

    }

    private void setupWebViewClient() {
        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps the navigation inside this WebView; this
                // string overload serves devices below API 24.
                loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
                // The load is cancelled here, so the spinner has to be stopped here too or it
                // would keep spinning.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clears the spinner a swipe started, once the page has loaded.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Same handling as the string overload, for API 24 and up.
                loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload is only called on API 23 and up; without clearing here, a failed
                // load would leave the spinner running.
                refreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * The listener is set once, and each swipe loads the notice URL afresh rather than calling
     * reload().
     */
    @Override
    protected void initListeners() {
        // Builds the same URL as loadInitialData; change both together.
        refreshLayout.setOnRefreshListener(() -> mWvContent.loadUrl(UrlConfig.MobileUrls.noticeMobileUrl+"?userId="+HeGlobal.getUserId()));
    }

    /**
     * 销毁WebView
     */
    @Override
    protected void releaseResources() {
        try {
            // Stops loading and blanks the page before destroy so nothing is still running when
            // the WebView is freed; exceptions during teardown are only logged.
            mWvContent.stopLoading();
            mWvContent.loadData("", "text/html", "utf-8");
            mWvContent.removeAllViews();
            mWvContent.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initOther() {
        // Settings and both clients must be in place before any URL loads, or the page would open
        // without JavaScript and without in-view link handling.
        initViews();
        setupWebSettings();
        setupWebViewClient();
        setupWebChromeClient();
    }

    /**
     * 加载当前用户的通知页
     */
    @Override
    protected void loadInitialData() {
        // The user id is appended as-is; an id of 42 gives noticeMobileUrl?userId=42.
        mWvContent.loadUrl(UrlConfig.MobileUrls.noticeMobileUrl+"?userId="+HeGlobal.getUserId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_webview_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    protected void initViews() {
    }


    /**
     * 加载网址
     *
     * @param url
     */
    public void loadUrl(final String url) {
        // WebView calls must run on the UI thread; the fragment must be attached, since
        // getActivity() is used both to post and to log.
        getActivity().runOnUiThread(() -> {
            try {
                // mWvContent is null after unbinding, so the load is skipped then while the log
                // line still runs.
                if (mWvContent != null) {
                    mWvContent.loadUrl(url);
                }
                LogUtils.e(getActivity().getClass().getSimpleName(), "正在加载网址: " + url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWvContent != null) {
            // The null check covers calls before binding or after unbinding.
            mWvContent.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes page timers and media paused in onPause.
        if (mWvContent != null) {
            mWvContent.onResume();
        }
    }
}
