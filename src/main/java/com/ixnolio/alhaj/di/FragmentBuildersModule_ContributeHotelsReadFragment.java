/*
 * Registers HotelsReadFragment for map-based Dagger injection, pairing a subcomponent that injects
 * one instance with a map entry keyed by the fragment's class.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.HotelsReadFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeHotelsReadFragment.HotelsReadFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeHotelsReadFragment {
  private FragmentBuildersModule_ContributeHotelsReadFragment() {}

  /**
   * Repeating this key in another module would make Dagger reject the map for duplicate keys.
   */
  @Binds
  @IntoMap
  @FragmentKey(HotelsReadFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(HotelsReadFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface HotelsReadFragmentSubcomponent extends AndroidInjector<HotelsReadFragment> {
    /**
     * Seeded with the fragment to inject.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HotelsReadFragment> {}
  }
}
