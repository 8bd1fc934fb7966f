/*
 * Builds NotificationWorker instances from three injected providers: the app context, the worker
 * parameters and the notification repository. create wraps the providers in a factory, and get
 * delegates to provideInstance. That method pulls a fresh value from each provider on every call,
 * so each get returns a new worker. newNotificationWorker skips the providers and builds a worker
 * directly from values already in hand.
 */
package com.ixnolio.alhaj.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.ixnolio.alhaj.repo.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationWorker_Factory implements Factory<NotificationWorker> {
  private final Provider<Context> appContextProvider;

  private final Provider<WorkerParameters> workerParamsProvider;

  private final Provider<NotificationRepository> repositoryProvider;

  public NotificationWorker_Factory(Provider<Context> appContextProvider,
      Provider<WorkerParameters> workerParamsProvider,
      Provider<NotificationRepository> repositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.workerParamsProvider = workerParamsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationWorker get() {
    // Never caches, so two calls yield two distinct workers.
    return provideInstance(appContextProvider, workerParamsProvider, repositoryProvider);
  }

  public static NotificationWorker provideInstance(Provider<Context> appContextProvider,
      Provider<WorkerParameters> workerParamsProvider,
      Provider<NotificationRepository> repositoryProvider) {
    // The providers are read in constructor order: context, parameters, then repository.
    return new NotificationWorker(appContextProvider.get(), workerParamsProvider.get(), repositoryProvider.get());
  }

  public static NotificationWorker_Factory create(Provider<Context> appContextProvider,
      Provider<WorkerParameters> workerParamsProvider,
      Provider<NotificationRepository> repositoryProvider) {
    return new NotificationWorker_Factory(appContextProvider, workerParamsProvider, repositoryProvider);
  }

  public static NotificationWorker newNotificationWorker(Context appContext,
      WorkerParameters workerParams, NotificationRepository repository) {
    return new NotificationWorker(appContext, workerParams, repository);
  }
}
