/*
 * Hosts course content in a web view and keeps the learner inside the player. The main ChildView
 * loads the launch URL. Its client lets the base ContentWebClient handle tel, mailto and PDF links
 * first, then sends links to foreign hosts into a single overlay ChildView stacked on top, which
 * its close bar, a newer overlay or destroy removes. When the SCORM API is provided, a script
 * defines the page's SCORM objects at each page start and finish and forwards every call to a
 * JavaScript bridge. The bridge keeps the cmi values in one JSON object, which it shares with stop
 * under the viewer's lock. setHosts and the other setters affect only calls made after them;
 * without setHosts no URL counts as local.
 */
package viewer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.evtelix.content.players.htmlplayer.views.ChildView;
import com.evtelix.content.players.htmlplayer.views.ContentWebView;
import com.nornetor.herbalife.R;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.ContentEventListener;
import callbacks.LaunchUrlResolver;
import callbacks.LinkHandler;
import callbacks.NetworkStateProvider;
import callbacks.ScormContentListener;
import lrs.LrsClient;
import statementparts.Session;
import web.ContentWebClient;

/**
 * The HTML player. It shows the content in a ChildView (web view with optional close bar and
 * loading bar); links to other hosts and PDF documents open in a second ChildView on top, which
 * back or its close button removes. In SCORM mode it gives the pages the SCORM 1.2 and 2004 API
 * objects, backed by the host's stored SCORM state; in TinCan mode the launch URL gets the
 * tracking parameters from the URL resolver.
 */
public class Viewer {
    /**
     * Selects how the viewer treats content: only MODE_TINCAN rewrites the launch URL in loadUrl,
     * and only MODE_SCORM can turn on the injected API.
     */
    public static final int MODE_SCORM = 1;
    public static final int MODE_TINCAN = 2;

    /**
     * Defines window.API for SCORM 1.2 and window.API_1484_11 for SCORM 2004 over the bridge
     * object, and returns early when window.API already exists, so a second run on the same page
     * changes nothing. Values are coerced with String before they reach Java, and the error calls
     * always answer code '0' with empty text.
     */
    private static final String SCORM_API_JS = "(function(){if(window.API)return;var b=window.NxScorm;"
            + "window.API={LMSInitialize:function(p){return b.initialize();},LMSFinish:function(p){return b.finish();},"
            + "LMSGetValue:function(e){return b.getValue(e);},LMSSetValue:function(e,v){return b.setValue(e,String(v));},"
            + "LMSCommit:function(p){return b.commit();},LMSGetLastError:function(){return '0';},"
            + "LMSGetErrorString:function(c){return '';},LMSGetDiagnostic:function(c){return '';}};"
            + "window.API_1484_11={Initialize:function(p){return b.initialize();},Terminate:function(p){return b.finish();},"
            + "GetValue:function(e){return b.getValue(e);},SetValue:function(e,v){return b.setValue(e,String(v));},"
            + "Commit:function(p){return b.commit();},GetLastError:function(){return '0';},"
            + "GetErrorString:function(c){return '';},GetDiagnostic:function(c){return '';}};})();";

    private final Activity activity;
    private final ScormContentListener scormListener;
    /**
     * The same host object as downloadListener, typed by the constructor's bound; each overlay's
     * client also reports its PDF links to it.
     */
    private final ContentWebClient.Listener pdfListener;
    private final DownloadListener downloadListener;
    private final int mode;
    private final String authToken;
    private final String serverUrl;
    private final int topBarHeight;
    private final boolean showLoading;
    private final boolean provideScormApi;
    private final LrsClient lrsClient;
    private final ChildView mainView;
    private final ContentWebClient mainClient;
    /**
     * Null while no overlay is shown; there is at most one, because openOverlay closes the
     * previous one.
     */
    private ChildView overlay;
    private ContentEventListener contentListener;
    private LinkHandler linkHandler;
    private LaunchUrlResolver urlResolver;
    private NetworkStateProvider networkProvider;
    /**
     * Host of the app's local server; loadUrl and isForeignHost compare URL hosts with it, and
     * while it is null no URL counts as local.
     */
    private String localHost;
    /**
     * Domain suffix for content hosts; a link whose host ends with it stays in the main view.
     */
    private String externalDomain;
    /**
     * Map from cmi element to value for the SCORM session; null until the bridge's initialize
     * runs, and replaced whole on each initialize.
     */
    private JSONObject scormState;

