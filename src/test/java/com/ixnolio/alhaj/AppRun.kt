package com.ixnolio.alhaj

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import butterknife.internal.DebouncingOnClickListener
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.karumi.dexter.Dexter
import com.karumi.dexter.DexterActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Runs the app as Android would under Robolectric, against the stand-in backend on loopback. */
object AppRun {
    /** One backend per test JVM; the "alhaj.backend" setting points the app at it. */
    val backend: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("alhaj.backend", it.url()) }
    }

    /** Lets the main looper and the app's background work run until [done] or the time is up. */
    fun waitFor(millis: Long = 5000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private var hosted: Application? = null

    /**
     * Does the host's part once per test app: Android creates the manifest's FirebaseInitProvider as
     * the process starts (Robolectric does not), and a new process has ButterKnife's clicks enabled and
     * no Dexter request under way.
     */
    fun host() {
        val app = RuntimeEnvironment.getApplication()
        if (hosted === app) return
        hosted = app
        FirebaseApp.clearInstancesForTest()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.ixnolio.alhaj.firebaseinitprovider")
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Has activities checked against the manifest, as Android does; the device's own apps answer the permission prompt, the gallery and the camera. */
    fun checkActivities() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        for ((name, filter) in listOf("org.robolectric.permissioncontroller" to IntentFilter("android.content.pm.action.REQUEST_PERMISSIONS"),
                "com.android.gallery" to IntentFilter(Intent.ACTION_GET_CONTENT, "*/*"), "com.android.camera" to IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE))) {
            val c = ComponentName(name, "$name.Main")
            filter.addCategory(Intent.CATEGORY_DEFAULT)
            shadowOf(app.packageManager).apply { addActivityIfNotPresent(c); addIntentFilterForActivity(c, filter) }
        }
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T {
        backend
        host()
        val controller = if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)
        return controller.setup().get()
    }

    /** Starts the activity that [from] asked for last. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Answers, as the user would, the permission prompt of the Dexter activity that [from] started. */
    fun answerPermission(from: Activity, grant: Boolean) {
        val asking = generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == DexterActivity::class.java.name }
        val prompt = start(DexterActivity::class.java, asking)
        val asked = shadowOf(prompt).lastRequestedPermission
        if (grant) shadowOf(prompt.application).grantPermissions(*asked.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        prompt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
        waitFor(300)
    }

    /** The texts of the shown views, in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun picture(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
