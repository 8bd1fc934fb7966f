/*
 * Loads the company list through CompaniesRepository and mirrors each successful, non-null result
 * into data, while returning the raw repository LiveData to the caller.
 */
package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.repo.CompaniesRepository
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.CompaniesResponse
import com.ixnolio.alhaj.response.State
import javax.inject.Inject

class CompaniesViewModel @Inject constructor(val repository: CompaniesRepository): ViewModel() {

    val data = MediatorLiveData<CompaniesResponse>()
    private var companiesSource: LiveData<Resource<CompaniesResponse>>? = null

    fun load(): LiveData<Resource<CompaniesResponse>> {

        val livaData = repository.getList()
        // Only the latest source feeds data; loading and failed states are ignored, so data keeps
        // the previous list.
        companiesSource?.let { data.removeSource(it) }
        companiesSource = livaData

        data.addSource(livaData) {
            if (it.state == State.SUCCESS) {
                if (it.data != null) {
                    data.value = it.data
                }
            }
        }

        return livaData
    }
}
