/*
 * Supplies ReligiousMatterRepository instances to Dagger through a Factory that holds one Provider
 * per constructor argument. get and provideInstance resolve each Provider at call time and build a
 * new repository, so this factory caches no instance. create only wraps the providers, and
 * newReligiousMatterRepository builds a repository from values the caller already holds.
 */
package com.ixnolio.alhaj.repo;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReligiousMatterRepository_Factory implements Factory<ReligiousMatterRepository> {
  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<RemoteService> serviceProvider;

  public ReligiousMatterRepository_Factory(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ReligiousMatterRepository get() {
    // Delegates to the static provideInstance so both entry points share one construction path.
    return provideInstance(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static ReligiousMatterRepository provideInstance(
      Provider<LangContextWrapper> contextProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<RemoteService> serviceProvider) {
    // Each Provider.get runs once per repository built, in constructor order: context, executors,
    // then service.
    return new ReligiousMatterRepository(contextProvider.get(), appExecutorsProvider.get(), serviceProvider.get());
  }

  public static ReligiousMatterRepository_Factory create(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider) {
    return new ReligiousMatterRepository_Factory(contextProvider, appExecutorsProvider, serviceProvider);
  }

  /**
   * Skips the providers for callers that already hold all three dependencies.
   */
  public static ReligiousMatterRepository newReligiousMatterRepository(
      LangContextWrapper context, AppExecutors appExecutors, RemoteService service) {
    return new ReligiousMatterRepository(context, appExecutors, service);
  }
}
