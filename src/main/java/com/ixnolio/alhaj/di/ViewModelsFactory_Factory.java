/*
 * Dagger factory for ViewModelsFactory: get asks the stored provider for a ViewModelsSubComponent
 * and passes it to the ViewModelsFactory constructor, so each get call builds a new
 * ViewModelsFactory.
 */
package com.ixnolio.alhaj.di;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that creates a {@link ViewModelsFactory} from the view models subcomponent.
 */
public final class ViewModelsFactory_Factory implements Factory<ViewModelsFactory> {
  /**
   * Held until get runs, so the subcomponent is resolved when a ViewModelsFactory is requested
   * rather than when this factory is created.
   */
  private final Provider<ViewModelsSubComponent> viewModelsSubComponentProvider;

  public ViewModelsFactory_Factory(
      Provider<ViewModelsSubComponent> viewModelsSubComponentProvider) {
    this.viewModelsSubComponentProvider = viewModelsSubComponentProvider;
  }

  @Override
  public ViewModelsFactory get() {
    return provideInstance(viewModelsSubComponentProvider);
  }

  public static ViewModelsFactory provideInstance(
      Provider<ViewModelsSubComponent> viewModelsSubComponentProvider) {
    return new ViewModelsFactory(viewModelsSubComponentProvider.get());
  }

  public static ViewModelsFactory_Factory create(
      Provider<ViewModelsSubComponent> viewModelsSubComponentProvider) {
    return new ViewModelsFactory_Factory(viewModelsSubComponentProvider);
  }

  /**
   * Skips the provider for callers that already hold a subcomponent.
   */
  public static ViewModelsFactory newViewModelsFactory(ViewModelsSubComponent viewModelsSubComponent) {
    return new ViewModelsFactory(viewModelsSubComponent);
  }
}
