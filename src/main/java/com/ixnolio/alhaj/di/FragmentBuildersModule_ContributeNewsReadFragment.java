/*
 * Makes NewsReadFragment injectable through Dagger's class-keyed factory map: its builder below is
 * the map value, and the subcomponent it builds injects one fragment.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.NewsReadFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeNewsReadFragment.NewsReadFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeNewsReadFragment {
  private FragmentBuildersModule_ContributeNewsReadFragment() {}

  /**
   * The key is compared with the runtime class of the fragment, so a subclass would need its own
   * entry.
   */
  @Binds
  @IntoMap
  @FragmentKey(NewsReadFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(NewsReadFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface NewsReadFragmentSubcomponent extends AndroidInjector<NewsReadFragment> {
    /**
     * Seeded with the fragment.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NewsReadFragment> {}
  }
}
