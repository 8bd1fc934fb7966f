/*
 * Produces a LangContextWrapper from AppModule. It first resolves HajApp from its Provider and
 * then calls provideLangContextWrapper. It holds the Provider, not a HajApp, so the app is looked
 * up on every get(), and the module runs wrap again each time.
 */
package com.ixnolio.alhaj.di;

import com.ixnolio.alhaj.HajApp;
import com.ixnolio.alhaj.LangContextWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLangContextWrapperFactory implements Factory<LangContextWrapper> {
  private final AppModule module;

  private final Provider<HajApp> appProvider;

  public AppModule_ProvideLangContextWrapperFactory(AppModule module,
      Provider<HajApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public LangContextWrapper get() {
    return provideInstance(module, appProvider);
  }

  /**
   * The static forms let callers run this logic without a factory instance. The HajApp is fetched
   * here, before the module call.
   */
  public static LangContextWrapper provideInstance(AppModule module,
      Provider<HajApp> appProvider) {
    return proxyProvideLangContextWrapper(module, appProvider.get());
  }

  public static AppModule_ProvideLangContextWrapperFactory create(AppModule module,
      Provider<HajApp> appProvider) {
    return new AppModule_ProvideLangContextWrapperFactory(module, appProvider);
  }

  /**
   * A null result from the module throws a NullPointerException with the message shown.
   */
  public static LangContextWrapper proxyProvideLangContextWrapper(AppModule instance,
      HajApp app) {
    return Preconditions.checkNotNull(instance.provideLangContextWrapper(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
