/*
 * Supplies a TipsFragment with a ViewModelsFactory: the injector keeps a provider and, when
 * injectMembers runs, writes the provider's factory straight into the fragment's factory field.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipsFragment_MembersInjector implements MembersInjector<TipsFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public TipsFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<TipsFragment> create(Provider<ViewModelsFactory> factoryProvider) {
    return new TipsFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(TipsFragment instance) {
    // get is called on every injection, so each fragment receives whatever factory the provider
    // returns at that moment.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(TipsFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
