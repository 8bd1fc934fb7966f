/*
 * Wraps AppModule.provideAppExecutors as a Factory. get() and provideInstance call the module
 * method on every call and keep no instance themselves. proxyProvideAppExecutors rejects a null
 * result by throwing a NullPointerException with the message shown, so any caching has to happen
 * outside this class.
 */
package com.ixnolio.alhaj.di;

import com.ixnolio.alhaj.extra.AppExecutors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppExecutorsFactory implements Factory<AppExecutors> {
  private final AppModule module;

  public AppModule_ProvideAppExecutorsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppExecutors get() {
    return provideInstance(module);
  }

  public static AppExecutors provideInstance(AppModule module) {
    return proxyProvideAppExecutors(module);
  }

  public static AppModule_ProvideAppExecutorsFactory create(AppModule module) {
    return new AppModule_ProvideAppExecutorsFactory(module);
  }

  public static AppExecutors proxyProvideAppExecutors(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideAppExecutors(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
