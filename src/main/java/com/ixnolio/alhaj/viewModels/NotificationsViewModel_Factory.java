/*
 * Supplies NotificationsViewModel to the Dagger graph from one NotificationRepository provider.
 * get and provideInstance read the provider and build a new view model per call; create wraps a
 * provider into a factory, and newNotificationsViewModel takes an already resolved repository.
 */
package com.ixnolio.alhaj.viewModels;

import com.ixnolio.alhaj.repo.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<NotificationRepository> repositoryProvider;

  public NotificationsViewModel_Factory(Provider<NotificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationsViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static NotificationsViewModel provideInstance(
      Provider<NotificationRepository> repositoryProvider) {
    // The view model reads the current account in its constructor, so the moment get is called
    // fixes the login state it uses.
    return new NotificationsViewModel(repositoryProvider.get());
  }

  public static NotificationsViewModel_Factory create(
      Provider<NotificationRepository> repositoryProvider) {
    return new NotificationsViewModel_Factory(repositoryProvider);
  }

  public static NotificationsViewModel newNotificationsViewModel(
      NotificationRepository repository) {
    return new NotificationsViewModel(repository);
  }
}
