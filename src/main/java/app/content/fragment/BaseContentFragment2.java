/*
 * Hosts web-based course content in a Viewer that each subclass builds through createViewer, and
 * acts as that viewer's content, link, launch-URL, network and download callback. onCreateView
 * reads the arguments and returns an empty RelativeLayout. Each eligible onResume releases any old
 * viewer, builds and wires a new one, loads startUrl and adds the viewer's view to that layout.
 * Launch URLs get the record-store endpoint, actor, auth token and session values appended as
 * query parameters. Downloads branch by MIME type: PDFs open in an embedded viewer, and other
 * files go to the system DownloadManager, asking for the storage permission first on API 23 and
 * above. The downloadAllowed flag stays false while that permission dialog is open, so the pause
 * and resume it causes neither stop nor rebuild the running viewer.
 */
package app.content.fragment;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import com.evtelix.content.localserver.LocalServer;
import com.evtelix.content.players.htmlplayer.pdfview.EmbeddedPdfView;
import com.google.android.material.snackbar.Snackbar;

import callbacks.ContentEventListener;
import callbacks.LaunchUrlResolver;
import callbacks.LinkHandler;
import callbacks.NetworkStateProvider;

import config.AppConfig;
import xapi.XapiIds;

import statementparts.TitleDao;

import dialogs.DateUtils;

import download.FileDownloadListener;

import logging.Logger;

import org.json.JSONObject;

import com.nornetor.herbalife.R;

import viewer.Viewer;

import web.ContentWebClient;

/**
 * BaseContentFragment2
 * <p>
 * Base for html content.
 * Handles loading content into the Viewer, with some callbacks to that class.
 * Also includes event handlers such as onPause and onResume, as well as a method for returning
 * an Intent for sending e-mails.
 */
