/*
 * Connects AttractionReadFragment to Dagger's dispatching injector, which looks up the fragment's
 * class in a map, takes the builder bound here, seeds it with the fragment and injects its
 * members.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.AttractionReadFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeAttractionReadFragment.AttractionReadFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeAttractionReadFragment {
  private FragmentBuildersModule_ContributeAttractionReadFragment() {}

  /**
   * IntoMap with FragmentKey makes this one entry of the shared map; the key must be unique across
   * all modules.
   */
  @Binds
  @IntoMap
  @FragmentKey(AttractionReadFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AttractionReadFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AttractionReadFragmentSubcomponent extends AndroidInjector<AttractionReadFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AttractionReadFragment> {}
  }
}
