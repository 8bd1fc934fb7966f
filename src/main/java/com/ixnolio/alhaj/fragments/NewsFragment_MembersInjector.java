/*
 * Dagger members injector for NewsFragment. injectMembers takes one instance from each provider
 * and writes it into the fragment's package-visible @Inject fields, factory and glideUtils, by
 * delegating to the static inject methods; create only wraps the two providers.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;
import com.ixnolio.alhaj.utils.GlideUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  private final Provider<GlideUtils> glideUtilsProvider;

  public NewsFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider,
      Provider<GlideUtils> glideUtilsProvider) {
    this.factoryProvider = factoryProvider;
    this.glideUtilsProvider = glideUtilsProvider;
  }

  public static MembersInjector<NewsFragment> create(Provider<ViewModelsFactory> factoryProvider,
      Provider<GlideUtils> glideUtilsProvider) {
    return new NewsFragment_MembersInjector(factoryProvider, glideUtilsProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // factory is assigned before glideUtils; both must be in place before onViewCreated, which
    // passes factory to the view model provider.
    injectFactory(instance, factoryProvider.get());
    injectGlideUtils(instance, glideUtilsProvider.get());
  }

  public static void injectFactory(NewsFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }

  public static void injectGlideUtils(NewsFragment instance, GlideUtils glideUtils) {
    instance.glideUtils = glideUtils;
  }
}
