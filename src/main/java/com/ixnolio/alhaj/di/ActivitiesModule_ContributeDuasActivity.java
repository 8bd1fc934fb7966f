/*
 * Registers the injector for DuasActivity. It declares a subcomponent that carries
 * DuasFragmentBuildersModule and binds that subcomponent's builder into the activity injector map
 * under the DuasActivity class key. When a DuasActivity requests injection, the map lookup yields
 * this builder, which creates the subcomponent and injects the activity.
 */
package com.ixnolio.alhaj.di;

import android.app.Activity;

import com.ixnolio.alhaj.activities.DuasActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeDuasActivity.DuasActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeDuasActivity {
  private ActivitiesModule_ContributeDuasActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(DuasActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(DuasActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = DuasFragmentBuildersModule.class
  )
  public interface DuasActivitySubcomponent extends AndroidInjector<DuasActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DuasActivity> {
    }
  }
}
