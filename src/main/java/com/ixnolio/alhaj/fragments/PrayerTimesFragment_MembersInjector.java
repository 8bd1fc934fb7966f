/*
 * Dagger members injector for PrayerTimesFragment. injectMembers fetches a SharedPreferences and
 * an AppExecutors from their providers and writes them into the fragment's sharedPreferences and
 * appExecutors fields, preferences first. The static inject methods each set one field and can
 * also be called on their own.
 */
package com.ixnolio.alhaj.fragments;

import android.content.SharedPreferences;

import com.ixnolio.alhaj.extra.AppExecutors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrayerTimesFragment_MembersInjector implements MembersInjector<PrayerTimesFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public PrayerTimesFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  public static MembersInjector<PrayerTimesFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new PrayerTimesFragment_MembersInjector(sharedPreferencesProvider, appExecutorsProvider);
  }

  /**
   * Each call asks both providers again, and no null check is made, so whatever the providers
   * return is stored as it is.
   */
  @Override
  public void injectMembers(PrayerTimesFragment instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
  }

  public static void injectSharedPreferences(PrayerTimesFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAppExecutors(PrayerTimesFragment instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
