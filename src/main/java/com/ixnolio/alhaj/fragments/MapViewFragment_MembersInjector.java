/*
 * Hands a MapViewFragment its ViewModelsFactory. injectMembers calls the stored provider's get and
 * passes the result to injectFactory, which sets the fragment's field.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapViewFragment_MembersInjector implements MembersInjector<MapViewFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public MapViewFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<MapViewFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new MapViewFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(MapViewFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * This is a plain assignment with no checks, shared by injectMembers and any caller that already
   * holds a factory.
   */
  public static void injectFactory(MapViewFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
