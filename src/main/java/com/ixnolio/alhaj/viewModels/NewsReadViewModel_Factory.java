/*
 * Dagger factory for NewsReadViewModel. get() passes the stored provider to provideInstance, which
 * resolves a NewsRepository and constructs a new view model per call; create wraps a provider, and
 * newNewsReadViewModel constructs from a resolved repository.
 */
package com.ixnolio.alhaj.viewModels;

import com.ixnolio.alhaj.repo.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsReadViewModel_Factory implements Factory<NewsReadViewModel> {
  private final Provider<NewsRepository> repositoryProvider;

  public NewsReadViewModel_Factory(Provider<NewsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewsReadViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static NewsReadViewModel provideInstance(Provider<NewsRepository> repositoryProvider) {
    return new NewsReadViewModel(repositoryProvider.get());
  }

  public static NewsReadViewModel_Factory create(
      Provider<NewsRepository> repositoryProvider) {
    return new NewsReadViewModel_Factory(repositoryProvider);
  }

  public static NewsReadViewModel newNewsReadViewModel(NewsRepository newsRepository) {
    return new NewsReadViewModel(newsRepository);
  }
}
