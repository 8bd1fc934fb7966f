/*
 * Shows a report form whose three required text fields, optional extra-info field and attached
 * files are sent through ReportViewModel.addComplaint together with a reCAPTCHA token. The
 * LiveData returned for each send drives the loading, success and error views. Files are picked
 * through FileChoosingManager from the list footer, wrapped by fileAdded and put in imageAdapter.
 * Upload progress for those files arrives later as EventBus events on the main thread.
 * onCreateView binds the views and creates the adapter, onViewCreated wires listeners, registers
 * on the bus and starts creating the reCAPTCHA client, and onDestroy releases the manager and the
 * bus registration.
 */
package com.ixnolio.alhaj.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.alhaj.HajApp
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.adapter.NewReportImageAdapter
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.model.ComplaintFile
import com.ixnolio.alhaj.model.UploadableItem
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.utils.CrashUtils
import com.ixnolio.alhaj.utils.files.FileChoosingManager
import com.ixnolio.alhaj.utils.files.FileUtils
import com.ixnolio.alhaj.utils.files.ReportImageUploadEvent
import com.ixnolio.alhaj.viewModels.ReportViewModel
import com.ixnolio.alhaj.widgets.Button
import com.ixnolio.alhaj.widgets.EditText
import com.ixnolio.alhaj.widgets.TextView
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import com.jude.easyrecyclerview.common.RecyclerAdapter
import com.kbeanie.multipicker.api.entity.ChosenAudio
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenVideo
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * factory must be injected before onViewCreated runs, because the ViewModel is built from it
 * there.
 */
class ReportFragment : Fragment(), Injectable {

    companion object {
        fun newInstance(): ReportFragment = ReportFragment()
    }

    @Inject lateinit var factory: ViewModelsFactory

    /**
     * Built on first use, which can be opening the attach dialog, an activity result or onDestroy.
     * Each pick callback checks isAdded and view because a result can arrive after the view is
     * gone, and fileAdded needs the adapter created in onCreateView.
     */
    private val fileChoosingManager: FileChoosingManager by lazy {
        FileChoosingManager(this, object : FileChoosingManager.FileChoseListener {
            override fun onImagePicked(chosenImage: ChosenImage) {
                if (isAdded && view != null)
                    fileAdded(chosenImage, FileUtils.FILE_TYPE_IMAGE)
            }

            override fun onCameraPicked(chosenImage: ChosenImage) {
                if (isAdded && view != null)
                    fileAdded(chosenImage, FileUtils.FILE_TYPE_IMAGE)
            }

            override fun onCameraVideoPicked(chosenVideo: ChosenVideo) {
                if (isAdded && view != null)
                    fileAdded(chosenVideo, FileUtils.FILE_TYPE_VIDEO)
            }

            override fun onAudioRecorded(chosenAudio: ChosenAudio) {
                if (isAdded && view != null)
                    fileAdded(chosenAudio, FileUtils.FILE_TYPE_AUDIO)
            }

            override fun onAudioPicked(chosenAudio: ChosenAudio) {
                if (isAdded && view != null)
                    fileAdded(chosenAudio, FileUtils.FILE_TYPE_AUDIO)
            }

            // Any error type is shown the same way, as a toast with the text the manager supplies.
            override fun onError(type: FileChoosingManager.ErrorType, error: String) {
                Toasts.error(context, error)
            }
        })
    }

    private lateinit var addFileAdapterFooterView: AddFileAdapterFooterView

    private lateinit var imagesList: RecyclerView

