/*
 * Dagger factory that builds an AttractionsViewModel. get() goes through provideInstance, which
 * asks the provider for a repository and calls the constructor, so every get() returns a new view
 * model; create wraps a provider, and newAttractionsViewModel builds from a repository already in
 * hand without any provider.
 */
package com.ixnolio.alhaj.viewModels;

import com.ixnolio.alhaj.repo.AttractionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttractionsViewModel_Factory implements Factory<AttractionsViewModel> {
  private final Provider<AttractionsRepository> repositoryProvider;

  public AttractionsViewModel_Factory(Provider<AttractionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AttractionsViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static AttractionsViewModel provideInstance(
      Provider<AttractionsRepository> repositoryProvider) {
    return new AttractionsViewModel(repositoryProvider.get());
  }

  public static AttractionsViewModel_Factory create(
      Provider<AttractionsRepository> repositoryProvider) {
    return new AttractionsViewModel_Factory(repositoryProvider);
  }

  public static AttractionsViewModel newAttractionsViewModel(AttractionsRepository repository) {
    return new AttractionsViewModel(repository);
  }
}
