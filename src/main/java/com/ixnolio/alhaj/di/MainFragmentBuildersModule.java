/*
 * Dagger module with one abstract method that returns MenuFragment.
 */
package com.ixnolio.alhaj.di;

import com.ixnolio.alhaj.fragments.MenuFragment;

@dagger.Module
public abstract class MainFragmentBuildersModule {

    public abstract MenuFragment contributeMenuFragment();
}
