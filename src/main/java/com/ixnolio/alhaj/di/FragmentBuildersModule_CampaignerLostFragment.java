/*
 * Wires CampaignerLostFragment into map-based Android injection: a subcomponent that injects one
 * instance, and a binding that stores its builder under the fragment's class key.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.CampaignerLostFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here is what makes its Builder available for the binding below.
 */
@Module(subcomponents = FragmentBuildersModule_CampaignerLostFragment.CampaignerLostFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_CampaignerLostFragment {
  private FragmentBuildersModule_CampaignerLostFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(CampaignerLostFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CampaignerLostFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CampaignerLostFragmentSubcomponent extends AndroidInjector<CampaignerLostFragment> {
    /**
     * The fragment instance becomes the subcomponent's seed.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CampaignerLostFragment> {}
  }
}
