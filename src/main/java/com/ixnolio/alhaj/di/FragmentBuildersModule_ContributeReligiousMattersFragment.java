/*
 * Lets Dagger's Android injection reach ReligiousMattersFragment: the module installs a
 * subcomponent for that fragment and binds the subcomponent's builder into the map of injector
 * factories under the fragment's class, so the fragment's injector can be found by its class.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.ReligiousMattersFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeReligiousMattersFragment.ReligiousMattersFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeReligiousMattersFragment {
    /**
     * The module holds only abstract bindings and is never instantiated, so its constructor is
     * private.
     */
    private FragmentBuildersModule_ContributeReligiousMattersFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(ReligiousMattersFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ReligiousMattersFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface ReligiousMattersFragmentSubcomponent extends AndroidInjector<ReligiousMattersFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ReligiousMattersFragment> {
        }
    }
}
