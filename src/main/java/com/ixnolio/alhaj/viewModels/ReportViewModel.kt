/*
 * Submits a complaint form as a multipart request and reports the outcome as Resource LiveData.
 * addComplaint turns each text field into a form part and builds one file part per attachment that
 * has a file path. It then hands them to a network-only NetworkBoundResource whose makeCall
 * enqueues the RemoteService request. Upload progress for each attachment is posted on the default
 * EventBus as a ReportImageUploadEvent carrying the ComplaintFile and a float progress.
 */
package com.ixnolio.alhaj.viewModels

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.LangContextWrapper
import com.ixnolio.alhaj.extra.AppExecutors
import com.ixnolio.alhaj.model.ComplaintFile
import com.ixnolio.alhaj.repo.NetworkBoundResource
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.Response
import com.ixnolio.alhaj.source.RemoteService
import com.ixnolio.alhaj.utils.NetworkUtils
import com.ixnolio.alhaj.utils.files.ProgressRequestBody
import com.ixnolio.alhaj.utils.files.ReportImageUploadEvent
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import org.greenrobot.eventbus.EventBus
import retrofit2.Callback
import java.io.File
import javax.inject.Inject
import okhttp3.MultipartBody

class ReportViewModel @Inject constructor(
    val context: LangContextWrapper,
    val appExecutors: AppExecutors,
    val service: RemoteService,
    val sharedPreferences: SharedPreferences
) : ViewModel() {
    val data = MutableLiveData<Resource<Response>>()

    fun addComplaint(name: String, phone: String, address: String, details: String, recaptchaToken: String, files: List<ComplaintFile>): LiveData<Resource<Response>>{

        // These names are the form field names the service receives; the name argument is sent as
        // companyName.
        val nameBody = toPart("companyName", name)
        val phoneBody = toPart("phoneNumber", phone)
        val addressBody = toPart("address", address)
        val detailsBody = toPart("details", details)
        val recaptchaBody = toPart("g-recaptcha-response", recaptchaToken)
        val attachments: MutableList<MultipartBody.Part?> = java.util.ArrayList()
        for (file in files) {
            if(file.getUploadableItem() == null)
                continue
            val uploadableItem = file.getUploadableItem()
            if (uploadableItem == null || uploadableItem.getFilePath() == null) continue
            // Paths with a slash past index 1 keep the text from the last slash, so
            // "/storage/x/img.jpg" (last slash at 10) gives "/img.jpg" with the slash. With no
            // such slash, "ab.png" (dot at 2) gives "file.png". "a.b" has its dot at 1, so it
            // gives just "file".
            val fileName: String = if (uploadableItem.getFilePath()!!.lastIndexOf('/') > 1) uploadableItem.getFilePath()!!
                .substring(uploadableItem.getFilePath()!!.lastIndexOf('/')) else if (uploadableItem.getFilePath()!!.lastIndexOf('.') > 1) "file" + uploadableItem.getFilePath()!!
                .substring(uploadableItem.getFilePath()!!.lastIndexOf('.')) else "file"
            // A missing MIME type falls back to application/octet-stream, so mimeType is never
            // null past this point.
            val mimeType: String? = if (uploadableItem.getMimeType() != null) uploadableItem.getMimeType() else "application/octet-stream"
            val requestBody: ProgressRequestBody? =
                if (mimeType != null && uploadableItem.getFilePath() != null) ProgressRequestBody(
                    File(uploadableItem.getFilePath()!!),  // java.io.File
                    mimeType,  // String
                    object : ProgressRequestBody.OnProgressChanged {
                        // Invoked by ProgressRequestBody with the upload progress; the event
                        // carries this loop's file so listeners can tell attachments apart.
                        override fun onProgressChanged(progress: Float) {
                            EventBus.getDefault()
                                .post(ReportImageUploadEvent(file, progress))
                        }
                    }) else null
            val part = requestBody?.let {
                MultipartBody.Part.createFormData(
                    "file[]",
                    fileName,
                    it
                )
            }
            // Null parts are kept here and dropped by filterNotNull when the call is made.
            attachments.add(part)
        }
        // NETWORK_ONLY with an empty save means the response is only delivered through result and
        // never stored.
        return object: NetworkBoundResource<Response, Response>(context , appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY){
            override fun makeCall(callback: Callback<Response>) {
                service.addComplaint(nameBody, phoneBody, addressBody, detailsBody, recaptchaBody, attachments.filterNotNull()).enqueue(callback)
            }

            override fun save(databaseWrapper: DatabaseWrapper?, data: Response?) {

            }

            /**
             * Connectivity is checked through NetworkUtils on the wrapped context.
             */
            override fun isNetworkConnected() = NetworkUtils.isConnected(context)

        }.result

    }

    /**
     * Builds a plain text form part with no file name, used for every non-file field.
     */
    private fun toPart(name: String, body: String) =
        MultipartBody.Part.createFormData( name, body)

}
