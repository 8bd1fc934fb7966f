/*
 * Lists fragment types that take part in Dagger's Android injection. For each abstract method,
 * Dagger reads only the return type, creates a subcomponent for that fragment and binds its
 * injector factory into a map keyed by fragment class. At runtime a dispatching injector looks up
 * the fragment's class in that map, builds the subcomponent seeded with the fragment and injects
 * its fields. The methods are never called, and their names carry no meaning to Dagger, so the
 * list can be reordered freely.
 */
package com.ixnolio.alhaj.di;

import com.ixnolio.alhaj.fragments.AttractionReadFragment;
import com.ixnolio.alhaj.fragments.AttractionsFragment;
import com.ixnolio.alhaj.fragments.CampaignerLostFragment;
import com.ixnolio.alhaj.fragments.CompaniesFragment;
import com.ixnolio.alhaj.fragments.CompanyReadFragment;
import com.ixnolio.alhaj.fragments.ContactUsFragment;
import com.ixnolio.alhaj.fragments.ExchangeFragment;
import com.ixnolio.alhaj.fragments.HajLostFragment;
import com.ixnolio.alhaj.fragments.HealthFragment;
import com.ixnolio.alhaj.fragments.HealthReadFragment;
import com.ixnolio.alhaj.fragments.HotelMapViewFragment;
import com.ixnolio.alhaj.fragments.HotelsFragment;
import com.ixnolio.alhaj.fragments.HotelsReadFragment;
import com.ixnolio.alhaj.fragments.MapViewFragment;
import com.ixnolio.alhaj.fragments.NewsFragment;
import com.ixnolio.alhaj.fragments.NewsReadFragment;
import com.ixnolio.alhaj.fragments.NotificationReadFragment;
import com.ixnolio.alhaj.fragments.NotificationsFragment;
import com.ixnolio.alhaj.fragments.OfficeFragment;
import com.ixnolio.alhaj.fragments.PrayerTimesFragment;
import com.ixnolio.alhaj.fragments.ReligiousMattersFragment;
import com.ixnolio.alhaj.fragments.ReportFragment;
import com.ixnolio.alhaj.fragments.RitualFragment;
import com.ixnolio.alhaj.fragments.RitualsListFragment;
import com.ixnolio.alhaj.fragments.SendNotificationFragment;
import com.ixnolio.alhaj.fragments.SettingFragment;
import com.ixnolio.alhaj.fragments.TipsFragment;
import com.ixnolio.alhaj.fragments.VisaStateFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Must be installed in a component that can supply what the listed fragments need, since each
 * fragment's subcomponent is a child of that component and inherits its bindings.
 */
@Module
public abstract class FragmentBuildersModule {

    /**
     * Every return type must be a concrete fragment class; listing one twice would give two map
     * entries with the same class key, which Dagger rejects at build time.
     */
    @ContributesAndroidInjector
    public abstract TipsFragment tipsFragment();

    @ContributesAndroidInjector
    public abstract ReportFragment reportFragment();

    @ContributesAndroidInjector
    public abstract RitualsListFragment contributeRitualsListFragment();

    @ContributesAndroidInjector
    public abstract RitualFragment contributeRitualFragment();

    @ContributesAndroidInjector
    public abstract PrayerTimesFragment contributePrayerTimesFragment();

    @ContributesAndroidInjector
    public abstract MapViewFragment contributeMapViewFragment();

    @ContributesAndroidInjector
    public abstract ReligiousMattersFragment contributeReligiousMattersFragment();

    @ContributesAndroidInjector
    public abstract AttractionsFragment contributeAttractionsFragment();

    @ContributesAndroidInjector
    public abstract AttractionReadFragment contributeAttractionReadFragment();

    @ContributesAndroidInjector
    public abstract HealthFragment healthFragment();

    @ContributesAndroidInjector
    public abstract NewsFragment contributeNewsFragment();

    @ContributesAndroidInjector
    public abstract NewsReadFragment contributeNewsReadFragment();

    @ContributesAndroidInjector
    public abstract VisaStateFragment contributeVisaStateFragment();

    @ContributesAndroidInjector
    public abstract OfficeFragment contributeOfficeFragment();

    @ContributesAndroidInjector
    public abstract SendNotificationFragment contributeSendNotificationFragment();

    @ContributesAndroidInjector
    public abstract NotificationsFragment contributeNotificationsFragment();

    @ContributesAndroidInjector
    public abstract NotificationReadFragment contributeNotificationReadFragment();

    @ContributesAndroidInjector
    public abstract ContactUsFragment contributeContactUsFragment();

    @ContributesAndroidInjector
    public abstract HotelsFragment contributeHotelsFragment();

    @ContributesAndroidInjector
    public abstract HotelsReadFragment contributeHotelsReadFragment();

    /**
     * The method name need not match the fragment name; the map entry is keyed by
     * HajLostFragment's class alone.
     */
    @ContributesAndroidInjector
    public abstract HajLostFragment lostsFragment();

    @ContributesAndroidInjector
    public abstract CampaignerLostFragment campaignerLostFragment();

    @ContributesAndroidInjector
    public abstract HealthReadFragment contributeHealthReadFragment();

    @ContributesAndroidInjector
    public abstract ExchangeFragment contributeExchangeFragment();

    @ContributesAndroidInjector
    public abstract HotelMapViewFragment contributeHotelMapViewFragment();

    @ContributesAndroidInjector
    public abstract CompaniesFragment contributeCompaniesFragment();

    @ContributesAndroidInjector
    public abstract CompanyReadFragment contributeCompanyReadFragment();

    /**
     * A fragment left out of this list has no map entry, so asking the dispatching injector to
     * inject it throws at runtime rather than failing at build time.
     */
    @ContributesAndroidInjector
    public abstract SettingFragment contributeSettingFragment();

}
