/*
 * Sets the factory field of a HealthFragment. create wraps a provider, and injectMembers fetches
 * one ViewModelsFactory from it per call and stores it through injectFactory.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthFragment_MembersInjector implements MembersInjector<HealthFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public HealthFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<HealthFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new HealthFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(HealthFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * No validation happens here, and calling it twice replaces the earlier factory.
   */
  public static void injectFactory(HealthFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
