package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.model.ReligiousQuestion
import com.ixnolio.alhaj.repo.ReligiousMatterRepository
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.ListResponse
import javax.inject.Inject

class ReligiousMattersViewModel @Inject constructor(
    val repository: ReligiousMatterRepository
): ViewModel() {

    val data1 = MediatorLiveData<Resource<ListResponse<ReligiousQuestion?>?>?>()
    val data2 = MediatorLiveData<Resource<ListResponse<ReligiousQuestion?>?>?>()
    private var questions1Source: LiveData<Resource<ListResponse<ReligiousQuestion>>>? = null
    private var questions2Source: LiveData<Resource<ListResponse<ReligiousQuestion>>>? = null
    /**
     * Each call replaces the earlier source with repository.get(1), so data1 mirrors only the
     * latest request.
     */
    fun load1(): LiveData<Resource<ListResponse<ReligiousQuestion?>?>?>? {
        val source = repository.get(1)
        questions1Source?.let { data1.removeSource(it) }
        questions1Source = source
        data1.addSource(source) { listResponseResource -> data1.setValue(listResponseResource) }
        return data1
    }

    /**
     * Same as load1 with argument 2, feeding data2.
     */
    fun load2(): LiveData<Resource<ListResponse<ReligiousQuestion?>?>?>? {
        val source = repository.get(2)
        questions2Source?.let { data2.removeSource(it) }
        questions2Source = source
        data2.addSource(source) { listResponseResource -> data2.setValue(listResponseResource) }
        return data2
    }
}
