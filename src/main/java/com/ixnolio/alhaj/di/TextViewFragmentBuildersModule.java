/*
 * Dagger module with one abstract method that returns TextViewFragment.
 */
package com.ixnolio.alhaj.di;

import com.ixnolio.alhaj.fragments.TextViewFragment;

@dagger.Module
public abstract class TextViewFragmentBuildersModule {

    public abstract TextViewFragment contributeTextViewFragment();
}
