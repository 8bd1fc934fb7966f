/*
 * Supplies ReligiousMattersViewModel to Dagger from a single ReligiousMatterRepository provider.
 * get hands off to the static provideInstance, which resolves the repository and constructs a
 * separate view model on every call; create wraps a provider into a new factory, while
 * newReligiousMattersViewModel builds from a repository the caller already holds.
 */
package com.ixnolio.alhaj.viewModels;

import com.ixnolio.alhaj.repo.ReligiousMatterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReligiousMattersViewModel_Factory implements Factory<ReligiousMattersViewModel> {
  private final Provider<ReligiousMatterRepository> repositoryProvider;

  public ReligiousMattersViewModel_Factory(
      Provider<ReligiousMatterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReligiousMattersViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static ReligiousMattersViewModel provideInstance(
      Provider<ReligiousMatterRepository> repositoryProvider) {
    return new ReligiousMattersViewModel(repositoryProvider.get());
  }

  public static ReligiousMattersViewModel_Factory create(
      Provider<ReligiousMatterRepository> repositoryProvider) {
    return new ReligiousMattersViewModel_Factory(repositoryProvider);
  }

  public static ReligiousMattersViewModel newReligiousMattersViewModel(
      ReligiousMatterRepository repository) {
    return new ReligiousMattersViewModel(repository);
  }
}
