/*
 * Injects an ExchangeFragment's ViewModelsFactory. The injector keeps one provider, and on every
 * injectMembers call it takes a factory from it and passes it to injectFactory.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeFragment_MembersInjector implements MembersInjector<ExchangeFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public ExchangeFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ExchangeFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new ExchangeFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ExchangeFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * This setter is static, so code in this package can set the field without an injector, and the
   * value is stored unchecked.
   */
  public static void injectFactory(ExchangeFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
