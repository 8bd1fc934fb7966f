/*
 * Dagger members injector that sets AttractionReadFragment's glideUtils field, calling the
 * provider once per injectMembers call.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.utils.GlideUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttractionReadFragment_MembersInjector implements MembersInjector<AttractionReadFragment> {
  private final Provider<GlideUtils> glideUtilsProvider;

  public AttractionReadFragment_MembersInjector(Provider<GlideUtils> glideUtilsProvider) {
    this.glideUtilsProvider = glideUtilsProvider;
  }

  public static MembersInjector<AttractionReadFragment> create(
      Provider<GlideUtils> glideUtilsProvider) {
    return new AttractionReadFragment_MembersInjector(glideUtilsProvider);
  }

  @Override
  public void injectMembers(AttractionReadFragment instance) {
    injectGlideUtils(instance, glideUtilsProvider.get());
  }

  /**
   * This static entry point writes the field directly, so glideUtils must stay non-private and
   * visible from this package.
   */
  public static void injectGlideUtils(AttractionReadFragment instance, GlideUtils glideUtils) {
    instance.glideUtils = glideUtils;
  }
}
