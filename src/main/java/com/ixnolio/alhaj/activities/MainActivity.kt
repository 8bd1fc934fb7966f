/*
 * Runs the app's main screen. It shows a clock that ticks on the minute, Gregorian and Hijri
 * dates, a countdown to the hajj day from the view model, prayer times for a stored or freshly
 * fetched location, a login/logout drawer and a menu sheet. onCreate wires everything in order:
 * view binding, the clock timer, the MainViewModel observers, prayer times, and then the scheduled
 * alarms and workers. Location results arrive through the EasyLocation callbacks. These feed
 * setPrayerTimeTimes and store the coordinates as raw double bits in sharedPreferences for the
 * next launch. The timer tick shares saveTimes and dayOffset with the setup code, and onDestroy
 * releases the timer and the receiver registered in onCreate.
 */
package com.ixnolio.alhaj.activities

import android.Manifest
import android.app.AlarmManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.akhgupta.easylocation.EasyLocationAppCompatActivity
import com.akhgupta.easylocation.EasyLocationRequestBuilder
import com.ixnolio.alhaj.HajApp
import com.ixnolio.alhaj.LangContextWrapper
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.activities.reciever.StartAlarmSettingReceiver
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.extra.BottomSheetBehavior
import com.ixnolio.alhaj.extra.LoginEvent
import com.ixnolio.alhaj.extra.LogoutEvent
import com.ixnolio.alhaj.extra.TimeTimer
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.listener.MainMenuListener
import com.ixnolio.alhaj.log
import com.ixnolio.alhaj.model.MenuItem
import com.ixnolio.alhaj.model.NotificationType
import com.ixnolio.alhaj.model.PrayerTimeItem
import com.ixnolio.alhaj.model.Topic
import com.ixnolio.alhaj.post
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.utils.AccountType
import com.ixnolio.alhaj.utils.DateUtils
import com.ixnolio.alhaj.utils.Dialogs
import com.ixnolio.alhaj.service.NotificationWorker
import com.ixnolio.alhaj.service.PrayingDailyCalcWorker
import com.ixnolio.alhaj.utils.PrayerTimeUtils
import com.ixnolio.alhaj.viewModels.MainViewModel
import com.ixnolio.alhaj.widgets.LoginDialog
import com.ixnolio.alhaj.widgets.MainRightDrawer
import com.ixnolio.alhaj.widgets.MainSheetView
import com.ixnolio.alhaj.widgets.MainViewFooter
import com.ixnolio.alhaj.widgets.PrayerTimesLayout
import com.ixnolio.alhaj.widgets.TextView
import com.ixnolio.alhaj.widgets.TextViewBold
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.single.BasePermissionListener

import java.time.LocalDate
import java.time.Period
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.delay

import org.greenrobot.eventbus.EventBus

/**
 * Extends EasyLocationAppCompatActivity so that requestSingleLocationFix reports back through the
 * onLocation* overrides below. It also implements MainMenuListener, whose onItemClick and login
 * are overridden here; the menu sheet receives this activity as its listener.
 */
class MainActivity : EasyLocationAppCompatActivity(), Injectable, MainMenuListener {

    /**
     * Injected before onCreate uses it. It holds lang, dayOffset and the lat/lng pair, which is
     * stored as raw double bits.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var factory: ViewModelsFactory

    @BindView(R.id.rightDrawer)
    lateinit var rightDrawer: MainRightDrawer

    @BindView(R.id.settingIcon)
    lateinit var settingIcon: AppCompatImageView

    @BindView(R.id.menuIcon)
    lateinit var menuIcon: AppCompatImageView

    @BindView(R.id.drawerLayout)
    lateinit var drawerLayout: DrawerLayout

    @BindView(R.id.container)
    lateinit var container: CoordinatorLayout

    @BindView(R.id.time)
    lateinit var timeView: TextViewBold

    @BindView(R.id.dateHijri)
    lateinit var dateHijri: TextView

    @BindView(R.id.dateMain)
    lateinit var dateView: TextView

    @BindView(R.id.hajjDay)
    lateinit var hajjDay: TextView

    @BindView(R.id.hajjDayLabel)
    lateinit var hajjDayLabel: TextView

    @BindView(R.id.backgroundImageView)
    lateinit var backgroundImageView: AppCompatImageView

    @BindView(R.id.mainViewFooterLayout)
    lateinit var mainViewFooter: MainViewFooter

    /**
     * Created in onCreate and cancelled in onDestroy through cancelTimer.
     */
    private lateinit var timer: TimeTimer