    /**
     * contentHost must be both the PDF listener and the download listener, which the intersection
     * bound enforces at compile time. The bridge is attached here, before any page can load.
     */
    public <H extends ContentWebClient.Listener & DownloadListener> Viewer(Activity activity,
            ContentEventListener contentListener, ScormContentListener scormListener, int mode, String authToken,
            String serverUrl, H contentHost, int topBarHeight, boolean showTopBar, LrsClient lrsClient,
            boolean showLoading, boolean isScormLink) {
        this.activity = activity;
        this.contentListener = contentListener;
        this.scormListener = scormListener;
        this.pdfListener = contentHost;
        this.downloadListener = contentHost;
        this.mode = mode;
        this.authToken = authToken;
        this.serverUrl = serverUrl;
        this.topBarHeight = topBarHeight;
        this.showLoading = showLoading;
        this.lrsClient = lrsClient;
        // A SCORM link launches a page of the server, which brings its own API.
        this.provideScormApi = mode == MODE_SCORM && !isScormLink && scormListener != null;
        // Subclassing the client here applies the foreign-link check and SCORM injection to the
        // main view only; overlays get a plain ContentWebClient.
        mainClient = new ContentWebClient(contentHost) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Injected at both page start and page finish; when the first run has defined
                // window.API, the script's guard makes the second run a no-op.
                if (provideScormApi) {
                    view.evaluateJavascript(SCORM_API_JS, null);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (provideScormApi) {
                    view.evaluateJavascript(SCORM_API_JS, null);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The base client decides first, so tel, mailto and PDF links never reach the
                // foreign-host check.
                if (super.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                // A foreign link opens in a fresh overlay while the main page stays loaded
                // underneath; returning true keeps the main view from navigating.
                if (isForeignHost(url, view.getUrl())) {
                    openOverlay().loadUrl(url, null);
                    return true;
                }
                return false;
            }

            // Sends the request form through the string form above; otherwise the base class's
            // request overload would skip the foreign-host check.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        };
        mainView = new ChildView(activity, mainClient, progressClient(), showTopBar, topBarHeight, downloadListener);
        // The listener field is read at call time, so a listener set later with setContentListener
        // still receives the close message.
        mainView.setContentCloseListener(message -> {
            if (this.contentListener != null) {
                this.contentListener.onContentFinished(message);
            }
        });
        // The bridge is registered only when the script will be injected, so pages without the
        // SCORM API see no bridge object either.
        if (provideScormApi) {
            mainView.getWebView().addJavascriptInterface(new ScormBridge(), "NxScorm");
        }
    }

    /**
     * A new chrome client is built for each view, but each one reads overlay only when progress
     * arrives, so it routes by the web view that reports.
     */
    private WebChromeClient progressClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (showLoading) {
                    // Progress from the current overlay's web view fills the overlay's bar;
                    // progress from any other view fills the main view's bar.
                    ChildView owner = overlay != null && overlay.getWebView() == view ? overlay : mainView;
                    owner.updateProgress(newProgress, false);
                }
            }
        };
    }

    /**
     * True for a web address on neither the local server, the content's own domain nor the host
     * of the page that opens it.
     */
    private boolean isForeignHost(String url, String currentUrl) {
        String host = Uri.parse(url).getHost();
        // Links with no host, or with a scheme not starting with http, count as not foreign and
        // load in place.
        if (host == null || !url.startsWith("http")) {
            return false;
        }
        // The current page's host counts as home, so a page on any host can link within that host;
        // with no current URL, only localHost and externalDomain count.
        String currentHost = currentUrl == null ? null : Uri.parse(currentUrl).getHost();
        // Example: on a page served by the local server, a link to that host or to a host ending
        // in externalDomain stays in the main view, and a link to any other host is foreign.
        return !host.equals(localHost) && !host.equals(currentHost)
                && (externalDomain == null || !host.endsWith(externalDomain));
    }

    private ChildView openOverlay() {
        // Closing first keeps at most one overlay and releases the old one before the new one is
        // built.
        closeOverlay();
        ContentWebClient overlayClient = new ContentWebClient(pdfListener);
        // The link handler is copied now; a later setLinkHandler reaches the main client but not
        // an overlay that is already open.
        overlayClient.setLinkHandler(linkHandler);
        // Overlays always show their close bar, because it is one way to remove them.
        overlay = new ChildView(activity, overlayClient, progressClient(), true, topBarHeight, downloadListener);
        // Closing an overlay removes only the overlay and is not reported to the content listener.
        overlay.setContentCloseListener(message -> closeOverlay());
        // Added as a full-size child of the main view, so it covers the content without unloading
        // it.
        mainView.addView(overlay, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return overlay;
    }

    private void closeOverlay() {
        if (overlay != null) {
            // Removed from the layout before release; nulling the field makes handleBack and
            // progress routing fall back to the main view.
            mainView.removeView(overlay);
            overlay.release();
            overlay = null;
        }
    }

    /**
     * Call this before loadUrl, because both local-host checks read these fields at call time.
     */
    public void setHosts(String localHost, String externalDomain) {
        this.localHost = localHost;
        this.externalDomain = externalDomain;
    }

    public void setContentListener(ContentEventListener contentListener) {
        this.contentListener = contentListener;
    }

    /**
     * Applies to the main client at once and to each overlay opened afterwards.
     */
    public void setLinkHandler(LinkHandler linkHandler) {
        this.linkHandler = linkHandler;
        mainClient.setLinkHandler(linkHandler);
    }

    public void setUrlResolver(LaunchUrlResolver urlResolver) {
        this.urlResolver = urlResolver;
    }

    public void setNetworkProvider(NetworkStateProvider networkProvider) {
        this.networkProvider = networkProvider;
    }

    public View getView() {
        return mainView;
    }

    /**
     * TinCan content gets its launch parameters. Content off the local server needs the network
     * and is loaded with the auth token as a cookie for its domain.
     */
    public void loadUrl(String url) {
        // In TinCan mode with a resolver, the resolver's result replaces the given URL and every
        // later check uses that result; in any other case the URL is used as given.
        String launchUrl = mode == MODE_TINCAN && urlResolver != null ? urlResolver.resolveLaunchUrl(url) : url;
        // Only an exact host match with localHost counts as local; a null localHost makes every
        // URL non-local.
        boolean local = localHost != null && localHost.equals(Uri.parse(launchUrl).getHost());
        // When offline, only non-local content is held back: the listener gets the connection-lost
        // text and nothing loads. Without a network provider this check is skipped.
        if (!local && networkProvider != null && !networkProvider.isNetworkAvailable()) {
            if (contentListener != null) {
                contentListener.onContentFinished(activity.getString(R.string.connection_lost));
            }
            return;
        }
        if (!local && launchUrl.startsWith(serverUrl == null ? "" : serverUrl)) {
            ((ContentWebView) mainView.getWebView()).loadAuthUrl(launchUrl, authToken);
        } else {
            mainView.loadUrl(launchUrl, null);
        }
    }

    /**
     * Shows a view (a PDF document) on top of the content.
     */
    public void showView(View view) {
        // Each call replaces any open overlay and puts the given view into the new one instead of
        // loading a URL.
        openOverlay().addContentView(view);
    }

    /**
     * True when back may leave the player: an open overlay takes the back press first.
     */
    public boolean handleBack() {
        // The press goes to the overlay, and false keeps the caller in the player; with no overlay
        // the caller may leave.
        if (overlay != null) {
            overlay.onBackPressed();
            return false;
        }
        return true;
    }

    public void pause() {
        // onPause is called on the main web view only, not on an open overlay's web view.
        mainView.getWebView().onPause();
    }

    /**
     * Stops loading and keeps the SCORM state the course has set so far.
     */
    public void stop() {
        mainView.getWebView().stopLoading();
        synchronized (this) {
            // Hands the host the latest state even when the course never called commit or finish;
            // holding the viewer's lock, as setValue does, keeps a put from running while the
            // state is serialised.
            if (provideScormApi && scormState != null) {
                scormListener.notifyHost(scormState.toString());
            }
        }
    }

    public void destroy() {
        // The overlay goes first because it is a child of the main view, which is released last.
        closeOverlay();
        mainView.release();
    }

    /**
     * The SCORM API calls of the course's pages. The cmi values live in one JSON object, loaded
     * from the host on initialize and handed back to it on commit and finish.
     */
    private class ScormBridge {
        @JavascriptInterface
        public String initialize() {
            // Reloads the host's stored state: null, empty or unparseable text starts an empty
            // object instead of failing the course's Initialize call.
            String stored = scormListener.getHostTitle();
            try {
                scormState = stored == null || stored.isEmpty() ? new JSONObject() : new JSONObject(stored);
            } catch (JSONException e) {
                scormState = new JSONObject();
            }
            return "true";
        }

        @JavascriptInterface
        public String getValue(String element) {
            // A course that reads before calling Initialize gets the stored state loaded on first
            // use.
            if (scormState == null) {
                initialize();
            }
            // Stored values win over the profile: after SetValue('cmi.learner_name', 'A'),
            // GetValue returns 'A' rather than the profile's name.
            if (scormState.has(element)) {
                return scormState.optString(element);
            }
            // Learner fields come from the LRS client's current profile, under both the 1.2 and
            // the 2004 element names.
            Session learner = lrsClient == null ? null : lrsClient.getProfile();
            if (learner != null && learner.getUser() != null
                    && ("cmi.core.student_id".equals(element) || "cmi.learner_id".equals(element))) {
                return learner.getUser().getName();
            }
            if (learner != null && ("cmi.core.student_name".equals(element) || "cmi.learner_name".equals(element))) {
                // A missing profile name is returned as an empty string, not null.
                return learner.getName() == null ? "" : learner.getName();
            }
            // Unknown elements read as an empty string, while GetLastError still reports '0'.
            return "";
        }

        @JavascriptInterface
        public String setValue(String element, String value) {
            if (scormState == null) {
                initialize();
            }
            try {
                // Locks the viewer so that stop never serialises the object in the middle of a
                // put.
                synchronized (Viewer.this) {
                    scormState.put(element, value);
                }
                return "true";
            } catch (JSONException e) {
                // The course gets 'false' when the JSON object rejects the pair.
                return "false";
            }
        }

        @JavascriptInterface
        public String commit() {
            // A commit before any initialize sends nothing but still reports success.
            if (scormState != null) {
                scormListener.notifyHost(scormState.toString());
            }
            return "true";
        }

        @JavascriptInterface
        public String finish() {
            // Hands the state back before the end of the content is announced.
            commit();
            // JavaScript interface methods run off the main thread, so the listener is called on
            // the UI thread.
            activity.runOnUiThread(() -> {
                if (contentListener != null) {
                    contentListener.onContentFinished(null);
                }
            });
            return "true";
        }
    }
}
