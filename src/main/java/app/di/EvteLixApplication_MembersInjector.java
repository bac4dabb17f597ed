/*
 * Static setters that each write one injected dependency into a field of EvteLixApplication. The
 * method names follow the dependency types while the field names differ: injectLogger fills
 * analyticsModel, injectBriveDexDelegate fills apiClient, and injectConfigSource fills
 * loadingItemsKeeper. Someone renaming a field must change the body of the matching method, not
 * look for a method of the same name. Nothing orders the calls, and a field stays unset until its
 * method runs.
 */
package app.di;

import android.content.SharedPreferences;

import com.nornetor.newadvantagenx.EvteLixApplication;

import app.brivedex.AuthSession;
import app.brivedex.BriveDexDelegate;
import app.brivedex.Logger;
import app.model.AssessmentService;
import app.profile.UserRepository;
import config.ConfigSource;
import connectivity.ConnectivityChecker;
import dagger.android.DispatchingAndroidInjector;
import session.timeout.TimeoutControl;

/**
 * Sets the EvteLixApplication fields, one method per field.
 */
public final class EvteLixApplication_MembersInjector {

  private EvteLixApplication_MembersInjector() {
  }

  public static void injectConnectivityChecker(EvteLixApplication instance, ConnectivityChecker connection) {
    instance.connection = connection;
  }

  public static void injectConfigSource(EvteLixApplication instance, ConfigSource loadingItemsKeeper) {
    instance.loadingItemsKeeper = loadingItemsKeeper;
  }

  public static void injectLogger(EvteLixApplication instance, Logger analyticsModel) {
    instance.analyticsModel = analyticsModel;
  }

  public static void injectAuthSession(EvteLixApplication instance, AuthSession authModel) {
    instance.authModel = authModel;
  }

  public static void injectAndroidInjector(EvteLixApplication instance, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  /**
   * AuthFlowHelper.observe registers its timeout callback on this appLockManager field, so the
   * field must be set before observe runs or that call hits null.
   */
  public static void injectTimeoutControl(EvteLixApplication instance, TimeoutControl appLockManager) {
    instance.appLockManager = appLockManager;
  }

  public static void injectPreferences(EvteLixApplication instance, SharedPreferences defSp) {
    instance.defSp = defSp;
  }

  public static void injectUserRepository(EvteLixApplication instance, UserRepository userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectAssessmentService(EvteLixApplication instance, AssessmentService assessmentsService) {
    instance.assessmentsService = assessmentsService;
  }

  public static void injectBriveDexDelegate(EvteLixApplication instance, BriveDexDelegate apiClient) {
    instance.apiClient = apiClient;
  }
}
