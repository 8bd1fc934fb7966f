/*
 * Provides QuranViewModel instances whose only dependency is SharedPreferences. get calls
 * provideInstance, which asks the provider for the preferences and wraps them in a new view model
 * per call; create makes a factory from a provider, and newQuranViewModel constructs directly from
 * given SharedPreferences.
 */
package com.ixnolio.alhaj.viewModels;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuranViewModel_Factory implements Factory<QuranViewModel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public QuranViewModel_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public QuranViewModel get() {
    return provideInstance(sharedPreferencesProvider);
  }

  public static QuranViewModel provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new QuranViewModel(sharedPreferencesProvider.get());
  }

  public static QuranViewModel_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new QuranViewModel_Factory(sharedPreferencesProvider);
  }

  public static QuranViewModel newQuranViewModel(SharedPreferences sharedPreferences) {
    return new QuranViewModel(sharedPreferences);
  }
}
