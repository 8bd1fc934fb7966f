/*
 * Lets Dagger inject CompanyReadFragment through the class-keyed factory map: the subcomponent
 * below injects one instance, and its builder is the map's value for this class.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.CompanyReadFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeCompanyReadFragment.CompanyReadFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeCompanyReadFragment {
  private FragmentBuildersModule_ContributeCompanyReadFragment() {}

  /**
   * The wildcard type matches the map's value type, so this entry joins the entries of all other
   * fragments.
   */
  @Binds
  @IntoMap
  @FragmentKey(CompanyReadFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CompanyReadFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CompanyReadFragmentSubcomponent extends AndroidInjector<CompanyReadFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CompanyReadFragment> {}
  }
}
