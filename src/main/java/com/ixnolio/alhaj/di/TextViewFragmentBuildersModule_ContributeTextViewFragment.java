/*
 * Installs a subcomponent that injects TextViewFragment and contributes the subcomponent's
 * builder, as an AndroidInjector.Factory, into a map binding.
 */
package com.ixnolio.alhaj.di;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.fragments.TextViewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = TextViewFragmentBuildersModule_ContributeTextViewFragment.TextViewFragmentSubcomponent.class)
public abstract class TextViewFragmentBuildersModule_ContributeTextViewFragment {
    private TextViewFragmentBuildersModule_ContributeTextViewFragment() {
    }

    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TextViewFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface TextViewFragmentSubcomponent extends AndroidInjector<TextViewFragment> {

        abstract class Builder extends AndroidInjector.Builder<TextViewFragment> {
        }
    }
}
