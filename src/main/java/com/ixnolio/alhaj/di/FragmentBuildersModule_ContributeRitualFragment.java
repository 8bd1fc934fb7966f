/*
 * Installs a subcomponent that injects RitualFragment and adds its builder to the map of injector
 * factories under RitualFragment.class, so the fragment's injector is looked up by class.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.RitualFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeRitualFragment.RitualFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeRitualFragment {

    private FragmentBuildersModule_ContributeRitualFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(RitualFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RitualFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface RitualFragmentSubcomponent extends AndroidInjector<RitualFragment> {

        /**
         * Inherits create from AndroidInjector.Builder, which seeds the RitualFragment instance
         * and then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RitualFragment> {

        }
    }
}
