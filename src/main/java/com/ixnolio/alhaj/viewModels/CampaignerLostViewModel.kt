/*
 * Loads lost items for an account and lets that account mark an item as found, both through
 * CampaignerLostRepository using the account token. init must run before load or hajFound, since
 * account is lateinit and reading it earlier throws. Each load returns a new result LiveData but
 * attaches the repository source to the shared data mediator.
 */
package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.model.Account
import com.ixnolio.alhaj.model.LostItem
import com.ixnolio.alhaj.repo.CampaignerLostRepository
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.ListResponse
import com.ixnolio.alhaj.response.Response
import com.ixnolio.alhaj.response.State
import javax.inject.Inject

class CampaignerLostViewModel @Inject constructor(
        val repository: CampaignerLostRepository
): ViewModel() {

    val data = MediatorLiveData<ListResponse<LostItem>>()

    lateinit var account: Account
    private var lostItemsSource: LiveData<Resource<ListResponse<LostItem>>>? = null

    /**
     * Callbacks run only while data has an active observer, because the source is added to data,
     * not to the returned liveData.
     */
    fun load(): LiveData<Resource<ListResponse<LostItem>>> {
        val liveData = MediatorLiveData<Resource<ListResponse<LostItem>>>()
        val source = repository.getList(account.token)
        // Detaching the previous source also silences the liveData returned by the previous load
        // call, since only its observer lambda wrote to it.
        lostItemsSource?.let { data.removeSource(it) }
        lostItemsSource = source
        data.addSource(source) {
            if (it.state == State.SUCCESS) {
                if (it.data?.items != null) {
                    data.value = it.data
                    liveData.value = it
                } else {
                    // A success without items becomes an error, keeping the repository's message.
                    liveData.value = Resource.error(it.data, it.message)
                }
            } else {
                liveData.value = it
            }
        }
        return liveData
    }

    fun hajFound(id: Int): LiveData<Resource<Response>> {
        return repository.hajFound(account.token, id)
    }

    fun init(account: Account) {
        this.account = account
    }
}
