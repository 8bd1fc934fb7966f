/*
 * Registers the injector for TextViewActivity. It declares a subcomponent that installs
 * TextViewFragmentBuildersModule and binds its builder into the activity injector map under the
 * TextViewActivity class key. A TextViewActivity that asks for injection gets this builder from
 * the map, which creates the subcomponent and supplies the activity's dependencies.
 */
package com.ixnolio.alhaj.di;

import android.app.Activity;

import com.ixnolio.alhaj.activities.TextViewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_ContributeTextViewActivity.TextViewActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeTextViewActivity {
  private ActivitiesModule_ContributeTextViewActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(TextViewActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(TextViewActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = TextViewFragmentBuildersModule.class
  )
  public interface TextViewActivitySubcomponent extends AndroidInjector<TextViewActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TextViewActivity> {
    }
  }
}
