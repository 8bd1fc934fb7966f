/*
 * Supplies TipsViewModel to Dagger from a single TipsRepository provider. get calls
 * provideInstance, which reads the provider and builds a new view model per call; create returns a
 * factory around a provider, and newTipsViewModel constructs one from a repository given directly.
 */
package com.ixnolio.alhaj.viewModels;

import com.ixnolio.alhaj.repo.TipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TipsViewModel_Factory implements Factory<TipsViewModel> {
  private final Provider<TipsRepository> repositoryProvider;

  public TipsViewModel_Factory(Provider<TipsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TipsViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static TipsViewModel provideInstance(Provider<TipsRepository> repositoryProvider) {
    return new TipsViewModel(repositoryProvider.get());
  }

  public static TipsViewModel_Factory create(Provider<TipsRepository> repositoryProvider) {
    return new TipsViewModel_Factory(repositoryProvider);
  }

  public static TipsViewModel newTipsViewModel(TipsRepository repository) {
    return new TipsViewModel(repository);
  }
}
