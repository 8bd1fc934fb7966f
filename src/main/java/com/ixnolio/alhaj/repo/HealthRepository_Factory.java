/*
 * Builds HealthRepository for Dagger from providers of a LangContextWrapper, AppExecutors and
 * RemoteService. get() routes through the static provideInstance, which resolves every provider
 * when called and constructs a new repository each time. create bundles the providers into a
 * factory, and newHealthRepository takes ready instances without providers.
 */
package com.ixnolio.alhaj.repo;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthRepository_Factory implements Factory<HealthRepository> {
  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<RemoteService> serviceProvider;

  public HealthRepository_Factory(
      Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<RemoteService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public HealthRepository get() {
    return provideInstance(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static HealthRepository provideInstance(
      Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<RemoteService> serviceProvider) {
    // Arguments go in as context, executors, service. Each provider is resolved once per instance,
    // so any sharing comes from the providers.
    return new HealthRepository(
        contextProvider.get(), appExecutorsProvider.get(), serviceProvider.get());
  }

  public static HealthRepository_Factory create(
      Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<RemoteService> serviceProvider) {
    // Only keeps the providers. Resolution happens in get().
    return new HealthRepository_Factory(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static HealthRepository newHealthRepository(
      LangContextWrapper context, AppExecutors appExecutors, RemoteService service) {
    // Builds directly from ready instances, skipping every Provider lookup.
    return new HealthRepository(context, appExecutors, service);
  }
}
