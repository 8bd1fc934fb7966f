/*
 * Gives MapViewFragment a child subcomponent and stores that subcomponent's builder in the
 * fragment factory map, where the dispatching injector finds it by class.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.MapViewFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeMapViewFragment.MapViewFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeMapViewFragment {
  private FragmentBuildersModule_ContributeMapViewFragment() {}

  /**
   * The builder is usable here because it implements AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @FragmentKey(MapViewFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MapViewFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MapViewFragmentSubcomponent extends AndroidInjector<MapViewFragment> {
    /**
     * Takes the fragment as seed instance for each injection.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MapViewFragment> {}
  }
}
