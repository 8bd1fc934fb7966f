package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.model.Health
import com.ixnolio.alhaj.repo.HealthRepository
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.ListResponse
import com.ixnolio.alhaj.response.State
import javax.inject.Inject

class HealthViewModel @Inject constructor(val repository: HealthRepository) : ViewModel() {

    /**
     * The last list loaded successfully.
     */
    val data = MediatorLiveData<ListResponse<Health>>()
    private var healthSource: LiveData<Resource<ListResponse<Health>>>? = null

    fun load(): LiveData<Resource<ListResponse<Health>>> {
        val list = repository.getList()
        healthSource?.let { data.removeSource(it) }
        healthSource = list
        data.addSource(list) {
            if (it.state == State.SUCCESS && it.data != null) data.value = it.data
        }
        return list
    }
}
