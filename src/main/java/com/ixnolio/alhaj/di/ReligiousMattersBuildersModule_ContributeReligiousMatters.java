/*
 * Installs another subcomponent that injects ReligiousMattersFragment and contributes its builder,
 * as an AndroidInjector.Factory, to a map binding through @IntoMap.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.ReligiousMattersFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ReligiousMattersBuildersModule_ContributeReligiousMatters.ReligiousMattersFragmentSubcomponent.class)
public abstract class ReligiousMattersBuildersModule_ContributeReligiousMatters {
    private ReligiousMattersBuildersModule_ContributeReligiousMatters() {
    }

    /**
     * The builder parameter becomes the contributed map value; because the method is abstract,
     * Dagger's binding implements it rather than code written here.
     */
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ReligiousMattersFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface ReligiousMattersFragmentSubcomponent extends AndroidInjector<ReligiousMattersFragment> {

        abstract class Builder extends AndroidInjector.Builder<ReligiousMattersFragment> {
        }
    }
}
