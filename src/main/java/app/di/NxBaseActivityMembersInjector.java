/*
 * Static setters for the fields NxBaseActivity receives by injection, one dependency per call.
 * Several names part ways: injectMenuPresenter fills screenManager, injectAuth fills authModel,
 * and injectRepo fills repo with a PersistentDataSource3. A field keeps whatever was last passed,
 * null included.
 */
package app.di;

import android.content.SharedPreferences;

import com.nornetor.newadvantagenx.NxBaseActivity;

import app.brivedex.AuthSession;
import app.deeplink.DeepLinkPresenter;
import app.menu.presenter.MenuPresenter;
import app.profile.UserRepository;
import dagger.android.DispatchingAndroidInjector;
import persistent.PersistentDataSource3;
import session.timeout.TimeoutControl;

/**
 * Sets the NxBaseActivity fields, one method per field.
 */
public final class NxBaseActivityMembersInjector {

  private NxBaseActivityMembersInjector() {
  }

  public static void injectPreferences(NxBaseActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAppLock(NxBaseActivity instance, TimeoutControl appLock) {
    instance.appLock = appLock;
  }

  public static void injectDeepLinkPresenter(NxBaseActivity instance, DeepLinkPresenter deepLinkPresenter) {
    instance.deepLinkPresenter = deepLinkPresenter;
  }

  public static void injectAuth(NxBaseActivity instance, AuthSession authModel) {
    instance.authModel = authModel;
  }

  public static void injectMenuPresenter(NxBaseActivity instance, MenuPresenter screenManager) {
    instance.screenManager = screenManager;
  }

  public static void injectUserRepository(NxBaseActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectRepo(NxBaseActivity instance, PersistentDataSource3 repo) {
    instance.repo = repo;
  }

  /**
   * BaseFragment.onAttach takes a DispatchingAndroidInjector from an activity that is a
   * HasAndroidInjector and falls back to the component when maybeInject returns false. An activity
   * that hands out this field is where that lookup lands.
   */
  public static void injectAndroidInjector(NxBaseActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
