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

    private var source: LiveData<Resource<ExchangeSettingsResponse>>? = null

    /**
     * Every load, a refresh too, reports into the same LiveData.
     */
    fun load(): LiveData<Resource<ExchangeSettingsResponse>> {
        val data = repository.get()
        source?.let { settings.removeSource(it) }
        source = data
        settings.addSource(data) { settings.value = it }
        return settings
    }
}
