/*
 * Looks up a visa state by number and copies each successful, non-null result into data. getState
 * returns the repository's LiveData itself, so the caller sees every state, including errors,
 * while data changes only on success. Each call detaches the previous lookup, so data follows only
 * the latest number.
 */
package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.repo.VisaStateRepository
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.response.VisaStateResponse
import javax.inject.Inject

class VisaStateViewModel @Inject constructor(val repository: VisaStateRepository) : ViewModel() {
    val data = MediatorLiveData<VisaStateResponse>()
    private var visaStateSource: LiveData<Resource<VisaStateResponse>>? = null

    fun getState(number: String): LiveData<Resource<VisaStateResponse>> {
        val state = repository.getState(number)
        visaStateSource?.let { data.removeSource(it) }
        visaStateSource = state
        data.addSource(state) { response: Resource<VisaStateResponse>? ->
            if (response!!.state == State.SUCCESS) if (response.data != null) {
                data.value = response.data
            }
        }
        return state
    }
}
