/*
 * Runs two parallel loading pipelines, one per attraction list type, each built from a repository
 * LiveData feeding a state mediator. Each load call swaps in a fresh repository source, filters
 * its results and returns the state mediator. Successful results that carry items also update the
 * matching list LiveData. Because MediatorLiveData only listens to its sources while it has active
 * observers, the list LiveData is only filled while the returned state is being observed.
 */
package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.model.Attraction
import com.ixnolio.alhaj.repo.AttractionsRepository
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.ListResponse
import com.ixnolio.alhaj.response.State
import javax.inject.Inject

/**
 * ViewModel used for attractions.
 *
 * @see [AttractionsRepository]
 */
class AttractionsViewModel @Inject constructor(val repository: AttractionsRepository) : ViewModel() {

    val makkaAttractions = MediatorLiveData<ListResponse<Attraction>>()
    val makkaAttractionsState = MediatorLiveData<Resource<ListResponse<Attraction>>>()
    /**
     * Holds the last attached source so a repeat call can detach it first; otherwise responses
     * from earlier calls would keep writing into the state.
     */
    private var makkaAttractionsSource: LiveData<Resource<ListResponse<Attraction>>>? = null

    fun loadMekkaAttractions(): LiveData<Resource<ListResponse<Attraction>>> {

        // List type 1 feeds the Makka pipeline; loadMadenaAttractions uses type 2.
        val data = repository.getList(1)
        makkaAttractionsSource?.let { makkaAttractionsState.removeSource(it) }
        makkaAttractionsSource = data

        makkaAttractionsState.addSource(data) {
            if (it.state == State.SUCCESS) {
                if (it.data?.items != null) {
                    makkaAttractions.value = it.data
                    makkaAttractionsState.value = it
                } else {
                    // A success without items is turned into an error that keeps the response data
                    // but has a null message.
                    makkaAttractionsState.value = Resource.error(it.data, null)
                }
            } else {
                makkaAttractionsState.value = it
            }
        }

        return makkaAttractionsState
    }

    val madenaAttractions = MediatorLiveData<ListResponse<Attraction>>()
    val madenaAttractionsState = MediatorLiveData<Resource<ListResponse<Attraction>>>()
    private var madenaAttractionsSource: LiveData<Resource<ListResponse<Attraction>>>? = null
    /**
     * Same flow as loadMekkaAttractions but for list type 2 and the Madena fields.
     */
    fun loadMadenaAttractions(): LiveData<Resource<ListResponse<Attraction>>> {

        val data = repository.getList(2)
        madenaAttractionsSource?.let { madenaAttractionsState.removeSource(it) }
        madenaAttractionsSource = data

        madenaAttractionsState.addSource(data) {
            if (it.state == State.SUCCESS) {
                if (it.data?.items != null) {
                    madenaAttractions.value = it.data
                    madenaAttractionsState.value = it
                } else {
                    madenaAttractionsState.value = Resource.error(it.data, null)
                }
            } else {
                madenaAttractionsState.value = it
            }
        }

        return madenaAttractionsState
    }
}
