/*
 * Turns AppModule.provideOkHttpClient into a Factory of OkHttpClient. It holds one Provider for
 * HajApp and one for SharedPreferences, resolves both on every get(), and passes them to the
 * module. The module then assembles the interceptor chain. This class keeps no client between
 * calls, so each get() asks the module to build the whole chain again.
 */
package com.ixnolio.alhaj.di;

import android.content.SharedPreferences;

import com.ixnolio.alhaj.HajApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<HajApp> appProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideOkHttpClientFactory(AppModule module, Provider<HajApp> appProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, appProvider, sharedPreferencesProvider);
  }

  public static OkHttpClient provideInstance(AppModule module, Provider<HajApp> appProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The argument order follows the module method: HajApp first, then SharedPreferences. Both
    // Providers are called each time this runs.
    return proxyProvideOkHttpClient(module, appProvider.get(), sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(AppModule module,
      Provider<HajApp> appProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideOkHttpClientFactory(module, appProvider, sharedPreferencesProvider);
  }

  /**
   * A null client from the module throws a NullPointerException with the message shown.
   */
  public static OkHttpClient proxyProvideOkHttpClient(AppModule instance, HajApp app,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(app, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
