/*
 * Makes CompanyReadFragment's sibling, ContactUsFragment, injectable by Dagger's dispatching
 * injector through a subcomponent dedicated to it and a map entry under its class.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.ContactUsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeContactUsFragment.ContactUsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeContactUsFragment {
  private FragmentBuildersModule_ContributeContactUsFragment() {}

  /**
   * The FragmentKey value must be the fragment's exact class, since the lookup uses the runtime
   * class of the fragment being injected.
   */
  @Binds
  @IntoMap
  @FragmentKey(ContactUsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ContactUsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ContactUsFragmentSubcomponent extends AndroidInjector<ContactUsFragment> {
    /**
     * Seeded with the fragment.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ContactUsFragment> {}
  }
}