public abstract class BaseContentFragment2 extends BaseContentFragment
        implements
        ContentEventListener,
        LinkHandler,
        LaunchUrlResolver,
        ContentWebClient.Listener,
        NetworkStateProvider,
        DownloadListener,
        FileDownloadListener
{
    /**
     * Uses the runtime class name, so log lines name the concrete subclass rather than this base
     * class.
     */
    private final String logTag = getClass().getName();
    protected Viewer viewer;

    // Urls containing this host get their endpoint from the local server
    public static final String LOCAL_HOST = "127.0.0.2";

    /**
     * Read from the arguments in onCreateView; subclasses pass these values into the viewer they
     * construct.
     */
    protected boolean showScormTopBar;
    protected boolean showScormLoading;

    protected boolean isScormLink;

    protected AppConfig appContext;

    /**
     * Null when the argument is absent; initViewer passes it together with LOCAL_HOST to
     * viewer.setHosts.
     */
    private String externalDomain;

    /**
     * Set after the first viewer build in onResume; from then on onPause and onResume only act
     * while downloadAllowed is also true.
     */
    private boolean contentLoaded;
    /**
     * False from the moment a storage permission request starts until one second after its result
     * arrives. This keeps the pause/resume pair caused by the permission dialog from tearing down
     * and reloading the content.
     */
    private boolean downloadAllowed = true;

    private boolean initFlag = false;
    /**
     * Defaults to 0 when the argument is missing; subclasses hand it to the viewer.
     */
    protected int topBarHeight = 0;

    /**
     * Set in onPause and cleared in onResume; onContentFinished is ignored while it is true.
     */
    private boolean paused = false;

    // Media options
    private boolean contentFullScreen = false;

    private String pdfErrorMsg;

    private boolean showPdfDownloadButton;

    /**
     * Built by startDownload when the permission is missing and enqueued once the permission is
     * granted; a later missing-permission download replaces it.
     */
    private DownloadManager.Request pendingRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);


        // Media options
        contentFullScreen = getArguments().getBoolean("contentFullScreen", false);
        // Stays null when the argument is not supplied.
        externalDomain = getArguments().getString("contentExternalDomain");
        topBarHeight = getArguments().getInt("top_bar_height", 0);
        showScormTopBar = getArguments().getBoolean("show_scorm_top_bar", false);

        // Defaults to an empty string and is passed to every EmbeddedPdfView created in showPdf.
        pdfErrorMsg = getArguments().getString("pdfErrorMsg", "");
        // Decides in showPdf whether this fragment is given to the PDF view as its download
        // listener or null is passed instead.
        showPdfDownloadButton = getArguments().getBoolean("show_pdf_download_button", false);

        showScormLoading = getArguments().getBoolean("show_scorm_loading", false);

        isScormLink = getArguments().getBoolean("is_scorm_link", false);


        // If full screen, start system window listener
        if (contentFullScreen)
            setupSystemUiListener();

        // Requires the application class to implement AppConfig, otherwise this cast throws.
        appContext = (AppConfig) getActivity().getApplicationContext();

        // The viewer's view is added to this container in onResume
        ViewGroup group = new RelativeLayout(getActivity());

        // The container starts empty. onResume adds the viewer's view to it once getView returns
        // this group.
        return group;
    }

    @Override
    public void onDestroy()
    {
        Logger.log(logTag, "onDestroy");

        // The viewer is null if onResume never ran, for example when the fragment is destroyed
        // before being resumed.
        if (viewer != null)
            viewer.destroy();

        super.onDestroy();
    }

    /**
     * Only one "to" address is supported; it is wrapped in a one-element array. The cc value is
     * also wrapped in a one-element array when present.
     */
    public Intent createEmailIntent(String to, String subject, String body,
            String cc)
    {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{ to });
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        // When cc is null the extra is still put, but with a null value instead of an array.
        emailIntent.putExtra(android.content.Intent.EXTRA_CC, cc == null ? null : new String[]{ cc });

        // need this to prompts email client only
        emailIntent.setType("message/rfc822");

        return emailIntent;
    }

    @Override
    public void onContentFinished(final String message)
    {
        // if app is in background do nothing
        if (paused)
            return;

        // The runnable is posted to the main looper, so viewer.stop and the activity finish run on
        // the UI thread whichever thread delivered the callback.
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {

                viewer.stop();
                // Passing a null titleID means the result intent carries only responseMsg.
                finishWithResult(message, null);
            }
        });
    }

    @Override
    public void onPause()
    {
        super.onPause();
        paused = true;
        // Skipped before the first load and while a permission request is pending. handleBack runs
        // before pause and stop, and its return value is ignored here.
        if (contentLoaded && downloadAllowed)
        {
            if (viewer != null)
            {
                viewer.handleBack();
                viewer.pause();
                viewer.stop();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode)
        {
            // This is the same request code that startDownload passes to requestPermissions.
            case 111:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // With no stored request nothing is enqueued.
                    if (pendingRequest != null)
                    {
                        enqueueDownload(pendingRequest);
                    }
                }

                // Runs whether or not the permission was granted. Because of the one-second delay,
                // the onResume that follows the dialog still sees downloadAllowed as false and
                // keeps the current viewer. A later resume rebuilds the viewer as usual.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        downloadAllowed = true;
                    }
                }, 1000);
                break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Clearing this first lets onContentFinished act again even when the viewer is not rebuilt
        // below.
        paused = false;
        // Set up the viewer unless content is loaded and a download permission request is pending
        if (!contentLoaded || downloadAllowed == true)
        {
            // Release the previous viewer before building a new one
            if (viewer != null)
            {
                // getView may be null, in which case only destroy runs; the old viewer's view is
                // detached before it is destroyed.
                if (getView() != null)
                    ((ViewGroup) getView()).removeView(viewer.getView());
                viewer.destroy();
            }

            // Init viewer
            initViewer();

            // Loading starts before the view is attached; subclasses can override loadContent to
            // change what is loaded.
            loadContent();

            // Create view from viewer

            if (getView() != null)
            {

                ViewGroup group = (ViewGroup) getView();
                // MATCH_PARENT in both directions makes the viewer fill the whole container.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                View v = viewer.getView();
                v.setLayoutParams(lp);
                group.addView(v);


            }

            // Set even when getView was null and nothing was attached.
            contentLoaded = true;
        }
    }

    @Override
    public boolean dialUri(Uri uri)
    {
        // Check telephony supported
        PackageManager pm = getActivity().getPackageManager();
        // Without telephony no dialer is started; a snackbar is shown on the activity's content
        // view instead.
        if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
        {
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
        } else
        {
            // Show message that device is not supported
            Snackbar.make(getActivity().findViewById(android.R.id.content),
                    R.string.function_not_available_device,
                    Snackbar.LENGTH_LONG).show();
        }

        // Returns true in both branches, so the caller always treats the tel link as handled.
        return true;
    }

    @Override
    public void startDownload(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength)
    {
        // Storage permission is checked at runtime only from API 23 on.
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED)
            {
                Logger.log(logTag, "Permission is granted");
                downloadAllowed = true;
                enqueueDownload(createDownloadRequest(url, userAgent, contentDisposition, mimetype));

            } else
            {
                Logger.log(logTag, "Permission is revoked");
                // Setting this to false makes the next onPause and onResume leave the viewer
                // running while the permission dialog is shown.
                downloadAllowed = false;
                pendingRequest = createDownloadRequest(url, userAgent, contentDisposition, mimetype);
                requestPermissions(new String[]{ android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 111);
            }
        } else
        {
            //permission is automatically granted in sdk <23 upon installation
            enqueueDownload(createDownloadRequest(url, userAgent, contentDisposition, mimetype));
        }
    }

    private DownloadManager.Request createDownloadRequest(String url, String userAgent, String contentDisposition, String mimeType)
    {
        // Cookies for the URL are copied from the WebView's CookieManager, so the download request
        // carries the same session as the page.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(url);
        request.addRequestHeader("cookie", cookies);
        request.addRequestHeader("User-Agent", userAgent);
        request.setDescription("Downloading file...");
        // The guessed file name serves both as the notification title and as the file name in the
        // public Downloads directory.
        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));

        return request;
    }

    private void enqueueDownload(DownloadManager.Request request)
    {
        DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // The download id returned by enqueue is not kept.
        dm.enqueue(request);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength)
    {
        // A workaround for missing mimetype
        if (TextUtils.isEmpty(mimetype) && !TextUtils.isEmpty(url) && url.contains("."))
        {
            mimetype = url.substring(url.lastIndexOf("."));
        }
        Logger.log(logTag, "onDownloadStart, url: " + url + "; mimeType: " + mimetype);
        // Null only when no type was given and the URL is empty or has no dot. An empty, non-null
        // type still goes to startDownload.
        if (mimetype == null)
        {
            return;
        }
        // The match is case-insensitive and checks only for "pdf" anywhere in the type string.
        if (mimetype.toLowerCase().contains("pdf"))
        {
            String cookies = CookieManager.getInstance().getCookie(url);
            showPdf(url, cookies, userAgent, contentDisposition, mimetype, contentLength);
        } else
        {
            startDownload(url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }

    private String getActorId()
    {
        JSONObject actor = new JSONObject();
        // The actor JSON comes from the record-store client's profile for the default title.
        String actorId = analyticsHost.getLrsClient().getProfile().getActorJson(TitleDao.getDefault());
        Logger.log("TINCAN_LOGS", "actor: " + actorId);
        return actorId;
    }

    private String buildLaunchUrl(String url, String titleId)
    {
        String endpointUrl;
        // URLs containing LOCAL_HOST report to the local server's endpoint; all other URLs use the
        // configured record-store endpoint.
        if (url.contains(LOCAL_HOST))
            endpointUrl = LocalServer.getEndpointUrl();
        else
            endpointUrl = appContext.getLrsEndPointUrl();

        Logger.logFormat("TINCAN", "setRecordStoreInfo, endpointUrl: %s", endpointUrl);

        String actor = getActorId();

        String encodedUrl;

        // This logs raw values under slightly different names. The URL actually returned is built
        // below, with encoded values and additional parameters.
        Logger.log("TINCAN", "Loading content decoded: " + url +
                "?endpoint=" + endpointUrl +
                "&titleId=" + titleId +
                "&actor=" + actor);

        // appendQueryParameter encodes each value and keeps any query already present. For
        // example, index.html becomes
        // index.html?endpoint=…&titleid=…&actor=…&auth=…&tincan=true&activity_id=…&sessionid=…&platform=….
        encodedUrl = Uri.parse(url).buildUpon()
                .appendQueryParameter("endpoint", endpointUrl)
                .appendQueryParameter("titleid", XapiIds.toTitleId(titleId))
                .appendQueryParameter("actor", actor)
                .appendQueryParameter("auth", appContext.getAuthToken())
                .appendQueryParameter("tincan", "true")
                .appendQueryParameter("activity_id", XapiIds.toActivityId(resourceId))
                .appendQueryParameter("sessionid", sessionId)
                .appendQueryParameter("platform", appContext.getPlatform())
                .build().toString();

        return encodedUrl;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // Re-hides the system bars on every focus change, whether focus was gained or lost, but
        // only in full-screen mode.
        if (contentFullScreen)
            hideSystemUi();
    }

    @Override
    public boolean handleMailto(MailTo mailTo)
    {
        startActivity(createEmailIntent(mailTo.getTo(), mailTo.getSubject(), mailTo.getBody(), mailTo.getCc()));

        return true;
    }

    @Override
    public boolean isBackAllowed()
    {
        // Once a viewer exists, its handleBack result alone decides; the superclass is only
        // consulted while the viewer is null.
        if (viewer != null)
            return viewer.handleBack();

        return super.isBackAllowed();
    }

    /**
     * Left empty, so this class sets up no progress tracker of its own.
     */
    @Override
    protected void createTracker()
    {
    }

    @Override
    public boolean keepSystemUiHidden()
    {
        return contentFullScreen;
    }

    protected void loadContent()
    {
        // Loads the raw startUrl; launch parameters are added through resolveLaunchUrl, which
        // initViewer registers with the viewer.
        viewer.loadUrl(startUrl);
    }

    /**
     * Implementations must assign the viewer field, because initViewer dereferences it immediately
     * afterwards.
     */
    protected abstract void createViewer();

    private void initViewer()
    {
        createViewer();

        // The viewer receives both the local host marker and the external domain.
        viewer.setHosts(LOCAL_HOST, externalDomain);
        viewer.setContentListener(this);
        viewer.setLinkHandler(this);
        viewer.setUrlResolver(this);
        viewer.setNetworkProvider(this);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public String resolveLaunchUrl(String url)
    {
        // Always resolves with this fragment's own titleId, whatever content the URL points to.
        return buildLaunchUrl(url, titleId);
    }

    @Override
    public void showPdf(String url, String cookies, String userAgent, String contentDisposition,
            String mimetype, long contentLength)
    {
        // The record-store auth header, cookies and user agent are forwarded to the PDF view. This
        // fragment is passed as its download listener only when the button is enabled.
        EmbeddedPdfView embeddedPdfView = new EmbeddedPdfView(getActivity(), url,
                appContext.getAuthHeader(), cookies, userAgent, pdfErrorMsg,
                showPdfDownloadButton ? this : null, contentDisposition, mimetype, contentLength);
        viewer.showView(embeddedPdfView);
    }

    /**
     * Shows a short message over the content, e.g. that the connection was lost.
     */
    public void showMessage(String message)
    {
        // getView is null once the view is gone; the message is then dropped.
        if (getView() != null)
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public boolean isNetworkAvailable()
    {
        if (!DateUtils.isNetworkAvailable(getActivity()))
            return false;

        return true;
    }

    /**
     * finish with result status
     *
     * @param statusMessage - message string
     */
    private void finishWithResult(String statusMessage, String titleID)
    {
        Activity activity = getActivity();
        // Nothing happens if the fragment is detached or the activity is already finishing.
        if (activity == null || activity.isFinishing())
            return;

        // A result is set only for a non-empty message. Otherwise the activity finishes with
        // whatever result it already had.
        if (!TextUtils.isEmpty(statusMessage))
        {
            Intent intent = new Intent();
            intent.putExtra("responseMsg", statusMessage);
            if (!TextUtils.isEmpty(titleID))
            {
                intent.putExtra("titleID", titleID);
            }

            activity.setResult(Activity.RESULT_OK, intent);
        }

        activity.finish();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
}
