/*
 * Declares how SendNotificationFragment gets injected: a dedicated subcomponent is installed, and
 * its builder is bound as the factory for that fragment class in the map of injector factories.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.SendNotificationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeSendNotificationFragment.SendNotificationFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeSendNotificationFragment {

    /**
     * Not instantiable; Dagger reads only this module's annotations.
     */
    private FragmentBuildersModule_ContributeSendNotificationFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(SendNotificationFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SendNotificationFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface SendNotificationFragmentSubcomponent extends AndroidInjector<SendNotificationFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SendNotificationFragment> {
        }
    }
}
