/*
 * Supplies a ContactUsFragment with its ViewModelsFactory. The constructor or create keeps a
 * provider, and each injectMembers call gets a factory from that provider and stores it through
 * injectFactory.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactUsFragment_MembersInjector implements MembersInjector<ContactUsFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public ContactUsFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ContactUsFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new ContactUsFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ContactUsFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * This setter is static, so code in this package can set the fragment's field without a
   * provider, and the value is stored without checks.
   */
  public static void injectFactory(ContactUsFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
