/*
 * Wraps five multipicker pickers (camera image, camera video, gallery image, gallery video and
 * audio), plus an audio recording dialog, behind one listener for an activity or fragment host.
 * Construction binds every picker to the fragment when one is given, otherwise to the activity. It
 * then registers callbacks that take the first chosen item, reject zero or oversized files, fill
 * in a missing extension, MIME type and display name, and forward the item to FileChoseListener.
 * Picks start from openAttachDialog or the pick methods, which first obtain camera, microphone or
 * pre-Q storage permission through Dexter. The host must pass activity results to onActivityResult
 * so the callbacks fire, and call onFragmentDestroyed to drop its references.
 */
package com.ixnolio.alhaj.utils.files

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.utils.CrashUtils
import com.ixnolio.alhaj.utils.Dialogs
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import com.kbeanie.multipicker.api.AudioPicker
import com.kbeanie.multipicker.api.CameraImagePicker
import com.kbeanie.multipicker.api.CameraVideoPicker
import com.kbeanie.multipicker.api.ImagePicker
import com.kbeanie.multipicker.api.VideoPicker
import com.kbeanie.multipicker.api.callbacks.AudioPickerCallback
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback
import com.kbeanie.multipicker.api.callbacks.VideoPickerCallback
import com.kbeanie.multipicker.api.entity.ChosenAudio
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenVideo

import java.io.File

/**
 * The host is either a fragment or an AppCompatActivity. When a fragment is passed, the init block
 * overwrites activity with the fragment's activity. activity is used only for toasts, dialogs and
 * permission checks. fragment decides which FragmentManager shows the record dialog.
 */
