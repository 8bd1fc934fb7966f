/*
 * Injects AttractionsFragment by passing a ViewModelsFactory from the provider to
 * TabsFragment_MembersInjector.injectFactory, and sets no field of its own.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttractionsFragment_MembersInjector implements MembersInjector<AttractionsFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public AttractionsFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<AttractionsFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new AttractionsFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(AttractionsFragment instance) {
    // The provider is called once for each injection.
    TabsFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
