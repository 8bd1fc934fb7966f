/*
 * Turns AppModule.provideNewsService into a Factory of RemoteService. get() first takes an
 * OkHttpClient from its Provider, then asks the module to build Retrofit around that client and
 * create the service. Both steps repeat on every get(), because this class holds only the module
 * and the Provider.
 */
package com.ixnolio.alhaj.di;

import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideNewsServiceFactory implements Factory<RemoteService> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideNewsServiceFactory(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RemoteService get() {
    return provideInstance(module, okHttpClientProvider);
  }

  /**
   * The client is resolved before the module call, so whatever that Provider supplies becomes the
   * transport for the new service.
   */
  public static RemoteService provideInstance(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvideNewsService(module, okHttpClientProvider.get());
  }

  public static AppModule_ProvideNewsServiceFactory create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideNewsServiceFactory(module, okHttpClientProvider);
  }

  /**
   * A null service from the module throws a NullPointerException with the message shown.
   */
  public static RemoteService proxyProvideNewsService(AppModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideNewsService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
