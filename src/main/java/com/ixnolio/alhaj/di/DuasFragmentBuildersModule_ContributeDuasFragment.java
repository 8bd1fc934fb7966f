/*
 * Binds DuasFragment into Dagger's Android injection: a subcomponent for each instance, plus a map
 * entry keyed by the fragment class that leads the dispatching injector to it.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.DuasFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = DuasFragmentBuildersModule_ContributeDuasFragment.DuasFragmentSubcomponent.class)
public abstract class DuasFragmentBuildersModule_ContributeDuasFragment {
  private DuasFragmentBuildersModule_ContributeDuasFragment() {}

  /**
   * The builder is an AndroidInjector.Factory, so it can fill the Fragment factory map directly.
   */
  @Binds
  @IntoMap
  @FragmentKey(DuasFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(DuasFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface DuasFragmentSubcomponent extends AndroidInjector<DuasFragment> {
    /**
     * Seeded with the fragment being injected, then built.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DuasFragment> {}
  }
}
