/*
 * Dagger factory for MainViewModel, which needs a login repository, a Hajj repository and Android
 * SharedPreferences. get() forwards the three stored providers to provideInstance, which resolves
 * them and constructs a new view model per call; create wraps providers and newMainViewModel takes
 * resolved values.
 */
package com.ixnolio.alhaj.viewModels;

import android.content.SharedPreferences;

import com.ixnolio.alhaj.repo.HajjRepository;
import com.ixnolio.alhaj.repo.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<HajjRepository> hajjRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MainViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<HajjRepository> hajjRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.hajjRepositoryProvider = hajjRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MainViewModel get() {
    return provideInstance(loginRepositoryProvider, hajjRepositoryProvider, sharedPreferencesProvider);
  }

  public static MainViewModel provideInstance(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<HajjRepository> hajjRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Arguments go in constructor order, login repository, Hajj repository, preferences; both
    // repositories share a type pattern, so swapping providers here would fail to compile only if
    // their types differ.
    return new MainViewModel(loginRepositoryProvider.get(), hajjRepositoryProvider.get(), sharedPreferencesProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<HajjRepository> hajjRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MainViewModel_Factory(loginRepositoryProvider, hajjRepositoryProvider, sharedPreferencesProvider);
  }

  public static MainViewModel newMainViewModel(LoginRepository loginRepository,
      HajjRepository hajjRepository, SharedPreferences sharedPreferences) {
    return new MainViewModel(loginRepository, hajjRepository, sharedPreferences);
  }
}
