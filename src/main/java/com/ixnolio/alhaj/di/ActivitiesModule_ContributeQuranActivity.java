/*
 * Registers the injector for QuranActivity. It declares a subcomponent carrying
 * QuranFragmentBuildersModule and binds that subcomponent's builder into the activity injector
 * map, keyed by the QuranActivity class. When QuranActivity requests injection, the lookup returns
 * this builder, which builds the subcomponent and then injects the activity.
 */
package com.ixnolio.alhaj.di;

import android.app.Activity;

import com.ixnolio.alhaj.activities.QuranActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeQuranActivity.QuranActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeQuranActivity {
  private ActivitiesModule_ContributeQuranActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(QuranActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(QuranActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = QuranFragmentBuildersModule.class
  )
  public interface QuranActivitySubcomponent extends AndroidInjector<QuranActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<QuranActivity> {
    }
  }
}
