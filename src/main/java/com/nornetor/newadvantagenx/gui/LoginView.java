/*
 * Shows either a username and password form or a web sign-in page inside this layout, and reports
 * what the user does to a LoginListener. setAuthMethod is the entry point. "Basic" attaches and
 * resets the form inflated at construction. "SSO" builds one web view on first use, places it in
 * the given container or in this view, and loads the login URL. A redirect whose URL contains the
 * custom scheme becomes onAuthResult with the token and locale, then cookies, cache and history
 * are wiped; load errors, SSL errors and a disabled connection report two nulls. The listener must
 * be set before pages load or form actions fire.
 */
package com.nornetor.newadvantagenx.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.UrlQuerySanitizer;
import android.net.http.SslError;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtelix.content.players.htmlplayer.views.ContentWebView;
import com.calrifen.beans.AuthenticationMethod;
import com.calrifen.beans.organization.OrganizationProfile;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

import app.util.DeviceUtils;

import app.util.SupportContact;

import java.util.ArrayList;
import java.util.List;

import ui.binding.LoginUserPassBinding;

import logging.Logger;

import app.downloads.BrandingColorUtils;

public class LoginView extends RelativeLayout implements TextView.OnEditorActionListener {

    /**
     * Receives every result of this view. onAuthResult gets the token and locale from the sign-in
     * redirect, or null for both when loading fails; onLoadingChanged is true when a page starts
     * or a link is followed and false when a page finishes.
     */
    public interface LoginListener {
        void onLogin(String username, String password);

        void onSupportLink();

        void onForgotPassword();

        void onRegister();

        void onAuthResult(String authResult, String locale);

        void onLoadingChanged(boolean loading);

    }

    private final LayoutInflater inflater;
    private Context context;
    private LoginListener loginListener;
    private EditText usernameInput;
    private EditText passwordInput;
    private LoginUserPassBinding viewBinding;

    /**
     * Lengths from 1 up to this value inclusive mark a field as too short; 0 turns the check off.
     */
    private int minimumCredentialDigits = 0;
    /**
     * When set, the web view goes into this group rather than into this view.
     */
    private ViewGroup containerGroup;
    private OrganizationProfile organizationProfile;
    private String customScheme;
    private WebView webView;
    /**
     * URLs of pages started while the connection was enabled, each held once; clearCookies expires
     * their cookies and then empties the list.
     */
    private List<String> visitedUrls = new ArrayList<>();

