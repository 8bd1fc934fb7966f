/*
 * Gives a HajLostFragment its ViewModelsFactory, getting a factory from the stored provider each
 * time injectMembers runs and writing it through injectFactory.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HajLostFragment_MembersInjector implements MembersInjector<HajLostFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public HajLostFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<HajLostFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new HajLostFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(HajLostFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * This is a direct field assignment, so the fragment receives exactly the instance passed,
   * including null.
   */
  public static void injectFactory(HajLostFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
