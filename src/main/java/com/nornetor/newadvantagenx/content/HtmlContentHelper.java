/*
 * Opens a scorm or tincan title and hands the resulting content fragment to the caller's
 * FragmentCallback. The start URL comes either from local storage, for downloaded content, or from
 * EvteLixService, which replies through local broadcasts. For scorm content a saved scorm map is
 * requested as well, and the content is shown only once both replies are in, in whichever order
 * they arrive. The fields scormMapRequested, streamReceived, contentUrls and scormObject carry
 * that progress between the loading code and the broadcast receiver. The constructor starts the
 * requests at once, but replies are only received between start() and stop(), and any failure
 * finishes the hosting Activity with a message.
 */
package com.nornetor.newadvantagenx.content;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.content.fragment.BaseContentFragment2;
import app.content.fragment.ScormFragment;
import app.util.DeviceUtils;
import tincan.TincanFragment;

import com.calrifen.beans.ContentUrlsObj;
import com.calrifen.beans.LinkObj;
import com.calrifen.beans.Title;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.services.EvteLixService;

import dialogs.DateUtils;

import connectivity.ConnectivityAware;
import connectivity.ConnectivityChecker;

import logging.Logger;

import scorm.ScormStorage;

import lrs.ScormRecord;

import xapi.XapiIds;

import java.net.URI;
import java.net.URISyntaxException;

public class HtmlContentHelper implements ConnectivityAware {

  private Context context;
  private Title title;
  private FragmentCallback callback;
  private ProgressDialog progressDialog;
  /**
   * Fixed in the constructor and passed on as "contentFullScreen".
   */
  private boolean fullScreen = false;
  private BaseContentFragment2 contentFragment;
  private BroadcastReceiver contentReceiver;
  private ContentUrlsObj contentUrls;
  protected ConnectivityChecker networkMonitor;
  /**
   * True while a scorm map request is outstanding; while it is set, a stream reply is stored but
   * not shown.
   */
  private boolean scormMapRequested = false;
  /**
   * Set once a resource URL reply has arrived; handleMissingContent closes the content only after
   * this.
   */
  private boolean streamReceived = false;
  /**
   * Loaded from ScormStorage when the scorm map reply arrives, or created by getScormObject;
   * requestScormMap sends nothing while it is non-null.
   */
  private ScormRecord scormObject;
  private int topBarHeight;

  public HtmlContentHelper(Context context, Title title,
      FragmentCallback callback, int toolbarHeight) {
    this.context = context;
    this.title = title;
    this.callback = callback;
    this.fullScreen = isFullScreen(title.getContent().getContentType());
    this.networkMonitor =
        EvteLixApplication.getInstance(context).connection;
    this.topBarHeight = toolbarHeight;
    // Requests go out here, before start() has registered the receiver for their replies.
    loadContent();
  }

  private void finishWithResult(String responseMsg, String titleID) {
    // The context is cast, so the helper must be built with an Activity as its context.
    Activity activity = (Activity) context;
    if (activity == null || activity.isFinishing()) {
      return;
    }
    // A result is set only for a non-empty message; the back-key path passes null and simply
    // finishes.
    if (!TextUtils.isEmpty(responseMsg)) {
      Intent data = new Intent();
      data.putExtra("responseMsg", responseMsg);
      if (!TextUtils.isEmpty(titleID)) {
        data.putExtra("titleID", titleID);
      }
      activity.setResult(Activity.RESULT_OK, data);
    }
    activity.finish();
  }

  private void showLoadingDialog() {
    progressDialog = new ProgressDialog(context);
    progressDialog.setMessage(context.getString(R.string.please_wait));
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setIndeterminate(true);
    progressDialog.setProgress(0);
    progressDialog.setCancelable(false);
    progressDialog.show();
    // The dialog is not cancelable, so this key listener is the only way out of it while content
    // loads.
    progressDialog.setOnKeyListener(this::onLoadingKeyDown);
  }

  private void requestResourceUrl(String path) {
    Intent service = new Intent(context, EvteLixService.class);
    service.putExtra("path", path);
    service.setAction("com.nornetor.herbalife.ACTION.MSG_GET_RESOURCES_URL");
    context.startService(service);
  }

  /**
   * Returns true only when it has finished the activity, so callers stop at once. Example: a scorm
   * stream arrives first (map still pending, so false), then the map reply loads nothing and
   * scormObject stays null; with streamReceived true and no request pending, the content is closed
   * with the streaming-issue message.
   */
  private boolean handleMissingContent(ContentUrlsObj contentUrlsObj) {
    if (contentUrlsObj != null) {
      // Tincan content is never closed here
      if (contentUrlsObj.getContentType()
          .equalsIgnoreCase("tincan")) {
        return false;
      }
    }
    boolean isMissingContent =
        scormObject == null || contentUrlsObj == null;
    if (streamReceived && !scormMapRequested && isMissingContent) {
      Logger.error("HtmlContentHelper",
          "onReceive the contentUrlsObj is null, will close the content");
      finishWithResult(context.getResources()
          .getString(R.string.content_streaming_issue), title.getTitleID());
      return true;
    }
    return false;
  }

