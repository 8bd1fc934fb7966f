/*
 * Dagger factory for DirectionViewModel, which depends on a HajjRepository. get() calls
 * provideInstance, which resolves the repository from the provider and constructs a new view model
 * each time; create wraps a provider and newDirectionViewModel uses a resolved repository.
 */
package com.ixnolio.alhaj.viewModels;

import com.ixnolio.alhaj.repo.HajjRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectionViewModel_Factory implements Factory<DirectionViewModel> {
  private final Provider<HajjRepository> repositoryProvider;

  public DirectionViewModel_Factory(Provider<HajjRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DirectionViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static DirectionViewModel provideInstance(Provider<HajjRepository> repositoryProvider) {
    return new DirectionViewModel(repositoryProvider.get());
  }

  public static DirectionViewModel_Factory create(Provider<HajjRepository> repositoryProvider) {
    return new DirectionViewModel_Factory(repositoryProvider);
  }

  public static DirectionViewModel newDirectionViewModel(HajjRepository repository) {
    return new DirectionViewModel(repository);
  }
}
