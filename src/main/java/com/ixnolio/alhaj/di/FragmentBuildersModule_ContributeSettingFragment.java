/*
 * Adds SettingFragment to Dagger's per-fragment injection: the module installs its subcomponent
 * and contributes the subcomponent's builder to the map of injector factories under
 * SettingFragment.class.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.SettingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeSettingFragment.SettingFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeSettingFragment {
    private FragmentBuildersModule_ContributeSettingFragment() {
    }

    /**
     * No body is written because Dagger reuses the builder binding as the map value, so requesting
     * the factory for SettingFragment yields this builder.
     */
    @Binds
    @IntoMap
    @FragmentKey(SettingFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SettingFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface SettingFragmentSubcomponent extends AndroidInjector<SettingFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SettingFragment> {
        }
    }
}
