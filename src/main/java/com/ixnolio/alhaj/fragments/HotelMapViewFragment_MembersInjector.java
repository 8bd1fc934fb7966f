/*
 * Injects the ViewModelsFactory of a HotelMapViewFragment. During injectMembers it pulls a factory
 * from the provider held since construction and assigns it with injectFactory.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotelMapViewFragment_MembersInjector implements MembersInjector<HotelMapViewFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public HotelMapViewFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<HotelMapViewFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new HotelMapViewFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(HotelMapViewFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * This setter works without an injector instance, and each call overwrites the field with the
   * given factory, null or not.
   */
  public static void injectFactory(HotelMapViewFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
