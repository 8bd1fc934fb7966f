/*
 * Shows and edits the app's settings screen: prayer-time and notification switches, a day offset
 * for the date, the language, the athan sound and a latitude/longitude pair. onAttach builds the
 * choice lists and takes the host listener, and onCreateView fills every widget from
 * SharedPreferences. The click handlers open small list or input dialogs that write their choice
 * straight back. Switch states are not saved when changed but in onPause, which also subscribes or
 * unsubscribes notification topics in the local database for toggles that differ from the last
 * baseline. Location detection goes out through the host's SettingListener and comes back as an
 * EventBus event while the fragment is started.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.akhgupta.easylocation.EasyLocationAppCompatActivity
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.R2
import com.ixnolio.alhaj.activities.MainActivity
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.extra.Constants
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.model.NotificationType
import com.ixnolio.alhaj.model.Topic
import com.ixnolio.alhaj.model.Topic_Table
import com.ixnolio.alhaj.utils.Dialogs
import com.ixnolio.alhaj.viewModels.SettingViewModel
import com.ixnolio.alhaj.widgets.Button
import com.ixnolio.alhaj.widgets.TextView
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.suke.widget.SwitchButton
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingFragment : Fragment(), Injectable {

    lateinit var unbinder: Unbinder

    /**
     * Must be injected before onCreateView, which reads it immediately; every setting on this
     * screen is read from and written to it under string keys.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @BindView(R2.id.prayerTimeFajerToggle)
    lateinit var prayerTimeFajerToggle: SwitchButton

    @BindView(R2.id.prayerTimeDuhorToggle)
    lateinit var prayerTimeDuhorToggle: SwitchButton

    @BindView(R2.id.prayerTimeAserToggle)
    lateinit var prayerTimeAserToggle: SwitchButton

    @BindView(R2.id.prayerTimeSunsetToggle)
    lateinit var prayerTimeSunsetToggle: SwitchButton

    @BindView(R2.id.prayerTimeMigribToggle)
    lateinit var prayerTimeMigribToggle: SwitchButton

    @BindView(R2.id.prayerTimeIshaToggle)
    lateinit var prayerTimeIshaToggle: SwitchButton

    @BindView(R2.id.newsNotificationToggle)
    lateinit var newsNotificationToggle: SwitchButton

    @BindView(R2.id.arriveNotificationToggle)
    lateinit var arriveNotificationToggle: SwitchButton

    @BindView(R2.id.foodNotificationToggle)
    lateinit var foodNotificationToggle: SwitchButton

    @BindView(R2.id.tipsNotificationToggle)
    lateinit var tipsNotificationToggle: SwitchButton

    @BindView(R2.id.date)
    lateinit var date: TextView

    @BindView(R2.id.dateLayout)
    lateinit var dateLayout: ViewGroup

    @BindView(R2.id.language)
    lateinit var language: TextView

    @BindView(R2.id.languageLayout)
    lateinit var languageLayout: ViewGroup

    @BindView(R2.id.latitude)
    lateinit var latitude: TextView

    @BindView(R2.id.latitudeLayout)
    lateinit var latitudeLayout: ViewGroup

    @BindView(R2.id.longitude)
    lateinit var longitude: TextView

    @BindView(R2.id.longitudeLayout)
    lateinit var longitudeLayout: ViewGroup

    @BindView(R2.id.locationDetect)
    lateinit var locationDetect: Button

    @BindView(R2.id.athanName)
    lateinit var athanName: TextView

    @BindView(R2.id.athanLayout)
    lateinit var athanLayout: ViewGroup

    private lateinit var viewModel: SettingViewModel

    /**
     * Baseline switch states as last loaded or saved. onPause compares the switches against these,
     * so only notification toggles that actually changed trigger topic calls.
     */
    var prayerTimeFajer = true
    var prayerTimeDuhor = true
    var prayerTimeAser = true
    var prayerTimeSunset = true
    var prayerTimeMigrib = true
    var prayerTimeIsha = true
    var newsNotification = true
    var arriveNotification = true
    var foodNotification = true
    var tipsNotification = true

    /**
     * Filled in onAttach, before onCreateView indexes into them. In athanChoices, index 0 is the
     * default notification sound and 1 to 3 are the three raw athan files.
     */
    private lateinit var athanChoices: List<String>
    private lateinit var dateAdjustChoices: List<String>

    /**
     * Host activity, cast in onAttach and cleared in onDetach; calls go through ?. so they are
     * dropped while detached.
     */
    var settingListener: SettingListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.setting_fragment, container, false)!!
        // Binding must happen before any bound field is touched below.
        unbinder = ButterKnife.bind(this, view)

        // location
        sharedPreferences.apply {
            // Coordinates are stored as the raw bits of a Double in a Long preference, so the
            // round trip is exact; a missing key reads 0L, which decodes to 0.0.
            val lat = Double.fromBits(getLong("lat", 0))
            val lng = Double.fromBits(getLong("lng", 0))
            setLocation(lat, lng)
        }

        // adjust day
        sharedPreferences.getInt("dayOffset", 0).let {
            // The stored offset runs from -2 to +2 and is shifted by 2 to index the five labels:
            // offset -1 gives index 1 (minus one day), and offset 0 gives index 2 (auto).
            date.text = dateAdjustChoices[it + 2 /*-2 to +2 days*/]
        }

        // language
        val selectedLanguage =
            sharedPreferences.getString("lang", "ar")!!
        // Falls back to "ar" when unset; the label shows the display name that
        // Constants.languageNames maps the code to.
        language.text = Constants.languageNames[selectedLanguage]

        // athan sound
        sharedPreferences.getInt("athanSound", 0).let {
            // The stored value is the list position chosen in onAthanClicked, so it lies in 0..3.
            athanName.text = athanChoices[it]
        }

        sharedPreferences.apply {
            // prayer configurations
            prayerTimeFajer = getBoolean("prayerTimeFajer", true)
            prayerTimeDuhor = getBoolean("prayerTimeDuhor", true)
            prayerTimeAser = getBoolean("prayerTimeAser", true)
            prayerTimeSunset = getBoolean("prayerTimeQuroub", true)
            prayerTimeMigrib = getBoolean("prayerTimeMigrib", true)
            prayerTimeIsha = getBoolean("prayerTimeIsha", true)
            newsNotification = getBoolean("newsNotificationToggle", true)
            arriveNotification = getBoolean("arriveNotificationToggle ", true)
            foodNotification = getBoolean("foodNotificationToggle", true)
            tipsNotification = getBoolean("tipsNotificationToggle", true)
        }
        // Switches start equal to the baseline, so until the user touches one, onPause sees no
        // change.
        prayerTimeFajerToggle.isChecked = prayerTimeFajer
        prayerTimeDuhorToggle.isChecked = prayerTimeDuhor
        prayerTimeAserToggle.isChecked = prayerTimeAser
        prayerTimeSunsetToggle.isChecked = prayerTimeSunset
        prayerTimeMigribToggle.isChecked = prayerTimeMigrib
        prayerTimeIshaToggle.isChecked = prayerTimeIsha
        newsNotificationToggle.isChecked = newsNotification
        arriveNotificationToggle.isChecked = arriveNotification
        foodNotificationToggle.isChecked = foodNotification
        tipsNotificationToggle.isChecked = tipsNotification

        athanLayout.setOnClickListener { onAthanClicked() }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
    }

    @OnClick(R2.id.locationDetect)
    @Suppress("unused")
    fun detectLocation() {
        // The host does the actual detection. The button stays disabled until locationDetected or
        // setLocation turns it back on, which blocks repeated requests.
        settingListener?.detectLocation()
        locationDetect.isEnabled = false
    }

    @OnClick(R2.id.longitudeLayout)
    @Suppress("unused")
    fun onLongitudeLayoutClicked() {
        // The dialog is prefilled with the shown value. The callback updates the label and saves
        // the entered text, parsed as a Double and stored as raw bits, matching how onCreateView
        // reads it.
        Dialogs.inputLatLngDialog(
            context,
            getString(R.string.settings_enterLongitude),
            longitude.text.toString()
        ) {
            longitude.text = it
            val v = "$it".toDouble()
            sharedPreferences.edit().putLong("lng", v.toRawBits()).apply()
        }.show()
    }

    @OnClick(R2.id.latitudeLayout)
    @Suppress("unused")
    fun onLatitudeLayoutClicked() {
        // Same flow as the longitude dialog, but for the "lat" key.
        Dialogs.inputLatLngDialog(
            context,
            getString(R.string.settings_enterLatitude),
            latitude.text.toString()
        ) {
            latitude.text = it
            val v = "$it".toDouble()
            sharedPreferences.edit().putLong("lat", v.toRawBits()).apply()
        }.show()
    }

    /**
     * Builds a one-off dialog listing athanChoices, with preview players for the three raw sounds;
     * choosing a row saves its position under "athanSound" and updates the label.
     */
    private fun onAthanClicked() {
        val dialog = context?.let { AppCompatDialog(it, R.style.Dialog) }
        val listView = ListView(context)

        // media players
        val mediaPlayer = MediaPlayer()
        val mediaPlayer2 = MediaPlayer()
        val mediaPlayer3 = MediaPlayer()
        // setting data
        val fd1 = requireContext().resources.openRawResourceFd(R.raw.athan1)
        val fd2 = requireContext().resources.openRawResourceFd(R.raw.athan2)
        val fd3 = requireContext().resources.openRawResourceFd(R.raw.athan3)
        mediaPlayer.setDataSource(fd1.fileDescriptor, fd1.startOffset, fd1.length)
        mediaPlayer2.setDataSource(fd2.fileDescriptor, fd2.startOffset, fd2.length)
        mediaPlayer3.setDataSource(fd3.fileDescriptor, fd3.startOffset, fd3.length)
        // Under MediaPlayer's contract, the caller closes the descriptor, and it may do so as soon
        // as setDataSource returns.
        fd1.close()
        fd2.close()
        fd3.close()
        // prepare
        mediaPlayer.prepare()
        mediaPlayer2.prepare()
        mediaPlayer3.prepare()
        listView.adapter = AthanAdapter(mediaPlayer, mediaPlayer2, mediaPlayer3)
        listView.setOnItemClickListener { _, _, position, _ ->
            athanName.text = athanChoices[position]
            sharedPreferences.edit().putInt("athanSound", position).apply()
            dialog?.dismiss()
        }
        listView.setBackgroundResource(R.color.md_white)
        dialog?.setContentView(listView)
        // release the players when the dialog closes
        dialog?.setOnDismissListener {
            mediaPlayer.stop()
            mediaPlayer2.stop()
            mediaPlayer3.stop()
            mediaPlayer.release()
            mediaPlayer2.release()
            mediaPlayer3.release()
        }
        dialog?.show()
    }

    @OnClick(R2.id.dateLayout)
    @Suppress("unused")
    fun onDateClicked() {
        // Same list-dialog pattern as the athan picker, showing the five day-offset labels.
        val dialog = context?.let { AppCompatDialog(it, R.style.Dialog) }
        val listView = ListView(context)
        listView.adapter = ArrayAdapter(
            requireContext(),
            R.layout.list_item_text1,
            R.id.text1, dateAdjustChoices
        )
        listView.setOnItemClickListener { _, _, position, _ ->
            val realPosition = position - 2 /*-2 to +2 days*/
            date.text = dateAdjustChoices[position]
            sharedPreferences.edit().putInt("dayOffset", realPosition).apply()
            dialog?.dismiss()
        }
        listView.setBackgroundResource(R.color.md_white)
        dialog?.setContentView(listView)
        dialog?.show()
    }

    @OnClick(R2.id.languageLayout)
    @Suppress("unused")
    fun onLanguageClicked() {
        val dialog = context?.let { AppCompatDialog(it, R.style.Dialog) }
        val listView = ListView(context)
        // Captured before the dialog opens so the dismiss listener can tell whether a different
        // language was picked.
        val selectedLanguage =
            sharedPreferences.getString("lang", "ar")!!

        listView.adapter =
            ArrayAdapter(
                requireContext(), R.layout.list_item_text1, R.id.text1,
                Constants.languageNames.values.toList()
            )
        listView.setOnItemClickListener { _, _, position, _ ->
            val id = Constants.languageNames.keys.toList()[position]
            sharedPreferences.edit().putString("lang", id).apply()
            dialog?.dismiss()
        }
        listView.setBackgroundResource(R.color.md_white)
        dialog?.setContentView(listView)
        // Also runs on cancel; in that case the stored language still equals selectedLanguage and
        // nothing happens.
        dialog?.setOnDismissListener {
            val currentLanguage =
                sharedPreferences.getString("lang", "ar")!!

            if (selectedLanguage != currentLanguage) {
                // Every topic currently marked subscribed is unsubscribed under the old language
                // code and subscribed under the new one.
                val list = SQLite.select().from(Topic::class.java)
                    .where(Topic_Table.subscribed.eq(true)).queryList()
                for (i in list) {
                    // move the subscription from the old language to the new one
                    i.unSubscribe(selectedLanguage)
                    i.subscribe(currentLanguage)
                }
                // relaunch
                val intent = Intent(context?.applicationContext, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context?.startActivity(intent)
                activity?.finish()
            }
        }
        dialog?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Built here because getString needs an attached fragment and onCreateView indexes these
        // lists. The order matters: index 2, "auto", corresponds to offset 0.
        dateAdjustChoices = mutableListOf(
            getString(R.string.settings_minus2Days),
            getString(R.string.settings_minus1Days),
            getString(R.string.settings_auto),
            getString(R.string.settings_add1Days),
            getString(R.string.settings_add2Days),
        )

        athanChoices = listOf(
            getString(R.string.settings_defaultNotificationsSound),
            getString(R.string.settings_athan1),
            getString(R.string.settings_athan2),
            getString(R.string.settings_athan3),
        )

        // The host must implement SettingListener; otherwise this cast throws ClassCastException
        // during attach.
        settingListener = context as SettingListener
    }

    override fun onDetach() {
        super.onDetach()
        settingListener = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun locationDetected(event: EasyLocationAppCompatActivity.LocationEvent) {
        if (event.isContinuous) return
        if (event.location != null) {
            latitude.text = event.location.latitude.toString()
            longitude.text = event.location.longitude.toString()
        } else {
            Toasts.error(context, getString(R.string.failedDetectingLocation))
        }
        // Re-enabled on both success and failure, undoing what detectLocation disabled.
        locationDetect.isEnabled = true
    }

    override fun onStart() {
        super.onStart()
        // Registration is tied to onStart and onStop, so events posted while the fragment is
        // stopped do not reach it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called from onCreateView with the saved coordinates; it is public, so it can also be called
     * from outside. It also re-enables detection.
     */
    fun setLocation(lat: Double, lng: Double) {
        latitude.text = lat.toString()
        longitude.text = lng.toString()
        locationDetect.isEnabled = true
    }

    /**
     * Saving happens here, so every exit that pauses the fragment persists the switches. The bound
     * views are still available because onPause runs before onDestroyView.
     */
    override fun onPause() {
        super.onPause()
        context?.let {
            // A local broadcast with action "dateAdjust" is sent on every pause, whether or not
            // the offset changed.
            val intent = Intent("dateAdjust")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
        }
        val newPrayerTimeFajer = prayerTimeFajerToggle.isChecked
        val newPrayerTimeDuhor = prayerTimeDuhorToggle.isChecked
        val newPrayerTimeAser = prayerTimeAserToggle.isChecked
        val newPrayerTimeSunset = prayerTimeSunsetToggle.isChecked
        val newPrayerTimeMigrib = prayerTimeMigribToggle.isChecked
        val newPrayerTimeIsha = prayerTimeIshaToggle.isChecked
        val newNewsNotification = newsNotificationToggle.isChecked
        val newArriveNotification = arriveNotificationToggle.isChecked
        val newFoodNotification = foodNotificationToggle.isChecked
        val newTipsNotification = tipsNotificationToggle.isChecked
        // The current language code is needed because topic subscribe and unsubscribe calls are
        // made per language.
        val language = sharedPreferences.getString("lang", "ar")!!


        // Only a toggle that differs from its baseline triggers a database lookup; if no Topic of
        // that type exists, querySingle gives null and the change is only saved to preferences.
        // Example: news was on at load and is now off, so unSubscribe(language) runs on the type-4
        // topic.
        if (newsNotification != newNewsNotification)
            SQLite.select().from(Topic::class.java).where(Topic_Table.type.eq(4))
                .querySingle()?.run {
                    if (newNewsNotification) subscribe(language)
                    else unSubscribe(language)
                }


        // Same rule for the travel notification topic.
        if (arriveNotification != newArriveNotification)
            SQLite.select().from(Topic::class.java).where(Topic_Table.type.eq(NotificationType.TRAVEL.id))
                .querySingle()?.run {
                    if (newArriveNotification) subscribe(language)
                    else unSubscribe(language)
                }


        // Same rule for the food notification topic.
        if (foodNotification != newFoodNotification)
            SQLite.select().from(Topic::class.java).where(Topic_Table.type.eq(NotificationType.FOOD.id))
                .querySingle()?.run {
                    if (newFoodNotification) subscribe(language)
                    else unSubscribe(language)
                }

        // Same rule for the tips notification topic; the prayer switches have no topic calls and
        // are only saved below.
        if (tipsNotification != newTipsNotification)
            SQLite.select().from(Topic::class.java).where(Topic_Table.type.eq(NotificationType.TIPS.id))
                .querySingle()?.run {
                    if (newTipsNotification) subscribe(language)
                    else unSubscribe(language)
                }

        // Preferences are written after the topic calls, and the notification fields take the
        // saved values as the new baseline.
        sharedPreferences.edit()
            .putBoolean("prayerTimeFajer", newPrayerTimeFajer)
            .putBoolean("prayerTimeDuhor", newPrayerTimeDuhor)
            .putBoolean("prayerTimeAser", newPrayerTimeAser)
            .putBoolean("prayerTimeQuroub", newPrayerTimeSunset)
            .putBoolean("prayerTimeMigrib", newPrayerTimeMigrib)
            .putBoolean("prayerTimeIsha", newPrayerTimeIsha)
            .putBoolean("newsNotificationToggle", newNewsNotification)
            .putBoolean("arriveNotificationToggle ", newArriveNotification)
            .putBoolean("foodNotificationToggle", newFoodNotification)
            .putBoolean("tipsNotificationToggle", newTipsNotification)
            .apply()
        newsNotification = newNewsNotification
        arriveNotification = newArriveNotification
        foodNotification = newFoodNotification
        tipsNotification = newTipsNotification
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After unbind, the bound fields must not be used until the next onCreateView binds them
        // again.
        unbinder.unbind()
    }

    /**
     * Adapter over athanChoices whose rows carry a play button. It shares the three players owned
     * by onAthanClicked, and context!! throws if it is built while the fragment is detached.
     */
    inner class AthanAdapter(
        private val mediaPlayer: MediaPlayer, private val mediaPlayer2: MediaPlayer,
        private val mediaPlayer3: MediaPlayer,
    ) : ArrayAdapter<String>(
        context!!,
        R.layout.list_item_athan_sound, R.id.text1, athanChoices
    ) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val itemView = super.getView(position, convertView, parent)
            val playButton = itemView.findViewById<View>(R.id.play)
            // Row 0 is the default notification sound, which has no preview, so its button is
            // hidden.
            if (position != 0) {
                // Pauses and rewinds any player currently playing before starting this row's
                // player, so only one preview sounds at a time; tapping the same row again
                // restarts it from the beginning.
                playButton.setOnClickListener {
                    if (mediaPlayer.isPlaying) {
                        mediaPlayer.pause()
                        mediaPlayer.seekTo(0)
                    }
                    if (mediaPlayer2.isPlaying) {
                        mediaPlayer2.pause()
                        mediaPlayer2.seekTo(0)
                    }
                    if (mediaPlayer3.isPlaying) {
                        mediaPlayer3.pause()
                        mediaPlayer3.seekTo(0)
                    }
                    when (position) {
                        1 -> mediaPlayer.start()
                        2 -> mediaPlayer2.start()
                        3 -> mediaPlayer3.start()
                    }
                }
            } else playButton.visibility = View.GONE
            return itemView
        }
    }

    /**
     * Implemented by the host activity; the detection result reaches this fragment through
     * locationDetected.
     */
    interface SettingListener {
        fun detectLocation()
    }

    companion object {
        fun newInstance() = SettingFragment()
    }
}
