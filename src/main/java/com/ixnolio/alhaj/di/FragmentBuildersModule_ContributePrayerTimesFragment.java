/*
 * Lets Dagger inject PrayerTimesFragment through its dispatching injector, which looks up this
 * fragment's class, takes the builder bound here and builds a subcomponent seeded with the
 * fragment.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.PrayerTimesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributePrayerTimesFragment.PrayerTimesFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributePrayerTimesFragment {
  private FragmentBuildersModule_ContributePrayerTimesFragment() {}

  /**
   * Without this entry, injecting the fragment would throw at runtime.
   */
  @Binds
  @IntoMap
  @FragmentKey(PrayerTimesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(PrayerTimesFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface PrayerTimesFragmentSubcomponent extends AndroidInjector<PrayerTimesFragment> {
    /**
     * Seeded with the fragment on each injection.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PrayerTimesFragment> {}
  }
}
