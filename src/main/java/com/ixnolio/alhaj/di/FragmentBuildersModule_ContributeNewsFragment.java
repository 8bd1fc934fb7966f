/*
 * Connects NewsFragment to Dagger's dispatching injector through a dedicated subcomponent and a
 * factory-map entry keyed by the fragment class.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.NewsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponent is a child of the installing component and sees all of its bindings.
 */
@Module(subcomponents = FragmentBuildersModule_ContributeNewsFragment.NewsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeNewsFragment {
  private FragmentBuildersModule_ContributeNewsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(NewsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(NewsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface NewsFragmentSubcomponent extends AndroidInjector<NewsFragment> {
    /**
     * Seeded with the fragment before building.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NewsFragment> {}
  }
}
