package com.ixnolio.alhaj;

import android.app.Activity;
import android.content.SharedPreferences;

import com.ixnolio.alhaj.di.AppComponent;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets the four HajApp fields from their providers. The fields must not be private, because these
 * static methods assign them directly.
 */
public final class HajApp_MembersInjector implements MembersInjector<HajApp> {
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppComponent> appComponentProvider;

  public HajApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<AppComponent> appComponentProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.appComponentProvider = appComponentProvider;
  }

  /**
   * Static factory. It only stores the providers, and nothing is resolved until injectMembers
   * runs.
   */
  public static MembersInjector<HajApp> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<AppComponent> appComponentProvider) {
    return new HajApp_MembersInjector(dispatchingAndroidInjectorProvider, sharedPreferencesProvider, gsonProvider, appComponentProvider);
  }

  @Override
  public void injectMembers(HajApp instance) {
    // Fields are set in declaration order. Each call to injectMembers asks every provider again,
    // so whether a new object is injected depends on each provider's scope.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectGson(instance, gsonProvider.get());
    injectAppComponent(instance, appComponentProvider.get());
  }

  /**
   * Static so that a single field can be set on its own, apart from injectMembers.
   */
  public static void injectDispatchingAndroidInjector(HajApp instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectSharedPreferences(HajApp instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectGson(HajApp instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectAppComponent(HajApp instance, AppComponent appComponent) {
    instance.appComponent = appComponent;
  }
}
