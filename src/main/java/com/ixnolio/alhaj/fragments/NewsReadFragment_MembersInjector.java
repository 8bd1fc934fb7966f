/*
 * Dagger members injector for NewsReadFragment. injectMembers takes one value from each provider
 * and writes it into the fragment's glideUtils and factory fields, which share this package so
 * they can be assigned directly. create and the constructor take the providers in that same order,
 * glideUtils first.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;
import com.ixnolio.alhaj.utils.GlideUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsReadFragment_MembersInjector implements MembersInjector<NewsReadFragment> {
  private final Provider<GlideUtils> glideUtilsProvider;

  private final Provider<ViewModelsFactory> factoryProvider;

  public NewsReadFragment_MembersInjector(Provider<GlideUtils> glideUtilsProvider,
      Provider<ViewModelsFactory> factoryProvider) {
    this.glideUtilsProvider = glideUtilsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<NewsReadFragment> create(Provider<GlideUtils> glideUtilsProvider,
      Provider<ViewModelsFactory> factoryProvider) {
    return new NewsReadFragment_MembersInjector(glideUtilsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(NewsReadFragment instance) {
    // Each call asks the providers again, so whether instances are shared between fragments
    // depends on how the providers are scoped.
    injectGlideUtils(instance, glideUtilsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectGlideUtils(NewsReadFragment instance, GlideUtils glideUtils) {
    instance.glideUtils = glideUtils;
  }

  public static void injectFactory(NewsReadFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
