/*
 * Builds VisaStateViewModel instances for Dagger from one VisaStateRepository provider. get relies
 * on the static provideInstance, which resolves the repository and creates a distinct view model
 * per call; create wraps a provider into a factory, and newVisaStateViewModel skips providers when
 * the repository is already available.
 */
package com.ixnolio.alhaj.viewModels;

import com.ixnolio.alhaj.repo.VisaStateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VisaStateViewModel_Factory implements Factory<VisaStateViewModel> {
  private final Provider<VisaStateRepository> repositoryProvider;

  public VisaStateViewModel_Factory(Provider<VisaStateRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VisaStateViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static VisaStateViewModel provideInstance(
      Provider<VisaStateRepository> repositoryProvider) {
    return new VisaStateViewModel(repositoryProvider.get());
  }

  public static VisaStateViewModel_Factory create(
      Provider<VisaStateRepository> repositoryProvider) {
    return new VisaStateViewModel_Factory(repositoryProvider);
  }

  public static VisaStateViewModel newVisaStateViewModel(VisaStateRepository repository) {
    return new VisaStateViewModel(repository);
  }
}
