/*
 * Installs a subcomponent that injects MenuFragment and contributes its builder, as an
 * AndroidInjector.Factory, into a map binding.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.MenuFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainFragmentBuildersModule_ContributeMenuFragment.MenuFragmentSubcomponent.class)
public abstract class MainFragmentBuildersModule_ContributeMenuFragment {
    private MainFragmentBuildersModule_ContributeMenuFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MenuFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface MenuFragmentSubcomponent extends AndroidInjector<MenuFragment> {
        abstract class Builder extends AndroidInjector.Builder<MenuFragment> {
        }
    }
}
