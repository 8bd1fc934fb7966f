/*
 * Sets QuranActivity's androidInjector, sharedPreferences and factory from three Dagger providers.
 * injectMembers calls each provider's get once per call, in the order injector, preferences,
 * factory, and assigns each result through a static setter. Other code can use those setters to
 * fill one field alone. The androidInjector is dagger.android's dispatching injector for Fragment
 * instances.
 */
package com.ixnolio.alhaj.activities;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class QuranActivity_MembersInjector implements MembersInjector<QuranActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;
    private final Provider<ViewModelsFactory> factoryProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * The constructor and create take the providers in the same order. The three provider types
     * differ, so a misordered argument fails to compile.
     */
    public QuranActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<ViewModelsFactory> factoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<QuranActivity> create(Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<ViewModelsFactory> factoryProvider) {
        return new QuranActivity_MembersInjector(androidInjectorProvider, sharedPreferencesProvider, factoryProvider);
    }

    /**
     * Values are fetched again on every call. Whether two activities get a fresh or a shared
     * object depends on the scope of the binding behind each provider.
     */
    public void injectMembers(QuranActivity quranActivity) {
        injectAndroidInjector(quranActivity, this.androidInjectorProvider.get());
        injectSharedPreferences(quranActivity, this.sharedPreferencesProvider.get());
        injectFactory(quranActivity, this.factoryProvider.get());
    }

    /**
     * Assigns the field directly, so QuranActivity must declare androidInjector as non-private.
     */
    public static void injectAndroidInjector(QuranActivity quranActivity, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        quranActivity.androidInjector = dispatchingAndroidInjector;
    }

    public static void injectSharedPreferences(QuranActivity quranActivity, SharedPreferences sharedPreferences) {
        quranActivity.sharedPreferences = sharedPreferences;
    }

    public static void injectFactory(QuranActivity quranActivity, ViewModelsFactory viewModelsFactory) {
        quranActivity.factory = viewModelsFactory;
    }
}
