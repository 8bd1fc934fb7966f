/*
 * Turns AppModule.provideViewModelFactory into a Factory of ViewModelsFactory. get() obtains a
 * ViewModelsSubComponent builder from its Provider and hands it to the module, which builds the
 * subcomponent and wraps it in a new ViewModelsFactory. This class keeps nothing between calls, so
 * reuse of one factory depends on whatever wraps this class.
 */
package com.ixnolio.alhaj.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideViewModelFactoryFactory implements Factory<ViewModelsFactory> {
  private final AppModule module;

  private final Provider<ViewModelsSubComponent.Builder> viewModelsSubComponentBuilderProvider;

  public AppModule_ProvideViewModelFactoryFactory(AppModule module,
      Provider<ViewModelsSubComponent.Builder> viewModelsSubComponentBuilderProvider) {
    this.module = module;
    this.viewModelsSubComponentBuilderProvider = viewModelsSubComponentBuilderProvider;
  }

  @Override
  public ViewModelsFactory get() {
    return provideInstance(module, viewModelsSubComponentBuilderProvider);
  }

  public static ViewModelsFactory provideInstance(AppModule module,
      Provider<ViewModelsSubComponent.Builder> viewModelsSubComponentBuilderProvider) {
    // Each call takes a builder from the Provider, and the module calls build() on it. Each call
    // therefore creates a new subcomponent as well as a new ViewModelsFactory.
    return proxyProvideViewModelFactory(module, viewModelsSubComponentBuilderProvider.get());
  }

  public static AppModule_ProvideViewModelFactoryFactory create(AppModule module,
      Provider<ViewModelsSubComponent.Builder> viewModelsSubComponentBuilderProvider) {
    return new AppModule_ProvideViewModelFactoryFactory(module, viewModelsSubComponentBuilderProvider);
  }

  /**
   * A null factory from the module throws a NullPointerException with the message shown.
   */
  public static ViewModelsFactory proxyProvideViewModelFactory(AppModule instance,
      ViewModelsSubComponent.Builder viewModelsSubComponentBuilder) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModelsSubComponentBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
