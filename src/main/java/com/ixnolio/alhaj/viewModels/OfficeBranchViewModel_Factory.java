/*
 * Creates OfficeBranchViewModel objects for Dagger injection from one OfficeBranchRepository
 * provider. get forwards to the static provideInstance, which resolves the provider anew and
 * constructs a fresh view model per call; create builds the factory itself, and
 * newOfficeBranchViewModel skips the provider when a repository is already in hand.
 */
package com.ixnolio.alhaj.viewModels;

import com.ixnolio.alhaj.repo.OfficeBranchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfficeBranchViewModel_Factory implements Factory<OfficeBranchViewModel> {
  private final Provider<OfficeBranchRepository> repositoryProvider;

  public OfficeBranchViewModel_Factory(Provider<OfficeBranchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OfficeBranchViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static OfficeBranchViewModel provideInstance(
      Provider<OfficeBranchRepository> repositoryProvider) {
    return new OfficeBranchViewModel(repositoryProvider.get());
  }

  public static OfficeBranchViewModel_Factory create(
      Provider<OfficeBranchRepository> repositoryProvider) {
    return new OfficeBranchViewModel_Factory(repositoryProvider);
  }

  public static OfficeBranchViewModel newOfficeBranchViewModel(
      OfficeBranchRepository repository) {
    return new OfficeBranchViewModel(repository);
  }
}
