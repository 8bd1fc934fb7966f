/*
 * Sets up injection for HajLostFragment: a subcomponent for it is installed and its builder is
 * contributed through @IntoMap as an AndroidInjector.Factory.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.HajLostFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_LostsFragment.HajLostFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_LostsFragment {
    private FragmentBuildersModule_LostsFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(HajLostFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface HajLostFragmentSubcomponent extends AndroidInjector<HajLostFragment> {

        abstract class Builder extends AndroidInjector.Builder<HajLostFragment> {
        }
    }
}
