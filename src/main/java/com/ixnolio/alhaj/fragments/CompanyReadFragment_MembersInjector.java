/*
 * Dagger members injector that writes a ViewModelsFactory from its provider into
 * CompanyReadFragment's factory field each time injectMembers runs.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyReadFragment_MembersInjector implements MembersInjector<CompanyReadFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public CompanyReadFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CompanyReadFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new CompanyReadFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CompanyReadFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * A direct field write, so factory must stay non-private and visible from this package.
   */
  public static void injectFactory(CompanyReadFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
