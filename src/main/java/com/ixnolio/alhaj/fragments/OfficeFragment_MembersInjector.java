/*
 * Dagger members injector for OfficeFragment that fills its factory field with a ViewModelsFactory
 * taken from the stored provider.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfficeFragment_MembersInjector implements MembersInjector<OfficeFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public OfficeFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<OfficeFragment> create(Provider<ViewModelsFactory> factoryProvider) {
    return new OfficeFragment_MembersInjector(factoryProvider);
  }

  /**
   * Makes one provider lookup per call; the static injectFactory assigns the field directly.
   */
  @Override
  public void injectMembers(OfficeFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(OfficeFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
