/*
 * Supplies OfficeBranchRepository instances to Dagger from three providers: context, app executors
 * and the remote service. Every get call resolves all three providers and passes them to the
 * constructor, so each call yields a new repository. The static newOfficeBranchRepository skips
 * providers and takes resolved values in the same order.
 */
package com.ixnolio.alhaj.repo;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfficeBranchRepository_Factory implements Factory<OfficeBranchRepository> {
  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<RemoteService> serviceProvider;

  public OfficeBranchRepository_Factory(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OfficeBranchRepository get() {
    return provideInstance(contextProvider, appExecutorsProvider, serviceProvider);
  }

  /**
   * Resolves the providers in the constructor's order (context, executors, service) at the time of
   * the call.
   */
  public static OfficeBranchRepository provideInstance(
      Provider<LangContextWrapper> contextProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<RemoteService> serviceProvider) {
    return new OfficeBranchRepository(contextProvider.get(), appExecutorsProvider.get(), serviceProvider.get());
  }

  /**
   * Only wraps the three providers; nothing is resolved until get runs on the returned factory.
   */
  public static OfficeBranchRepository_Factory create(
      Provider<LangContextWrapper> contextProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<RemoteService> serviceProvider) {
    return new OfficeBranchRepository_Factory(contextProvider, appExecutorsProvider, serviceProvider);
  }

  /**
   * Builds directly from already-resolved dependencies, with no provider lookup involved.
   */
  public static OfficeBranchRepository newOfficeBranchRepository(LangContextWrapper context,
      AppExecutors appExecutors, RemoteService service) {
    return new OfficeBranchRepository(context, appExecutors, service);
  }
}
