/*
 * Wraps AppModule.provideGlideUtils as a Factory of GlideUtils. get() goes through provideInstance
 * to the proxy method, which calls the module on each invocation, keeps nothing here, and throws a
 * NullPointerException with the message shown if the module returns null.
 */
package com.ixnolio.alhaj.di;

import com.ixnolio.alhaj.utils.GlideUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGlideUtilsFactory implements Factory<GlideUtils> {
  private final AppModule module;

  public AppModule_ProvideGlideUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GlideUtils get() {
    return provideInstance(module);
  }

  public static GlideUtils provideInstance(AppModule module) {
    return proxyProvideGlideUtils(module);
  }

  public static AppModule_ProvideGlideUtilsFactory create(AppModule module) {
    return new AppModule_ProvideGlideUtilsFactory(module);
  }

  public static GlideUtils proxyProvideGlideUtils(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideGlideUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
