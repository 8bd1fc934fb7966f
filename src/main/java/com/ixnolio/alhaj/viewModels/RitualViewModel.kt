/*
 * Holds ritual types, rituals and doctrines as observable lists for the UI. Ritual types come from
 * a local DBFlow query, either filtered by doctrine id or unfiltered, and replace ritualTypes when
 * the asynchronous query returns. Rituals and doctrines are fetched through the repository. Each
 * load call attaches the repository's LiveData to a mediator, detaches the one from the previous
 * call, and returns a new LiveData of its own that carries the resource state. Set type before
 * calling load; loading and laodingDocrines are raised when a request starts and cleared when it
 * ends.
 */
package com.ixnolio.alhaj.viewModels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.model.Docrine
import com.ixnolio.alhaj.model.Ritual
import com.ixnolio.alhaj.model.RitualType
import com.ixnolio.alhaj.model.RitualType_Table
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.repo.RitualsRepository
import com.ixnolio.alhaj.response.ListResponse
import com.ixnolio.alhaj.response.State
import com.raizlabs.android.dbflow.sql.language.SQLite
import javax.inject.Inject

class RitualViewModel @Inject constructor(val repository: RitualsRepository) : ViewModel() {
    val ritualTypes = MediatorLiveData<List<RitualType>>()

    fun loadTypes(id: Int) {
        // Only types whose doctrine_id equals id are selected, and the result replaces the whole
        // ritualTypes list rather than being merged into it.
        SQLite.select().from(RitualType::class.java).where(RitualType_Table.doctrine_id.eq(id)).async().queryListResultCallback { _, tResult -> ritualTypes.setValue(tResult) }.execute()
    }

    /**
     * Selects every stored type, with no doctrine filter.
     */
    fun loadTypes() {
        SQLite.select()
                .from(RitualType::class.java)
                .async().queryListResultCallback { _, tResult -> ritualTypes.setValue(tResult) }.execute()
    }

    val rituals = MediatorLiveData<ListResponse<Ritual>>()

    val doctrines = MediatorLiveData<ListResponse<Docrine>>()
    /**
     * Passed to repository.getList when load is called, so changing it afterwards does not affect
     * a request already attached.
     */
    var type = 0
    private var ritualsSource: LiveData<Resource<ListResponse<Ritual>>>? = null
    fun load(): LiveData<Resource<ListResponse<Ritual>>> {
        loading = true

        val data = MutableLiveData<Resource<ListResponse<Ritual>>>()
        // The previous call's source is removed, so only the latest source writes to rituals.
        ritualsSource?.let { rituals.removeSource(it) }
        val source = repository.getList(type)
        ritualsSource = source
        // The callback runs only while rituals has an active observer, because a MediatorLiveData
        // listens to its sources only then; if rituals is not observed, the returned LiveData
        // receives nothing.
        rituals.addSource(source) { listResource: Resource<ListResponse<Ritual>> ->
            if (listResource.state == State.SUCCESS || listResource.state == State.SAVED) {
                // SUCCESS or SAVED with a null items list is reported to the caller as an error
                // carrying the same data, and rituals keeps its previous value.
                if (listResource.data?.items != null) {
                    rituals.value = listResource.data
                    data.value = listResource
                } else {
                    data.value = Resource.error(listResource.data, null)
                }
                loading = false

            } else if (listResource.state == State.ERROR) {
                loading = false
                data.value = listResource

            } else {
                // Any state other than SUCCESS, SAVED and ERROR is forwarded only, so rituals is
                // untouched and loading stays true.
                data.value = listResource
            }
        }

        // A new LiveData is returned on every call, so an observer of an earlier call's result
        // gets no further updates once that source is removed.
        return data

    }

    var loading: Boolean = false
    var loadingTypes: Boolean = false;var laodingDocrines:Boolean=false;
    var currentTabTag: Any = 0
    private var doctrinesSource: LiveData<Resource<ListResponse<Docrine>>>? = null
    fun loadDoctrines(): LiveData<Resource<ListResponse<Docrine>>> {
        laodingDocrines = true

        val data = MutableLiveData<Resource<ListResponse<Docrine>>>()
        val source = repository.doctrines
        doctrinesSource?.let { doctrines.removeSource(it) }
        doctrinesSource = source
        doctrines.addSource(source) { listResource ->
            Log.i("HEALTH", "load: " + listResource.state)

            // Only SUCCESS is final here, not SAVED. A SAVED or other state is published only when
            // it carries a non-empty items list; otherwise it is dropped and laodingDocrines stays
            // true.
            if (listResource.state == State.SUCCESS) {
                if (listResource.data?.items != null) {
                    doctrines.value = listResource.data

                    data.value = listResource
                } else {
                    data.value = Resource.error(listResource.data, null)

                }
                laodingDocrines = false
            } else if (listResource.state == State.ERROR) {
                laodingDocrines = false
                data.value = listResource
                // Unlike rituals, doctrines is overwritten on error with whatever data the error
                // carried, which may be null.
                doctrines.value = listResource.data

            } else if (listResource.data != null && listResource.data?.items?.isNotEmpty() == true) {
                // Show intermediate (e.g. cached) data while loading continues
                data.value = listResource
                doctrines.value = listResource.data

            }
        }
        return data
    }
}
