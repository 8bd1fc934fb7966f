/*
 * Builds NotificationReadViewModel instances for the Dagger graph from three providers: the
 * repository, SharedPreferences and Gson. get delegates to the static provideInstance, which pulls
 * a value from each provider per call, so every get yields a new view model. create wraps the
 * providers into a factory, and newNotificationReadViewModel builds one directly from ready
 * values.
 */
package com.ixnolio.alhaj.viewModels;

import android.content.SharedPreferences;

import com.ixnolio.alhaj.repo.NotificationRepository;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationReadViewModel_Factory implements Factory<NotificationReadViewModel> {
  private final Provider<NotificationRepository> repositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public NotificationReadViewModel_Factory(Provider<NotificationRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NotificationReadViewModel get() {
    return provideInstance(repositoryProvider, sharedPreferencesProvider, gsonProvider);
  }

  public static NotificationReadViewModel provideInstance(
      Provider<NotificationRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    // Whether each provider hands back a shared or a new object depends on how its Dagger binding
    // is scoped, not on this factory.
    return new NotificationReadViewModel(repositoryProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static NotificationReadViewModel_Factory create(
      Provider<NotificationRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new NotificationReadViewModel_Factory(repositoryProvider, sharedPreferencesProvider, gsonProvider);
  }

  public static NotificationReadViewModel newNotificationReadViewModel(
      NotificationRepository repository, SharedPreferences sharedPreferences, Gson gson) {
    return new NotificationReadViewModel(repository, sharedPreferences, gson);
  }
}
