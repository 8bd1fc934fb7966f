/*
 * Gives CompaniesFragment its own Dagger subcomponent and maps the fragment's class to that
 * subcomponent's builder for the dispatching injector.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.CompaniesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Without the subcomponent listed here, the Builder parameter below has no binding and the graph
 * does not compile.
 */
@Module(subcomponents = FragmentBuildersModule_ContributeCompaniesFragment.CompaniesFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeCompaniesFragment {
  private FragmentBuildersModule_ContributeCompaniesFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(CompaniesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CompaniesFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CompaniesFragmentSubcomponent extends AndroidInjector<CompaniesFragment> {
    /**
     * Seeds each injection with the fragment instance.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CompaniesFragment> {}
  }
}
