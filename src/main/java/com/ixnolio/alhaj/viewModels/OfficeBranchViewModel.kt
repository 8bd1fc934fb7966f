/*
 * Loads the office branch list from the repository and republishes its list response in data,
 * keeping only the latest request attached.
 */
package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.model.OfficeBranch
import com.ixnolio.alhaj.repo.OfficeBranchRepository
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.ListResponse
import com.ixnolio.alhaj.response.State
import javax.inject.Inject

class OfficeBranchViewModel
@Inject constructor(
    val repository: OfficeBranchRepository
): ViewModel(){
    val data = MediatorLiveData<ListResponse<OfficeBranch>>()
    var type = 1
    private var officeBranchesSource: LiveData<Resource<ListResponse<OfficeBranch>>>? = null

    fun load(): LiveData<Resource<ListResponse<OfficeBranch>>>{
        val list = repository.getList()
        // Removing the old source stops an earlier load from updating data after a newer one
        // starts.
        officeBranchesSource?.let { data.removeSource(it) }
        officeBranchesSource = list
        data.addSource(list) { response ->
            if (response.state == State.SUCCESS || response.state == State.SAVED) {
                if (response.data != null) {
                    data.value = response.data
                }
            }
        }
        return list
    }

}