class FileChoosingManager(
    var activity: AppCompatActivity? = null,
    var fragment: Fragment?,
    var fileChoseListener: FileChoseListener?
) {


    /**
     * All five pickers are created once in init and keep the callbacks set by initListeners. The
     * same instances must receive submit in onActivityResult, or no callback fires.
     */
    private val cameraImagePicker: CameraImagePicker
    private val cameraVideoPicker: CameraVideoPicker
    private val videoPicker: VideoPicker
    private val imagePicker: ImagePicker
    private val audioPicker: AudioPicker

    /**
     * SIZE is the only value. onError receives it when a picked file reports a size of zero or
     * less.
     */
    enum class ErrorType {
        SIZE
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the events it cares
     * about. Gallery videos also arrive through onCameraVideoPicked, because onVideosChosen for
     * videoPicker calls that method too.
     */
    interface FileChoseListener {


        fun onCameraPicked(chosenImage: ChosenImage) {

        }

        fun onCameraVideoPicked(chosenVideo: ChosenVideo) {

        }

        fun onImagePicked(chosenImage: ChosenImage) {

        }

        fun onAudioPicked(chosenAudio: ChosenAudio) {

        }

        fun onAudioRecorded(chosenAudio: ChosenAudio) {

        }

        fun onError(type: ErrorType, error: String) {}
    }

    /**
     * Builds a fragment-hosted manager. activity starts as null and is then filled in from
     * fragment.activity by init.
     */
    constructor(fragment: Fragment?, listener: FileChoseListener?) : this(
        fragment = fragment,
        fileChoseListener = listener
    )
    /**
     * Branch order matters. With a fragment, the pickers get the fragment, so the picker results
     * travel through that fragment. The activity cast yields null if the fragment is detached or
     * its host is not an AppCompatActivity, and in that case openAttachDialog does nothing.
     */
    init {
        if (fragment != null) {
            this.activity = fragment?.activity as? AppCompatActivity
            cameraImagePicker = CameraImagePicker(fragment)
            cameraVideoPicker = CameraVideoPicker(fragment)
            videoPicker = VideoPicker(fragment)
            imagePicker = ImagePicker(fragment)
            audioPicker = AudioPicker(fragment)
        } else {
            cameraImagePicker = CameraImagePicker(activity)
            cameraVideoPicker = CameraVideoPicker(activity)
            videoPicker = VideoPicker(activity)
            imagePicker = ImagePicker(activity)
            audioPicker = AudioPicker(activity)
        }

        // Callbacks are attached here, before any pick method can launch a picker, so every result
        // that reaches submit has a handler.
        initListeners()
    }

    /**
     * Each callback uses only the first item of the list and ignores the rest. Example: a result
     * of three images is handled exactly as if only images[0] had been picked.
     */
    private fun initListeners() {


        //camera
        cameraImagePicker.setImagePickerCallback(object : ImagePickerCallback {
            override fun onImagesChosen(images: List<ChosenImage>) {
                val chosenFile = images[0]
                // The image is only used when its size is non-zero and the picker marks it
                // successful. Otherwise nothing is reported: no toast, no onError, no listener
                // call.
                if (chosenFile.size!! != 0L && chosenFile.isSuccess) {
                    // 20971520 is 20 × 1024 × 1024 bytes. Example: a 25,000,000-byte photo exceeds
                    // it, so a warning toast shows (when activity is set) and the listener is not
                    // called.
                    if (chosenFile.size!! > 20971520L) {
                        activity?.let {
                            Toasts.warn(it, "الملف أكبر من 20MB")
                        }
                        return
                    } else {
                        // Here the display name is filled before the extension defaults are
                        // applied. The gallery path in processImage fills the extension first.
                        if (chosenFile.displayName == null) chosenFile.displayName =
                            "image." + chosenFile.extension
                        if (chosenFile.extension == null) chosenFile.extension =
                            FileUtils.getExtension(chosenFile.displayName)
                        if (chosenFile.extension == null) chosenFile.extension = "jpeg"
                        CrashUtils.crashlyticsLog(
                            "Image Picked - " + chosenFile.displayName + " " +
                                    "mime=" + chosenFile.mimeType + " ex=" + chosenFile.extension
                        )

                        // The camera path never calls onError. Failures here only show up in the
                        // log or as silence.
                        fileChoseListener?.onCameraPicked(chosenFile)
                        Log.e("cameraImagePicker", "" + images.size)
                    }
                }
            }

            override fun onError(message: String) {
                Log.e("cameraImagePicker", message)
            }
        })


        //image
        imagePicker.setImagePickerCallback(object : ImagePickerCallback {
            override fun onImagesChosen(images: List<ChosenImage>) {
                if (images.isNotEmpty()) {
                    val chosenFile = images[0]

                    if (processImage(chosenFile)) {
                        fileChoseListener?.onImagePicked(chosenFile)
                    }
                }
                Log.e("imagePicker", "" + images.size)
            }

            override fun onError(message: String) {
                Log.e("imagePicker", message)
            }

            // Returns true only when the image may be forwarded, after fixing up its metadata in
            // place. On false, the caller skips onImagePicked.
            private fun processImage(chosenFile: ChosenImage): Boolean {

                // Zero or negative sizes are reported through onError with ErrorType.SIZE.
                // Oversized files only get a toast, so a listener cannot see that case.
                if (chosenFile.size!! <= 0) {
                    fileChoseListener?.onError(ErrorType.SIZE, "حصل خطأ في الملف")
                    return false
                }
                if (chosenFile.size!! > 20971520L) {
                    activity?.let { Toasts.warn(it, "الملف أكبر من 20MB") }
                    return false
                }
                // The extension comes from the display name via FileUtils.getExtension, falling
                // back to jpeg. So a nameless file without an extension ends up named image.jpeg.
                if (chosenFile.extension == null)
                    chosenFile.extension = FileUtils.getExtension(chosenFile.displayName)
                if (chosenFile.extension == null) chosenFile.extension = "jpeg"

                if (chosenFile.mimeType == null || chosenFile.mimeType == "image")
                    chosenFile.mimeType = "image/*"

                if (chosenFile.displayName == null)
                    chosenFile.displayName = "image." + chosenFile.extension

                CrashUtils.crashlyticsLog(
                    "Image Picked - " + chosenFile.displayName + " mime=" +
                            chosenFile.mimeType + " ex=" + chosenFile.extension
                )

                return true
            }
        })


        //camera
        cameraVideoPicker.setVideoPickerCallback(object : VideoPickerCallback {
            override fun onError(message: String) {
                Log.e("cameraVideoPicker", message)
            }

            override fun onVideosChosen(videos: MutableList<ChosenVideo>) {
                // An empty list does nothing except the size log below.
                if (videos.size > 0) {
                    val chosenFile = videos[0]

                    // Any zero dimension or zero duration counts as an unusable recording. A
                    // RuntimeException is built and handed to CrashUtils.logCrash, not thrown, and
                    // the listener is not notified.
                    if (chosenFile.width == 0 || chosenFile.height == 0 || chosenFile.duration == 0L) {
                        CrashUtils.logCrash(
                            RuntimeException(
                                "Video not used "
                                        + chosenFile.width + " " + chosenFile.height + " " + chosenFile.duration
                            )
                        )
                        return
                    }

                    // 209715200 is 200 × 1024 × 1024 bytes, ten times the image and audio limit.
                    // Example: a 150,000,000-byte clip passes this check.
                    if (chosenFile.size!! > 209715200L) {
                        activity?.let { Toasts.warn(it, "الملف أكبر من 20MB") }

                        return
                    }


                    // The lower bound is checked after the upper one, so a zero-size clip reaches
                    // onError only if it also passed the dimension check above.
                    if (chosenFile.size!! <= 0) {
                        fileChoseListener?.onError(ErrorType.SIZE, "حصل خطأ في الملف")
                        return
                    }

                    if (chosenFile.extension == null)
                        chosenFile.extension = FileUtils.getExtension(chosenFile.displayName)
                    if (chosenFile.extension == null) chosenFile.extension = "mp4"
                    // A MIME type that is missing or only the bare type video becomes video/mp4,
                    // matching the mp4 default extension.
                    if (chosenFile.mimeType == null || chosenFile.mimeType == "video") chosenFile.mimeType = "video/mp4"
                    if (chosenFile.displayName == null) chosenFile.displayName =
                        "video." + chosenFile.extension

                    CrashUtils.crashlyticsLog(
                        "Camera video Picked - " + chosenFile.displayName + " mime=" +
                                chosenFile.mimeType + " ex=" + chosenFile.extension
                    )

                    fileChoseListener?.onCameraVideoPicked(chosenFile)

                }
                Log.e("imagePicker", "" + videos.size)
            }
        })



        //video
        videoPicker.setVideoPickerCallback(object : VideoPickerCallback {
            override fun onError(message: String) {
                Log.e("VideoPicker", message)
            }

            // Same checks as the camera video callback except the width, height and duration test.
            // Here the lower size bound is checked first.
            override fun onVideosChosen(videos: MutableList<ChosenVideo>) {
                if (videos.size > 0) {
                    val chosenFile = videos[0]
                    if (chosenFile.size!! <= 0) {
                        fileChoseListener?.onError(ErrorType.SIZE, "حصل خطأ في الملف")
                        return
                    }

                    if (chosenFile.size!! > 209715200L) {
                        activity?.let { Toasts.warn(it, "الملف أكبر من 20MB") }
                        return
                    }

                    if (chosenFile.extension == null)
                        chosenFile.extension = FileUtils.getExtension(chosenFile.displayName)
                    if (chosenFile.extension == null) chosenFile.extension = "mp4"
                    if (chosenFile.mimeType == null || chosenFile.mimeType == "video") chosenFile.mimeType = "video/mp4"
                    if (chosenFile.displayName == null)
                        chosenFile.displayName = "video." + chosenFile.extension

                    CrashUtils.crashlyticsLog(
                        "Video Picked - " + chosenFile.displayName + " mime=" +
                                chosenFile.mimeType + " ex=" + chosenFile.extension
                    )

                    // Gallery videos are delivered through onCameraVideoPicked, so listeners
                    // handle both video sources in one method.
                    fileChoseListener?.onCameraVideoPicked(chosenFile)

                }
                Log.e("videoPicker", "" + videos.size)
            }
        })

        //audio
        audioPicker.setAudioPickerCallback(object : AudioPickerCallback {
            override fun onError(message: String) {
                Log.e("audioPicker", message)
            }

            // Audio shares the 20971520-byte image limit. A missing extension defaults to mp3, and
            // a missing or bare audio MIME type defaults to audio/mpeg.
            override fun onAudiosChosen(audios: MutableList<ChosenAudio>) {
                if (audios.size > 0) {
                    val chosenFile = audios[0]
                    if (chosenFile.size!! <= 0) {
                        fileChoseListener?.onError(ErrorType.SIZE, "حصل خطأ في الملف")
                        return
                    }

                    if (chosenFile.size!! > 20971520L) {
                        activity?.let {
                            Toasts.warn(it, "الملف أكبر من 20MB")
                        }
                        return
                    } else {
                        if (chosenFile.extension == null) chosenFile.extension =
                            FileUtils.getExtension(chosenFile.displayName)
                        if (chosenFile.extension == null) chosenFile.extension = "mp3"

                        if (chosenFile.mimeType == null || chosenFile.mimeType == "audio") chosenFile.mimeType =
                            "audio/mpeg"


                        if (chosenFile.displayName == null) chosenFile.displayName =
                            "audio." + chosenFile.extension

                        CrashUtils.crashlyticsLog(
                            "Image Picked - " + chosenFile.displayName + " " +
                                    "mime=" + chosenFile.mimeType + " ex=" + chosenFile.extension
                        )

                        fileChoseListener?.onAudioPicked(chosenFile)
                    }
                }
                Log.e("AudioPicker", "" + audios.size)
            }
        })

    }

    /**
     * Does nothing when activity is null. Any exception while building or showing the bottom sheet
     * is caught and only printed.
     */
    fun openAttachDialog() {
        try {
            activity?.let { activity ->
                Dialogs.openFileBottomSheetDialog(
                    activity,
                    object : Dialogs.OpenFileListener {
                        override fun pickGalleryImage() {
                            pickGallery()
                        }

                        override fun pickCameraImage() {
                            pickCameraImage(activity)
                        }

                        override fun pickGalleryVideo() {
                            pickVideo()
                        }

                        override fun pickCameraVideo() {
                            pickCameraVideo(activity)
                        }

                        override fun recordAudio() {
                            // Recording goes through recordAudio, which checks microphone
                            // permission first. The accepted recording is then wrapped as a
                            // ChosenAudio by hand, because no picker produced it.
                            recordAudio(
                                activity,
                                object : AudioRecordDialog.AudioRecordingListener {
                                    override fun recordAccepted(
                                        filePath: String,
                                        fileName: String,
                                        duration: Long
                                    ) {
                                        // No size limit or zero check is applied here, unlike the
                                        // picker callbacks. The object is passed straight to
                                        // onAudioRecorded.
                                        val chosenAudio = ChosenAudio()
                                        chosenAudio.queryUri = null
                                        // java.io.File.length returns 0 when the path does not
                                        // exist, so a missing recording gives a size of 0 and is
                                        // not rejected.
                                        chosenAudio.size = File(filePath).length()
                                        chosenAudio.directoryType = Environment.DIRECTORY_MUSIC
                                        chosenAudio.type = "audio"
                                        chosenAudio.mimeType = "audio/mpeg"
                                        chosenAudio.duration = duration
                                        // displayName is assigned twice, so the final value is
                                        // fileName. originalPath keeps the full path.
                                        chosenAudio.displayName = filePath
                                        chosenAudio.displayName = fileName
                                        chosenAudio.extension = "mpeg"
                                        chosenAudio.originalPath = filePath
                                        fileChoseListener?.onAudioRecorded(chosenAudio)
                                    }

                                    override fun recordDeleted() {
                                    }
                                })
                        }
                    }).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Takes the activity to use for the permission check and toasts, which may differ from the
     * activity field.
     */
    fun pickCameraImage(activity: Activity) {
        CrashUtils.crashlyticsLog("Camera Picker clicked - ")


        // When CAMERA is already granted, the picker opens at once. Otherwise Dexter requests it
        // and opens the picker only from onPermissionGranted.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            )
            != PackageManager.PERMISSION_GRANTED
        ) {

            Dexter.withActivity(activity)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        cameraImagePicker.pickImage()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        Toasts.warn(activity, activity.getString(R.string.app_need_camera_permission))
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        // After the toast, continuePermissionRequest lets Dexter go on to the
                        // system permission prompt. Without it the request would stop at the
                        // rationale.
                        Toasts.warn(activity, activity.getString(R.string.app_need_camera_permission))
                        token.continuePermissionRequest()
                    }
                }).check()
        } else {

            cameraImagePicker.pickImage()
        }


    }

    /**
     * Same permission flow as pickCameraImage, but it opens cameraVideoPicker.
     */
    fun pickCameraVideo(activity: Activity) {
        CrashUtils.crashlyticsLog("Camera Video Picker clicked - ")

        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            )
            != PackageManager.PERMISSION_GRANTED
        ) {

            Dexter.withActivity(activity)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        cameraVideoPicker.pickVideo()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        Toasts.warn(activity, activity.getString(R.string.app_need_camera_permission))
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        Toasts.warn(activity, activity.getString(R.string.app_need_camera_permission))
                        token.continuePermissionRequest()
                    }
                }).check()
        } else {
            cameraVideoPicker.pickVideo()
        }

    }

    /**
     * Storage permission is handled by checkPermission. Exceptions thrown while launching the
     * picker are logged through CrashUtils and not rethrown.
     */
    fun pickVideo() {
        CrashUtils.crashlyticsLog("Video Picker clicked - ")
        checkPermission {
            try {
                videoPicker.pickVideo()
            } catch (e: Exception) {
                CrashUtils.logCrash(e)
            }
        }
    }

    fun pickGallery() {
        CrashUtils.crashlyticsLog("Image Picker clicked - ")
        checkPermission {
            imagePicker.pickImage()
        }
    }

    /**
     * Shows AudioRecordDialog after making sure RECORD_AUDIO is granted. The listener receives the
     * accepted or deleted recording.
     */
    fun recordAudio(
        activity: FragmentActivity,
        listener: AudioRecordDialog.AudioRecordingListener?
    ) {
        CrashUtils.crashlyticsLog("Record audio clicked - ")

        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.RECORD_AUDIO
            )
            != PackageManager.PERMISSION_GRANTED
        ) {

            Dexter.withActivity(activity)
                .withPermission(Manifest.permission.RECORD_AUDIO)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        val recordSheetDialog = AudioRecordDialog()
                        recordSheetDialog.setAudioRecordingListener(listener)
                        // After a permission prompt the host may not be resumed yet.
                        // launchWhenResumed delays the dialog transaction until it is, which
                        // avoids showing a fragment after its state is saved. The fragment's child
                        // manager is used when a fragment host exists.
                        if (fragment != null) {
                            fragment!!.lifecycleScope.launchWhenResumed {
                                recordSheetDialog.show(
                                    fragment!!.childFragmentManager,
                                    null
                                )
                            }
                        } else {

                            activity.lifecycleScope.launchWhenResumed {
                            recordSheetDialog.show(
                                activity.supportFragmentManager,
                                null
                            )
                            }
                        }
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        Toasts.warn(activity, activity.getString(R.string.app_need_record_permission))
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        Toasts.warn(activity, activity.getString(R.string.app_need_record_permission))
                        token.continuePermissionRequest()
                    }
                }).check()
        } else {
            // The permission is already held, so the dialog is shown immediately, with an empty
            // tag instead of the null tag used above.
            val recordSheetDialog = AudioRecordDialog()
            recordSheetDialog.setAudioRecordingListener(listener)
            recordSheetDialog.show(
                if (fragment != null) fragment!!.childFragmentManager else activity.supportFragmentManager,
                ""
            )
        }

    }

    /**
     * Runs action once the read-storage requirement is met. On Android Q (API 29) and above it
     * runs at once. Below Q it runs at once if the permission is already granted, otherwise after
     * Dexter reports it granted.
     */
    private fun checkPermission(action: () -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Q with a null activity, the action is skipped entirely and no toast is shown.
            activity?.let { activity ->
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    != PackageManager.PERMISSION_GRANTED
                ) {

                    Dexter.withActivity(activity).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                // The request holds a single permission, so
                                // areAllPermissionsGranted is true exactly when
                                // READ_EXTERNAL_STORAGE was granted. On denial a warning toast is
                                // shown and action is not run.
                                if (report.areAllPermissionsGranted()) {
                                    action.invoke()
                                } else {
                                    Toasts.warn(
                                        this@FileChoosingManager.activity,
                                        "يحتاج التطبيق صلاحية الوصول الى الذاكرة لاختيار الملفات"
                                    )
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: List<PermissionRequest>, token: PermissionToken
                            ) {
                                Toasts.warn(
                                    this@FileChoosingManager.activity,
                                    "يحتاج التطبيق صلاحية الوصول الى الذاكرة لاختيار الملفات"
                                )
                                token.continuePermissionRequest()
                            }
                        }).check()
                } else {
                    action.invoke()
                }
            }
        } else {
            action.invoke()
        }
    }

    // request codes used by the multipicker pickers
    fun onActivityResult(data: Intent?, requestCode: Int) {
        // Each code selects the picker whose submit parses data and fires the callback set in
        // initListeners. Example: 3111 goes to imagePicker and ends in onImagePicked. Codes not
        // listed are ignored.
        when (requestCode) {
            4222 -> {
                cameraImagePicker.submit(data)
            }
            3111 -> {
                imagePicker.submit(data)
            }
            6444 -> {
                cameraVideoPicker.submit(data)
            }
            5333 -> {
                videoPicker.submit(data)
            }
            9777 -> {
                audioPicker.submit(data)
            }
        }
    }

    /**
     * Clears the host and listener. Every use of them is a safe call, so later picker results no
     * longer reach the listener or show toasts. A fragment-hosted manager should get this call
     * from the fragment's destruction.
     */
    fun onFragmentDestroyed() {
        activity = null
        fragment = null
        fileChoseListener = null
    }
}
