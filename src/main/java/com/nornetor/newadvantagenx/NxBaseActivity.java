package com.nornetor.newadvantagenx;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calrifen.beans.TagItem;
import com.calrifen.beans.Title;
import com.google.android.material.snackbar.Snackbar;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.content.ItemViewActivity;
import com.nornetor.newadvantagenx.discovery.DetailHandsetActivity;
import com.nornetor.newadvantagenx.history.RecentHandsetActivity;
import com.nornetor.newadvantagenx.login.LoginActivity;
import com.nornetor.newadvantagenx.main.DeepLink;
import com.nornetor.newadvantagenx.profile.DataPrivacyActivity;
import com.nornetor.newadvantagenx.services.DownloadService;

import java.util.ArrayList;

import app.brivedex.AuthSession;
import app.deeplink.DeepLinkPresenter;
import app.deeplink.DeepLinkView;
import app.download.CancelDownloadTask;
import app.menu.presenter.MenuPresenter;
import app.profile.UserRepository;
import app.ui2.AuthFlowHelper;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import hosts.DownloadHost;
import hosts.ItemFactory;
import persistent.PersistentDataSource3;
import recenthistory.RecentRefreshListener;
import search.SearchResultsHost;
import session.timeout.TimeoutControl;

/**
 * Base of the app's screens. It is injected before it is created (through the activity's own
 * subcomponent when the application's injector has one, else through the component's
 * injectNxBaseActivity), arms the session timeout on resume and restarts it on every user
 * interaction, asks for data privacy consent, opens a stored deep link, and serves the download,
 * title and message actions that tiles and fragments hand to their host.
 */
