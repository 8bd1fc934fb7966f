package com.ixnolio.alhaj.repo;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides VisaStateRepository to Dagger as a Factory backed by Providers for the context, the
 * executors and the remote service. Each get call resolves all three and creates a fresh
 * repository, with nothing cached between calls. create wraps providers for later resolution, and
 * newVisaStateRepository builds from dependencies already in hand.
 */
public final class VisaStateRepository_Factory implements Factory<VisaStateRepository> {
  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<RemoteService> serviceProvider;

  public VisaStateRepository_Factory(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VisaStateRepository get() {
    // Forwards to the static provideInstance, which holds the single construction step.
    return provideInstance(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static VisaStateRepository provideInstance(
      Provider<LangContextWrapper> contextProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<RemoteService> serviceProvider) {
    // Calls get on each Provider once, matching the constructor's argument order.
    return new VisaStateRepository(contextProvider.get(), appExecutorsProvider.get(), serviceProvider.get());
  }

  public static VisaStateRepository_Factory create(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider) {
    return new VisaStateRepository_Factory(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static VisaStateRepository newVisaStateRepository(LangContextWrapper context,
      AppExecutors appExecutors, RemoteService service) {
    // Direct construction for callers with resolved dependencies; no Provider lookup happens.
    return new VisaStateRepository(context, appExecutors, service);
  }
}
