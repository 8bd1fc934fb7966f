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
    /**
     * Each call adds repository.get(1) as another source, and data1 mirrors whichever added source
     * emitted last.
     */
    fun load1(): LiveData<Resource<ListResponse<ReligiousQuestion?>?>?>? {
        val source = repository.get(1)
        data1.addSource(source) { listResponseResource -> data1.setValue(listResponseResource) }
        return data1
    }

    /**
     * Same as load1 with argument 2, feeding data2.
     */
    fun load2(): LiveData<Resource<ListResponse<ReligiousQuestion?>?>?>? {
        val source = repository.get(2)
        data2.addSource(source) { listResponseResource -> data2.setValue(listResponseResource) }
        return data2
    }
}
