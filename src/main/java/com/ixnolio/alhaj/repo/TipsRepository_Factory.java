/*
 * Hands Dagger a Factory for TipsRepository built on three Providers: context, executors and
 * remote service. get and provideInstance resolve them on each call and return a new repository,
 * so repeated calls yield distinct instances. create stores providers only, and newTipsRepository
 * takes concrete dependencies.
 */
package com.ixnolio.alhaj.repo;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TipsRepository_Factory implements Factory<TipsRepository> {
  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<RemoteService> serviceProvider;

  public TipsRepository_Factory(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TipsRepository get() {
    // Shares the static provideInstance path so construction lives in one place.
    return provideInstance(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static TipsRepository provideInstance(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider) {
    // Each Provider is queried once per call, in the order the constructor expects.
    return new TipsRepository(contextProvider.get(), appExecutorsProvider.get(), serviceProvider.get());
  }

  public static TipsRepository_Factory create(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider) {
    return new TipsRepository_Factory(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static TipsRepository newTipsRepository(LangContextWrapper context,
      AppExecutors appExecutors, RemoteService service) {
    // No providers are involved; the given values go straight to the constructor.
    return new TipsRepository(context, appExecutors, service);
  }
}
