/*
 * Sends a complaint end to end from the report screen. Files are attached through the footer
 * dialog: two gallery images, a gallery video, a camera shot taken after a permission prompt, and
 * a recording whose playback fails. One file is then deleted. The test walks the required-field
 * refusals in the form's order, and while the send runs it collects EventBus upload progress.
 * Finally it checks the backend's newest complaint for the typed fields and for each remaining
 * file's name and byte size.
 */
package com.ixnolio.alhaj.field

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.alhaj.AppRun
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.fragments.ReportFragment
import com.ixnolio.alhaj.model.ComplaintFile
import com.ixnolio.alhaj.model.MenuItem
import com.ixnolio.alhaj.utils.files.AudioRecordDialog
import com.ixnolio.alhaj.utils.files.ReportImageUploadEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    @Test
    fun complaintWithImageVideoAndRecordingIsSentWithItsFiles() {
        AppRun.checkActivities()
        val a = Field.open(MenuItem.REPORT.id)
        val report = a.supportFragmentManager.fragments.last() as ReportFragment
        AppRun.waitFor { report.btnSend.isEnabled }
        val rows = Field.find(a.window.decorView, RecyclerView::class.java)!!
        fun attach(choice: Int) {
            // The footer is the RecyclerView's last laid-out child, so it must be on screen when
            // this runs.
            rows.getChildAt(rows.childCount - 1).performClick() // the "add file" footer
            ShadowDialog.getLatestDialog().findViewById<View>(choice).performClick()
            AppRun.waitFor(200)
        }
        // The pickers' intents are answered as the gallery would, with a file of the given size.
        fun pick(choice: Int, name: String, size: Int) {
            attach(choice)
            // Answering with the intent the picker started routes the result back to the request
            // that started it.
            val asked = shadowOf(a).nextStartedActivityForResult
            // The bytes cycle through 0..127 and −128..−1. Only the length matters, since the sent
            // size is compared with it later.
            val f = File(a.cacheDir, name).apply { writeBytes(ByteArray(size) { it.toByte() }) }
            shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(f)))
            // The wait ends once the adapter holds a row titled with the chosen file's name.
            AppRun.waitFor { report.imageAdapter.allData.any { it.title == name } }
        }
        pick(R.id.choose_gallery, "photo.png", 3000)
        pick(R.id.choose_gallery_video, "clip.mp4", 5000)
        // This file is added only to be removed later, at adapter position 2.
        pick(R.id.choose_gallery, "wrong.png", 1000)
        // The camera path: Dexter asks for the camera, then the camera writes its picture where the picker told it to.
        attach(R.id.camera)
        AppRun.answerPermission(a, grant = true)
        val shot = shadowOf(a).nextStartedActivityForResult
        val picture = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        // EXTRA_OUTPUT is the uri the picker asked the camera to fill. Writing the JPEG there
        // makes the sent size equal picture.size.
        a.contentResolver.openOutputStream(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(picture) }
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null)
        // Four rows: three gallery files plus the camera shot.
        AppRun.waitFor { report.imageAdapter.allData.size == 4 }
        // The camera file's name is chosen by the app, so it is read back from the last row.
        val photo = report.imageAdapter.allData.last().title
        shadowOf(a.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        attach(R.id.choose_audio)
        val rec = report.childFragmentManager.fragments.filterIsInstance<AudioRecordDialog>().single()
        val record = rec.requireView().findViewById<View>(R.id.btn_record)
        // The first click starts recording. The bytes written next stand for the recorded audio,
        // and a click 300 ms later stops it.
        record.performClick()
        File(rec.filePath!!).writeBytes(ByteArray(2000)) // what the microphone would have written
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        record.performClick()
        // The recording can't be read back: played, it plays nothing. (The device's player throws on start()
        // when it is not prepared; ASSERT makes Robolectric's do so too.)
        ShadowMediaPlayer.addException(DataSource.toDataSource(rec.filePath!!), IOException("unreadable"))
        ShadowMediaPlayer.setCreateListener { _, player -> player.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.ASSERT }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // A third click plays the recording, which must not crash, before audio_send adds it to
        // the list.
        record.performClick()
        rec.requireView().findViewById<View>(R.id.audio_send).performClick()
        AppRun.waitFor(300)
        // A tall layout binds every row, so texts() can see all titles and not just the visible
        // ones.
        rows.layout(0, 0, 1000, 3000)
        // "2 KB" is the size label shown for the 2000-byte recording.
        assertTrue(AppRun.texts(rows).toString(), AppRun.texts(rows).containsAll(listOf("photo.png", "clip.mp4", "wrong.png", photo, rec.fileName!!, "2 KB")))
        // Position 2 holds wrong.png, so deleting it leaves four files in pick order.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.delete).performClick()
        val files = report.imageAdapter.allData.toList()
        assertEquals(listOf("photo.png", "clip.mp4", photo, rec.fileName), files.map { it.title })

        // Required fields are refused one by one, as the form checks them.
        val send = a.findViewById<View>(R.id.send)
        // Each pass sends while the field is still empty and expects that field's refusal toast.
        // It then fills the field, so the next send is refused on the next field.
        for ((field, text, refusal) in listOf(
            Triple(R.id.companyNameEditText, "شركة الرافدين", "اسم الشركة او المتعهد مطلوب"),
            Triple(R.id.phoneNumberEditText, "07701234567", "رقم الهاتف مطلوب"),
            Triple(R.id.addressEditText, "مكة - العزيزية", "العنوان مطلوب"))) {
            send.performClick()
            AppRun.waitFor { ShadowToast.getTextOfLatestToast() == refusal }
            assertEquals(refusal, ShadowToast.getTextOfLatestToast())
            a.findViewById<EditText>(field).setText(text)
        }
        a.findViewById<EditText>(R.id.extraInfoEditText).setText("تأخر نقل الحجاج من الفندق")
        // The complaint count before sending lets the test assert exactly one new complaint.
        val before = AppRun.backend.complaints.size
        // Progress the upload reports; a row cleared by the success before its last event is handled
        // ignores that event, so the reports are read as they are posted.
        val reported = object {
            val progress = mutableMapOf<ComplaintFile, Float>()
            @Subscribe fun on(e: ReportImageUploadEvent) = synchronized(progress) { progress[e.complaintFile] = e.progress }
        }
        EventBus.getDefault().register(reported)
        send.performClick()
        // Success text alone is not enough: every remaining file must also have reported 100.
        AppRun.waitFor { a.findViewById<View>(R.id.successText).visibility == View.VISIBLE && synchronized(reported.progress) { files.all { reported.progress[it] == 100f } } }
        EventBus.getDefault().unregister(reported)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.successText).visibility)
        assertEquals(before + 1, AppRun.backend.complaints.size)
        assertEquals(listOf(100f, 100f, 100f, 100f), files.map { reported.progress[it] })
        val c = AppRun.backend.complaints.last()
        assertEquals(listOf("شركة الرافدين", "07701234567", "مكة - العزيزية", "تأخر نقل الحجاج من الفندق"),
            listOf("companyName", "phoneNumber", "address", "details").map { c.get(it).asString })
        assertTrue(c.get("g-recaptcha-response").asString.startsWith("stand-in.login."))
        // Each sent filename is the title with a leading "/", and each size equals the bytes
        // written for that file.
        assertEquals(listOf("/photo.png" to 3000, "/clip.mp4" to 5000, "/$photo" to picture.size, "/" + rec.fileName to 2000),
            c.getAsJsonArray("files").map { it.asJsonObject.get("filename").asString to it.asJsonObject.get("size").asInt })
    }
}
