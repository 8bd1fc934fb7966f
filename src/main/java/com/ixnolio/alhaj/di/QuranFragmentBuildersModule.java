/*
 * Dagger module with two abstract methods returning QuranFragment and QuranReadFragment, each
 * matched by its own contribute module.
 */
package com.ixnolio.alhaj.di;

import com.ixnolio.alhaj.fragments.QuranFragment;
import com.ixnolio.alhaj.fragments.QuranReadFragment;

@dagger.Module
public abstract class QuranFragmentBuildersModule {

    public abstract QuranFragment contributeQuranFragment();

    public abstract QuranReadFragment contributeQuranReadFragment();
}
