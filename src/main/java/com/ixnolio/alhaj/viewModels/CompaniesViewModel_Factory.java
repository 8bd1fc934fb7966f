/*
 * Dagger factory for CompaniesViewModel: each get() passes through provideInstance, which fetches
 * a CompaniesRepository from the provider and constructs a fresh view model. create stores a
 * provider in a new factory; newCompaniesViewModel constructs from an already resolved repository.
 */
package com.ixnolio.alhaj.viewModels;

import com.ixnolio.alhaj.repo.CompaniesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompaniesViewModel_Factory implements Factory<CompaniesViewModel> {
  private final Provider<CompaniesRepository> repositoryProvider;

  public CompaniesViewModel_Factory(Provider<CompaniesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CompaniesViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static CompaniesViewModel provideInstance(
      Provider<CompaniesRepository> repositoryProvider) {
    return new CompaniesViewModel(repositoryProvider.get());
  }

  public static CompaniesViewModel_Factory create(
      Provider<CompaniesRepository> repositoryProvider) {
    return new CompaniesViewModel_Factory(repositoryProvider);
  }

  public static CompaniesViewModel newCompaniesViewModel(CompaniesRepository repository) {
    return new CompaniesViewModel(repository);
  }
}
