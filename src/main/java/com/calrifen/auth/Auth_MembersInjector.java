/*
 * Fills an Auth object's two fields from providers. injectMembers asks the SharedPreferences
 * provider first, then the Profile provider, and hands each value to a static setter that writes
 * the field directly. Those setters can also be called on their own, and create is a plain factory
 * for the injector.
 */
package com.calrifen.auth;

import android.content.SharedPreferences;

import com.calrifen.beans.Profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Auth_MembersInjector implements MembersInjector<Auth> {

  private final Provider<SharedPreferences> mPrefProvider;

  private final Provider<Profile> currentProfileProvider;

  public Auth_MembersInjector(
      Provider<SharedPreferences> mPrefProvider, Provider<Profile> currentProfileProvider) {
    this.mPrefProvider = mPrefProvider;
    this.currentProfileProvider = currentProfileProvider;
  }

  /**
   * Each call asks both providers again, so it gets whatever instances they supply at that moment.
   */
  @Override
  public void injectMembers(Auth instance) {
    injectMPref(instance, mPrefProvider.get());
    injectCurrentProfile(instance, currentProfileProvider.get());
  }

  public static MembersInjector<Auth> create(
      Provider<SharedPreferences> mPrefProvider, Provider<Profile> currentProfileProvider) {
    return new Auth_MembersInjector(mPrefProvider, currentProfileProvider);
  }

  public static void injectCurrentProfile(Auth instance, Profile currentProfile) {
    instance.currentProfile = currentProfile;
  }

  public static void injectMPref(Auth instance, SharedPreferences mPref) {
    instance.mPref = mPref;
  }
}
