/*
 * Gives a RitualFragment its ViewModelsFactory. The stored provider is queried inside
 * injectMembers and the result is written to the fragment's factory field through the static
 * injectFactory.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RitualFragment_MembersInjector implements MembersInjector<RitualFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public RitualFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<RitualFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new RitualFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(RitualFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Assigns the field directly, so a null argument simply leaves the fragment with a null factory.
   */
  public static void injectFactory(RitualFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
