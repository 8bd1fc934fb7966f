/*
 * Wires RitualsListFragment into Dagger's Android injection by declaring a subcomponent for it and
 * binding that subcomponent's builder into the map of injector factories.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.RitualsListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeRitualsListFragment.RitualsListFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeRitualsListFragment {
    private FragmentBuildersModule_ContributeRitualsListFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(RitualsListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RitualsListFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface RitualsListFragmentSubcomponent extends AndroidInjector<RitualsListFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RitualsListFragment> {
        }
    }
}
