/*
 * Reads one Company row from the local database by id and sends the user's rating for that
 * company. sendRating wraps a network-only NetworkBoundResource: makeCall sends the rating, save
 * writes the response into the local row, and the result LiveData is returned. id must be set
 * before either method is used.
 */
package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.LangContextWrapper
import com.ixnolio.alhaj.extra.AppExecutors
import com.ixnolio.alhaj.model.Company
import com.ixnolio.alhaj.model.Company_Table
import com.ixnolio.alhaj.repo.NetworkBoundResource
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.CompanyRatingResponse
import com.ixnolio.alhaj.source.RemoteService
import com.ixnolio.alhaj.utils.NetworkUtils
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import javax.inject.Inject
import retrofit2.Callback

class CompanyReadViewModel @Inject constructor(val context: LangContextWrapper,
                                               val appExecutors: AppExecutors,
                                               val service: RemoteService) : ViewModel() {

    var id: Int = 0

    val company = MutableLiveData<Company>()

    /**
     * Asynchronous query; a missing row delivers null to company.
     */
    fun get() {
        SQLite.select().from(Company::class.java)
                .where(Company_Table.id.eq(id))
                .async()
                .querySingleResultCallback { transaction, company -> this.company.value = company }
                .execute()
    }

    /**
     * makeCall and save read the id property when they run, not when sendRating is called, so
     * changing id during a request changes which row is rated and updated.
     */
    fun sendRating(token: String, rating: Float): LiveData<Resource<CompanyRatingResponse>> {
        return object : NetworkBoundResource<CompanyRatingResponse, CompanyRatingResponse>(context, appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY) {
            override fun makeCall(callback: Callback<CompanyRatingResponse>) {
                // The request and the local update both use the id field.
                service.sendCompanyRating(token, rating, id).enqueue(callback)
            }

            /**
             * Stores the user's own rating in myRating and the server's returned rating in rating;
             * if no row matches id, the update changes nothing.
             */
            override fun save(databaseWrapper: DatabaseWrapper, data: CompanyRatingResponse) {
                SQLite.update(Company::class.java)
                        .set(Company_Table.myRating.eq(rating),
                                Company_Table.rating.eq(data.rating))
                        .where(Company_Table.id.eq(id))
                        .execute(databaseWrapper)
            }

            override fun isNetworkConnected(): Boolean {
                return NetworkUtils.isConnected(context)
            }
        }.result
    }
}
