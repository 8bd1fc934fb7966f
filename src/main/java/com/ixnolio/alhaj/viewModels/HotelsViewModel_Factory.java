/*
 * Dagger factory for HotelsViewModel: provideInstance resolves a HotelsRepository from the
 * provider and constructs a new view model, and get() calls it on each request. create wraps a
 * provider; newHotelsViewModel builds from a repository directly.
 */
package com.ixnolio.alhaj.viewModels;

import com.ixnolio.alhaj.repo.HotelsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelsViewModel_Factory implements Factory<HotelsViewModel> {
  private final Provider<HotelsRepository> repositoryProvider;

  public HotelsViewModel_Factory(Provider<HotelsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HotelsViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static HotelsViewModel provideInstance(Provider<HotelsRepository> repositoryProvider) {
    return new HotelsViewModel(repositoryProvider.get());
  }

  public static HotelsViewModel_Factory create(Provider<HotelsRepository> repositoryProvider) {
    return new HotelsViewModel_Factory(repositoryProvider);
  }

  public static HotelsViewModel newHotelsViewModel(HotelsRepository repository) {
    return new HotelsViewModel(repository);
  }
}