public class NxBaseActivity extends AppCompatActivity
    implements HasAndroidInjector, DownloadHost, ItemFactory, SearchResultsHost, DeepLinkView, RecentRefreshListener {

  private static final int REQUEST_CONTENT = 7001;
  private static final int REQUEST_STORAGE = 7002;
  /**
   * The search screen, started with this code by the home and discovery screens.
   */
  private static final int REQUEST_SEARCH = 1732;

  public SharedPreferences preferences;
  public TimeoutControl appLock;
  public DeepLinkPresenter deepLinkPresenter;
  public AuthSession authModel;
  public MenuPresenter screenManager;
  public UserRepository userRepository;
  public PersistentDataSource3 repo;

  /**
   * Injects the fragments this screen hosts; activities with their own subcomponent declare their
   * own field.
   */
  public DispatchingAndroidInjector<Object> androidInjector;

  /**
   * Content whose deletion waits for the storage permission.
   */
  private String pendingContentId;

  public static void hideKeyboardFrom(Activity activity) {
    View focused = activity.getCurrentFocus();
    View view = focused != null ? focused : activity.getWindow().getDecorView();
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    EvteLixApplication app = EvteLixApplication.getInstance(this);
    if (!app.dispatchingAndroidInjector.maybeInject(this)) {
      EvteLixApplication.applicationComponent.injectNxBaseActivity(this);
    }
    super.onCreate(savedInstanceState);
  }

  /**
   * Runs after the subclass has set its content, so a signed-in user's screen can build what
   * depends on the profile.
   */
  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    if (authModel.logged()) {
      onProfileLoaded(false);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (authModel.logged()) {
      // Arms the session-timeout lock again after the PIN screen, which disarms it while shown.
      AuthFlowHelper.observe(authModel, this);
      checkPrivacyConsent();
      handleDeepLink(0);
    }
  }

  @Override
  protected void onPause() {
    deepLinkPresenter.detach();
    super.onPause();
  }

  /**
   * Any touch or key restarts the session timeout countdown.
   */
  @Override
  public void onUserInteraction() {
    super.onUserInteraction();
    appLock.resume();
  }

  @Override
  public AndroidInjector<Object> androidInjector() {
    return androidInjector;
  }

  protected void setupToolbar() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
  }

  /**
   * Opens the data privacy screen until the signed-in user has accepted it.
   */
  public void checkPrivacyConsent() {
    String profileId = authModel.getProfile().profileId;
    if (!authModel.getDataPrivacyFlag(profileId)) {
      DataPrivacyActivity.Companion.start(this);
    }
  }

  /**
   * Opens the deep link stored by the splash screen once the app shows its destination; the
   * presenter forgets the link after handling it. It reads the database, so it runs off the main
   * thread and shows its result on it.
   */
  public void handleDeepLink(int appDestId) {
    String stored = preferences.getString("deep_link_title_id", null);
    if (!TextUtils.isEmpty(stored)) {
      deepLinkPresenter.attach(this);
      new Thread(() -> deepLinkPresenter.handleDeepLink(DeepLink.fromJson(stored))).start();
    }
  }

  public void navigateToLogin() {
    LoginActivity.startLoginFlow(this);
  }

  public void logout2() {
    EvteLixApplication.getInstance(this).analyticsModel.logEvent("USER_LOGOUT");
    authModel.logout();
    navigateToLogin();
    finish();
  }

  /**
   * Opens the recent history.
   */
  @Override
  public void onRefresh() {
    startActivity(new Intent(this, RecentHandsetActivity.class));
  }

  /**
   * Called after the content provider changed: the menu is read again and the screen rebuilds
   * what depends on the profile, after delayMillis.
   */
  protected void reloadContent(int delayMillis) {
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      if (!isFinishing() && authModel.logged()) {
        screenManager.loadMenu();
        onProfileLoaded(true);
      }
    }, delayMillis);
  }

  /**
   * Builds what depends on the signed-in profile; recreate asks to build it again.
   */
  protected void onProfileLoaded(boolean recreate) {
    invalidateOptionsMenu();
  }

  /**
   * Shows the catalogue at the last tag of the list; screens without a catalogue open the home
   * screen.
   */
  protected void showCatalogue(ArrayList<TagItem> catalogue) {
    AdvantageMainHomeActivity.startMainActivity(this, false);
  }

  protected void openHome() {
    AdvantageMainHomeActivity.startMainActivity(this, false);
  }

  protected void openProfile() {
    AdvantageMainHomeActivity.startMainActivity(this, false);
  }

  /**
   * Shows the title's details.
   */
  protected void onTitleLaunch(Title title, String parentTagId) {
    Intent intent = new Intent(this, DetailHandsetActivity.class);
    intent.putExtra("parent_id", parentTagId);
    intent.putExtra("tileElement", title);
    startActivity(intent);
  }

  @Override
  public void openTitle(Title title, String parentTagId) {
    onTitleLaunch(title, parentTagId);
  }

  @Override
  public void selectTag(String tagId) {
    TagItem tag = new TagItem();
    tag.setId(tagId);
    ArrayList<TagItem> catalogue = new ArrayList<>();
    catalogue.add(tag);
    showCatalogue(catalogue);
  }

  @Override
  public void showTitle(Title title, String parentTagId) {
    runOnUiThread(() -> onTitleLaunch(title, parentTagId));
  }

  @Override
  public void showTitleById(String tagId) {
    runOnUiThread(() -> selectTag(tagId));
  }

  @Override
  public void showMessage(int stringRes) {
    runOnUiThread(() -> showMessageRes(stringRes));
  }

  @Override
  public void showMessageRes(int stringRes) {
    Snackbar.make(findViewById(android.R.id.content), stringRes, Snackbar.LENGTH_LONG).show();
  }

  @Override
  public void downloadContent(String contentId, String titleId) {
    Intent intent = new Intent(this, DownloadService.class);
    intent.setAction("addTaskAction");
    intent.putExtra("content_id", contentId);
    intent.putExtra("title_id", titleId);
    startService(intent);
  }

  @Override
  public void cancelDownload(String contentId) {
    Intent intent = new Intent(this, DownloadService.class);
    intent.setAction("cancelTaskAction");
    intent.putExtra("content_id", contentId);
    startService(intent);
  }

  @Override
  public void deleteContent(String contentId) {
    new CancelDownloadTask(this, authModel, repo).execute(contentId);
  }

  /**
   * Deletes a downloaded content, first asking for the storage permission where the platform
   * still needs it for shared storage.
   */
  @Override
  public void requestStoragePermission(String contentId) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      pendingContentId = contentId;
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    } else {
      deleteContent(contentId);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == REQUEST_STORAGE && pendingContentId != null) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        deleteContent(pendingContentId);
      }
      pendingContentId = null;
    }
  }

  /**
   * Opens the title's content in the content viewer. The title is read from the database off the
   * main thread (Room refuses queries on it).
   */
  @Override
  public void onTitleSelected(String titleId) {
    new Thread(() -> {
      Title title = repo.getTitle(titleId);
      runOnUiThread(() -> {
        Bundle args = new Bundle();
        args.putParcelable("titleArg", title);
        Intent intent = new Intent(this, ItemViewActivity.class);
        intent.putExtra("content_bundle", args);
        startActivityForResult(intent, REQUEST_CONTENT);
      });
    }, "open title").start();
  }

  /**
   * A home link that is a title or catalogue link opens like a deep link.
   */
  @Override
  public boolean handleHomeLink(String link) {
    if (DeepLink.saveFromUri(preferences, Uri.parse(link), getString(R.string.nx_learner_url_deepLink))) {
      handleDeepLink(0);
      return true;
    }
    return false;
  }

  /**
   * The content viewer reports a problem (such as a streaming issue) in its result; the search
   * screen returns the tag the user picked, which opens in the catalogue.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
      selectTag(data.getStringExtra("responseTagId"));
    }
    if (requestCode == REQUEST_CONTENT && resultCode == RESULT_OK && data != null) {
      String message = data.getStringExtra("responseMsg");
      if (!TextUtils.isEmpty(message)) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
      }
    }
  }
}
