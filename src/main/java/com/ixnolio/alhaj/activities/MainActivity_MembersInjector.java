/*
 * Fills MainActivity's sharedPreferences and factory fields from two Dagger providers. Each
 * injectMembers call asks each provider for a value, preferences first, and passes it to a static
 * setter. Other code can also call those setters to assign a single field.
 */
package com.ixnolio.alhaj.activities;

import android.content.SharedPreferences;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<ViewModelsFactory> factoryProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Takes preferences first, then factory, which is the reverse of the field order. create takes
     * the same order, and because the two provider types differ, swapping the arguments fails to
     * compile.
     */
    public MainActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ViewModelsFactory> factoryProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ViewModelsFactory> factoryProvider) {
        return new MainActivity_MembersInjector(sharedPreferencesProvider, factoryProvider);
    }

    /**
     * get runs on every call, so whether two activities share an object depends on the scope of
     * the binding behind each provider.
     */
    public void injectMembers(MainActivity mainActivity) {
        injectSharedPreferences(mainActivity, this.sharedPreferencesProvider.get());
        injectFactory(mainActivity, this.factoryProvider.get());
    }

    public static void injectSharedPreferences(MainActivity mainActivity, SharedPreferences sharedPreferences) {
        mainActivity.sharedPreferences = sharedPreferences;
    }

    public static void injectFactory(MainActivity mainActivity, ViewModelsFactory viewModelsFactory) {
        mainActivity.factory = viewModelsFactory;
    }
}
