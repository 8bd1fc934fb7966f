/*
 * Builds HajjRepository for Dagger from providers of a LangContextWrapper, AppExecutors and
 * RemoteService. get() defers to the static provideInstance, which resolves each provider at call
 * time and constructs a new repository on every call. create packs the providers into a factory,
 * and newHajjRepository builds from ready instances instead.
 */
package com.ixnolio.alhaj.repo;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HajjRepository_Factory implements Factory<HajjRepository> {
  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<RemoteService> serviceProvider;

  public HajjRepository_Factory(
      Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<RemoteService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public HajjRepository get() {
    return provideInstance(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static HajjRepository provideInstance(
      Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<RemoteService> serviceProvider) {
    // Arguments are passed as context, executors, service. Each provider is queried once per
    // instance, so sharing is up to the providers.
    return new HajjRepository(
        contextProvider.get(), appExecutorsProvider.get(), serviceProvider.get());
  }

  public static HajjRepository_Factory create(
      Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<RemoteService> serviceProvider) {
    // Stores the providers only. Nothing is resolved here.
    return new HajjRepository_Factory(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static HajjRepository newHajjRepository(
      LangContextWrapper context, AppExecutors appExecutors, RemoteService service) {
    // Builds from instances already in hand, with no Provider lookup.
    return new HajjRepository(context, appExecutors, service);
  }
}
