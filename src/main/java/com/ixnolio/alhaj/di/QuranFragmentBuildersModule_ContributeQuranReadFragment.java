/*
 * Sets up injection for QuranReadFragment: a subcomponent for the fragment is installed, and its
 * builder is contributed, typed as AndroidInjector.Factory, into a map binding.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.QuranReadFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = QuranFragmentBuildersModule_ContributeQuranReadFragment.QuranReadFragmentSubcomponent.class)
public abstract class QuranFragmentBuildersModule_ContributeQuranReadFragment {
    private QuranFragmentBuildersModule_ContributeQuranReadFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(QuranReadFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface QuranReadFragmentSubcomponent extends AndroidInjector<QuranReadFragment> {

        /**
         * Extends AndroidInjector.Builder; its create seeds the QuranReadFragment instance before
         * building the subcomponent that injects it.
         */
        abstract class Builder extends AndroidInjector.Builder<QuranReadFragment> {
        }
    }
}
