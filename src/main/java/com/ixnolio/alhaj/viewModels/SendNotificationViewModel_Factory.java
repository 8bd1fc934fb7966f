/*
 * Produces SendNotificationViewModel instances from two providers, a LangContextWrapper and a
 * RemoteService. get defers to provideInstance, which resolves both providers on every call and
 * hands the results to the constructor, so each get creates a separate view model. create wraps
 * providers into a new factory, and newSendNotificationViewModel builds directly from resolved
 * values.
 */
package com.ixnolio.alhaj.viewModels;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendNotificationViewModel_Factory implements Factory<SendNotificationViewModel> {
  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<RemoteService> serviceProvider;

  public SendNotificationViewModel_Factory(Provider<LangContextWrapper> contextProvider,
      Provider<RemoteService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SendNotificationViewModel get() {
    return provideInstance(contextProvider, serviceProvider);
  }

  public static SendNotificationViewModel provideInstance(
      Provider<LangContextWrapper> contextProvider, Provider<RemoteService> serviceProvider) {
    // The context provider is resolved before the service provider, following Java's left-to-right
    // argument evaluation.
    return new SendNotificationViewModel(contextProvider.get(), serviceProvider.get());
  }

  public static SendNotificationViewModel_Factory create(
      Provider<LangContextWrapper> contextProvider, Provider<RemoteService> serviceProvider) {
    return new SendNotificationViewModel_Factory(contextProvider, serviceProvider);
  }

  public static SendNotificationViewModel newSendNotificationViewModel(
      LangContextWrapper context, RemoteService service) {
    return new SendNotificationViewModel(context, service);
  }
}
