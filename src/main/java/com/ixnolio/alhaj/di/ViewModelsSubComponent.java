/*
 * Exposes the app's view models as provision methods of a Dagger subcomponent. The @Subcomponent
 * annotation lists no modules, so each view model's dependencies must come from its @Inject
 * constructor or from bindings in the parent component. ViewModelsFactory_Factory passes an
 * instance of this subcomponent into ViewModelsFactory, which gives that factory access to every
 * method below.
 */
package com.ixnolio.alhaj.di;

import com.ixnolio.alhaj.viewModels.AttractionsViewModel;
import com.ixnolio.alhaj.viewModels.CampaignerLostViewModel;
import com.ixnolio.alhaj.viewModels.CompaniesViewModel;
import com.ixnolio.alhaj.viewModels.CompanyReadViewModel;
import com.ixnolio.alhaj.viewModels.ContactUsViewModel;
import com.ixnolio.alhaj.viewModels.DirectionViewModel;
import com.ixnolio.alhaj.viewModels.DuasViewModel;
import com.ixnolio.alhaj.viewModels.ExchangeViewModel;
import com.ixnolio.alhaj.viewModels.HajLostViewModel;
import com.ixnolio.alhaj.viewModels.HealthViewModel;
import com.ixnolio.alhaj.viewModels.HotelsViewModel;
import com.ixnolio.alhaj.viewModels.MainViewModel;
import com.ixnolio.alhaj.viewModels.NewsReadViewModel;
import com.ixnolio.alhaj.viewModels.NewsViewModel;
import com.ixnolio.alhaj.viewModels.NotificationReadViewModel;
import com.ixnolio.alhaj.viewModels.NotificationsViewModel;
import com.ixnolio.alhaj.viewModels.OfficeBranchViewModel;
import com.ixnolio.alhaj.viewModels.QuranViewModel;
import com.ixnolio.alhaj.viewModels.ReligiousMattersViewModel;
import com.ixnolio.alhaj.viewModels.ReportViewModel;
import com.ixnolio.alhaj.viewModels.RitualViewModel;
import com.ixnolio.alhaj.viewModels.SendNotificationViewModel;
import com.ixnolio.alhaj.viewModels.TipsViewModel;
import com.ixnolio.alhaj.viewModels.VisaStateViewModel;

import dagger.Subcomponent;

/**
 * Subcomponent that provides the app's view models.
 */
@Subcomponent
public interface ViewModelsSubComponent {

    /**
     * Provides a view model from our defined view models
     *
     * @return view model
     */
    MainViewModel mainViewModel();

    /**
     * Each method returns one view model type, and callers reach it by the method name; Dagger
     * builds the returned object from that type's binding on every call unless the type is scoped.
     */
    HotelsViewModel hotelsViewMode();

    HealthViewModel healthViewMode();

    DirectionViewModel directionViewMode();

    NewsViewModel newsViewModel();

    CompaniesViewModel companiesViewModel();

    ExchangeViewModel exchangeViewModel();

    CompanyReadViewModel companyReadViewModel();

    QuranViewModel quranViewModel();

    ContactUsViewModel contactUsViewModel();

    AttractionsViewModel attractionsViewModel();

    OfficeBranchViewModel officeBranchViewModel();

    RitualViewModel ritualViewModel();

    NewsReadViewModel newsReadViewModel();

    NotificationReadViewModel notificationReadViewModel();

    DuasViewModel duasViewModel();

    VisaStateViewModel visaStateViewModel();

    TipsViewModel tipsViewModel();

    ReportViewModel reportViewModel();

    /**
     * Returns HajLostViewModel under the name lostsViewModel, so callers must use this name to get
     * that type.
     */
    HajLostViewModel lostsViewModel();

    ReligiousMattersViewModel religiousMattersViewModel();

    CampaignerLostViewModel campaignerLostViewModel();


    NotificationsViewModel notificationsViewModel();


    SendNotificationViewModel sendNotificationViewModel();


    /**
     * The Builder's only method, build, returns the subcomponent and takes no inputs, so nothing
     * is seeded from outside.
     */
    interface Builder {

        ViewModelsSubComponent build();
    }
}
