/*
 * Pairs HealthReadFragment with a Dagger subcomponent and records that subcomponent's builder in
 * the class-keyed factory map used to inject fragments.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.HealthReadFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeHealthReadFragment.HealthReadFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeHealthReadFragment {
  private FragmentBuildersModule_ContributeHealthReadFragment() {}

  /**
   * Binds aliases the builder as a factory with no extra code, since the builder already
   * implements the factory interface.
   */
  @Binds
  @IntoMap
  @FragmentKey(HealthReadFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(HealthReadFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface HealthReadFragmentSubcomponent extends AndroidInjector<HealthReadFragment> {
    /**
     * Seeded with the fragment on each injection.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HealthReadFragment> {}
  }
}
