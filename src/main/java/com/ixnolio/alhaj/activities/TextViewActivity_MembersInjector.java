/*
 * Supplies TextViewActivity with a dispatching Fragment injector and SharedPreferences from two
 * Dagger providers. injectMembers fetches from each provider on every call, injector first, and
 * assigns each value through a static setter. Other code can also call a setter to fill just one
 * field.
 */
package com.ixnolio.alhaj.activities;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TextViewActivity_MembersInjector implements MembersInjector<TextViewActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * The two provider types differ, so create and the constructor reject swapped arguments at
     * compile time.
     */
    public TextViewActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<TextViewActivity> create(Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new TextViewActivity_MembersInjector(androidInjectorProvider, sharedPreferencesProvider);
    }

    /**
     * A fresh get per call means the scope of each binding decides whether activities share the
     * objects.
     */
    public void injectMembers(TextViewActivity textViewActivity) {
        injectAndroidInjector(textViewActivity, this.androidInjectorProvider.get());
        injectSharedPreferences(textViewActivity, this.sharedPreferencesProvider.get());
    }

    public static void injectAndroidInjector(TextViewActivity textViewActivity, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        textViewActivity.androidInjector = dispatchingAndroidInjector;
    }

    public static void injectSharedPreferences(TextViewActivity textViewActivity, SharedPreferences sharedPreferences) {
        textViewActivity.sharedPreferences = sharedPreferences;
    }
}
