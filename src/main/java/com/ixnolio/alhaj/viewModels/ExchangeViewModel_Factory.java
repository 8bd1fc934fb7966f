/*
 * Dagger factory for ExchangeViewModel. get() hands the stored provider to provideInstance, which
 * resolves an ExchangeRepository and constructs a new view model per call; create builds a factory
 * around a provider, and newExchangeViewModel constructs from a repository already obtained.
 */
package com.ixnolio.alhaj.viewModels;

import com.ixnolio.alhaj.repo.ExchangeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeViewModel_Factory implements Factory<ExchangeViewModel> {
  private final Provider<ExchangeRepository> repositoryProvider;

  public ExchangeViewModel_Factory(Provider<ExchangeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExchangeViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static ExchangeViewModel provideInstance(
      Provider<ExchangeRepository> repositoryProvider) {
    return new ExchangeViewModel(repositoryProvider.get());
  }

  public static ExchangeViewModel_Factory create(
      Provider<ExchangeRepository> repositoryProvider) {
    return new ExchangeViewModel_Factory(repositoryProvider);
  }

  public static ExchangeViewModel newExchangeViewModel(ExchangeRepository repository) {
    return new ExchangeViewModel(repository);
  }
}
