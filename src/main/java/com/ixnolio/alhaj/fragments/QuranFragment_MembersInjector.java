/*
 * Injects a ViewModelsFactory into a QuranFragment by passing it to
 * TabsFragment_MembersInjector.injectFactory. That call only compiles if QuranFragment is a
 * TabsFragment, so the field being set is the one TabsFragment declares.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuranFragment_MembersInjector implements MembersInjector<QuranFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public QuranFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<QuranFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new QuranFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(QuranFragment instance) {
    // get() is called once for each injected fragment; whether the same factory comes back each
    // time depends on how the provider is scoped.
    TabsFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
