/*
 * Loads the tips list from the repository and exposes it in two ways. tips keeps the last
 * successful list, while each load call returns its own LiveData reporting progress and outcome.
 * load detaches the previous repository source before attaching the new one, so only the latest
 * request can write to tips. loading is set when load starts and cleared when the request reaches
 * SUCCESS or ERROR.
 */
package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.model.Tip
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.repo.TipsRepository
import com.ixnolio.alhaj.response.ListResponse
import com.ixnolio.alhaj.response.State
import javax.inject.Inject

class TipsViewModel @Inject constructor(val repository: TipsRepository) : ViewModel() {


    val tips = MediatorLiveData<ListResponse<Tip>>()
    private var tipsSource: LiveData<Resource<ListResponse<Tip>>>? = null

    fun load(): LiveData<Resource<ListResponse<Tip>>> {
        val listResourceMutableLiveData = MutableLiveData<Resource<ListResponse<Tip>>>()
        loading = true
        // The earlier source is removed first, so only the latest request updates tips.
        val source = repository.list
        tipsSource?.let { tips.removeSource(it) }
        tipsSource = source
        // This callback fires only while tips has an active observer, so callers need to observe
        // tips as well as the returned LiveData.
        tips.addSource(source) { listResource: Resource<ListResponse<Tip>> ->
            if (listResource.state == State.SUCCESS) {
                // A SUCCESS with a null items list becomes an error carrying the same data, and
                // tips keeps its old value.
                if (listResource.data?.items != null) {
                    tips.value = listResource.data
                    listResourceMutableLiveData.value = listResource
                } else {
                    listResourceMutableLiveData.value = Resource.error(listResource.data, null)
                }
                loading = false
            } else if (listResource.state == State.ERROR) {
                loading = false
                listResourceMutableLiveData.value = listResource
            } else {
                // Any other state is forwarded only, without touching tips or clearing loading.
                listResourceMutableLiveData.value = listResource
            }
        }

        return listResourceMutableLiveData
    }

    var loading: Boolean = false

}
