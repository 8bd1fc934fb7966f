/*
 * Dagger factory that assembles HajLostViewModel from four providers: a language context wrapper,
 * the app executors, the remote service and Android's SharedPreferences store. get() passes the
 * stored providers to provideInstance, which resolves them and constructs a new view model per
 * call. create wraps four providers in a factory; newHajLostViewModel takes the four resolved
 * values in the same order.
 */
package com.ixnolio.alhaj.viewModels;

import android.content.SharedPreferences;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HajLostViewModel_Factory implements Factory<HajLostViewModel> {
  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<RemoteService> serviceProvider;

  /**
   * Supplies the SharedPreferences instance that becomes the constructor's fourth argument.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public HajLostViewModel_Factory(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public HajLostViewModel get() {
    return provideInstance(contextProvider, appExecutorsProvider, serviceProvider, sharedPreferencesProvider);
  }

  public static HajLostViewModel provideInstance(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // All four dependencies are resolved on every call, in constructor order, before the view
    // model is built.
    return new HajLostViewModel(contextProvider.get(), appExecutorsProvider.get(), serviceProvider.get(), sharedPreferencesProvider.get());
  }

  public static HajLostViewModel_Factory create(Provider<LangContextWrapper> contextProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<RemoteService> serviceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HajLostViewModel_Factory(contextProvider, appExecutorsProvider, serviceProvider, sharedPreferencesProvider);
  }

  public static HajLostViewModel newHajLostViewModel(LangContextWrapper context,
      AppExecutors appExecutors, RemoteService service, SharedPreferences sharedPreferences) {
    return new HajLostViewModel(context, appExecutors, service, sharedPreferences);
  }
}
