/*
 * Dagger factory for HealthViewModel. get() delegates to provideInstance, which resolves a
 * HealthRepository from the provider and constructs a new view model per call; create wraps a
 * provider, and newHealthViewModel takes a resolved repository.
 */
package com.ixnolio.alhaj.viewModels;

import com.ixnolio.alhaj.repo.HealthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthViewModel_Factory implements Factory<HealthViewModel> {
  private final Provider<HealthRepository> repositoryProvider;

  public HealthViewModel_Factory(Provider<HealthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HealthViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static HealthViewModel provideInstance(Provider<HealthRepository> repositoryProvider) {
    return new HealthViewModel(repositoryProvider.get());
  }

  public static HealthViewModel_Factory create(Provider<HealthRepository> repositoryProvider) {
    return new HealthViewModel_Factory(repositoryProvider);
  }

  public static HealthViewModel newHealthViewModel(HealthRepository repository) {
    return new HealthViewModel(repository);
  }
}
