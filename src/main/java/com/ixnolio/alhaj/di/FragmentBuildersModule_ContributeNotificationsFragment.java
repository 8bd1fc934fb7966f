/*
 * Declares a subcomponent that injects one NotificationsFragment and binds its builder into the
 * fragment factory map under that fragment's class.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.NotificationsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponent must be listed here for its Builder to be bound below.
 */
@Module(subcomponents = FragmentBuildersModule_ContributeNotificationsFragment.NotificationsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeNotificationsFragment {
  private FragmentBuildersModule_ContributeNotificationsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(NotificationsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(NotificationsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface NotificationsFragmentSubcomponent extends AndroidInjector<NotificationsFragment> {
    /**
     * Seeded with the fragment being injected, which the subcomponent can then provide.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NotificationsFragment> {}
  }
}
