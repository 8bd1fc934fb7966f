/*
 * Gives a TextViewFragment both its SharedPreferences and its GlideUtils from two Dagger
 * providers. injectMembers gets one value from each provider and writes it through a matching
 * static setter. Those setters can also be used directly with values from elsewhere. No
 * ViewModelsFactory is involved here.
 */
package com.ixnolio.alhaj.fragments;

import android.content.SharedPreferences;

import com.ixnolio.alhaj.utils.GlideUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextViewFragment_MembersInjector implements MembersInjector<TextViewFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<GlideUtils> glideUtilsProvider;

  public TextViewFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GlideUtils> glideUtilsProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.glideUtilsProvider = glideUtilsProvider;
  }

  public static MembersInjector<TextViewFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GlideUtils> glideUtilsProvider) {
    return new TextViewFragment_MembersInjector(sharedPreferencesProvider, glideUtilsProvider);
  }

  @Override
  public void injectMembers(TextViewFragment instance) {
    // The two fields are independent, so the setters can run in either order.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectGlideUtils(instance, glideUtilsProvider.get());
  }

  /**
   * Plain assignment into the fragment's package-visible field; null is stored as given.
   */
  public static void injectSharedPreferences(TextViewFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Replaces any GlideUtils the fragment already holds without checking it.
   */
  public static void injectGlideUtils(TextViewFragment instance, GlideUtils glideUtils) {
    instance.glideUtils = glideUtils;
  }
}
