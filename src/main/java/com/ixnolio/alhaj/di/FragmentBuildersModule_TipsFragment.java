/*
 * Sets up Dagger injection for TipsFragment by installing its subcomponent and contributing the
 * subcomponent's builder into a map of injector factories with @IntoMap.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.TipsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_TipsFragment.TipsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_TipsFragment {
    /**
     * The module carries only abstract bindings and is never created, so its constructor is
     * private.
     */
    private FragmentBuildersModule_TipsFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TipsFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface TipsFragmentSubcomponent extends AndroidInjector<TipsFragment> {

        abstract class Builder extends AndroidInjector.Builder<TipsFragment> {
        }
    }
}
