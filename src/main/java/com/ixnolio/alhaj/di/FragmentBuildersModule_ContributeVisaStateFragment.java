/*
 * Sets up injection for VisaStateFragment through a subcomponent whose builder is bound, as an
 * AndroidInjector.Factory, into the map keyed by fragment class, so the fragment's injector can be
 * looked up by its class.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.VisaStateFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeVisaStateFragment.VisaStateFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeVisaStateFragment {
    private FragmentBuildersModule_ContributeVisaStateFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(VisaStateFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(VisaStateFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface VisaStateFragmentSubcomponent extends AndroidInjector<VisaStateFragment> {
        /**
         * Comes from AndroidInjector.Builder, whose create seeds the VisaStateFragment instance
         * and then builds the subcomponent that injects it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VisaStateFragment> {
        }
    }
}
