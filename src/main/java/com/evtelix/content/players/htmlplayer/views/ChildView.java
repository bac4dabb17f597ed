/*
 * Hosts a web page inside an inflated layout that has an optional close bar, a progress bar and a
 * container for extra views. The main constructor stores the web clients and bar settings.
 * initViews then inflates content_external_url, wires the close button, configures the
 * ContentWebView and sizes both the bar and the web view's top margin. Callers load pages with
 * loadUrl, feed progress through updateProgress, route back presses through onBackPressed and call
 * release to destroy the web view. Closing by button or by back press is reported to the
 * ContentCloseListener with a null argument.
 */
package com.evtelix.content.players.htmlplayer.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import listeners.ContentCloseListener;

import com.nornetor.herbalife.R;

import java.util.HashMap;
import java.util.Map;

public class ChildView extends RelativeLayout {
    private RelativeLayout contentContainer;
    private ContentWebView webView;
    private LayoutInflater inflater;
    private View contentView;
    private View topBar;
    private ContentCloseListener closeListener;
    /**
     * Becomes true once addContentView runs, and nothing here resets it.
     */
    private boolean hasContent;
    private ProgressBar progressBar;
    private int closeBarHeight;
    /**
     * Defaults to true. The AttributeSet constructors keep this default because they never assign
     * the field.
     */
    private boolean showCloseBar = true;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private DownloadListener downloadListener;

    public ChildView(Context context, WebViewClient webViewClient,
                     WebChromeClient webChromeClient, boolean showCloseBar,
                     int closeBarHeight, DownloadListener downloadListener) {
        super(context);
        this.webChromeClient = webChromeClient;
        this.webViewClient = webViewClient;
        inflater = LayoutInflater.from(context);
        this.showCloseBar = showCloseBar;
        this.closeBarHeight = closeBarHeight;
        this.downloadListener = downloadListener;
        // This runs last because initViews reads the clients, the bar flag, the height and the
        // download listener stored above.
        initViews(context);
    }

    private void focusContent() {
        contentView.setFocusableInTouchMode(true);
        contentView.requestFocus();
    }

    private void notifyClose() {
        if (closeListener != null) {
            closeListener.onContentClosed(null);
        }
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the returned view is this ChildView itself, and the lookups
        // below search its whole inflated tree.
        contentView = inflater.inflate(R.layout.content_external_url, this, true);
        contentContainer = contentView.findViewById(R.id.pdf_view);
        progressBar = contentView.findViewById(R.id.progressBar);
        progressBar.setMax(100);
        focusContent();
        setupCloseButton();
        // configureWebView must run before the margin code below, which reads the web view's
        // layout params.
        configureWebView();
        topBar = contentView.findViewById(R.id.topBar);

        View closeBarView = contentView.findViewById(R.id.close_bar);
        closeBarView.setVisibility(showCloseBar ? VISIBLE : GONE);
        // A height of zero or less keeps the bar height from the layout.
        if(closeBarHeight > 0) {
            ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) closeBarView.getLayoutParams();
            layoutParam.height = closeBarHeight;
            closeBarView.setLayoutParams(layoutParam);
        }
        ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
        // Hidden bar gives a top margin of 0. A shown bar with a height of 48 gives a top margin
        // of 48. A shown bar with a height of 0 keeps the inflated margins.
        if(!showCloseBar) {
            layoutParam.setMargins(0, 0, 0, 0);
        } else if(closeBarHeight > 0) {
            layoutParam.setMargins(0, closeBarHeight, 0, 0);
        }
        webView.setLayoutParams(layoutParam);
    }

    private void setupCloseButton() {
        ImageView close = contentView.findViewById(R.id.close_button);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyClose();
            }
        });
    }

    private void destroyWebView() {
        if (webView != null) {
            // Extra content is cleared first. The web view is then detached from its parent before
            // being destroyed.
            contentContainer.removeAllViews();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public void addContentView(View v) {
        contentContainer.addView(v);
        hasContent = true;
    }

    public void onBackPressed() {
        // Goes back in web history only when history exists and the container holds no extra
        // views. Otherwise the back press closes the content.
        if (webView != null && webView.canGoBack() && contentContainer.getChildCount() <= 0) {
            webView.goBack();
        } else {
            notifyClose();
        }
    }

    public void configureWebView() {
        webView = (ContentWebView) contentView.findViewById(R.id.externalWebView);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.setFocusable(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Without a listener, the web view keeps its default download handling.
        if (downloadListener != null) {
            webView.setDownloadListener(downloadListener);
        }
    }

    public void loadUrl(String url, String token) {
        // Without a token, a null or empty URL loads about:blank. With a token, the URL is passed
        // unchanged and the token goes into the Authorization header as given, with no scheme
        // prefix added.
        if (TextUtils.isEmpty(token)) {
            webView.loadUrl(TextUtils.isEmpty(url) ? "about:blank" : url);
        } else {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", token);
            webView.loadUrl(url, headers);
        }
    }

    public void updateProgress(int progress, boolean loadError) {
        progressBar.setProgress(progress);
        // Any value below 100 with no error, for example 40, shows the progress bar. A value of
        // 100 or a load error hides it. The top bar follows the progress bar only when the close
        // bar is hidden.
        if (progress != 100 && loadError != true) {
            progressBar.setVisibility(View.VISIBLE);
            if (!showCloseBar) {
                topBar.setVisibility(VISIBLE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            if (!showCloseBar) {
                topBar.setVisibility(View.GONE);
            }
        }
    }

    public ChildView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Uses the field defaults: close bar shown, no height override, and no clients or download
        // listener.
        inflater = LayoutInflater.from(context);
        initViews(context);
    }

    public ChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        initViews(context);
    }

    public void release() {
        destroyWebView();
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean hasContent() {
        return hasContent;
    }


    public void setContentCloseListener(ContentCloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