    /**
     * Day shift applied only to the Hijri date in setDates. It is kept so the timer tick can
     * redraw the dates with the same shift.
     */
    private var dayOffset: Int = 0


    /**
     * Values of the last prayer-time map, in the map's iteration order. The list is empty until
     * setPrayerTimeTimes first runs, and every timer tick reads it again to find the next prayer.
     */
    private var saveTimes: List<PrayerTimeItem> = listOf()
    lateinit var mainViewModel: MainViewModel

    lateinit var bottomSheetBehavior: BottomSheetBehavior<MainSheetView>
    /**
     * Becomes true on the first reLogin result of any state. After that, account emissions only
     * update HajApp and the drawer and do not fetch a token again.
     */
    var reLoggedIn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place when the window and views are
        // created.
        setTheme(R.style.AppTheme_Main)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Must run before any @BindView field is touched, including mainViewFooter a few lines
        // below.
        ButterKnife.bind(this)

        checkAlarmPermission()

        // The receiver is registered as not exported, so broadcasts with this action from other
        // apps are not delivered. It is unregistered in onDestroy.
        ContextCompat.registerReceiver(
            this,
            startAlarmSettingReceiver,
            IntentFilter("com.ixnolio.alhaj.START_ALARM_SETTING_ACTIVITY"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        checkPostNotificationPermission()
        // The footer's location view is dereferenced with !!. Tapping it starts a new single
        // location fix.
        mainViewFooter.prayerTimesLayout.location!!.setOnClickListener {
            getLocation()
        }


        // timer
        val calendar = Calendar.getInstance()

        val time = DateUtils.formatTime(calendar)
        timeView.text = time

        // Milliseconds already elapsed in the current minute, used to align the first tick.
        val secondsInMillis = (calendar[Calendar.SECOND] * 1000 + calendar[Calendar.MILLISECOND]).toLong()

        // Day of month captured once at creation. The tick compares every new reading against this
        // value.
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        timer = object : TimeTimer() {
            override fun tick() {

                val c = Calendar.getInstance()

                val newTime = DateUtils.formatTime(c)

                timeView.text = newTime

                // Once the current day differs from the captured one, dates are redrawn with the
                // current dayOffset.
                if (c.get(
                        Calendar.DAY_OF_MONTH
                    ) != day
                )
                    setDates(dayOffset)

                // Recomputes the highlighted next prayer from saveTimes, so the highlight follows
                // the clock without recalculating times.
                mainViewFooter.prayerTimesLayout.setNextPrayer(saveTimes)
            }
        }
        // Passes the time left in the current minute: at 10:15:42.250, secondsInMillis is 42250,
        // so 17750 ms is passed.
        timer.start(60 * 1000 - secondsInMillis)


        mainViewModel = ViewModelProvider(this, factory)[MainViewModel::class.java]

        // Every account emission, null included, updates HajApp and the drawer. Only a non-null
        // account leads to the re-login step below.
        mainViewModel.account.observe(this) {
            HajApp.setAccount(it)
            rightDrawer.setAccountData(it)

            if (reLoggedIn)
                return@observe

            it?.let {
                // The FCM token is fetched first, because reLogin needs it. The reLogin LiveData
                // is observed inside the token callback.
                FirebaseMessaging.getInstance().token.addOnSuccessListener {
                    mainViewModel.reLogin(it).observe(this) {
                        reLoggedIn = true

                        // A successful response carrying stateCode -2 is treated as an expired
                        // session: the user sees the server message or loginExpired, and the
                        // account is cleared locally.
                        if (it.state == State.SUCCESS && it.data.stateCode == -2) {
                            Toasts.error(
                                this,
                                it.message ?: getString(R.string.loginExpired)
                            )

                            mainViewModel.localLogout()
                        }
                    }
                }
            }

        }
        // Triggers the load whose result reaches the account observer above, so the observer must
        // be attached before this call.
        mainViewModel.getAccount()


        val mainSheetView: MainSheetView = findViewById(R.id.sheetLayout)
        bottomSheetBehavior = BottomSheetBehavior.fromView<MainSheetView>(mainSheetView)
        // The sheet can't be hidden, so it only moves between its other states; onBackPressed
        // relies on this.
        bottomSheetBehavior.isHideable = false



        // Both callbacks are empty. The sheet reacts to drags only through the behaviour itself.
        bottomSheetBehavior.bottomSheetCallback =
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            }

        setBackgroundImage()

        // Retry turns the spinner on and runs the same stored-or-fallback location path used at
        // start-up.
        mainViewFooter.prayerTimesLayout.retryListener = (object : PrayerTimesLayout.RetryListener {
            override fun retry() {
                mainViewFooter.prayerTimesLayout.setLoading(true)
                getLocationAndSetTimes()
            }
        })

        getLocationAndSetTimes()

        // Restores the saved Hijri shift, with 0 when none is stored. This also sets dayOffset for
        // later timer ticks.
        setDates(sharedPreferences.getInt("dayOffset", 0))


        // Only SUCCESS and ERROR change the view. LOADING emissions are ignored.
        mainViewModel.getHajjDay().observe(this) {

            if (it.state == State.SUCCESS) {
                try {
                    val today = LocalDate.now()
                    val hajjDate = LocalDate.parse(it.data.hajj_day)
                    // Period.between splits the gap into years, months and days, and only months
                    // and days are shown. A hajj_day two months and five days ahead gives months=2
                    // and days=5, which become the months plural, "and", then the days plural.
                    val period = Period.between(today, hajjDate)


                    val days = resources.getQuantityString(
                        R.plurals.days,
                        period.days,
                        period.days
                    )

                    // More than zero months shows months and days. Otherwise any positive day
                    // count shows days alone. A past or same-day date passes null.
                    if (period.months > 0) {
                        val month = if (period.months > 0)
                            resources.getQuantityString(
                                R.plurals.months,
                                period.months,
                                period.months
                            )
                        else
                            ""
                        val and = getString(R.string.and)

                        val value = "$month $and $days"

                        setHajjDay(value)
                    } else if (period.days > 0)
                        setHajjDay(days)
                    else
                        setHajjDay(null)
                } catch (e: Exception) {
                    // An unparsable hajj_day also ends in null, which leaves the hajj views as
                    // they were.
                    setHajjDay(null)
                }

            } else if (it.state == State.ERROR)
                setHajjDay(null)

        }


        mainSheetView.setListener(this)

        rightDrawer.setLoginListener(object : LoginDialog.LoginListener {
            override fun loginClicked(
                loginDialog: LoginDialog,
                input: String,
                password: String,
                type: AccountType
            ) {
                // The spinner starts before the request, and every failing branch below turns it
                // off again.
                loginDialog.showProgress(true)

                mainViewModel.login(input, password, type).observe(this@MainActivity) {

                    if (it.state == State.ERROR) {
                        Toasts.error(this@MainActivity, it.message)
                        loginDialog.showProgress(false)
                        return@observe
                    } else if (it.state == State.LOADING) {
                        loginDialog.showProgress(true)
                    } else if (it.state == State.SUCCESS) {

                        // Any stateCode above 1 in a successful response is reported as a wrong
                        // passport number, and the dialog stays open.
                        if (it.data.stateCode > 1) {
                            Toasts.error(
                                this@MainActivity,
                                getString(R.string.wrongPassportNumber)
                            )
                            loginDialog.showProgress(false)
                            return@observe
                        }

                        // The stored language, defaulting to "ar", picks the language of each
                        // topic subscription.
                        val lang = sharedPreferences.getString("lang", "ar")!!

                        if (it.data.account != null) {

                            // HAJ and CAMPAIGNERS subscribe to their convey topic plus the food
                            // and tips topics, and CAMPAIGNERS also joins the campaigners topic.
                            // RELATIVE joins only its travel topic, and other types join none.
                            when (it.data.account.type) {
                                AccountType.HAJ -> {
                                    Topic(
                                        "convey" + it.data.account.conveyId,
                                        NotificationType.CONVEY.id
                                    ).subscribe(
                                        lang
                                    )
                                    Topic.foodTopic.subscribe(lang)
                                    Topic.tipsTopic.subscribe(lang)
                                }
                                AccountType.RELATIVE -> {
                                    Topic(
                                        "travel" + it.data.account.conveyId,
                                        NotificationType.TRAVEL.id
                                    ).subscribe(
                                        lang
                                    )

                                }
                                AccountType.CAMPAIGNERS -> {
                                    Topic(
                                        "convey" + it.data.account.conveyId,
                                        NotificationType.CONVEY.id
                                    ).subscribe(
                                        lang
                                    )
                                    Topic.foodTopic.subscribe(lang)
                                    Topic.campaignersTopic.subscribe(lang)
                                    Topic.tipsTopic.subscribe(lang)
                                }
                                else -> {
                                }
                            }

                            // Other screens learn of the login through the EventBus event, and the
                            // dialog closes only on this path.
                            EventBus.getDefault()
                                .post(LoginEvent(it.data.account))

                            loginDialog.dismiss()
                        } else {
                            // A SUCCESS response without an account is shown as a connection
                            // failure, and the dialog stays open for another try.
                            Toasts.error(
                                this@MainActivity,
                                getString(R.string.downlaodFailedCheckConnection)
                            )
                            loginDialog.showProgress(false)
                        }
                    }
                }
            }

            override fun logout() {
                // A LogoutEvent carrying the current account is posted before the request. A
                // second one is posted after SUCCESS, which reads account.value again at that
                // moment.
                EventBus.getDefault().post(LogoutEvent(mainViewModel.account.value))

                // The dialog is created here but only shown when LOADING arrives.
                val loadingDialog =
                    Dialogs.loadingDialog(this@MainActivity, getString(R.string.loggingout))

                mainViewModel.logout().observe(this@MainActivity) {

                    when (it.state) {
                        State.LOADING -> {
                            // The loading dialog is shown only on LOADING. ERROR and SUCCESS both
                            // dismiss it.
                            loadingDialog.show()
                        }
                        State.ERROR -> {
                            loadingDialog.dismiss()
                            Toasts.error(
                                this@MainActivity,
                                it.message ?: getString(R.string.downlaodFailedCheckConnection)
                            )
                        }

                        State.SUCCESS -> {
                            EventBus.getDefault()
                                .post(LogoutEvent(mainViewModel.account.value))

                            loadingDialog.dismiss()
                        }
                        else -> {}
                    }
                }
            }

        })

        // The prayer alarm and both workers are scheduled on every creation of this activity.
        PrayerTimeUtils.setNotificationAlarmMainPrayer(this)
        PrayingDailyCalcWorker.schedule()
        NotificationWorker.schedule()



        // Waits one second after the activity is resumed, then sends a broadcast limited to this
        // app's package by setPackage.
        lifecycleScope.launchWhenResumed {
            delay(1000)
            val intent = Intent("com.com.ixnolio.calculateprayingtimes").setPackage(packageName)
            sendBroadcast(intent)
        }

        // One-time migration keyed on the stored "version". A stored 0 subscribes to the general
        // topic and saves 37. Later starts find 37 and skip the block.
        lifecycleScope.launchWhenStarted {

            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this@MainActivity)
            val version = sharedPreferences.getInt("version", 0)

            if (version < 37) {
                Topic.generalTopic.subscribe(sharedPreferences.getString("lang", "ar")!!)
                sharedPreferences.edit().putInt("version", 37).apply()
            }
        }

