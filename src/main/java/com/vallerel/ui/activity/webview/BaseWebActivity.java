/*
 * Abstract base for screens that show a web page. onCreate encodes device id, device properties
 * and app name into strings, creates a loading dialog, then calls the subclass's initData, which
 * is expected to call load. load stores the view, title and url, and loadPage requests the url
 * with headers from buildHeaders. initViews configures cookies, settings and two clients: page
 * progress shows or hides loading, the page title goes to onTitleReceived when no title was given,
 * and store links go through handleUrl. Once handleUrl has routed a link, urlHandled makes
 * onResume finish the activity when the user returns.
 */
package com.vallerel.ui.activity.webview;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.bean.TokenBean;
import com.app.widget.dialog.LoadingDialog;
import com.vallerel.modules.MainApplication;
import com.market.money.kredit.duit.program.R;

import core.common.app.base.BaseActivity;
import core.common.app.util.ErrorLogger;
import core.common.app.util.NetworkUtils;
import core.app.lib.util.ParamUtils;
import core.common.app.util.SessionManager;
import core.app.lib.util.UrlRouter;
import core.app.lib.device.DeviceInfoCollector;
import core.common.app.presenter.BasePresenter;
import core.app.lib.presenter.WebPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * basic web activity
 */
@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public abstract class BaseWebActivity extends BaseActivity {
    
    // Set from the layout in initViews and replaced by whatever view load receives.
    protected        WebView       webView;
    private          String        url;
    private          String        title;
    private          String        deviceId;
    private          String        deviceProperty;
    private          String        appName;
    // Set when handleUrl has routed a store link away; onResume consumes it.
    private          boolean       urlHandled = false;
    // Created at field initialization with the application context; onCreate reads from it to fill
    // the header strings.
    private          DeviceInfoCollector deviceInfo = new DeviceInfoCollector(MainApplication.getAppContext(), null);
    
    @Override
    protected int getLayoutId() {
        return R.layout.ad;
    }
    
    /**
     * 加载url,并根据title取值
     *
     * @param url 地址
     */
    protected void load(WebView webView, String title, String url) {
        // The fields are assigned before loadPage, which reads url and, through the chrome client,
        // title.
        this.webView = webView;
        this.url = url;
        this.title = title;
        this.loadPage();
    }
    
    @SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled", "NewApi" })
    private void loadPage() {
        // Offline, nothing is requested and no error is shown here; the cache mode set in
        // initViews does not come into play for this load.
        if (NetworkUtils.isNetworkAvailable(this)) {
            webView.loadUrl(url, buildHeaders());
        }
    }
    
    // Each header is added only when its value is non-empty. User id and token are added together
    // only when both are present, so a token with an empty user id sends neither X-USERID nor
    // X-TOKEN.
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(deviceId)) {
            headers.put("X-DEVICE", deviceId);
        }
        if (!TextUtils.isEmpty(deviceProperty)) {
            headers.put("X-DEVICE-PROPERTY", deviceProperty);
        }
        if (!TextUtils.isEmpty(appName)) {
            headers.put("X-APP", appName);
        }
        // The udid and token are read from the session on each load, not cached in fields.
        String udid = SessionManager.getInstance().getUdid();
        if (!TextUtils.isEmpty(udid)) {
            headers.put("X-UDID", udid);
        }
        TokenBean tokenBean = SessionManager.getInstance().getTokenBean();
        if (tokenBean != null && !TextUtils.isEmpty(tokenBean.getToken()) && !TextUtils.isEmpty(tokenBean.getUserId())) {
            headers.put("X-USERID", tokenBean.getUserId());
            headers.put("X-TOKEN", tokenBean.getToken());
        }
        return headers;
    }
    
    private boolean handleUrl(String url) {
        webView.setVisibility(View.VISIBLE);
        ErrorLogger.debug("handle url: " + url);
        // The Play Store case adds no step of its own; it leaves the view visible and falls
        // through to the routing below, while the market case hides the view first.
        if (url.contains("https://play.google.com/store/apps/details")) {
            
        } else if (url.contains("market://details")) {
            webView.setVisibility(View.GONE);
        } else {
            return false;
        }
        UrlRouter.open(this, UrlRouter.buildIntent(this, ParamUtils.parse(url)));
        urlHandled = true;
        return true;
    }
    
    /**
     * 初始化页面数据,在onCreate末尾调用
     */
    public abstract void initData();
    
    /**
     * 未指定title时,使用网页返回的title
     *
     * @param title 返回的title
     */
    public abstract void onTitleReceived(String title);
    
    @Override
    protected void initViews() {
        this.webView = this.findViewById(R.id.webview_common_web);
        // 返回健监听
        this.webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back steps through the page history while there is any; at the first page it
                // returns false so the activity handles the key.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
        
        // 支持cookie跨域
        CookieManager cookieManager = CookieManager.getInstance();
        // From API 21, third-party cookies are enabled per WebView and file-scheme cookies
        // globally; older versions only get the general accept switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.setAcceptFileSchemeCookies(true);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }
        
        // basic settings
        WebSettings webSetting = webView.getSettings();
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setNeedInitialFocus(true);
        webSetting.setSupportZoom(false); // 不支持缩放
        webSetting.setLoadsImagesAutomatically(true); // 支持自动加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSetting.setJavaScriptEnabled(true); // 支持js
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true); // 支持js打开新窗口
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setEnableSmoothTransition(true);
        
        webSetting.setAllowFileAccess(true);
        webSetting.setSaveFormData(true);
        webSetting.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes.
        webSetting.setAppCacheMaxSize(8 * 1024 * 1024); // 8mb for cache
        webSetting.setAppCachePath(this.getApplicationContext().getCacheDir().getAbsolutePath()); // 设置缓存路径
        webSetting.setAppCacheEnabled(true); // 启用缓存
        // The cache mode is chosen once, from the network state at setup, and is not updated if
        // connectivity changes later.
        if (NetworkUtils.isNetworkAvailable(this)) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT); // 有网络,采用默认缓存规则
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 无网络,使用缓存
        }
        
        // 页面进度低于50%时显示loading,达到50%后隐藏
        webView.setWebChromeClient(new WebChromeClient() {
            
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The two branches cover every value, so each progress event either shows or hides
                // loading: for example, 30 shows it and 70 hides it.
                if (newProgress < 50) {
                    showLoading(null);
                } else if (newProgress >= 50) {
                    hideLoading(null);
                }
            }
            
            @Override
            public void onReceivedTitle(WebView view, String tabTitle) {
                // title is the field given to load; when it is null or empty, the page's own title
                // is forwarded to the subclass.
                if (TextUtils.isEmpty(title)) {
                    onTitleReceived(tabTitle);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            
            @Override
            public void onPageFinished(WebView view, String url) {
                ErrorLogger.debug("completed loading: " + url);
            }
            
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ErrorLogger.debug("start loading: " + url);
            }
            
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // url here is the activity's field, the page passed to load, not the url of the
                // failing request.
                ErrorLogger.log("error loading: " + url + "\n" + error.toString());
                super.onReceivedError(view, request, error);
            }
            
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // runs on a loader thread; handleUrl touches the view and routes store links
                runOnUiThread(() -> handleUrl(url));
                // handleUrl's return value is discarded and the default response is returned, so
                // the request continues; only the routing and the urlHandled flag take effect.
                return super.shouldInterceptRequest(view, url);
            }
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating to the routed store link.
                return handleUrl(url);
            }
        });
    }
    
    @Override
    protected BasePresenter createPresenter() {
        return createWebPresenter();
    }
    
    // Overridable factory used by createPresenter.
    protected WebPresenter createWebPresenter() {
        return new WebPresenter(this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Three separate maps are each encoded into one header string. They are built before
        // initData so they are ready when load calls buildHeaders.
        HashMap<String, Object> deviceIdMap = new HashMap<>();
        deviceInfo.fillDeviceId(deviceIdMap);
        deviceId = ParamUtils.encode(deviceIdMap);
        
        HashMap<String, Object> devicePropertyMap = new HashMap<>();
        deviceInfo.fillDeviceProperty(devicePropertyMap);
        deviceProperty = ParamUtils.encode(devicePropertyMap);
        
        HashMap<String, Object> appNameMap = new HashMap<>();
        deviceInfo.fillAppName(appNameMap);
        appName = ParamUtils.encode(appNameMap);
        
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 按返回键时关闭页面
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
        });
        // With cancel disabled, back does not dismiss the dialog on its own; the key listener
        // above is the only back path while it shows, and it closes the page.
        loadingDialog.setCancelable(false);
        
        // Called last so the device strings and the dialog already exist when the subclass loads
        // its page.
        this.initData();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // History and form data are cleared only when the activity is really finishing, not
            // when it is destroyed to be recreated.
            if (isFinishing() && webView != null) {
                webView.clearHistory();
                webView.clearFormData();
            }
            // 清除缓存
            this.getCacheDir().delete();
            // Removes the listener that calls finish on this activity; any exception in this
            // teardown is logged instead of thrown.
            loadingDialog.setOnKeyListener(null);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (urlHandled) {
            // The flag is reset before finishing, so returning from the routed store screen closes
            // this page exactly once.
            urlHandled = false;
            finish();
        }
    }
    
}
