/*
 * Supplies a ReligiousMattersFragment with a ViewModelsFactory through
 * TabsFragment_MembersInjector.injectFactory. The fragment is passed where a TabsFragment is
 * expected, so the field set is the one TabsFragment declares.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReligiousMattersFragment_MembersInjector implements MembersInjector<ReligiousMattersFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public ReligiousMattersFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ReligiousMattersFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new ReligiousMattersFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ReligiousMattersFragment instance) {
    // The provider is asked for a factory once per injected instance.
    TabsFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
