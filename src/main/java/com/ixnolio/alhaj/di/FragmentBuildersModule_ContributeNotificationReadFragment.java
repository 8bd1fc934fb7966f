/*
 * Registers NotificationReadFragment with Dagger's Android injection: the dispatching injector
 * finds this fragment's class in the factory map, gets the builder bound below, seeds it with the
 * fragment and builds a subcomponent that injects it.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.NotificationReadFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeNotificationReadFragment.NotificationReadFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeNotificationReadFragment {
  private FragmentBuildersModule_ContributeNotificationReadFragment() {}

  /**
   * One entry in the shared fragment factory map; its key must not repeat.
   */
  @Binds
  @IntoMap
  @FragmentKey(NotificationReadFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(NotificationReadFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface NotificationReadFragmentSubcomponent extends AndroidInjector<NotificationReadFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NotificationReadFragment> {}
  }
}
