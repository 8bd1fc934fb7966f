package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.model.Dua
import com.ixnolio.alhaj.model.Ziara
import com.ixnolio.alhaj.repo.DuasZiarasRepository
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.ListResponse
import com.ixnolio.alhaj.response.State
import javax.inject.Inject

/**
 * Duas and ziaras, each with its last loaded list and the state of its last load.
 *
 * @see [DuasZiarasRepository]
 */
class DuasViewModel @Inject constructor(val repository: DuasZiarasRepository) : ViewModel() {

    val duas = MediatorLiveData<ListResponse<Dua>>()
    val duasState = MediatorLiveData<Resource<ListResponse<Dua>>>()
    val ziaras = MediatorLiveData<ListResponse<Ziara>>()
    val ziarasState = MediatorLiveData<Resource<ListResponse<Ziara>>>()
    // The last source added to each state, removed when the next one is added.
    private val stateSources = HashMap<LiveData<*>, LiveData<*>>()

    fun loadDuas() = load(repository.duas, duas, duasState)

    fun loadZiaras() = load(repository.ziaras, ziaras, ziarasState)

    /**
     * A success with items updates the list; a success without items becomes an error.
     */
    private fun <T> load(
        data: LiveData<Resource<ListResponse<T>>>, list: MediatorLiveData<ListResponse<T>>,
        state: MediatorLiveData<Resource<ListResponse<T>>>
    ): LiveData<Resource<ListResponse<T>>> {
        stateSources.put(state, data)?.let { state.removeSource(it) }
        state.addSource(data) {
            if (it.state == State.SUCCESS && it.data?.items == null) {
                state.value = Resource.error(it.data, null)
            } else {
                if (it.state == State.SUCCESS) list.value = it.data
                state.value = it
            }
        }
        return state
    }
}
