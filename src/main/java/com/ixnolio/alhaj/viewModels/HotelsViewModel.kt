/*
 * Fetches a hotel list of the current type and mirrors only successful, non-null results into
 * data. The raw resource stream goes back to the caller so it can follow the request's state.
 */
package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.repo.HotelsRepository
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.HotelsResponse
import com.ixnolio.alhaj.response.State
import javax.inject.Inject

class HotelsViewModel@Inject constructor(
    val repository: HotelsRepository
): ViewModel(){
    val data = MediatorLiveData<HotelsResponse>()
    var type = 1

    private var source: LiveData<Resource<HotelsResponse>>? = null

    fun load(): LiveData<Resource<HotelsResponse>>{
        val list = repository.getList(type)
        // Detaching the previous stream means results from an earlier type no longer reach data
        // once load runs again.
        source?.let { data.removeSource(it) }
        source = list
        data.addSource(list) { response ->
            if (response.state == State.SUCCESS && response.data != null) {
                data.value = response.data
            }
        }
        return list
    }
}
