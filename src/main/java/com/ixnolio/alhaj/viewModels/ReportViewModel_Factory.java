/*
 * Assembles ReportViewModel for the Dagger graph from four providers: a LangContextWrapper,
 * AppExecutors, RemoteService and SharedPreferences. Each get routes through the static
 * provideInstance, which resolves all four providers and passes their values to the constructor in
 * that fixed order, producing a new view model per call. create packages the providers into a
 * factory, and newReportViewModel builds a view model from values that are already resolved.
 */
package com.ixnolio.alhaj.viewModels;

import android.content.SharedPreferences;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportViewModel_Factory implements Factory<ReportViewModel> {
  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<RemoteService> serviceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ReportViewModel_Factory(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ReportViewModel get() {
    return provideInstance(contextProvider, appExecutorsProvider, serviceProvider, sharedPreferencesProvider);
  }

  public static ReportViewModel provideInstance(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The providers are resolved left to right before the constructor runs, so if one throws, the
    // providers after it are never queried and no view model is built.
    return new ReportViewModel(contextProvider.get(), appExecutorsProvider.get(), serviceProvider.get(), sharedPreferencesProvider.get());
  }

  public static ReportViewModel_Factory create(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ReportViewModel_Factory(contextProvider, appExecutorsProvider, serviceProvider, sharedPreferencesProvider);
  }

  public static ReportViewModel newReportViewModel(LangContextWrapper context,
      AppExecutors appExecutors, RemoteService service, SharedPreferences sharedPreferences) {
    return new ReportViewModel(context, appExecutors, service, sharedPreferences);
  }
}