  /**
   * Wraps a local file URL in the same shape as a service reply, so downloaded and streamed
   * content share resolveStream and the receiver logic.
   */
  private ContentUrlsObj buildContentUrls(String stream, Title title) {
    ContentUrlsObj contentUrlsObj = new ContentUrlsObj();
    LinkObj link = new LinkObj();
    link.setStream(stream);
    contentUrlsObj.setLinks(link);
    contentUrlsObj.setContentType(title.getContent().getContentType());
    contentUrlsObj.setResourceId(title.getContent().getContentID());
    return contentUrlsObj;
  }

  private void dismissLoadingDialog() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.cancel();
    }
  }

  /**
   * Returns null if the API base path cannot be parsed; the result is passed as
   * "contentExternalDomain".
   */
  private String getHostName() {
    String host = null;
    EvteLixApplication app =
        EvteLixApplication.getInstance(context);
    String urlStr = app.apiClient.getUrls().getNxBasePath();
    try {
      URI url = new URI(urlStr);
      host = url.getHost();
    } catch (URISyntaxException e) {
      e.printStackTrace();
    }
    return host;
  }

  /**
   * Does nothing once a scorm record exists. The loading dialog it shows stays up until
   * showContent dismisses it or the user presses back.
   */
  private void requestScormMap() {
    if (scormObject == null) {
      Intent service = new Intent(context, EvteLixService.class);
      service.setAction("com.nornetor.herbalife.ACTION.MSG_GET_LATEST_SCORM_MAP");
      service.putExtra("activity_id_xapi",
          XapiIds.toActivityId(title.getContent().getCurrentResourceId()));
      service.putExtra("title_id_xapi", XapiIds.toTitleId(title.getTitleID()));
      service.putExtra("request_time_out", 15000);
      context.startService(service);
      showLoadingDialog();
      scormMapRequested = true;
    }
  }

  private boolean isFullScreen(String contentType) {
    // Example: "SCORM" on a tablet gives true, while "pdf" gives false on any device.
    boolean isSupportedContent = (contentType.equalsIgnoreCase("scorm")
        || contentType.equalsIgnoreCase("tincan"));
    return isSupportedContent
        && (DeviceUtils.isTablet()
        || DeviceUtils.isLargeScreen());
  }

  private boolean onLoadingKeyDown(DialogInterface dialog, int keyCode,
      KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      progressDialog.cancel();
      finishWithResult(null, null);
      return true;
    }
    return false;
  }

  private void showContent(String contentStartUrl) {
    dismissLoadingDialog();
    // Only the first 100 words of overflow are trimmed...
    Bundle foWard = ItemViewActivity.createArgs(title);
    foWard.putString("startUrl", contentStartUrl);
    foWard.putString("contentExternalDomain", getHostName());
    foWard.putBoolean("contentFullScreen", fullScreen);
    foWard.putInt("top_bar_height", topBarHeight);
    // Streamed content on large screens also gets the scorm top bar and loading indicator.
    if (!title.getContent().isDownloaded() && DeviceUtils.isLargeScreen()) {
      foWard.putBoolean("show_scorm_top_bar", true);
      foWard.putBoolean("show_scorm_loading", true);
    }
    // Only an exact "scorm" type picks ScormFragment; every other type gets TincanFragment.
    if (title.getContent().getContentType().equals("scorm")) {
      contentFragment = new ScormFragment();
    } else {
      contentFragment = new TincanFragment();
    }
    contentFragment.setArguments(foWard);
    callback.show(contentFragment);
  }

  private void loadContent() {
    // The map request runs first so that scormMapRequested is already set when the downloaded
    // branch below checks it.
    if (title.getContent().getContentType().equals("scorm")) {
      requestScormMap();
    }
    if (!title.getContent().isDownloaded()) {
      requestResourceUrl(title.getContent().getLinks().getResourceUrl());
    } else {
      // A downloaded title with no start page is left unopened here.
      if (TextUtils.isEmpty(title.getContent().getStartPage())) {
        return;
      }
      EvteLixApplication app =
          EvteLixApplication.getInstance(context);
      String streamUrl =
          app.getStorageMan().getFileUrl(title.getContent().getCurrentResourceId(),
              title.getContent().getStartPage());
      contentUrls = buildContentUrls(streamUrl, title);
      // A pending scorm map request shows the content once it arrives
      if (!scormMapRequested) {
        String contentStartUrl =
            resolveStream(contentUrls, title.getContent().getCurrentResourceId());
        showContent(contentStartUrl);
      }
    }
  }

  private String resolveStream(ContentUrlsObj contentUrlsObj, String currentResourceId) {
    EvteLixApplication app = EvteLixApplication.getInstance(context);
    String stream = contentUrlsObj.getLinks().getStream();
    String contentType = contentUrlsObj.getContentType();

    if (stream.startsWith("file:///")) {
      app.setCurrentTitle(title);
      stream = app.rewriteUriWithDefaults(Uri.parse(stream), currentResourceId).toString();
    }

    if (contentType.equals("xapi")) {
      app.setCurrentTitle(title);
    }

    return stream;
  }

  /**
   * One receiver serves all three actions, so the single unregister call in stop() removes it from
   * every filter.
   */
  private void registerReceivers() {
    contentReceiver = createReceiver();
    LocalBroadcastManager.getInstance(context)
        .registerReceiver(contentReceiver,
            new IntentFilter("com.nornetor.herbalife.ACTION.MSG_GET_RESOURCES_URL"));
    LocalBroadcastManager.getInstance(context)
        .registerReceiver(contentReceiver, new IntentFilter("error_action"));
    LocalBroadcastManager.getInstance(context)
        .registerReceiver(contentReceiver,
            new IntentFilter("com.nornetor.herbalife.ACTION.MSG_GET_LATEST_SCORM_MAP"));
  }

  /**
   * The map JSON is replaced only when a non-null string is given, but the status is reset to 0,
   * the version is set and the record is saved whenever one exists. Without a record the call does
   * nothing.
   */
  public void saveScormObject(String scormMapJsonString, String scormMapVersion) {
    Logger.debug("HtmlContentHelper",
        "saveScormObject, scormMapJsonString: " + scormMapJsonString);
    if (scormObject != null && scormMapJsonString != null) {
      scormObject.setScormMapJson(scormMapJsonString);
      scormObject.setModifiedDate(DateUtils
          .format(DateUtils.currentTimeMillis()));
    }
    if (scormObject != null) {
      scormObject.setStatus(0);
      scormObject.setVersion(scormMapVersion);
      ScormStorage.save(scormObject, context, true);
    }
  }

  public void stop() {
    networkMonitor.removeListener(this);
    if (contentReceiver != null) {
      LocalBroadcastManager.getInstance(context)
          .unregisterReceiver(contentReceiver);
    }
  }

  @Override public void onConnectivityChanged(boolean hasInternet) {

  }

  @Override public void onConnectionLost() {
    // Downloaded content needs no network, and before showContent there is no fragment to show the
    // message in.
    if (title.getContent().isDownloaded()) { return; }
    if (contentFragment == null) { return; }
    contentFragment.showMessage(context.getResources()
            .getString(R.string.connection_lost));
  }

  /**
   * Returns the stored map JSON, or null when no record exists yet; in that case a new record is
   * created so that a later saveScormObject has something to save. Creating it also makes any
   * later scorm map reply be ignored. Access time and date are refreshed on every call.
   */
  public String getScormObject() {
    String scormMapJsonString = null;
    if (scormObject != null) {
      scormMapJsonString = scormObject.getScormMapJson();
    } else {
      scormObject = new ScormRecord(false);
      scormObject.setActivityId(XapiIds.toActivityId(title.getContent()
          .getCurrentResourceId()));
    }
    scormObject.setTitleId(XapiIds.toTitleId(title.getTitleID()));
    long currentTimeMilli = DateUtils.currentTimeMillis();
    scormObject.setAccessTime(currentTimeMilli);
    scormObject.setAccessDate(DateUtils.format(currentTimeMilli));
    Logger.debug("HtmlContentHelper", "getScormObject, scormMapJsonString: "
        + scormMapJsonString);
    return scormMapJsonString;
  }

  public void start() {
    networkMonitor.addListener(this);
    registerReceivers();
  }

  private BroadcastReceiver createReceiver() {
    return new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals("com.nornetor.herbalife.ACTION.MSG_GET_RESOURCES_URL")) {
          ContentUrlsObj contentUrlsObj =
              intent.getParcelableExtra("DATA");
          // The URLs are stored even while the map is pending, so the map branch can show them
          // later.
          contentUrls = contentUrlsObj;
          streamReceived = true;
          if (handleMissingContent(contentUrlsObj)) { return; }
          if (!scormMapRequested) {
            String contentStartUrl =
                resolveStream(contentUrlsObj, title.getContent().getCurrentResourceId());
            showContent(contentStartUrl);
          }
        } else if (action.equals("error_action")) {
          finishWithResult(context.getResources()
              .getString(R.string.content_streaming_issue), title.getTitleID());
        } else if (action.equals("com.nornetor.herbalife.ACTION.MSG_GET_LATEST_SCORM_MAP")) {
          // Ignores replies when no request is outstanding or a record already exists, so
          // duplicate replies open the content only once.
          if (!scormMapRequested || scormObject != null) {
            return;
          }
          scormObject = ScormStorage.load(
              XapiIds.toActivityId(title.getContent()
                  .getCurrentResourceId()), context);
          // The flag is cleared before the check so that handleMissingContent can act on this
          // reply.
          scormMapRequested = false;
          if (handleMissingContent(contentUrls)) { return; }
          // If the stream has not arrived yet, the stream branch shows the content later, because
          // the flag is now false.
          if (contentUrls != null) {
            String contentStartUrl =
                resolveStream(contentUrls, title.getContent().getCurrentResourceId());
            showContent(contentStartUrl);
          }
        }
      }
    };
  }

  /**
   * ItemViewActivity supplies its showFragment method here.
   */
  public interface FragmentCallback {
    void show(Fragment fragment);
  }
}
