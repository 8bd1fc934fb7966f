/*
 * Routes injection of HotelMapViewFragment through its own subcomponent: the fragment's class keys
 * a map entry whose value is the builder for that subcomponent.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.HotelMapViewFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeHotelMapViewFragment.HotelMapViewFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeHotelMapViewFragment {
  private FragmentBuildersModule_ContributeHotelMapViewFragment() {}

  /**
   * Without an entry for this class, injecting the fragment would throw at runtime.
   */
  @Binds
  @IntoMap
  @FragmentKey(HotelMapViewFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(HotelMapViewFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface HotelMapViewFragmentSubcomponent extends AndroidInjector<HotelMapViewFragment> {
    /**
     * Receives the fragment as seed before build.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HotelMapViewFragment> {}
  }
}
