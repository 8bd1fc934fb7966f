/*
 * Supplies NewsRepository instances to Dagger from a context provider and a remote service
 * provider. Every get call resolves both and constructs a new repository, with no instance kept by
 * this factory.
 */
package com.ixnolio.alhaj.repo;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsRepository_Factory implements Factory<NewsRepository> {
  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<RemoteService> serviceProvider;

  public NewsRepository_Factory(Provider<LangContextWrapper> contextProvider,
      Provider<RemoteService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NewsRepository get() {
    return provideInstance(contextProvider, serviceProvider);
  }

  /**
   * Resolves the context first and the service second, matching the constructor's parameter order.
   */
  public static NewsRepository provideInstance(Provider<LangContextWrapper> contextProvider,
      Provider<RemoteService> serviceProvider) {
    return new NewsRepository(contextProvider.get(), serviceProvider.get());
  }

  /**
   * Only wraps the two providers; they are resolved later, on get.
   */
  public static NewsRepository_Factory create(Provider<LangContextWrapper> contextProvider,
      Provider<RemoteService> serviceProvider) {
    return new NewsRepository_Factory(contextProvider, serviceProvider);
  }

  /**
   * Builds directly from ready dependencies without providers.
   */
  public static NewsRepository newNewsRepository(LangContextWrapper context,
      RemoteService service) {
    return new NewsRepository(context, service);
  }
}
