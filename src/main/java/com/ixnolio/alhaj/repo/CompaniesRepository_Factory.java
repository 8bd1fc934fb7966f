/*
 * Builds CompaniesRepository for Dagger from javax.inject.Provider instances, one for each
 * constructor argument. get() hands off to the static provideInstance, which resolves every
 * provider at that moment and calls the constructor, so each call yields a new repository. create
 * wraps the providers into a factory, and newCompaniesRepository skips providers and takes ready
 * instances.
 */
package com.ixnolio.alhaj.repo;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompaniesRepository_Factory implements Factory<CompaniesRepository> {
  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<RemoteService> serviceProvider;

  public CompaniesRepository_Factory(
      Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<RemoteService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CompaniesRepository get() {
    return provideInstance(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static CompaniesRepository provideInstance(
      Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<RemoteService> serviceProvider) {
    // Each provider is queried once per new instance, so whether a dependency is shared is up to
    // the provider, not this factory.
    return new CompaniesRepository(
        contextProvider.get(), appExecutorsProvider.get(), serviceProvider.get());
  }

  public static CompaniesRepository_Factory create(
      Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<RemoteService> serviceProvider) {
    return new CompaniesRepository_Factory(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static CompaniesRepository newCompaniesRepository(
      LangContextWrapper context, AppExecutors appExecutors, RemoteService service) {
    // Builds directly from instances the caller already holds, with no Provider lookup.
    return new CompaniesRepository(context, appExecutors, service);
  }
}
