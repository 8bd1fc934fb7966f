/*
 * Dagger members injector for NotificationReadFragment that sets its one @Inject field, factory,
 * from the provider each time injectMembers runs.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationReadFragment_MembersInjector implements MembersInjector<NotificationReadFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public NotificationReadFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<NotificationReadFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new NotificationReadFragment_MembersInjector(factoryProvider);
  }

  /**
   * factory must be set before onViewCreated, where it is handed to ViewModelProvider.
   */
  @Override
  public void injectMembers(NotificationReadFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(NotificationReadFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
