/*
 * Injects a ViewModelsFactory into a RitualsListFragment. The provider given to create is stored,
 * then read once per injectMembers call, and the value is handed to injectFactory, which assigns
 * the fragment's factory field.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RitualsListFragment_MembersInjector implements MembersInjector<RitualsListFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public RitualsListFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<RitualsListFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new RitualsListFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(RitualsListFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Public and static so the same assignment can be made with a factory that did not come from the
   * provider.
   */
  public static void injectFactory(RitualsListFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
