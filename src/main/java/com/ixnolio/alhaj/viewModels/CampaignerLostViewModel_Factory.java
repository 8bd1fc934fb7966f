/*
 * Dagger factory for CampaignerLostViewModel. get() delegates to the static provideInstance, which
 * pulls one CampaignerLostRepository from the stored provider and constructs a new view model on
 * each call; create only wraps the provider, while newCampaignerLostViewModel takes a resolved
 * repository directly.
 */
package com.ixnolio.alhaj.viewModels;

import com.ixnolio.alhaj.repo.CampaignerLostRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CampaignerLostViewModel_Factory implements Factory<CampaignerLostViewModel> {
  private final Provider<CampaignerLostRepository> repositoryProvider;

  public CampaignerLostViewModel_Factory(Provider<CampaignerLostRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CampaignerLostViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static CampaignerLostViewModel provideInstance(
      Provider<CampaignerLostRepository> repositoryProvider) {
    return new CampaignerLostViewModel(repositoryProvider.get());
  }

  public static CampaignerLostViewModel_Factory create(
      Provider<CampaignerLostRepository> repositoryProvider) {
    return new CampaignerLostViewModel_Factory(repositoryProvider);
  }

  public static CampaignerLostViewModel newCampaignerLostViewModel(
      CampaignerLostRepository repository) {
    return new CampaignerLostViewModel(repository);
  }
}
