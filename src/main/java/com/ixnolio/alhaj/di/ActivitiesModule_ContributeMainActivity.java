/*
 * Registers the injector for MainActivity. It declares a subcomponent that includes
 * MainFragmentBuildersModule and puts its builder into the activity injector map under the
 * MainActivity class key. An injection request from MainActivity finds this builder, which creates
 * a subcomponent and injects the activity.
 */
package com.ixnolio.alhaj.di;

import android.app.Activity;

import com.ixnolio.alhaj.activities.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeMainActivity.MainActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeMainActivity {
  private ActivitiesModule_ContributeMainActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = MainFragmentBuildersModule.class
  )
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {
    }
  }
}