        // Check and request SET_ALARM permission
        if (ContextCompat.checkSelfPermission(this, "com.android.alarm.permission.SET_ALARM") != PackageManager.PERMISSION_GRANTED) {
            // Requests the SET_ALARM permission whenever a check reports it as not granted.
            ActivityCompat.requestPermissions(this, arrayOf("com.android.alarm.permission.SET_ALARM"), 55512213)
        }
    }

    /**
     * Only on Android 12 and later. The dialog appears each time exact alarms are not allowed, and
     * this method also runs when the receiver fires.
     */
    internal fun checkAlarmPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Check for Android 12+
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (!alarmManager.canScheduleExactAlarms()) {
                showPermissionDialog()
            }
        }
    }

    private fun showPermissionDialog() {


        // The positive button opens the system screen where the user can allow exact alarms; the
        // negative button just closes the dialog.
        val dialog = AlertDialog.Builder(this)
            .setTitle("إذن إعداد التنبيهات")
            .setMessage("يرجى تمكين إذن إعداد التنبيهات والتذكيرات لكي يعمل التطبيق بشكل صحيح.")
            .setPositiveButton("تمكين") { _, _ ->
                startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
            }
            .setNegativeButton("إلغاء") { dialog, _ -> dialog.dismiss() }
            .create()

        // AlertDialog buttons exist only once the dialog is shown, so their colours are set in the
        // show listener rather than after create.
        dialog.setOnShowListener {
            val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)

            // Change button text color to black
            negativeButton.setTextColor(Color.parseColor("#000000"))
            positiveButton.setTextColor(Color.parseColor("#000000"))
        }



        dialog.show()
    }

    /**
     * On Android 13 and later, Dexter requests POST_NOTIFICATIONS at runtime and a denial shows
     * the warning. Earlier versions have no such permission, so the snackbar appears when
     * notifications are turned off for the app.
     */
    private fun checkPostNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withContext(this)
            .withPermission(android.Manifest.permission.POST_NOTIFICATIONS)
            .withListener(object: BasePermissionListener() {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    super.onPermissionGranted(response)
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    super.onPermissionDenied(response)
                    post {
                        showWaringSnack()
                    }
                }
            })
            .check()
        } else {
            val notificationManagerCompat = NotificationManagerCompat.from(this)
            if (!notificationManagerCompat.areNotificationsEnabled()) {
                showWaringSnack()
            }
        }
    }

    /**
     * The snackbar stays until it is dismissed. Its action opens this app's notification settings,
     * and tapping the bar itself dismisses it.
     */
    internal fun showWaringSnack() {
        val snakeBar = Snackbar.make(findViewById(R.id.drawerLayout),
            "تحتاج الى تشغيل الاشعارات الخاصة بهذا التطبيق"
            , Snackbar.LENGTH_INDEFINITE
        ).setBackgroundTint(Color.parseColor("#ffffff")).setTextColor(Color.parseColor("#000000"))
            .setActionTextColor(ContextCompat.getColor(this, R.color.mainGreen))
            .setAction("تفعيل"){
                openNotificationSettingsForApp()
            }
        snakeBar.show()

        // dismiss when the snackbar itself is tapped
        snakeBar.view.setOnClickListener {
            snakeBar.dismiss()
        }

    }


    private fun openNotificationSettingsForApp() {
        // Links to this app's notification settings.
        try {
            val intent = Intent()
            // The app_package and app_uid extras are read by older Android settings screens, while
            // android.provider.extra.APP_PACKAGE is read by newer ones. Setting both lets one
            // intent work across versions.
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

            // this is an object of Intent that will lead to the Application Settings
            intent.putExtra("app_package", packageName ?: "")
            intent.putExtra("app_uid", applicationInfo?.uid ?: "")

            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName ?: "")
            // A missing settings activity or any other failure is only printed, and the screen
            // stays as it is.
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Quran, qibla, duas and share each have their own action. Any other id, including unknown
     * ones, opens FragmentsActivity with the id passed as the MenuItemId extra.
     */
    override fun onItemClick(id: Int) {

        if (id == MenuItem.QURAN.id) {
            startActivity(Intent(this, QuranActivity::class.java))
            return
        }
        if (id == MenuItem.QIBLA.id) {
            startActivity(Intent(this, CompassActivity::class.java))
            return
        }

        if (id == MenuItem.DUAS.id) {
            startActivity(Intent(this, DuasActivity::class.java))
            return

        }

        if (id == MenuItem.SHARE_APP.id) {
            val shareIntent = Intent(Intent.ACTION_SEND);
            shareIntent.type = "text/plain";
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=com.ixnolio.alhaj"
            );
            startActivity(Intent.createChooser(shareIntent, "اختر تطبيق"));
            return
        }

        val intent = Intent(this, FragmentsActivity::class.java)
        intent.putExtra("MenuItemId", id)
        startActivity(intent)

    }


    /**
     * Opens a fresh LoginDialog wired to the drawer's login listener, so login and logout follow
     * the flow set up in onCreate.
     */
    override fun login() {
        LoginDialog(
            this,
            R.style.Dialog
        ).show(rightDrawer.loginListener)
    }


    private fun setBackgroundImage() {

        val factory = DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()

        // The background bitmap skips Glide's memory cache and is loaded again on each call.
        val options = RequestOptions()
            .skipMemoryCache(true)


        Glide.with(this)
            .asBitmap()
            .load(R.drawable.haj_bg)
            .apply(options)
            .transition(BitmapTransitionOptions.withCrossFade(factory))
            .into(backgroundImageView)

    }

    /**
     * Uses the stored coordinates if present. Otherwise it shows fallback times under a fixed
     * title and also requests a real fix.
     */
    private fun getLocationAndSetTimes() {

        mainViewFooter.prayerTimesLayout.setLoading(true)
        mainViewFooter.prayerTimesLayout.setFailed(false)

        // Coordinates are stored as raw double bits, so a 0 read here means nothing was stored,
        // and that case takes the fallback path.
        val lat = sharedPreferences.getLong("lat", 0)
        val lng = sharedPreferences.getLong("lng", 0)

        if (lat != 0L && lng != 0L) {
            mainViewFooter.prayerTimesLayout.hideLocationIcon()
            mainViewFooter.prayerTimesLayout.hideTitle()

            setPrayerTimeTimes(
                java.lang.Double.longBitsToDouble(sharedPreferences.getLong("lat", 0)),
                java.lang.Double.longBitsToDouble(
                    sharedPreferences.getLong(
                        "lng",
                        0
                    )
                ), false
            )
        } else {
            mainViewFooter.prayerTimesLayout.setTitle("اوقات الصلاة (مكة المكرمة)")
            mainViewFooter.prayerTimesLayout.showLocationIcon()
            mainViewFooter.prayerTimesLayout.showTitle()

            // Fallback coordinates are shown at once. A later onLocationReceived replaces them and
            // stores the new location.
            setPrayerTimeTimes(21.4169, 39.899, true)
            getLocation()
        }
    }

    @OnClick(R.id.menuIcon)
    fun onMenuClicked() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    @OnClick(R.id.settingIcon)
    fun onSettingClicked() {
        // Passes -1 through onItemClick; unless one of the four checked MenuItem ids equals -1,
        // this opens FragmentsActivity with MenuItemId -1.
        onItemClick(-1)
    }


    /**
     * Back first closes an open drawer, then collapses an expanded sheet, and only then falls
     * through to the default behaviour.
     */
    override fun onBackPressed() {

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
            return
        }

        // expanded sheet goes back to collapsed
        if (bottomSheetBehavior.state == 3)
        {
            bottomSheetBehavior.state = 4
            return
        }

        super.onBackPressed()
    }

    override fun onDestroy() {
        // The timer is stopped before the receiver is removed. Both were created in onCreate, so
        // both lateinit and lazy state exist here.
        cancelTimer()

        unregisterReceiver(startAlarmSettingReceiver)

        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped by LangContextWrapper before the activity uses it.
        super.attachBaseContext(LangContextWrapper.wrap(newBase))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            // keep the requested uiMode while taking the rest from the base configuration
            val uiMode =
                overrideConfiguration.uiMode
            // Every field is replaced by the base resources' configuration, and then the uiMode
            // saved just before is put back.
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Computes the times for the given coordinates, shows them and records their values in
     * saveTimes. The timer tick then uses saveTimes to move the next-prayer highlight.
     */
    private fun setPrayerTimeTimes(lat: Double, lng: Double, isMehka: Boolean) {

        // get times
        val times = PrayerTimeUtils.getPrayerTimesMap(lat, lng)
        val prayerTimesLayout = mainViewFooter.prayerTimesLayout
        prayerTimesLayout.setAll(times)

        saveTimes = times.values.toList()

        mainViewFooter.prayerTimesLayout.setNextPrayer(saveTimes)
    }


    override fun onLocationPermissionGranted() {
        log("Granted")
    }

    override fun onLocationPermissionDenied() {
        Toast.makeText(
            this,
            getString(R.string.appNeedLocationPermission),
            Toast.LENGTH_LONG
        ).show()
        log("Denied")
        // Denied location permission ends the spinner in the failed state, so the retry listener
        // can start again.
        mainViewFooter.prayerTimesLayout.setFailed(true)
        mainViewFooter.prayerTimesLayout.setLoading(false)
    }

    override fun onLocationReceived(location: Location?) {
        log("Location")
        // The location is logged even when null.
        log(location)
        if (location != null) {

            val lat = location.latitude
            val lng = location.longitude

            mainViewFooter.prayerTimesLayout.hideLocationIcon()
            mainViewFooter.prayerTimesLayout.hideTitle()

            setPrayerTimeTimes(lat, lng, false)

            // Raw bits keep the full double precision in a Long preference. getLocationAndSetTimes
            // reverses this with longBitsToDouble on the next start.
            sharedPreferences.edit().putLong("lat", lat.toRawBits())
                .putLong("lng", lng.toRawBits()).apply()

        } else {
            // A null location is handled like no fix at all.
            mainViewFooter.prayerTimesLayout.setFailed(true)
            mainViewFooter.prayerTimesLayout.setLoading(false)
        }
    }

    override fun noLocationReceived() {
        log("NoLocationReceived")
        mainViewFooter.prayerTimesLayout.setFailed(true)
        mainViewFooter.prayerTimesLayout.setLoading(false)
    }

    override fun onLocationProviderEnabled() {
        log("NoLocationProvider")
        // Turning the provider on clears the failure and shows loading while the pending fix is
        // awaited.
        mainViewFooter.prayerTimesLayout.setFailed(false)
        mainViewFooter.prayerTimesLayout.setLoading(true)
    }

    override fun onLocationProviderDisabled() {
        log("NoLocationProvider12")
        mainViewFooter.prayerTimesLayout.setFailed(true)
        mainViewFooter.prayerTimesLayout.setLoading(false)
    }

    /**
     * Shows loading, then asks EasyLocation for a single fix. Its permission and settings dialogs
     * use the localised strings below, and the result arrives through the callbacks above.
     */
    private fun getLocation() {
        mainViewFooter.prayerTimesLayout.setLoading(true)

        // One update at balanced power accuracy. The 5000 ms interval and fastest interval matter
        // only until that single update arrives.
        val locRequest = LocationRequest()
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            .setInterval(5000)
            .setNumUpdates(1)
            .setFastestInterval(5000)

        requestSingleLocationFix(
            EasyLocationRequestBuilder()
                .setLocationRequest(locRequest)
                .setLocationPermissionDialogTitle(getString(R.string.location_permission_dialog_title))
                .setLocationPermissionDialogMessage(getString(R.string.location_permission_dialog_message))
                .setLocationPermissionDialogNegativeButtonText(getString(R.string.locationActitiy_notNow))
                .setLocationPermissionDialogPositiveButtonText(getString(R.string.yes))
                .setLocationSettingsDialogTitle(getString(R.string.location_services_off))
                .setLocationSettingsDialogMessage(getString(R.string.open_location_settings))
                .setLocationSettingsDialogNegativeButtonText(getString(R.string.locationActitiy_notNow))
                .setLocationSettingsDialogPositiveButtonText(getString(R.string.yes))
                .build()
            )
    }

    private fun isLocationEnabled(): Boolean {
        return isGPSLocationEnabled() || isNetworkLocationEnabled()
    }

    private fun isGPSLocationEnabled(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun isNetworkLocationEnabled(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    private fun isGoogleServiceAvailable(): Boolean {
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
    }

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }


    fun setTime(time: String) {
        timeView.text = time
    }

    fun setDate(date: String) {
        dateView.text = date
    }

    fun setDateHijri(date: String) {
        dateHijri.text = date
    }

    fun cancelTimer() {
        // Relies on timer having been assigned in onCreate.
        timer.cancel()
    }

    fun setDates(mDayOffset: Int) {
        // Stores the shift so timer ticks after a day change reuse it.
        dayOffset = mDayOffset
        val umCalendar = UmmalquraCalendar()
        // The offset moves only the Umm al-Qura date. The Gregorian date below always uses today.
        umCalendar.add(Calendar.DAY_OF_YEAR, dayOffset)

        val hDate = DateUtils.formatHijri(umCalendar)

        // The Gregorian date is built from a calendar created with the Arabic locale.
        val date = DateUtils.formatMainDate(Calendar.getInstance(Locale("ar")))

        setDateHijri("$hDate" + "هـ")
        setDate(date)
    }


    fun setHajjDay(date: String?) {
        // A null argument does nothing, so an earlier value or the views' current visibility stays
        // unchanged.
        date?.let {
            hajjDay.visibility = View.VISIBLE
            hajjDayLabel.visibility = View.VISIBLE
            hajjDay.text = date
        }
    }

    /**
     * Created on first access, which is the registerReceiver call in onCreate. Each broadcast it
     * handles runs checkAlarmPermission again.
     */
    val startAlarmSettingReceiver: StartAlarmSettingReceiver by lazy {
        StartAlarmSettingReceiver(this) {
            checkAlarmPermission()
        }
    }
}
