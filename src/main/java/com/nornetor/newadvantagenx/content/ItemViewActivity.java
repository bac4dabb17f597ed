/*
 * Hosts one content title in a single fragment container. onCreate reads the Title from the
 * "content_bundle" extra and routes it by type. Scorm or tincan assessments get an
 * AssessmentPlayerFragment, and other scorm or tincan titles go through HtmlContentHelper.
 * Streamed pdf, audio and video first ask EvteLixService for a resource URL and wait for its local
 * broadcast, and everything else is built directly by createFragment. onStart and onStop manage
 * either the helper's receivers or this activity's resource receiver, depending on whether a
 * helper exists, while the logout receiver lives from onCreate to onDestroy. Scorm state passes
 * between the content fragment and the helper through ScormStateHost.
 */
package com.nornetor.newadvantagenx.content;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.assessment.AssessmentPlayerFragment;
import dagger.android.HasAndroidInjector;
import focus.WindowFocusListener;
import app.util.AdditionalType;
import scorm.ScormStateHost;
import app.content.fragment.AudioContentFragment;
import app.content.fragment.BaseContentFragment;
import app.content.fragment.EpubContentFragment;
import viewer.PdfContentFragment;
import app.content.fragment.VideoFragment;

import com.calrifen.beans.ContentUrlsObj;
import com.calrifen.beans.Title;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.NxBaseActivity;
import com.nornetor.newadvantagenx.services.EvteLixService;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Inject;

/**
 * The content view activity.
 */
