/*
 * Passes contact loading straight through to ContactUsRepository, returning its LiveData without
 * caching or filtering.
 */
package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.repo.ContactUsRepository
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.ContactUsResponse
import javax.inject.Inject

class ContactUsViewModel @Inject constructor(val repository: ContactUsRepository): ViewModel() {

    fun load() : LiveData<Resource<ContactUsResponse>> {
        return repository.getContacts()
    }

}
