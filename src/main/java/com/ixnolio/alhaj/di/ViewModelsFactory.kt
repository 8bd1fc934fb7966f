/*
 * Maps each view model class to a method of ViewModelsSubComponent. When a ViewModelProvider asks
 * for a class, it calls that method to build the instance.
 */
package com.ixnolio.alhaj.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixnolio.alhaj.viewModels.*

/**
 * Creates the injected view models through [ViewModelsSubComponent], a new one per request.
 */
class ViewModelsFactory(private val sub: ViewModelsSubComponent) : ViewModelProvider.Factory {
    // Keys are exact classes, so a subclass or a class missing here is not found. The values are
    // references to sub's methods, so each create calls into the subcomponent again and does not
    // reuse a stored object.
    private val creators: Map<Class<*>, () -> ViewModel> = mapOf(
        MainViewModel::class.java to sub::mainViewModel,
        HotelsViewModel::class.java to sub::hotelsViewMode,
        HealthViewModel::class.java to sub::healthViewMode,
        DirectionViewModel::class.java to sub::directionViewMode,
        NewsViewModel::class.java to sub::newsViewModel,
        CompaniesViewModel::class.java to sub::companiesViewModel,
        ExchangeViewModel::class.java to sub::exchangeViewModel,
        CompanyReadViewModel::class.java to sub::companyReadViewModel,
        QuranViewModel::class.java to sub::quranViewModel,
        ContactUsViewModel::class.java to sub::contactUsViewModel,
        AttractionsViewModel::class.java to sub::attractionsViewModel,
        OfficeBranchViewModel::class.java to sub::officeBranchViewModel,
        RitualViewModel::class.java to sub::ritualViewModel,
        NewsReadViewModel::class.java to sub::newsReadViewModel,
        NotificationReadViewModel::class.java to sub::notificationReadViewModel,
        DuasViewModel::class.java to sub::duasViewModel,
        VisaStateViewModel::class.java to sub::visaStateViewModel,
        TipsViewModel::class.java to sub::tipsViewModel,
        ReportViewModel::class.java to sub::reportViewModel,
        HajLostViewModel::class.java to sub::lostsViewModel,
        ReligiousMattersViewModel::class.java to sub::religiousMattersViewModel,
        CampaignerLostViewModel::class.java to sub::campaignerLostViewModel,
        NotificationsViewModel::class.java to sub::notificationsViewModel,
        SendNotificationViewModel::class.java to sub::sendNotificationViewModel
    )

    // For example, create(NewsViewModel::class.java) finds sub::newsViewModel and returns its
    // result cast to NewsViewModel, while an unlisted class throws IllegalArgumentException naming
    // it. The cast holds only while each key is paired with the method for that same class.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        (creators[modelClass] ?: throw IllegalArgumentException("Unknown view model $modelClass"))() as T
}
