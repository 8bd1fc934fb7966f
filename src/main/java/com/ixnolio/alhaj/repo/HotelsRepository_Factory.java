/*
 * Supplies HotelsRepository instances to Dagger from three providers: a context, the app executors
 * and the remote service. Nothing is cached here, so each get call resolves all three providers
 * again and builds a new repository. The instance method get and the static provideInstance share
 * one construction path, while newHotelsRepository skips providers entirely.
 */
package com.ixnolio.alhaj.repo;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelsRepository_Factory implements Factory<HotelsRepository> {
  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<RemoteService> serviceProvider;

  public HotelsRepository_Factory(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public HotelsRepository get() {
    return provideInstance(contextProvider, appExecutorsProvider, serviceProvider);
  }

  /**
   * Resolves the providers in the constructor's parameter order (context, executors, service) at
   * the moment of the call, so lazily bound dependencies are created here.
   */
  public static HotelsRepository provideInstance(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider) {
    return new HotelsRepository(contextProvider.get(), appExecutorsProvider.get(), serviceProvider.get());
  }

  /**
   * Only wraps the three providers; none of them is resolved until get is called on the returned
   * factory.
   */
  public static HotelsRepository_Factory create(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider) {
    return new HotelsRepository_Factory(contextProvider, appExecutorsProvider, serviceProvider);
  }

  /**
   * Builds directly from dependencies that are already resolved, with no providers involved.
   */
  public static HotelsRepository newHotelsRepository(LangContextWrapper context,
      AppExecutors appExecutors, RemoteService service) {
    return new HotelsRepository(context, appExecutors, service);
  }
}
