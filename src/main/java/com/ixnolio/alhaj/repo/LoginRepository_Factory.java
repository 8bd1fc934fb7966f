/*
 * Supplies LoginRepository instances to Dagger from five providers: context, executors, Gson,
 * remote service and SharedPreferences. The factory itself keeps no instance, so every get call
 * resolves all five providers and constructs a new repository. Any single-instance behaviour has
 * to come from how this factory is used, not from this code. newLoginRepository offers the same
 * construction from values that are already resolved.
 */
package com.ixnolio.alhaj.repo;

import android.content.SharedPreferences;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.source.RemoteService;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<RemoteService> serviceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public LoginRepository_Factory(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<Gson> gsonProvider,
      Provider<RemoteService> serviceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.gsonProvider = gsonProvider;
    this.serviceProvider = serviceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LoginRepository get() {
    return provideInstance(contextProvider, appExecutorsProvider, gsonProvider, serviceProvider, sharedPreferencesProvider);
  }

  /**
   * The argument order must match the LoginRepository constructor (context, executors, Gson,
   * service, preferences). That order differs from the order in which LoginRepository declares its
   * fields.
   */
  public static LoginRepository provideInstance(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<Gson> gsonProvider,
      Provider<RemoteService> serviceProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LoginRepository(contextProvider.get(), appExecutorsProvider.get(), gsonProvider.get(), serviceProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get is called on the returned factory.
   */
  public static LoginRepository_Factory create(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<Gson> gsonProvider,
      Provider<RemoteService> serviceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LoginRepository_Factory(contextProvider, appExecutorsProvider, gsonProvider, serviceProvider, sharedPreferencesProvider);
  }

  /**
   * Bypasses providers and builds from ready dependencies in the same parameter order as
   * provideInstance.
   */
  public static LoginRepository newLoginRepository(LangContextWrapper context,
      AppExecutors appExecutors, Gson gson, RemoteService service,
      SharedPreferences sharedPreferences) {
    return new LoginRepository(context, appExecutors, gson, service, sharedPreferences);
  }
}
