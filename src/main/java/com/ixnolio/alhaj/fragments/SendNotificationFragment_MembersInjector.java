/*
 * Sets a SendNotificationFragment's factory field from a Dagger Provider of ViewModelsFactory.
 * injectMembers fetches one value per call and writes it through the static injectFactory, which
 * can also be called on its own.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendNotificationFragment_MembersInjector implements MembersInjector<SendNotificationFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public SendNotificationFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SendNotificationFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new SendNotificationFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(SendNotificationFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * No null check is made; whatever factory is passed replaces the fragment's current one.
   */
  public static void injectFactory(SendNotificationFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
