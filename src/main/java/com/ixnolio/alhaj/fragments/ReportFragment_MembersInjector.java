/*
 * Sets the factory field of a ReportFragment from a Dagger Provider of ViewModelsFactory. create
 * and the constructor only store the provider, and the value is fetched each time injectMembers
 * runs.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportFragment_MembersInjector implements MembersInjector<ReportFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public ReportFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ReportFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new ReportFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ReportFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static so a caller can assign a factory without any provider. It is a plain field write with
   * no null check.
   */
  public static void injectFactory(ReportFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