    public LoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        init(context);
    }

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        init(context);
    }

    /**
     * Cookies are cleared even when there is no web view. Loading about:blank replaces the
     * signed-in page before cache, form data and history are dropped, so a later sign-in starts
     * with nothing left from this one.
     */
    private void clearWebView(WebView webView) {
        clearCookies();
        if (webView == null) {return;}
        webView.loadUrl("about:blank");
        webView.freeMemory();
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
    }

    /**
     * Both branches remove all cookies, then overwrite each visited URL's cookies with empty
     * values and empty the list. From API 22 the removal is asynchronous with no callback and
     * flush writes the store; older versions run the removal inside CookieSyncManager and sync at
     * the end.
     */
    private void clearCookies() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
            for (String visitedUrl : visitedUrls) {
                removeCookiesForUrl(cookieManager,visitedUrl);
            }
            visitedUrls.clear();
            cookieManager.flush();
        } else {
            CookieSyncManager cookieSyncMngr=CookieSyncManager.createInstance(getContext());
            cookieSyncMngr.startSync();
            CookieManager cookieManager=CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            for (String visitedUrl : visitedUrls) {
                removeCookiesForUrl(cookieManager,visitedUrl);
            }
            visitedUrls.clear();
            cookieSyncMngr.sync();
        }
    }

    private void init(Context context) {
        this.context = context;
        // Goes through the setVisibility override below, so the keyboard is hidden too; the view
        // stays invisible until setAuthMethod shows it.
        this.setVisibility(INVISIBLE);
        if (viewBinding == null) {
            // Inflated without attaching; bindLoginForm adds the root to this view the first time
            // the form is needed, so a session that only uses SSO never shows it.
            viewBinding = LoginUserPassBinding.inflate(inflater, this, false);
        }
    }

    private void bindLoginForm() {
        // Null inputs mean the form was never bound, so the watchers, the editor action and the
        // root view are attached once here; later calls only empty the two fields, which keeps the
        // root from being added twice.
        if (usernameInput == null || passwordInput == null) {
            usernameInput = viewBinding.usernameLayout.getEditText();
            passwordInput = viewBinding.passwordLayout.getEditText();
            usernameInput.addTextChangedListener(usernameWatcher);
            passwordInput.addTextChangedListener(passwordWatcher);
            passwordInput.setOnEditorActionListener(this);
            this.addView(viewBinding.getRoot());
        } else {
            usernameInput.setText("");
            passwordInput.setText("");
        }
        // The button colour and click listener, forgot password and support link are set on every
        // call, so a new organization profile passed to setAuthMethod takes effect.
        if (viewBinding.loginButton != null) {
            BrandingColorUtils.applyLoginButtonColor(viewBinding.loginButton, organizationProfile);
            viewBinding.loginButton.setOnClickListener(this::onLoginClicked);
        }
        if (DeviceUtils.isAccountHelpEnabled()) {
            viewBinding.forgetPassword.setVisibility(VISIBLE);
            viewBinding.forgetPassword.setOnClickListener(this::onForgotPasswordClicked);
        }
        // With a profile, the branding's contact support section decides both whether the link
        // shows and its label; without one the link follows the account help flag.
        if (organizationProfile != null) {
            setSupportLinkEnabled(organizationProfile.getBranding().getContactSupportSection().isVisible());
            CharSequence label = SupportContact.getSupportName(getResources(), organizationProfile.getBranding().getContactSupportSection().getTitle());
            viewBinding.contactSupport.setText(label);
        } else {
            setSupportLinkEnabled(DeviceUtils.isAccountHelpEnabled());
        }
    }

    private void setupWebView() {
        // The scheme is read on every call, but the web view is built and attached only on the
        // first.
        customScheme = context.getString(R.string.auth_custom_scheme);
        if (this.webView == null) {
            this.webView = new ContentWebView(context);
            this.webView.setWebViewClient(webViewClient);

            if (containerGroup != null) {
                // Index childCount minus one puts the web view just below the container's last
                // child, which keeps drawing on top of it; with three children it goes in at index
                // 2, and an empty container gives -1, which appends.
                containerGroup.addView(webView, containerGroup.getChildCount() - 1);
            } else {
                this.addView(webView);
            }
            // addView has already given the web view default layout params, so they are non-null
            // here and are widened to fill the parent.
            ViewGroup.LayoutParams layoutParams = this.webView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            this.webView.setLayoutParams(layoutParams);
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Logger.log("LoginView", "onReceivedError");
            // Only a failed main page ends the sign-in; failed images, scripts and other
            // subresources are only logged.
            if (!request.isForMainFrame()) {return;}
            loginListener.onAuthResult(null, null);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Callback used on platforms before API 23, which reports every error without telling
            // the main frame from subresources.
            Logger.log("LoginView", "onReceivedError odl");
            loginListener.onAuthResult(null, null);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger.log("LoginView", "onReceivedSslError");
            // Failure is reported first; the base implementation then cancels the load.
            loginListener.onAuthResult(null, null);
            super.onReceivedSslError(view, handler, error);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loginListener.onLoadingChanged(false);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // With no connection the page is neither tracked nor marked as loading; the listener
            // gets a failed result instead.
            if (!EvteLixApplication.getInstance(getContext()).connection.enabled) {
                //no connection
                loginListener.onAuthResult(null, null);
            } else {
                super.onPageStarted(view, url, favicon);
                loginListener.onLoadingChanged(true);
                // Keeps the list free of duplicates so each URL's cookies are expired once.
                if (!visitedUrls.contains(url)) {
                    visitedUrls.add(url);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            loginListener.onLoadingChanged(true);
            // Matched as a substring anywhere in the URL. For a redirect ending in
            // ?token=abc&locale=en the listener gets "abc" and "en"; a missing parameter comes
            // back as null. Returning true keeps the web view from loading the scheme URL.
            if (url.contains(customScheme)) {
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                loginListener.onAuthResult(sanitizer.getValue("token"), sanitizer.getValue("locale"));
                clearWebView(webView);
                return true;
            }
            // Any other URL is left to the web view to load.
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    /**
     * getCookie returns a list such as "a=1; b=2". Each piece is cut at ';' and then '=', and its
     * trimmed name is set again as "a=;" and "b=;", which empties every cookie value for that URL.
     * A URL without cookies returns null and is skipped.
     */
    public void removeCookiesForUrl(CookieManager cookieManager, String url) {
        String cookies = cookieManager.getCookie(url);
        if (cookies == null) {return;}
        String[] cookieSplit = cookies.split(";");

        for (String cookie : cookieSplit) {
            String[] cookieKeyValue = cookie.split("=");
            String cookieString = cookieKeyValue[0].trim() + "=;";
            cookieManager.setCookie(url, cookieString);
        }
    }

    /**
     * Shows the contact support link and routes its clicks to onSupportLink, or takes it out of
     * the layout with GONE.
     */
    private void setSupportLinkEnabled(boolean enabled) {
        if (viewBinding == null) {return;}
        if (enabled) {
            viewBinding.contactSupport.setVisibility(VISIBLE);
            this.viewBinding.contactSupport.setOnClickListener(this::onSupportLinkClicked);
        } else {
            viewBinding.contactSupport.setVisibility(GONE);
        }
    }

    private final TextWatcher usernameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // s is the text before this edit is applied, so the length after the edit is worked
            // out from count and after. Empty text clears the error, and with the default minimum
            // of 0 no error is ever shown.
            int length = s.length() - count + after;
            if (length > 0 && length <= minimumCredentialDigits) {
                viewBinding.usernameLayout.setError("username  too short");
            } else {
                viewBinding.usernameLayout.setError("");
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            // Same length rule as the username field, worked out before the edit lands.
            int length = s.length() - count + after;
            if (length > 0 && length <= minimumCredentialDigits) {
                viewBinding.passwordLayout.setError("password too short");
            } else {
                viewBinding.passwordLayout.setError("");
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * INVISIBLE keeps the fields' space so the rest of the form doesn't move.
     */
    public void setFieldsHidden(boolean hidden) {
        if (viewBinding.passwordLayout != null) {
            this.viewBinding.passwordLayout.setVisibility(hidden ? INVISIBLE : VISIBLE);
            viewBinding.usernameLayout.setVisibility(hidden ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers the Enter key as well as the Done action. A hardware Enter comes on key
        // down and key up; only key down logs in.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            // Consuming the key up stops the second half of an Enter press from reaching other
            // handlers.
            return true;
        }
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            // Sends the fields' text as typed; the minimum length only shows an error and does not
            // block this.
            loginListener.onLogin(usernameInput.getText().toString(), passwordInput.getText().toString());
            hideKeyboard();
            return true;
        }
        return false;
    }

    public void hideKeyboard() {
        // Focus is cleared before hiding so the field doesn't take the keyboard back; this step is
        // skipped until the form has been bound.
        if (passwordInput != null) {
            this.viewBinding.passwordLayout.clearFocus();
            passwordInput.clearFocus();
        }
        InputMethodManager imm = (InputMethodManager) EvteLixApplication.getInstance(getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
    }

    private void onLoginClicked(View view) {
        // Reads the text at click time without any length check.
        loginListener.onLogin(usernameInput.getText().toString(), passwordInput.getText().toString());
    }

    private void onForgotPasswordClicked(View view) {
        loginListener.onForgotPassword();
    }

    private void onRegisterClicked(View view) {
        loginListener.onRegister();
    }

    private void onSupportLinkClicked(View view) {
        loginListener.onSupportLink();
    }

    public void setEnabledLoginBtn(boolean value) {
        viewBinding.loginButton.setEnabled(value);
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * Used by the watchers on the next edit; an error already shown is not recomputed.
     */
    public void setMinimumCredentialDigit(int digit) {
        this.minimumCredentialDigits = digit;
    }

    public void setLoginBtnLabel(String label) {
        if (viewBinding.loginButton != null) {
            viewBinding.loginButton.setText(label);
        }
    }

    /**
     * Same pattern as the support link: shown with a click listener, or GONE.
     */
    public void setRegistrationEnabled(boolean enabled) {
        if (viewBinding == null) {return;}
        if (enabled) {
            viewBinding.registrationLabel.setVisibility(VISIBLE);
            this.viewBinding.registrationLabel.setOnClickListener(this::onRegisterClicked);
        } else {
            viewBinding.registrationLabel.setVisibility(GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The web view may sit in containerGroup rather than in this view, so hiding this view
        // alone would leave it on screen; GONE is passed on to it explicitly. The keyboard is
        // hidden on every change, including to VISIBLE.
        if (webView != null && visibility == GONE) {
            webView.setVisibility(GONE);
        }
        hideKeyboard();
        super.setVisibility(visibility);
    }

    /**
     * Clears the history and reloads its first page, which returns the sign-in flow to its start.
     * An empty history or an empty first URL leaves the page as it is.
     */
    public void resetWebHistory() {
        if (webView != null) {
            WebBackForwardList backForwardList = webView.copyBackForwardList();
            if (backForwardList.getSize() > 0) {
                String originalUrl = backForwardList.getItemAtIndex(0).getOriginalUrl();
                if (!TextUtils.isEmpty(originalUrl)) {
                    webView.clearHistory();
                    webView.loadUrl(originalUrl);
                }
            }
        }
    }

    /**
     * The container and profile are stored before the switch because bindLoginForm and
     * setupWebView read them. Method names are matched exactly and case-sensitively; any other
     * value hides this view again.
     */
    public void setAuthMethod(AuthenticationMethod method, ViewGroup layout, OrganizationProfile organizationProfile) {
        containerGroup = layout;
        this.organizationProfile = organizationProfile;
        this.setVisibility(VISIBLE);
        switch (method.getAuthenticationMethod()) {
            case "Basic":
                bindLoginForm();
                viewBinding.getRoot().setVisibility(VISIBLE);
                // Hides a web view left over from an earlier SSO call.
                if (webView != null) { webView.setVisibility(GONE); }
                break;
            case "SSO":
                hideKeyboard();
                setupWebView();
                this.webView.setVisibility(VISIBLE);
                // resumeTimers acts on all web views in the process, so timers paused elsewhere do
                // not stall the sign-in page.
                webView.resumeTimers();
                this.webView.loadUrl(method.getLoginUrl());
                break;
            default:
                this.setVisibility(INVISIBLE);
        }
    }
}