    /**
     * Assigned only when Recaptcha.getClient succeeds. The send button stays disabled until then,
     * because reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recaptchaClient: RecaptchaClient

    internal lateinit var viewModel: ReportViewModel

    lateinit var companyNameEditText: EditText
    lateinit var phoneNumberEditText: EditText
    lateinit var addressEditText: EditText
    lateinit var extraInfoEditText: EditText
    lateinit var btnSend: Button
    lateinit var initializingTextContainer: View
    lateinit var loadingTextContainer: View
    private lateinit var progressBar: ProgressBar
    lateinit var errorText: TextView
    lateinit var successText: TextView
    private lateinit var loadingText: TextView

    lateinit var imageAdapter: NewReportImageAdapter


    /**
     * Only finds views and creates the adapter with an empty list. Every field here is lateinit
     * and is unusable before this runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_report, container, false)

        btnSend = view.findViewById(R.id.send)
        progressBar = view.findViewById(R.id.progressBar)
        loadingTextContainer = view.findViewById(R.id.loadingTextContainer)
        initializingTextContainer = view.findViewById(R.id.initializingTextContainer)
        companyNameEditText = view.findViewById(R.id.companyNameEditText)
        phoneNumberEditText = view.findViewById(R.id.phoneNumberEditText)
        addressEditText = view.findViewById(R.id.addressEditText)
        extraInfoEditText = view.findViewById(R.id.extraInfoEditText)
        errorText = view.findViewById(R.id.errorText)
        successText = view.findViewById(R.id.successText)
        loadingText = view.findViewById(R.id.loadingText)
        imagesList = view.findViewById(R.id.images_list)
        imageAdapter = NewReportImageAdapter(requireActivity(), ArrayList())

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so it is kept across view recreation while the fragment lives.
        viewModel = ViewModelProvider(this, factory)[ReportViewModel::class.java]

        imagesList.adapter = imageAdapter
        addFileAdapterFooterView = AddFileAdapterFooterView()
        // The footer is the add tile; clicking it opens the attach dialog.
        imageAdapter.addFooter(addFileAdapterFooterView)

        btnSend.setOnClickListener {

            if (activity == null) return@setOnClickListener


            // Disabled at once so repeated taps cannot start several token requests. Every early
            // exit below turns it back on.
            btnSend.isEnabled = false

            lifecycleScope.launch {

            // The token is fetched first, and the required fields are checked only once it
            // arrives. Company name, phone and address must be non-empty; extra info may be empty.
            recaptchaClient.execute(RecaptchaAction.LOGIN).fold(
                onSuccess = { token ->

                    if (companyNameEditText.text?.isEmpty() == true) {
                        btnSend.isEnabled = true
                        // If the fragment has lost its context while the token was fetched, the
                        // coroutine just ends without a toast.
                        Toasts.info(context?: return@launch,"اسم الشركة او المتعهد مطلوب")
                        return@launch
                    }
                    if (phoneNumberEditText.text?.isEmpty() == true) {
                        btnSend.isEnabled = true
                        Toasts.info(context?: return@launch,"رقم الهاتف مطلوب")
                        return@launch
                    }
                    if (addressEditText.text?.isEmpty() == true) {
                        btnSend.isEnabled = true
                        Toasts.info(context?: return@launch,"العنوان مطلوب")
                        return@launch
                    }
                    btnSend.isEnabled = false

                    loadingTextContainer.visibility = View.VISIBLE

                    val list = imageAdapter.allData
                    val data = viewModel.addComplaint(
                        companyNameEditText.text.toString(),
                        phoneNumberEditText.text.toString(),
                        addressEditText.text.toString(),
                        extraInfoEditText.text.toString(),
                        token,
                        list
                    )

                    data.observe(viewLifecycleOwner, { resource ->
                        when (resource.state) {
                            // Each send observes its own LiveData, bound to viewLifecycleOwner so
                            // the observer goes away with the view. SUCCESS only means the call
                            // finished; the body's stateCode decides what is shown.
                            State.SUCCESS -> {
                                // FORM HAS BEEN UPLOADED
                                btnSend.isEnabled = true
                                loadingTextContainer.visibility = View.GONE

                                // Only stateCode 1 clears the form and the attachments; any other
                                // value keeps the input and shows errorText.
                                if (resource.data.stateCode == 1) {
                                    successText.visibility = View.VISIBLE
                                    errorText.visibility = View.GONE

                                    companyNameEditText.setText("")
                                    phoneNumberEditText.setText("")
                                    addressEditText.setText("")
                                    extraInfoEditText.setText("")
                                    // After this, upload events for the removed files find no
                                    // position and are ignored.
                                    imageAdapter.clear()
                                } else {
                                    successText.visibility = View.GONE
                                    errorText.visibility = View.VISIBLE
                                }
                            }
                            // loadingTextContainer is not touched here; it was already made
                            // visible before the call.
                            State.LOADING -> {
                                btnSend.isEnabled = false
                                successText.visibility = View.GONE
                                errorText.visibility = View.GONE
                            }
                            State.ERROR -> {

                                btnSend.isEnabled = true
                                loadingTextContainer.visibility = View.GONE
                                // FAILED TO UPLOAD FORM
                                successText.visibility = View.GONE
                                errorText.visibility = View.VISIBLE
                                Toasts.error(activity, "فشل الارسال!")
                                // Every attachment's upload item is reset to state 4 with zero
                                // progress. A full refresh follows because any row may have
                                // changed.
                                for (file in imageAdapter.allData) {
                                    file.uploadableItem?.state = 4
                                    file.uploadableItem?.progress = 0f
                                }
                                imageAdapter.notifyDataSetChanged()

                            }
                            else -> {}
                        }
                    })


                },
                onFailure = { exception ->
                    btnSend.isEnabled = true
                    Toasts.info(context?: return@launch,"فشلت عملية التحقق")
                    CrashUtils.logCrash(exception)
                    exception.printStackTrace()
                }
            )
            }
        }


        // The click gives a position; opening a file needs the external-storage permission first.
        imageAdapter.setOnItemClickListener {
            // open the clicked file

            if (FileUtils.hasNoExternalPermission(context?: return@setOnItemClickListener)) {
                FileUtils.requestPermission(activity?: return@setOnItemClickListener) {
                    // The permission result may come after the list changed, so the position is
                    // checked again against the current count.
                    if (it in 0 until imageAdapter.count) {
                        val complaintFile = imageAdapter.getItem(it)
                        openFile(complaintFile)
                    }
                }
            } else {
                if (it in 0 until imageAdapter.count) {
                    val complaintFile: ComplaintFile = imageAdapter.getItem(it)
                    openFile(complaintFile)
                }
            }
        }

        // onViewCreated runs again each time the view is recreated, but unregistering happens only
        // in onDestroy, so a second register is skipped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        initializeRecaptchaClient()
    }

    /**
     * First call passes retry true, and a failure calls again with false, so getClient is tried at
     * most twice. After the second failure the initializing text is hidden, the send button stays
     * disabled and an error toast is shown.
     */
    private fun initializeRecaptchaClient(retry: Boolean = true) {

        initializingTextContainer.visibility = View.VISIBLE
        btnSend.isEnabled = false

        // Client creation runs on the IO dispatcher, and view changes switch back to Main.
        lifecycleScope.launch(Dispatchers.IO) {

            Recaptcha.getClient(
                HajApp.instance,
                "YOUR_RECAPTCHA_SITE_KEY"
            ).fold(
                onSuccess = { client ->
                    recaptchaClient = client
                    withContext(Dispatchers.Main) {
                        btnSend.isEnabled = true
                        initializingTextContainer.visibility = View.GONE
                    }
                },
                onFailure = { exception ->

                    if (retry) {
                        initializeRecaptchaClient(false)
                    } else {
                        withContext(Dispatchers.Main) {
                            initializingTextContainer.visibility = View.GONE
                        }
                        Toasts.error(activity, "فشلت عملية التحقق")
                        exception.printStackTrace()
                    }
                },
            )
        }
    }