public class ItemViewActivity extends NxBaseActivity
    implements HasAndroidInjector, ScormStateHost {

  /**
   * The last fragment given to showFragment; back handling and window focus both consult it.
   */
  private Fragment currentFragment;
  private BroadcastReceiver logoutReceiver = null;
  private BroadcastReceiver resourceReceiver;

  /**
   * The content type the given
   * {@link ItemViewActivity} represents.
   */
  private String contentType;

  /**
   * Created only for scorm or tincan titles that are not assessments; its presence decides which
   * receivers onStart registers.
   */
  private HtmlContentHelper contentHelper;

  private Title title;

  @Inject public DispatchingAndroidInjector<Object> androidInjector;

  private void checkTokenExpired() {
    if (authModel.isTokenExpired()) {
      authModel.logout();
      navigateToLogin();
      finish();
    }
  }

  /**
   * static method to create the args bundle for a content fragment.
   *
   * @param title Title
   * @return Bundle
   */
  public static Bundle createArgs(Title title) {
    // HtmlContentHelper.showContent also builds its fragment arguments from this bundle.
    Bundle args = new Bundle();
    args.putString("title_id", title.getTitleID());
    args.putString("title_name", title.getTitle());
    args.putString("resource_id", title.getContent().getCurrentResourceId());
    args.putInt("title_color", title.getTitleColour());
    return args;
  }

  private void openTitle(Title title) {
    // The assessment check compares the additional type to the enum name, ignoring case. Example:
    // a streamed "video" title waits for a resource URL, while a downloaded "video" or any "epub"
    // title is shown at once.
    if (isScormOrTincan(title)) {
      if (title.getContent()
          .getAdditionalType()
          .equalsIgnoreCase(AdditionalType.Assessment.name())) {
        Bundle args = new Bundle();
        args.putParcelable("titleArg", title);
        Fragment asmFragment = new AssessmentPlayerFragment();
        asmFragment.setArguments(args);
        showFragment(asmFragment);
      } else {
        contentHelper =
            new HtmlContentHelper(this, title, this::showFragment, getToolbarHeight());
      }
    } else {
      if (!title.getContent().isDownloaded()
          && ("pdf".equalsIgnoreCase(contentType)
          || "audio".equalsIgnoreCase(contentType)
          || "video".equalsIgnoreCase(contentType))) {
        requestResourceUrl(title.getContent().getLinks().getResourceUrl());
      } else {
        showFragment(createFragment(title, false));
      }
    }
  }

  private String resolveStartUrl(Title title) {
    // The application's current title is always set first. The start page is rewritten only for
    // downloaded, non-epub content with encryption enabled. Streamed content keeps its start page,
    // which the resource receiver has already set to the stream URL.
    String startUrl = title.getContent().getStartPage();

    EvteLixApplication app = EvteLixApplication.getInstance(this);
    app.setCurrentTitle(title);
    if (authModel.getProfile().contentEncryptionEnabled && !title.getContent().getContentType().equals("epub")
        && title.getContent().isDownloaded()) {
      startUrl = app.rewriteUriWithDefaults(Uri.parse(startUrl),
          title.getContent().getCurrentResourceId()).toString();
    }

    return startUrl;

  }

  /**
   * create fragment to display the pdf, audio, video or epub content.
   *
   * @param title Title
   * @param netSkipLogin whether the content is requested with the auth header
   * @return Fragment
   */
  private Fragment createFragment(Title title, boolean netSkipLogin) {
    // get args for title
    Bundle args = createArgs(title);
    String startUrl = resolveStartUrl(title);
    args.putString("startUrl", startUrl);

    // A null return reaches showFragment, which shows a toast and finishes.
    if (TextUtils.isEmpty(startUrl)) {
      return null;
    }

    // Only the resource receiver passes true, so only streamed content asks for the auth header.
    if (netSkipLogin) {
      args.putBoolean("use_auth_header", true);
    }

    Fragment f = null;

    // The match is case-sensitive, and any type other than these four leaves f null.
    switch (contentType) {
      case "pdf":
        f = PdfContentFragment.newInstance(args, authModel.getProfile().profileId, false);
        break;
      case "epub":
        args.putBoolean("epubEncryption", authModel.getProfile().contentEncryptionEnabled);
        f = EpubContentFragment.newInstance(args);
        break;
      case "audio":
        f = AudioContentFragment.newInstance(args);
        break;
      case "video":
        f = VideoFragment.newInstance(args);
        break;
    }

    return f;
  }

  private int getToolbarHeight() {
    TypedValue typedValue = new TypedValue();
    // Used unconverted if the theme has no action bar size.
    int toolbarHeight = 50;
    if (getTheme().resolveAttribute(android.R.attr.actionBarSize,
        typedValue, true)) {
      toolbarHeight = TypedValue.complexToDimensionPixelSize(
          typedValue.data,
          getResources().getDisplayMetrics());
    }
    return toolbarHeight;
  }

  private void showFragment(Fragment fragment) {
    // Nothing is committed once the activity is destroyed, for example when a broadcast reply
    // arrives late.
    if (!isDestroyed()) {
      currentFragment = fragment;
      if (currentFragment != null) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container,
            currentFragment, "contentBaseFragment").commit();
      } else {
        Toast.makeText(this, R.string.content_not_supported, Toast.LENGTH_SHORT).show();
        finish();
      }
    }
  }

  private void registerLogoutReceiver() {
    logoutReceiver = createLogoutReceiver();
    IntentFilter intentFilter = new IntentFilter("com.calrifen.auth.logout");
    // From Android 13 a receiver says whether other apps may send to it (required when targeting 14).
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(logoutReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(logoutReceiver, intentFilter);
    }
  }

  private void requestResourceUrl(String path) {
    Intent service = new Intent(this, EvteLixService.class);
    service.putExtra("path", path);
    service.setAction("com.nornetor.herbalife.ACTION.MSG_GET_RESOURCES_URL");
    startService(service);
  }

  private void unregisterResourceReceiver() {
    if (resourceReceiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(resourceReceiver);
    }
  }

  private void registerReceivers() {
    resourceReceiver = createResourceReceiver();
    LocalBroadcastManager.getInstance(this).registerReceiver(resourceReceiver,
        new IntentFilter("com.nornetor.herbalife.ACTION.MSG_GET_RESOURCES_URL"));
    LocalBroadcastManager.getInstance(this).registerReceiver(resourceReceiver,
        new IntentFilter("error_action"));
  }

  /**
   * Only the logout receiver is removed here; onStop removes the resource receiver or stops the
   * helper.
   */
  private void unregisterReceivers() {
    if (logoutReceiver != null) {
      unregisterReceiver(logoutReceiver);
    }
  }

  /**
   * finish and send back the response.
   */
  public void finishWithResult(String responseMsg, String titleID) {
    // Same contract as the helper's: the result is set only for a non-empty message, and finishing
    // twice is avoided.
    if (isFinishing()) {
      return;
    }
    if (!TextUtils.isEmpty(responseMsg)) {
      Intent data = new Intent();
      data.putExtra("responseMsg", responseMsg);
      if (!TextUtils.isEmpty(titleID)) {
        data.putExtra("titleID", titleID);
      }
      setResult(Activity.RESULT_OK, data);
    }
    finish();
  }

  @Override
  public void onBackPressed() {
    // A content fragment can veto back; otherwise an "EXTRA_FRAGMENT" overlay is removed before
    // the activity itself is left.
    if (currentFragment != null
        && currentFragment instanceof BaseContentFragment) {
      BaseContentFragment cf = (BaseContentFragment) this.currentFragment;
      if (!cf.isBackAllowed()) {
        return;
      }
    }
    Fragment f =
        getSupportFragmentManager().findFragmentByTag("EXTRA_FRAGMENT");
    if (f != null) {
      getSupportFragmentManager().beginTransaction().remove(f).commit();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_content_view);

    checkTokenExpired();

    title = getIntent().getBundleExtra("content_bundle").getParcelable("titleArg");

    // Cached before openTitle, because openTitle, createFragment and isScormOrTincan read the
    // field rather than the title.
    contentType = title.getContent().getContentType();

    openTitle(title);

    registerLogoutReceiver();
  }

  @Override
  protected void onDestroy() {
    unregisterReceivers();
    super.onDestroy();
  }

  @Override
  protected void onStart() {
    super.onStart();

    // Exactly one set of receivers is active between onStart and onStop: the helper's or this
    // activity's.
    if (contentHelper != null) {
      contentHelper.start();
    } else {
      registerReceivers();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();

    if (contentHelper != null) {
      contentHelper.stop();
    } else {
      unregisterResourceReceiver();
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (currentFragment != null) {
      // Focus changes are passed to the current fragment through WindowFocusListener.
      WindowFocusListener cf = (WindowFocusListener) currentFragment;
      cf.onWindowFocusChanged(hasFocus);
    }
  }

  @Override
  public void saveScormState(String scormMapJsonString, String scormMapVersion) {
    // Without a helper, scorm state is not saved, and getScormState returns null.
    if (contentHelper != null) {
      contentHelper.saveScormObject(scormMapJsonString, scormMapVersion);
    }
  }

  @Override public String getScormState() {
    return contentHelper != null
        ? contentHelper.getScormObject() : null;
  }

  private BroadcastReceiver createResourceReceiver() {
    return new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals("com.nornetor.herbalife.ACTION.MSG_GET_RESOURCES_URL")) {
          ContentUrlsObj contentUrlsObj =
              intent.getParcelableExtra("DATA");
          // Streamed content opens from the url the service resolved
          title.getContent().setStartPage(contentUrlsObj.getLinks().getStream());
          showFragment(createFragment(title, true));
        } else if (action.equals("error_action")) {
          finishWithResult(context.getResources().getString(R.string.content_streaming_issue), title.getTitleID());
        }
      }
    };
  }

  private BroadcastReceiver createLogoutReceiver() {
    return new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // Logout closes the activity directly, whatever fragment or overlay is shown.
        if ("com.calrifen.auth.logout".equals(intent.getAction())) {
          // Registered as not exported from Android 13 on, so only broadcasts from within the app
          // reach it there.
          finish();
        }
      }
    };
  }

  private boolean isScormOrTincan(Title title) {
    return contentType.equals("scorm") || contentType.equals("tincan");
  }

  @Override public AndroidInjector<Object> androidInjector() {
    return androidInjector;
  }
}
