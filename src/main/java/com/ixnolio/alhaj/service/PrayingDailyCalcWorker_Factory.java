/*
 * Builds PrayingDailyCalcWorker instances from providers for the app context, the worker
 * parameters and the notification repository. get delegates to provideInstance, which takes a
 * fresh value from each provider, so each call returns a new worker. create is the static entry
 * point that wraps the providers. newPrayingDailyCalcWorker builds a worker from concrete values
 * without going through providers.
 */
package com.ixnolio.alhaj.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.ixnolio.alhaj.repo.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrayingDailyCalcWorker_Factory implements Factory<PrayingDailyCalcWorker> {
  private final Provider<Context> appContextProvider;

  private final Provider<WorkerParameters> workerParamsProvider;

  private final Provider<NotificationRepository> repositoryProvider;

  public PrayingDailyCalcWorker_Factory(Provider<Context> appContextProvider,
      Provider<WorkerParameters> workerParamsProvider,
      Provider<NotificationRepository> repositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.workerParamsProvider = workerParamsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrayingDailyCalcWorker get() {
    // Nothing is stored between calls, so every get makes a separate worker.
    return provideInstance(appContextProvider, workerParamsProvider, repositoryProvider);
  }

  public static PrayingDailyCalcWorker provideInstance(Provider<Context> appContextProvider,
      Provider<WorkerParameters> workerParamsProvider,
      Provider<NotificationRepository> repositoryProvider) {
    // Argument order matches the worker's constructor: context, parameters, repository.
    return new PrayingDailyCalcWorker(appContextProvider.get(), workerParamsProvider.get(), repositoryProvider.get());
  }

  public static PrayingDailyCalcWorker_Factory create(Provider<Context> appContextProvider,
      Provider<WorkerParameters> workerParamsProvider,
      Provider<NotificationRepository> repositoryProvider) {
    return new PrayingDailyCalcWorker_Factory(appContextProvider, workerParamsProvider, repositoryProvider);
  }

  public static PrayingDailyCalcWorker newPrayingDailyCalcWorker(Context appContext,
      WorkerParameters workerParams, NotificationRepository repository) {
    return new PrayingDailyCalcWorker(appContext, workerParams, repository);
  }
}
