/*
 * Injects only the factory that DuasFragment receives through
 * TabsFragment_MembersInjector.injectFactory, because this injector has no setter of its own.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DuasFragment_MembersInjector implements MembersInjector<DuasFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public DuasFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DuasFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new DuasFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DuasFragment instance) {
    // A factory is taken from the provider again on every injectMembers call.
    TabsFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
