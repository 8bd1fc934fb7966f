/*
 * Supplies a HotelsReadFragment with a GlideUtils and a Gson, each from its own provider.
 * injectMembers asks each provider once per call and assigns the results through the two static
 * setters, glideUtils first.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.utils.GlideUtils;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotelsReadFragment_MembersInjector implements MembersInjector<HotelsReadFragment> {
  private final Provider<GlideUtils> glideUtilsProvider;

  private final Provider<Gson> gsonProvider;

  public HotelsReadFragment_MembersInjector(Provider<GlideUtils> glideUtilsProvider,
      Provider<Gson> gsonProvider) {
    this.glideUtilsProvider = glideUtilsProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<HotelsReadFragment> create(Provider<GlideUtils> glideUtilsProvider,
      Provider<Gson> gsonProvider) {
    return new HotelsReadFragment_MembersInjector(glideUtilsProvider, gsonProvider);
  }

  @Override
  public void injectMembers(HotelsReadFragment instance) {
    injectGlideUtils(instance, glideUtilsProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGlideUtils(HotelsReadFragment instance, GlideUtils glideUtils) {
    instance.glideUtils = glideUtils;
  }

  /**
   * Like injectGlideUtils, this is a bare field write that works without an injector instance, and
   * a null Gson is stored as given.
   */
  public static void injectGson(HotelsReadFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
