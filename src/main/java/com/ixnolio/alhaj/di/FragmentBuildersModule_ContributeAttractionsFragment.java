/*
 * Registers a subcomponent for each AttractionsFragment instance and files its builder in the
 * fragment injector map, so injecting an AttractionsFragment goes through this subcomponent.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.AttractionsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeAttractionsFragment.AttractionsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeAttractionsFragment {
  private FragmentBuildersModule_ContributeAttractionsFragment() {}

  /**
   * Binds needs no body because AndroidInjector.Builder already implements
   * AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @FragmentKey(AttractionsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AttractionsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AttractionsFragmentSubcomponent extends AndroidInjector<AttractionsFragment> {
    /**
     * A fresh builder serves each injection and is seeded with that fragment.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AttractionsFragment> {}
  }
}
