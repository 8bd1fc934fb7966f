/*
 * Supplies a VisaStateFragment with a ViewModelsFactory: create or the constructor wraps a
 * provider, and injectMembers fetches a factory from it and assigns it to the fragment's factory
 * field.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisaStateFragment_MembersInjector implements MembersInjector<VisaStateFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public VisaStateFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<VisaStateFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new VisaStateFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(VisaStateFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static, so a caller that already holds a factory can assign it without a provider; it writes
   * the field directly, so that field must be visible within this package.
   */
  public static void injectFactory(VisaStateFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
