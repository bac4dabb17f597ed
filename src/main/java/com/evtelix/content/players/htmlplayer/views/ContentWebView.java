/*
 * A WebView that every constructor presets for JavaScript, media autoplay, DOM storage, multiple
 * windows, wide viewport, zoom without on-screen controls and no caching, drawn on a hardware
 * layer. loadAuthUrl clears all cookies, sets a token cookie for the URL's host, resumes timers
 * and then loads the URL. The object from the latest addJavascriptInterface call is kept so
 * callers can read it back.
 */
package com.evtelix.content.players.htmlplayer.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import logging.Logger;

import java.net.URI;
import java.net.URISyntaxException;

public class ContentWebView extends WebView {
    private Object javascriptInterface;

    public ContentWebView(Context context) {
        super(context);
        configureSettings();
    }

    public static String getDomain(String url) throws URISyntaxException {
        URI u = new URI(url);
        String host = u.getHost();
        if (host.startsWith("www.")) {
            host = host.substring(4);
        }
        return host;
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void configureSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.getPluginState();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public void setAuthCookies(String url, String token) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes every cookie in the app's cookie store, not just this host's. The result
        // callback does nothing.
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
            }
        });
        cookieManager.setAcceptThirdPartyCookies(this, true);
        cookieManager.setAcceptCookie(true);
        try {
            cookieManager.setCookie(ContentWebView.getDomain(url), "token=" + token.trim()
                    + "; domain=" + ContentWebView.getDomain(url)
                    + "; path=/");
        } catch (Exception e) {
            Logger.log("ItemWebView", "cannot add auth cookies");
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object javaObject, String name) {
        super.addJavascriptInterface(javaObject, name);
        // Only the most recently registered object is kept here, although each call still
        // registers its object with the WebView.
        javascriptInterface = javaObject;

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void loadAuthUrl(String url, String token) {
        setAuthCookies(url, token);
        // resumeTimers restarts JavaScript timers for all WebViews in the process, undoing any
        // earlier pauseTimers call.
        resumeTimers();
        loadUrl(TextUtils.isEmpty(url) ? "about:blank" : url);
    }

    public ContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSettings();
    }

    public ContentWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configureSettings();
    }

    public Object getJavascriptInterface() {
        return javascriptInterface;
    }
}
