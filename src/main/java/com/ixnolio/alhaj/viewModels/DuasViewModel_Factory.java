/*
 * Dagger factory for DuasViewModel backed by a DuasZiarasRepository provider. Each get() goes
 * through provideInstance, which resolves the repository and constructs a new view model; create
 * wraps a provider, newDuasViewModel takes the repository itself.
 */
package com.ixnolio.alhaj.viewModels;

import com.ixnolio.alhaj.repo.DuasZiarasRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DuasViewModel_Factory implements Factory<DuasViewModel> {
  private final Provider<DuasZiarasRepository> repositoryProvider;

  public DuasViewModel_Factory(Provider<DuasZiarasRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DuasViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static DuasViewModel provideInstance(Provider<DuasZiarasRepository> repositoryProvider) {
    return new DuasViewModel(repositoryProvider.get());
  }

  public static DuasViewModel_Factory create(Provider<DuasZiarasRepository> repositoryProvider) {
    return new DuasViewModel_Factory(repositoryProvider);
  }

  public static DuasViewModel newDuasViewModel(DuasZiarasRepository repository) {
    return new DuasViewModel(repository);
  }
}
