/*
 * Supplies NotificationRepository instances to Dagger from three providers. Unlike the other
 * repository factories in this package, the constructor takes the executors first, then the
 * context, then the remote service, and every method here keeps that order. Each get call resolves
 * all three providers and builds a new repository; nothing is cached.
 */
package com.ixnolio.alhaj.repo;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<RemoteService> serviceProvider;

  public NotificationRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<LangContextWrapper> contextProvider, Provider<RemoteService> serviceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NotificationRepository get() {
    return provideInstance(appExecutorsProvider, contextProvider, serviceProvider);
  }

  /**
   * The argument order is executors, context, service; swapping these would not match the
   * constructor's parameter order.
   */
  public static NotificationRepository provideInstance(
      Provider<AppExecutors> appExecutorsProvider, Provider<LangContextWrapper> contextProvider,
      Provider<RemoteService> serviceProvider) {
    return new NotificationRepository(appExecutorsProvider.get(), contextProvider.get(), serviceProvider.get());
  }

  /**
   * Only wraps the providers; none is resolved until get is called.
   */
  public static NotificationRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider, Provider<LangContextWrapper> contextProvider,
      Provider<RemoteService> serviceProvider) {
    return new NotificationRepository_Factory(appExecutorsProvider, contextProvider, serviceProvider);
  }

  /**
   * Builds from ready dependencies in the same executors, context, service order.
   */
  public static NotificationRepository newNotificationRepository(AppExecutors appExecutors,
      LangContextWrapper context, RemoteService service) {
    return new NotificationRepository(appExecutors, context, service);
  }
}
