/*
 * Dagger members injector for NotificationsFragment that writes a ViewModelsFactory from its
 * provider into the fragment's factory field.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public NotificationsFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new NotificationsFragment_MembersInjector(factoryProvider);
  }

  /**
   * Makes one provider lookup per call; create and the constructor only store the provider.
   */
  @Override
  public void injectMembers(NotificationsFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(NotificationsFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
