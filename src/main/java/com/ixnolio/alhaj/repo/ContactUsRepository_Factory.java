/*
 * Builds ContactUsRepository for Dagger from four javax.inject.Provider instances: executors,
 * context, remote service and SharedPreferences. get() goes through the static provideInstance,
 * which resolves each provider and calls the constructor, so every call creates a new repository.
 * create wraps the providers into a factory, and newContactUsRepository takes ready instances
 * instead of providers.
 */
package com.ixnolio.alhaj.repo;

import android.content.SharedPreferences;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.source.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactUsRepository_Factory implements Factory<ContactUsRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<LangContextWrapper> contextProvider;

  private final Provider<RemoteService> serviceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ContactUsRepository_Factory(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<LangContextWrapper> contextProvider,
      Provider<RemoteService> serviceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ContactUsRepository get() {
    return provideInstance(
        appExecutorsProvider, contextProvider, serviceProvider, sharedPreferencesProvider);
  }

  public static ContactUsRepository provideInstance(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<LangContextWrapper> contextProvider,
      Provider<RemoteService> serviceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Arguments follow ContactUsRepository's constructor order, with executors before context,
    // unlike the other repositories in this package. Each provider is resolved once per new
    // instance.
    return new ContactUsRepository(
        appExecutorsProvider.get(),
        contextProvider.get(),
        serviceProvider.get(),
        sharedPreferencesProvider.get());
  }

  public static ContactUsRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<LangContextWrapper> contextProvider,
      Provider<RemoteService> serviceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Only stores the providers. Nothing is resolved until get() is called.
    return new ContactUsRepository_Factory(
        appExecutorsProvider, contextProvider, serviceProvider, sharedPreferencesProvider);
  }

  public static ContactUsRepository newContactUsRepository(
      AppExecutors appExecutors,
      LangContextWrapper context,
      RemoteService service,
      SharedPreferences sharedPreferences) {
    // Takes ready dependencies directly, skipping every Provider lookup, and passes them in the
    // same executors-first order.
    return new ContactUsRepository(appExecutors, context, service, sharedPreferences);
  }
}
