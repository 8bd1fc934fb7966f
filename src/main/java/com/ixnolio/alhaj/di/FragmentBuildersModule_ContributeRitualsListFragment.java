package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.RitualsListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Wires RitualsListFragment into dagger.android: the nested subcomponent injects the fragment and
 * its Builder is the factory.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeRitualsListFragment.RitualsListFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeRitualsListFragment {
    private FragmentBuildersModule_ContributeRitualsListFragment() {
    }

    /**
     * Binds the Builder into the fragment injector-factory map.
     */
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RitualsListFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface RitualsListFragmentSubcomponent extends AndroidInjector<RitualsListFragment> {

        abstract class Builder extends AndroidInjector.Builder<RitualsListFragment> {
        }
    }
}
