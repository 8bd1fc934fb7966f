/*
 * Dagger module with a single abstract method that returns ReligiousMattersFragment.
 */
package com.ixnolio.alhaj.di;

import com.ixnolio.alhaj.fragments.ReligiousMattersFragment;

@dagger.Module
public abstract class ReligiousMattersBuildersModule {

    public abstract ReligiousMattersFragment contributeReligiousMatters();
}
