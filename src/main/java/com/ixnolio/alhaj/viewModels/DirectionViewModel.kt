/*
 * Forwards route lookups between origin and destination strings, and ritual border lookups by
 * numeric type, to HajjRepository, returning its Resource LiveData as is.
 */
package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.repo.HajjRepository
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.DirectionResponses
import com.ixnolio.alhaj.response.RitualBordersResponse
import javax.inject.Inject

class DirectionViewModel @Inject constructor(val repository: HajjRepository) : ViewModel() {

    fun getDirection(origin: String, destination: String): LiveData<Resource<DirectionResponses>> {
        return repository.getDirection(origin, destination)
    }

    /**
     * The type value goes to the repository without any checking here.
     */
    fun getRitualBorders(type: Int): LiveData<Resource<RitualBordersResponse>> {
        return repository.getRitualBorders(type)
    }

}
