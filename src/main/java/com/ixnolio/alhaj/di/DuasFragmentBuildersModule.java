/*
 * Asks for injectors for the two dua fragments. DuasActivity's subcomponent installs this module,
 * so both fragments are injected within that activity's scope.
 */
package com.ixnolio.alhaj.di;

import com.ixnolio.alhaj.fragments.DuaReadFragment;
import com.ixnolio.alhaj.fragments.DuasFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class DuasFragmentBuildersModule {

    @ContributesAndroidInjector
    public abstract DuasFragment contributeDuasFragment();

    @ContributesAndroidInjector
    public abstract DuaReadFragment contributeDuaReadFragment();


}
