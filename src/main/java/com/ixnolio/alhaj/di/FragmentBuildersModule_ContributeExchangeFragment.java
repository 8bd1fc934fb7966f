/*
 * Supplies ExchangeFragment's entry in Dagger's fragment injector map along with the subcomponent
 * that injects one instance.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.ExchangeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponent inherits bindings from the component that installs this module.
 */
@Module(subcomponents = FragmentBuildersModule_ContributeExchangeFragment.ExchangeFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeExchangeFragment {
  private FragmentBuildersModule_ContributeExchangeFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ExchangeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ExchangeFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ExchangeFragmentSubcomponent extends AndroidInjector<ExchangeFragment> {
    /**
     * Its seed is the fragment being injected, which the subcomponent can also provide.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ExchangeFragment> {}
  }
}
