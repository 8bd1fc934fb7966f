/*
 * Adds OfficeFragment to the class-keyed map of injector factories, backed by a subcomponent that
 * injects one fragment instance.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.OfficeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeOfficeFragment.OfficeFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeOfficeFragment {
  private FragmentBuildersModule_ContributeOfficeFragment() {}

  /**
   * No body is needed, because the builder already implements the factory type the map holds.
   */
  @Binds
  @IntoMap
  @FragmentKey(OfficeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(OfficeFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface OfficeFragmentSubcomponent extends AndroidInjector<OfficeFragment> {
    /**
     * Receives the fragment being injected as its seed.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OfficeFragment> {}
  }
}
