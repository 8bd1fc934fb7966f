/*
 * Dagger factory that builds CompanyReadViewModel from three providers: a language context
 * wrapper, the app executors and the remote service. get() forwards the stored providers to
 * provideInstance, which resolves each one and calls the constructor, so each get() yields a new
 * view model. create wraps the providers; newCompanyReadViewModel takes resolved values.
 */
package com.ixnolio.alhaj.viewModels;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyReadViewModel_Factory implements Factory<CompanyReadViewModel> {
  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<RemoteService> serviceProvider;

  public CompanyReadViewModel_Factory(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CompanyReadViewModel get() {
    return provideInstance(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static CompanyReadViewModel provideInstance(
      Provider<LangContextWrapper> contextProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<RemoteService> serviceProvider) {
    // Values are resolved left to right and passed in constructor order, context, executors,
    // service; this order must match the constructor's parameters.
    return new CompanyReadViewModel(contextProvider.get(), appExecutorsProvider.get(), serviceProvider.get());
  }

  public static CompanyReadViewModel_Factory create(
      Provider<LangContextWrapper> contextProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<RemoteService> serviceProvider) {
    return new CompanyReadViewModel_Factory(contextProvider, appExecutorsProvider, serviceProvider);
  }

  public static CompanyReadViewModel newCompanyReadViewModel(LangContextWrapper context,
      AppExecutors appExecutors, RemoteService service) {
    return new CompanyReadViewModel(context, appExecutors, service);
  }
}