    /**
     * Does nothing for a file without an upload item. The listener's retry calls this again with
     * the same file.
     */
    private fun openFile(complaintFile: ComplaintFile) {
        if (complaintFile.uploadableItem != null) {
            val listener = object : FileUtils.OpenFileListener {
                override fun notFound() {

                }

                override fun retry() {
                    openFile(complaintFile)
                }

            }
            FileUtils.openFile(
                activity,
                complaintFile.uploadableItem!!.filePath,
                complaintFile.uploadableItem!!.mimeType,
                listener
            )
        }
    }

    /**
     * A fileType above 0 is kept as given; 0 or below makes FileUtils derive it from the
     * extension. For example, a picked file passed with type 0 and extension "pdf" gets whatever
     * getFileType returns for "pdf".
     */
    fun fileAdded(chosenFile: ChosenFile, fileType: Int) {
        val file = ComplaintFile(
            null, chosenFile.displayName,
            chosenFile.originalPath, chosenFile.extension,
            if (fileType > 0)
                fileType
            else FileUtils.getFileType(chosenFile.extension), chosenFile.size
        )

        // Each file gets a fresh random UUID and starts in state 1, with the original path and
        // mime type that openFile later uses.
        file.uploadableItem = UploadableItem(
            UUID.randomUUID(), "Answers",
            chosenFile.originalPath, chosenFile.mimeType, 1
        )
        // negative id marks a local file that has not been uploaded yet
        file.id = -System.currentTimeMillis()
        imageAdapter.add(file)
    }

    /**
     * Every result goes to the manager, which decides by request code whether it is a pick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fileChoosingManager.onActivityResult(data, requestCode)
    }


    /**
     * Delivered on the main thread, so the adapter can be changed here directly. A progress above
     * 0 moves the item to state 2; a progress of 0 is stored without changing the state. For
     * example, progress 0.5 sets state 2 and progress 0.5, then only that row is rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageUploadEvent(reportImageUploadEvent: ReportImageUploadEvent) {
        val i = imageAdapter.getItemPosition(reportImageUploadEvent.complaintFile)
        // A negative position means the file is no longer in the adapter, for example after a
        // successful send cleared it.
        if (i >= 0) {

            if (reportImageUploadEvent.progress > 0f)
                imageAdapter.getItem(i).uploadableItem?.state = 2
            imageAdapter.getItem(i).uploadableItem?.progress = reportImageUploadEvent.progress
            imageAdapter.notifyItemChanged(i)
            Log.i("upload $i", reportImageUploadEvent.progress.toString())
        }
    }

    /**
     * A failure to open the dialog is only printed, so the tap simply has no effect.
     */
    private fun openAttachDialog() {
        try {
            fileChoosingManager.openAttachDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregistering here pairs with the guarded registration in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        fileChoosingManager.onFragmentDestroyed()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Inner class, so it uses the fragment's layoutInflater and openAttachDialog. Every bind sets
     * the click listener again on the given view.
     */
    inner class AddFileAdapterFooterView : RecyclerAdapter.ItemView {
        override fun onCreateView(parent: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.add_item_layout, parent, false)
        }

        override fun onBindView(headerView: View?) {
            headerView?.setOnClickListener {
                openAttachDialog()
            }
        }
    }
}
