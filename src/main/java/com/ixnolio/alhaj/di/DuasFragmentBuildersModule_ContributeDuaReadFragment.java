/*
 * Registers the injector for DuaReadFragment. It declares a subcomponent with no modules of its
 * own and binds its builder into the support-fragment injector map, keyed by the DuaReadFragment
 * class. When that fragment asks to be injected, the lookup returns this builder, which builds the
 * subcomponent and injects the fragment from the enclosing activity's bindings.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.DuaReadFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = DuasFragmentBuildersModule_ContributeDuaReadFragment.DuaReadFragmentSubcomponent.class)
public abstract class DuasFragmentBuildersModule_ContributeDuaReadFragment {
  private DuasFragmentBuildersModule_ContributeDuaReadFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(DuaReadFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(DuaReadFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface DuaReadFragmentSubcomponent extends AndroidInjector<DuaReadFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DuaReadFragment> {
    }
  }
}
