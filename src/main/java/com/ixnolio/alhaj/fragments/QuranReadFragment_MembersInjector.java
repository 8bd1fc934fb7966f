/*
 * Fills a QuranReadFragment's sharedPreferences and factory fields from two Dagger providers.
 * injectMembers pulls one value from each provider and passes it to a static setter. The setters
 * can also be called directly with values obtained some other way.
 */
package com.ixnolio.alhaj.fragments;

import android.content.SharedPreferences;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuranReadFragment_MembersInjector implements MembersInjector<QuranReadFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ViewModelsFactory> factoryProvider;

  public QuranReadFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelsFactory> factoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<QuranReadFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelsFactory> factoryProvider) {
    return new QuranReadFragment_MembersInjector(sharedPreferencesProvider, factoryProvider);
  }

  @Override
  public void injectMembers(QuranReadFragment instance) {
    // The two setters write separate fields and neither reads the other, so the order of these
    // calls does not affect the result.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Writes straight to the fragment's field with no null check, so the field must be visible from
   * this package.
   */
  public static void injectSharedPreferences(QuranReadFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectFactory(QuranReadFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
