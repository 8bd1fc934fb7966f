/*
 * Dagger members injector that sets CompaniesFragment's factory field from its provider, with one
 * provider call per injectMembers call.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompaniesFragment_MembersInjector implements MembersInjector<CompaniesFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public CompaniesFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CompaniesFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new CompaniesFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CompaniesFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * This is a direct field write, so factory must remain non-private and package-visible.
   */
  public static void injectFactory(CompaniesFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
