/*
 * Asks for an injector for each of five activities. Each injector's scope also installs that
 * activity's fragment builder module, so fragments hosted in the activity get their injectors from
 * the activity's subcomponent. AppComponent lists this module, which connects all five injectors
 * to the app graph.
 */
package com.ixnolio.alhaj.di;

import com.ixnolio.alhaj.activities.DuasActivity;
import com.ixnolio.alhaj.activities.FragmentsActivity;
import com.ixnolio.alhaj.activities.MainActivity;
import com.ixnolio.alhaj.activities.QuranActivity;
import com.ixnolio.alhaj.activities.TextViewActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ActivitiesModule {

    @ContributesAndroidInjector(modules = MainFragmentBuildersModule.class)
    abstract MainActivity contributeMainActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract FragmentsActivity contributeFragmentsActivity();

    @ContributesAndroidInjector(modules = TextViewFragmentBuildersModule.class)
    abstract TextViewActivity contributeTextViewActivity();

    @ContributesAndroidInjector(modules = QuranFragmentBuildersModule.class)
    abstract QuranActivity contributeQuranActivity();

    @ContributesAndroidInjector(modules = DuasFragmentBuildersModule.class)
    abstract DuasActivity contributeDuasActivity();

}
