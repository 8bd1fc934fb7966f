/*
 * Fills three injected fields of a HotelsFragment from two providers. injectMembers sets the
 * factory through TabsFragment_MembersInjector first, then glideUtils, then this class's own
 * factory field, calling factoryProvider.get() once for each factory.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;
import com.ixnolio.alhaj.utils.GlideUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotelsFragment_MembersInjector implements MembersInjector<HotelsFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  private final Provider<GlideUtils> glideUtilsProvider;

  public HotelsFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider,
      Provider<GlideUtils> glideUtilsProvider) {
    this.factoryProvider = factoryProvider;
    this.glideUtilsProvider = glideUtilsProvider;
  }

  public static MembersInjector<HotelsFragment> create(Provider<ViewModelsFactory> factoryProvider,
      Provider<GlideUtils> glideUtilsProvider) {
    return new HotelsFragment_MembersInjector(factoryProvider, glideUtilsProvider);
  }

  @Override
  public void injectMembers(HotelsFragment instance) {
    // Both the superclass injector's setter and this class's injectFactory are called, because
    // HotelsFragment declares a factory field of its own.
    TabsFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
    injectGlideUtils(instance, glideUtilsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectGlideUtils(HotelsFragment instance, GlideUtils glideUtils) {
    instance.glideUtils = glideUtils;
  }

  public static void injectFactory(HotelsFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
