/*
 * Registers the injector for FragmentsActivity. It declares a subcomponent holding
 * FragmentBuildersModule and binds that subcomponent's builder into the activity injector map,
 * keyed by the FragmentsActivity class. When that activity asks to be injected, this builder is
 * found in the map, builds the subcomponent and fills the activity's fields.
 */
package com.ixnolio.alhaj.di;

import android.app.Activity;

import com.ixnolio.alhaj.activities.FragmentsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeFragmentsActivity.FragmentsActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeFragmentsActivity {
  private ActivitiesModule_ContributeFragmentsActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(FragmentsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(FragmentsActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = FragmentBuildersModule.class
  )
  public interface FragmentsActivitySubcomponent extends AndroidInjector<FragmentsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FragmentsActivity> {
    }
  }
}
