/*
 * Dagger factory that builds a CampaignerLostRepository from providers of a LangContextWrapper,
 * AppExecutors and RemoteService. get resolves the three providers on each call and constructs a
 * new repository, so the factory keeps no instance of its own. create stores providers for later
 * use, while newCampaignerLostRepository builds directly from objects the caller already holds.
 */
package com.ixnolio.alhaj.repo;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CampaignerLostRepository_Factory implements Factory<CampaignerLostRepository> {
  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<RemoteService> serviceProvider;

  public CampaignerLostRepository_Factory(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CampaignerLostRepository get() {
    // Routes through provideInstance so the injected and static paths construct the repository
    // identically.
    return provideInstance(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static CampaignerLostRepository provideInstance(
      Provider<LangContextWrapper> contextProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<RemoteService> serviceProvider) {
    // Providers are read in the constructor's parameter order: context, executors, service.
    return new CampaignerLostRepository(contextProvider.get(), appExecutorsProvider.get(), serviceProvider.get());
  }

  public static CampaignerLostRepository_Factory create(
      Provider<LangContextWrapper> contextProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<RemoteService> serviceProvider) {
    // Only captures the providers; none is resolved until get runs.
    return new CampaignerLostRepository_Factory(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static CampaignerLostRepository newCampaignerLostRepository(LangContextWrapper context,
      AppExecutors appExecutors, RemoteService service) {
    // Skips providers, for callers that already have the three dependencies in hand.
    return new CampaignerLostRepository(context, appExecutors, service);
  }
}
