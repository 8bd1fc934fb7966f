package com.ixnolio.alhaj.activities;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets FragmentsActivity's fragment injector and preferences. The fields must not be private,
 * because the static methods below assign them directly.
 */
public final class FragmentsActivity_MembersInjector implements MembersInjector<FragmentsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FragmentsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Static factory. It only stores the providers, and nothing is resolved until injection.
   */
  public static MembersInjector<FragmentsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FragmentsActivity_MembersInjector(androidInjectorProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FragmentsActivity instance) {
    // The fragment injector is set before the preferences. Each injectMembers call asks both
    // providers again.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectAndroidInjector(FragmentsActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectSharedPreferences(FragmentsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
