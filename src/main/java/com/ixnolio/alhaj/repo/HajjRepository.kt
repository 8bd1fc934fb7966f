/*
 * Fetches Hajj data from the network: the Hajj day, driving directions and ritual borders. Each
 * method builds a NETWORK_ONLY NetworkBoundResource whose save step does nothing, so nothing is
 * cached and each call goes to the network when connected. Callers observe the returned LiveData
 * of Resource. All three methods share the injected context, executors and RemoteService.
 */
package com.ixnolio.alhaj.repo

import androidx.lifecycle.LiveData
import com.ixnolio.alhaj.LangContextWrapper
import com.ixnolio.alhaj.extra.AppExecutors
import com.ixnolio.alhaj.response.DirectionResponses
import com.ixnolio.alhaj.response.HajjDayResponse
import com.ixnolio.alhaj.response.RitualBordersResponse
import com.ixnolio.alhaj.source.RemoteService
import com.ixnolio.alhaj.utils.NetworkUtils
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import retrofit2.Callback
import javax.inject.Inject

class HajjRepository @Inject constructor(val context: LangContextWrapper,
                                         val appExecutors: AppExecutors,
                                         val service : RemoteService) {


    /**
     * Calls a fixed absolute URL, so the request does not depend on the service base URL.
     */
    fun getHajjDay() : LiveData<Resource<HajjDayResponse>> {
        return object : NetworkBoundResource<HajjDayResponse, HajjDayResponse>(context,
                appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY) {
            override fun makeCall(callback: Callback<HajjDayResponse>) {
                service.getHajjDay("https://hajj.gov.iq/settings/hajj_day").enqueue(callback)
            }

            /**
             * A no-op, since with NETWORK_ONLY nothing is stored.
             */
            override fun save(databaseWrapper: DatabaseWrapper?, response: HajjDayResponse?) = Unit

            /**
             * Uses the language-wrapped context for the connectivity check, as the other two
             * methods do.
             */
            override fun isNetworkConnected(): Boolean = NetworkUtils.isConnected(context)

        }.result
    }

    /**
     * origin and destination go into the query string as given, without URL encoding. For example,
     * origin "33.3,44.4" becomes origin=33.3,44.4. Values holding spaces or "&" would change the
     * query.
     */
    fun getDirection(origin:String,destination:String) : LiveData<Resource<DirectionResponses>> {
        return object : NetworkBoundResource<DirectionResponses, DirectionResponses>(context,
                appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY) {
            override fun makeCall(callback: Callback<DirectionResponses>) {
                service.getDirection("https://maps.googleapis.com/maps/api/directions/json?origin=$origin&destination=$destination&key=YOUR_GOOGLE_MAPS_API_KEY"
                ).enqueue(callback)
            }

            override fun save(databaseWrapper: DatabaseWrapper?, response: DirectionResponses?) = Unit

            override fun isNetworkConnected(): Boolean = NetworkUtils.isConnected(context)

        }.result
    }

    /**
     * type is passed through to the service unchanged. Each call returns a new LiveData, so
     * switching types means observing a new result.
     */
    fun getRitualBorders(type : Int) : LiveData<Resource<RitualBordersResponse>>{
        return object : NetworkBoundResource<RitualBordersResponse, RitualBordersResponse>(context,
                appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY) {
            override fun makeCall(callback: Callback<RitualBordersResponse>) {
                service.getRitualBorders(type).enqueue(callback)
            }

            /**
             * No-op, like the other save overrides here, because the borders are never cached.
             */
            override fun save(databaseWrapper: DatabaseWrapper?, data: RitualBordersResponse?) = Unit

            override fun isNetworkConnected(): Boolean = NetworkUtils.isConnected(context)

        }.result
    }

}
