/*
 * Gives a SettingFragment its SharedPreferences from a Dagger provider. A new get() is made each
 * time injectMembers runs, and the result is written through the static injectSharedPreferences.
 * This fragment receives no ViewModelsFactory.
 */
package com.ixnolio.alhaj.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SettingFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Direct field assignment with no null check, callable without a provider when a preferences
   * object is already at hand.
   */
  public static void injectSharedPreferences(SettingFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
