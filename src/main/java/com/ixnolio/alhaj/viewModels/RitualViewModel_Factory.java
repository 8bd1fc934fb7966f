/*
 * Creates RitualViewModel objects from one RitualsRepository provider for Dagger. get passes
 * through to provideInstance, which resolves the repository and builds a fresh view model per
 * call; create constructs the factory from a provider, and newRitualViewModel builds from a
 * repository supplied directly.
 */
package com.ixnolio.alhaj.viewModels;

import com.ixnolio.alhaj.repo.RitualsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RitualViewModel_Factory implements Factory<RitualViewModel> {
  private final Provider<RitualsRepository> repositoryProvider;

  public RitualViewModel_Factory(Provider<RitualsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RitualViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static RitualViewModel provideInstance(Provider<RitualsRepository> repositoryProvider) {
    return new RitualViewModel(repositoryProvider.get());
  }

  public static RitualViewModel_Factory create(Provider<RitualsRepository> repositoryProvider) {
    return new RitualViewModel_Factory(repositoryProvider);
  }

  public static RitualViewModel newRitualViewModel(RitualsRepository repository) {
    return new RitualViewModel(repository);
  }
}
