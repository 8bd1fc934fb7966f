/*
 * Gives Dagger a Factory for RitualsRepository that holds a Provider for the context, the
 * executors and the remote service. Every get call resolves those providers and constructs a new
 * repository, so no instance is kept here. create wraps providers without resolving them, and
 * newRitualsRepository constructs directly from given values.
 */
package com.ixnolio.alhaj.repo;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RitualsRepository_Factory implements Factory<RitualsRepository> {
  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<RemoteService> serviceProvider;

  public RitualsRepository_Factory(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RitualsRepository get() {
    // Routes through the static provideInstance so instance and static callers build the same way.
    return provideInstance(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static RitualsRepository provideInstance(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider) {
    // Resolves each Provider exactly once for this repository, in constructor argument order.
    return new RitualsRepository(contextProvider.get(), appExecutorsProvider.get(), serviceProvider.get());
  }

  public static RitualsRepository_Factory create(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider) {
    return new RitualsRepository_Factory(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static RitualsRepository newRitualsRepository(LangContextWrapper context,
      AppExecutors appExecutors, RemoteService service) {
    // Takes ready dependencies, so no Provider lookup happens on this path.
    return new RitualsRepository(context, appExecutors, service);
  }
}
