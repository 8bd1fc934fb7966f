/*
 * Adds HotelsFragment to Dagger's fragment injector map and declares the subcomponent that injects
 * it, one subcomponent instance per fragment injection.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.HotelsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Declaring the subcomponent here lets Dagger bind its Builder for the map entry.
 */
@Module(subcomponents = FragmentBuildersModule_ContributeHotelsFragment.HotelsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeHotelsFragment {
  private FragmentBuildersModule_ContributeHotelsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(HotelsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(HotelsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface HotelsFragmentSubcomponent extends AndroidInjector<HotelsFragment> {
    /**
     * Seeded with the HotelsFragment being injected, then built.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HotelsFragment> {}
  }
}
