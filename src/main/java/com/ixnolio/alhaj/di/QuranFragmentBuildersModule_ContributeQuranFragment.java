/*
 * Installs a subcomponent for QuranFragment and contributes its builder into a map of
 * AndroidInjector factories.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.QuranFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = QuranFragmentBuildersModule_ContributeQuranFragment.QuranFragmentSubcomponent.class)
public abstract class QuranFragmentBuildersModule_ContributeQuranFragment {
    /**
     * Keeps the abstract module from being instantiated.
     */
    private QuranFragmentBuildersModule_ContributeQuranFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(QuranFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface QuranFragmentSubcomponent extends AndroidInjector<QuranFragment> {
        abstract class Builder extends AndroidInjector.Builder<QuranFragment> {
        }
    }
}
