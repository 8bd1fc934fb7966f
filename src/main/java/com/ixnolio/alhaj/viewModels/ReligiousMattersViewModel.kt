/*
 * Supplies two question lists from ReligiousMatterRepository, one requested with argument 1 and
 * one with 2. Each is exposed through its own MediatorLiveData that stays the same object across
 * reloads. A load call fetches a new source, detaches the previous one and forwards every emission
 * of the new source unchanged.
 */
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

    val jafariQuestions = MediatorLiveData<Resource<ListResponse<ReligiousQuestion?>?>?>()
    val hanafiQuestions = MediatorLiveData<Resource<ListResponse<ReligiousQuestion?>?>?>()
    /**
     * Remembered only so the next load can remove it from the mediator; null until the first load.
     */
    private var jafariSource: LiveData<Resource<ListResponse<ReligiousQuestion>>>? = null
    private var hanafiSource: LiveData<Resource<ListResponse<ReligiousQuestion>>>? = null
    /**
     * Each call replaces the earlier source with repository.get(1), so jafariQuestions mirrors
     * only the latest request.
     */
    fun loadJafari(): LiveData<Resource<ListResponse<ReligiousQuestion?>?>?>? {
        val source = repository.get(1)
        // Without this removal two sources would feed the same mediator, and a response from an
        // older request could overwrite a newer one.
        jafariSource?.let { jafariQuestions.removeSource(it) }
        jafariSource = source
        jafariQuestions.addSource(source) { listResponseResource -> jafariQuestions.setValue(listResponseResource) }
        return jafariQuestions
    }

    /**
     * Same as loadJafari with argument 2, feeding hanafiQuestions.
     */
    fun loadHanafi(): LiveData<Resource<ListResponse<ReligiousQuestion?>?>?>? {
        val source = repository.get(2)
        hanafiSource?.let { hanafiQuestions.removeSource(it) }
        hanafiSource = source
        hanafiQuestions.addSource(source) { listResponseResource -> hanafiQuestions.setValue(listResponseResource) }
        return hanafiQuestions
    }
}
