package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.repo.ExchangeRepository
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.ExchangeSettingsResponse
import javax.inject.Inject

class ExchangeViewModel @Inject constructor(val repository: ExchangeRepository) : ViewModel() {

    private val settings = MediatorLiveData<Resource<ExchangeSettingsResponse>>()

    /**
     * Every load, a refresh too, reports into the same LiveData.
     */
    fun load(): LiveData<Resource<ExchangeSettingsResponse>> {
        val data = repository.get()
        settings.addSource(data) { settings.value = it }
        return settings
    }
}
