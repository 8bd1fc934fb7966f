/*
 * Declares a subcomponent that injects HealthFragment and contributes its builder, typed as an
 * AndroidInjector.Factory, into a map binding through @IntoMap.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.HealthFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_HealthFragment.HealthFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_HealthFragment {
    private FragmentBuildersModule_HealthFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(HealthFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface HealthFragmentSubcomponent extends AndroidInjector<HealthFragment> {

        /**
         * Extends AndroidInjector.Builder, so calling create with a HealthFragment seeds it and
         * builds this subcomponent.
         */
        abstract class Builder extends AndroidInjector.Builder<HealthFragment> {
        }
    }
}
