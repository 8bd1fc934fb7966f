/*
 * Installs a subcomponent that injects ReportFragment and contributes that subcomponent's builder,
 * as an AndroidInjector.Factory, into a map binding.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.ReportFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ReportFragment.ReportFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ReportFragment {

    private FragmentBuildersModule_ReportFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ReportFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface ReportFragmentSubcomponent extends AndroidInjector<ReportFragment> {
        abstract class Builder extends AndroidInjector.Builder<ReportFragment> {
        }
    }
}
