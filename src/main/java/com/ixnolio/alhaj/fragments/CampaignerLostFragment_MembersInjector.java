/*
 * Dagger members injector that copies a ViewModelsFactory from its provider into
 * CampaignerLostFragment's factory field on each injectMembers call.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CampaignerLostFragment_MembersInjector implements MembersInjector<CampaignerLostFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public CampaignerLostFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CampaignerLostFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new CampaignerLostFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CampaignerLostFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Writes the field directly, so factory must stay non-private and reachable from this package.
   */
  public static void injectFactory(CampaignerLostFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
