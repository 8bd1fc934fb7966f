/*
 * Hands a HealthReadFragment its GlideUtils. injectMembers gets one instance from the stored
 * provider and passes it to injectGlideUtils, which assigns the fragment's field.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.utils.GlideUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthReadFragment_MembersInjector implements MembersInjector<HealthReadFragment> {
  private final Provider<GlideUtils> glideUtilsProvider;

  public HealthReadFragment_MembersInjector(Provider<GlideUtils> glideUtilsProvider) {
    this.glideUtilsProvider = glideUtilsProvider;
  }

  public static MembersInjector<HealthReadFragment> create(
      Provider<GlideUtils> glideUtilsProvider) {
    return new HealthReadFragment_MembersInjector(glideUtilsProvider);
  }

  @Override
  public void injectMembers(HealthReadFragment instance) {
    injectGlideUtils(instance, glideUtilsProvider.get());
  }

  /**
   * This setter is static, so the field can be set without building an injector, and no checks are
   * made on the value.
   */
  public static void injectGlideUtils(HealthReadFragment instance, GlideUtils glideUtils) {
    instance.glideUtils = glideUtils;
  }
}
