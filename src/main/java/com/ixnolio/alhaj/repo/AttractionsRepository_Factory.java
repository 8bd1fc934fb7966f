/*
 * Dagger factory that builds an AttractionsRepository from providers of a LangContextWrapper,
 * AppExecutors and RemoteService. get reads each provider at call time and constructs a new
 * repository, so this factory itself keeps no instance between calls. create wraps a set of
 * providers in a factory, while newAttractionsRepository builds directly from ready objects.
 */
package com.ixnolio.alhaj.repo;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttractionsRepository_Factory implements Factory<AttractionsRepository> {
  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<RemoteService> serviceProvider;

  public AttractionsRepository_Factory(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AttractionsRepository get() {
    // Delegates to provideInstance so both paths build the repository the same way.
    return provideInstance(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static AttractionsRepository provideInstance(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider) {
    // Providers are resolved in constructor order: context, executors, then service.
    return new AttractionsRepository(contextProvider.get(), appExecutorsProvider.get(), serviceProvider.get());
  }

  public static AttractionsRepository_Factory create(
      Provider<LangContextWrapper> contextProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<RemoteService> serviceProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new AttractionsRepository_Factory(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static AttractionsRepository newAttractionsRepository(LangContextWrapper context,
      AppExecutors appExecutors, RemoteService service) {
    // Bypasses providers entirely, for callers that already hold the three dependencies.
    return new AttractionsRepository(context, appExecutors, service);
  }
}
