/*
 * Gives a DuaReadFragment its SharedPreferences. Each injectMembers call asks the stored provider
 * once and writes the result into the fragment's field through injectSharedPreferences.
 */
package com.ixnolio.alhaj.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DuaReadFragment_MembersInjector implements MembersInjector<DuaReadFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DuaReadFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<DuaReadFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DuaReadFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(DuaReadFragment instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * This is a plain field assignment with no null check, so whatever the provider returns, null
   * included, ends up in the fragment.
   */
  public static void injectSharedPreferences(DuaReadFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
