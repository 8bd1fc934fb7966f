package com.ixnolio.alhaj.activities;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets DuasActivity's fragment injector and preferences. The fields must not be private, because
 * the static methods below assign them directly.
 */
public final class DuasActivity_MembersInjector implements MembersInjector<DuasActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DuasActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Static factory. It only stores the providers, and nothing is resolved until injection.
   */
  public static MembersInjector<DuasActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DuasActivity_MembersInjector(androidInjectorProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(DuasActivity instance) {
    // The fragment injector is set before the preferences. Each injectMembers call asks both
    // providers again.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectAndroidInjector(DuasActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectSharedPreferences(DuasActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
