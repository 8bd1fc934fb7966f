/*
 * Hosts the app's content screens inside one activity, swapping fragments into a single frame
 * through MFragmentManager. onCreate picks the first fragment either from a "type" extra
 * (Notification, News, Lost) or from the "MenuItemId" extra. Fragments then call back through the
 * FragmentsInteractions methods, which mostly open detail fragments with addFragment or start
 * TextViewActivity for tips and rituals. A popup behind the more icon lets the user pick a text
 * size, which is saved to shared preferences and passed to the top fragment when that fragment
 * implements TextFragmentConfigurationChangeListener. The activity also wraps its base context for
 * language, supplies Dagger's fragment injector and requests one location fix when a fragment asks
 * for it.
 */
package com.ixnolio.alhaj.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.akhgupta.easylocation.EasyLocationAppCompatActivity
import com.akhgupta.easylocation.EasyLocationRequestBuilder
import com.ixnolio.alhaj.HajApp
import com.ixnolio.alhaj.LangContextWrapper
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.extra.MFragmentManager
import com.ixnolio.alhaj.fragments.AboutFragment
import com.ixnolio.alhaj.fragments.AttractionReadFragment
import com.ixnolio.alhaj.fragments.AttractionsFragment
import com.ixnolio.alhaj.fragments.CampaignerLostFragment
import com.ixnolio.alhaj.fragments.CompaniesFragment
import com.ixnolio.alhaj.fragments.CompanyReadFragment
import com.ixnolio.alhaj.fragments.ContactUsFragment
import com.ixnolio.alhaj.fragments.DuasFragment
import com.ixnolio.alhaj.fragments.ExchangeFragment
import com.ixnolio.alhaj.fragments.HajLostFragment
import com.ixnolio.alhaj.fragments.HealthFragment
import com.ixnolio.alhaj.fragments.HealthReadFragment
import com.ixnolio.alhaj.fragments.HotelMapViewFragment
import com.ixnolio.alhaj.fragments.HotelsFragment
import com.ixnolio.alhaj.fragments.HotelsReadFragment
import com.ixnolio.alhaj.fragments.MapViewFragment
import com.ixnolio.alhaj.fragments.MapsFragment
import com.ixnolio.alhaj.fragments.NewsFragment
import com.ixnolio.alhaj.fragments.NewsReadFragment
import com.ixnolio.alhaj.fragments.NotificationReadFragment
import com.ixnolio.alhaj.fragments.NotificationsFragment
import com.ixnolio.alhaj.fragments.OfficeFragment
import com.ixnolio.alhaj.fragments.PrayerTimesFragment
import com.ixnolio.alhaj.fragments.QuranFragment
import com.ixnolio.alhaj.fragments.ReligiousMattersFragment
import com.ixnolio.alhaj.fragments.ReportFragment
import com.ixnolio.alhaj.fragments.RitualFragment
import com.ixnolio.alhaj.fragments.RitualsListFragment
import com.ixnolio.alhaj.fragments.SendNotificationFragment
import com.ixnolio.alhaj.fragments.SettingFragment
import com.ixnolio.alhaj.fragments.TextViewFragment
import com.ixnolio.alhaj.fragments.TipsFragment
import com.ixnolio.alhaj.fragments.VisaStateFragment
import com.ixnolio.alhaj.listener.FragmentsInteractions
import com.ixnolio.alhaj.model.MenuItem
import com.ixnolio.alhaj.model.Ritual
import com.ixnolio.alhaj.model.RitualType
import com.ixnolio.alhaj.model.RitualType_Table
import com.ixnolio.alhaj.model.Tip
import com.ixnolio.alhaj.utils.AccountType
import com.ixnolio.alhaj.widgets.TextViewBold
import com.google.android.gms.location.LocationRequest
import com.raizlabs.android.dbflow.sql.language.SQLite

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

class FragmentsActivity : EasyLocationAppCompatActivity(), Injectable, FragmentsInteractions, SettingFragment.SettingListener, HasSupportFragmentInjector {
    /**
     * Both coordinates must be non-null. The !! throws otherwise, before showMap runs.
     */
    override fun onMapClicked(longitude: Double?, latitude: Double?) {
        showMap(longitude!!,latitude!!)
    }

    /**
     * Bound by ButterKnife.bind in onCreate. Reading it before that call throws, because the
     * property is lateinit.
     */
    @BindView(R.id.titleTextView)
    lateinit var titleTextView: TextViewBold

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Created in onCreate before any fragment is shown. Every callback below goes through it, so
     * none of them may run before onCreate.
     */
    lateinit var fragmentManager: MFragmentManager

    @BindView(R.id.moreIcon)
    lateinit var moreIcon: View

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragments)
        ButterKnife.bind(this)
        // A missing extra gives 0. Any id that no branch below matches falls to the settings
        // branch, and so does 0 unless some MenuItem uses that id.
        val menuItemId: Int = intent.getIntExtra("MenuItemId",0)
        // Created before the extras check so that the fragment callbacks can use it even when
        // onCreate returns early.
        fragmentManager = MFragmentManager(this)
        // With no extras at all, onCreate stops here. No fragment is set and the title keeps its
        // layout value.
        val extras = intent.extras ?: return
        val type = extras.getString("type",null)
        // A type extra overrides MenuItemId. The title is not set on this path, and the back-stack
        // listener further down is never registered.
        if (type!=null){
            when (type) {
                "Notification" -> {
                    // The id arrives as a string. "42" becomes 42, while a missing or non-numeric
                    // value such as "abc" becomes null and then 0.
                    val notificationId = extras.getString("id")?.toIntOrNull()
                    val notificationReadFragment = NotificationReadFragment.newInstance(notificationId?:0)
                    fragmentManager.setFragment(notificationReadFragment)
                }
                "News" -> {
                    val newsId = extras.getString("id")?.toIntOrNull()
                    // The true flag separates this launch from onNewsClicked, which passes false
                    // for the same fragment.
                    val notificationReadFragment = NewsReadFragment.newInstance(newsId?:0,true)
                    fragmentManager.setFragment(notificationReadFragment)
                }
                "Lost" -> {
                    // A null account or a null type is not CAMPAIGNERS, so it opens
                    // HajLostFragment.
                    val userType = HajApp.getAccount()?.type
                    val fragment = if (userType== AccountType.CAMPAIGNERS){
                        CampaignerLostFragment()
                    }else{
                        HajLostFragment()
                    }
                    fragmentManager.setFragment(fragment)
                }
            }
            return
        }

        // The more icon is shown only while a text fragment is on top
        val mm = findViewById<View>(R.id.moreIcon)
        // Runs after each back-stack change and checks whichever fragment is now in main_frame, so
        // the icon follows pushes and pops.
        supportFragmentManager.addOnBackStackChangedListener {
            val fr = supportFragmentManager.findFragmentById(R.id.main_frame)
            if (fr is TextFragmentConfigurationChangeListener){
                mm.visibility = View.VISIBLE
            }else {
                mm.visibility = View.GONE
            }
        }
        var title:String
        val fragment:Fragment
        // The ids are compared one by one in order. The first match sets both the title and the
        // fragment, and both vals are definitely assigned on every branch.
        if(menuItemId == MenuItem.NOTIFICATIONS.id){
            title = getString(R.string.gridMenu_notifications)
            fragment = NotificationsFragment()
        } else if(menuItemId == MenuItem.MANASIK.id){
            title = getString(R.string.gridMenu_manasek)
            fragment = RitualFragment()
        }else if(menuItemId == MenuItem.NEWS.id){
            title = getString(R.string.gridMenu_news)
            fragment = NewsFragment()
        } else if(menuItemId == MenuItem.QURAN.id){
            title = getString(R.string.gridMenu_quran)
            fragment = QuranFragment()
        } else if(menuItemId == MenuItem.ATTRACTIONS.id){
            title = getString(R.string.gridMenu_attractions)
            fragment = AttractionsFragment()
        } else if(menuItemId == MenuItem.TIPS.id){
            title = getString(R.string.gridMenu_tips)
            fragment = TipsFragment()
        } else if(menuItemId == MenuItem.TIMES.id){
            title = getString(R.string.prayerTimes)
            fragment = PrayerTimesFragment()
        }  else if(menuItemId == MenuItem.DUAS.id){
            title = getString(R.string.gridMenu_duas)
            fragment = DuasFragment()
        }else if(menuItemId == MenuItem.COMPANIES.id){
            title = getString(R.string.gridMenu_companies)
            fragment = CompaniesFragment()
        } else if(menuItemId == MenuItem.HOTELS.id){
            title = getString(R.string.menu_hotels)
            fragment = HotelsFragment()
        } else if(menuItemId == MenuItem.SEND_NOTIFICATION.id){
            title = getString(R.string.menu_sendNotification)
            fragment = SendNotificationFragment()
        }else if(menuItemId == MenuItem.ABOUT.id){
            title = getString(R.string.menu_aboutApp)
            fragment = AboutFragment()
        }else if(menuItemId == MenuItem.OFFICE_BRANCHES.id){
            title = getString(R.string.menu_contactOffices)
            fragment = OfficeFragment()
        }else if(menuItemId == MenuItem.RELIGIOUS_MATTERS.id){
            title = getString(R.string.religious_matters)
            fragment = ReligiousMattersFragment()
        }else if(menuItemId == MenuItem.CONTACT_US.id){
            title = getString(R.string.contact_us)
            fragment = ContactUsFragment()
        }else if(menuItemId == MenuItem.MAPS.id){
            title = getString(R.string.gridMenu_maps)
            fragment = MapsFragment()
        } else if(menuItemId == MenuItem.VISA_STATE.id){
            title = getString(R.string.gridMenu_visaState)
            fragment = VisaStateFragment()
        } else if(menuItemId == MenuItem.LOSTS.id){
            title = getString(R.string.gridMenu_emergency)
            // Same account check as the "Lost" type branch above: only CAMPAIGNERS accounts get
            // the campaigner screen.
            val userType = HajApp.getAccount()?.type
            fragment = if (userType== AccountType.CAMPAIGNERS){
                CampaignerLostFragment()
            }else{
                HajLostFragment()
            }
        }else if(menuItemId == MenuItem.HEALTH.id){
            title = getString(R.string.gridMenu_alhaj_healthy)
            fragment = HealthFragment()
        }else if(menuItemId == MenuItem.REPORT.id){
            title = getString(R.string.gridMenu_report)
            fragment = ReportFragment()
        }
        else if(menuItemId == MenuItem.EXCHANGE.id){
            title = getString(R.string.menu_exchange)
            fragment = ExchangeFragment()
        } else {
            title = getString(R.string.menu_settings)
            fragment = SettingFragment()
        }
        titleTextView.text = title
        // The first fragment is shown with setFragment, while the callbacks below use addFragment
        // for the screens opened from it.
        fragmentManager.setFragment(fragment)
    }

    @OnClick(R.id.moreIcon)
    fun moreClicked(){
        // Builds a new popup on each click. The third PopupWindow argument makes it focusable, so
        // it takes input until dismissed.
        val layout = LayoutInflater.from(this).inflate(R.layout.layout_popup_texts_more,null)
        layout.layoutParams = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT)
        val p = PopupWindow(layout,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,true)
        p.isOutsideTouchable = true
        // The background drawable is set together with isOutsideTouchable so that touches outside
        // the popup close it.
        p.setBackgroundDrawable(ColorDrawable())
        // PopupWindow enter transitions exist only from API 23. Older devices show the popup
        // without the slide and fade.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val tra =  TransitionSet().apply {
                addTransition(Slide(Gravity.TOP))
                addTransition(Fade(Fade.IN))
            }
            p.enterTransition = tra
        }
        layout.findViewById<View>(R.id.fontZise).setOnClickListener {
            val d = AppCompatDialog(this)
            val lay = LayoutInflater.from(this).inflate(R.layout.layout_dialog_font_sizes,null)
            d.setContentView(lay)
            // The top fragment is looked up when the font button is pressed, not when the popup
            // opened.
            val fr = supportFragmentManager.findFragmentById(R.id.main_frame)
            // The safe cast gives null when the top fragment is not a text fragment. In that case
            // the size is still saved, but nothing is updated live.
            val textListener = fr as? TextFragmentConfigurationChangeListener
            // "TFS" holds the chosen text font size
            lay.findViewById<View>(R.id.size12).setOnClickListener {
                // apply writes asynchronously, so the dialog closes without waiting for the disk
                // write. The listener receives the same number that was stored.
                sharedPreferences.edit().putInt("TFS",12).apply()
                d.dismiss()
                textListener?.onFontSizeChanged(12)
            }
            lay.findViewById<View>(R.id.size14).setOnClickListener {
                sharedPreferences.edit().putInt("TFS",14).apply()
                d.dismiss()
                textListener?.onFontSizeChanged(14)
            }
            lay.findViewById<View>(R.id.size18).setOnClickListener {
                sharedPreferences.edit().putInt("TFS",18).apply()
                d.dismiss()
                textListener?.onFontSizeChanged(18)
            }
            lay.findViewById<View>(R.id.size22).setOnClickListener {
                sharedPreferences.edit().putInt("TFS",22).apply()
                d.dismiss()
                textListener?.onFontSizeChanged(22)
            }
            lay.findViewById<View>(R.id.size28).setOnClickListener {
                sharedPreferences.edit().putInt("TFS",28).apply()
                d.dismiss()
                textListener?.onFontSizeChanged(28)
            }
            lay.findViewById<View>(R.id.size36).setOnClickListener {
                sharedPreferences.edit().putInt("TFS",36).apply()
                d.dismiss()
                textListener?.onFontSizeChanged(36)
            }
            d.show()
            // The popup closes only after the dialog is shown, so the dialog does not depend on
            // the popup staying open.
            p.dismiss()
        }
        // The negative y offset pulls the popup up by 24dp over the icon. At density 2.0 that is
        // -(24*2.0).toInt() = -48 pixels.
        p.showAsDropDown(moreIcon,0,-((24*resources.displayMetrics.density).toInt()))
    }

    @OnClick(R.id.backIcon)
    fun backClicked()=  onBackPressed()

    /**
     * Implemented by fragments that show long text. The back-stack listener uses it to decide on
     * the more icon, and the size dialog uses it to push a new size. onFontTypeChanged is never
     * called from this activity.
     */
    interface TextFragmentConfigurationChangeListener {
        fun onFontSizeChanged(size:Int)
        fun onFontTypeChanged(name:String)
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the incoming context for the app language before the activity uses it. The !!
        // throws if the framework passes null.
        super.attachBaseContext(LangContextWrapper.wrap(newBase!!))
    }

    /**
     * Replaces the requested override with a copy of the base context's configuration but restores
     * the requested uiMode. The language applied in attachBaseContext therefore survives while the
     * requested night mode is kept.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }
    private fun getLocation() {
        // Balanced-power accuracy with setNumUpdates(1) asks for exactly one update. The 5000 ms
        // intervals only bound how soon it can arrive.
        val locationRequest = LocationRequest().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(5000).setNumUpdates(1).setFastestInterval(5000)
        // The builder supplies localized text for both the permission dialog and the
        // location-settings dialog, which the library shows when access or location services are
        // missing.
        requestSingleLocationFix(EasyLocationRequestBuilder()
                .setLocationRequest(locationRequest)
                .setLocationPermissionDialogTitle(getString(R.string.location_permission_dialog_title))
                .setLocationPermissionDialogMessage(getString(R.string.location_permission_dialog_message))
                .setLocationPermissionDialogNegativeButtonText(getString(R.string.locationActitiy_notNow))
                .setLocationPermissionDialogPositiveButtonText(getString(R.string.yes))
                .setLocationSettingsDialogTitle(getString(R.string.location_services_off))
                .setLocationSettingsDialogMessage(getString(R.string.open_location_settings))
                .setLocationSettingsDialogNegativeButtonText(getString(R.string.locationActitiy_notNow))
                .setLocationSettingsDialogPositiveButtonText(getString(R.string.yes))
                .build())
    }

    /**
     * Called through requestLocation below, so a fragment's request ends in getLocation.
     */
    override fun detectLocation() {
        getLocation()
    }

    /**
     * Dagger uses this to inject the fragments hosted here.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = androidInjector


    override fun onNewsClicked(id: Int) {
        // The false flag marks an in-app open, unlike the "News" type launch in onCreate.
        val fragment = NewsReadFragment.newInstance(id,false)
        fragmentManager.addFragment(fragment)

    }

    override fun onAttractionClicked(id: Int) {
        val fragment = AttractionReadFragment.newInstance(id)
        fragmentManager.addFragment(fragment)
    }

    override fun onFadilaClicked(id: Int) {
        // Synchronous DBFlow query on the calling thread. When no RitualType has this id,
        // querySingle gives null and the text fragment gets an empty string.
        val type = SQLite.select().from(RitualType::class.java).where(RitualType_Table.id.eq(id)).querySingle()
        val fadila = type?.fadila ?: ""
        // Passes an empty array, so this text is shown with no images.
        val textFragment = TextViewFragment.newInstance(fadila, arrayOf())
        fragmentManager.addFragment(textFragment)
    }

    override fun onRitualsListClicked(id: Int) {
        val ritualsListFragment = RitualsListFragment.newInstance(id)
        fragmentManager.addFragment(ritualsListFragment)
    }

    override fun onMapClicked(id: Int) {
        val fragment = MapViewFragment.newInstance(id)
        fragmentManager.addFragment(fragment)
    }
    /**
     * This is also the target of onMapClicked(Double?, Double?) above, once its values have been unwrapped.
     */
    fun showMap(longitude: Double,latitude: Double) {
        val fragment = MapViewFragment.newInstance(longitude,latitude)
        fragmentManager.addFragment(fragment)
    }

    override fun onCompanyClicked(id: Int) {
        val fragment = CompanyReadFragment.newInstance(id)
        fragmentManager.addFragment(fragment)
    }

    override fun requestLocation() {
        detectLocation()
    }

    override fun onNotificationsClicked(id: Int) {
        // Unlike the "Notification" launch in onCreate, the id here is already an Int, so no 0
        // fallback is needed.
        val fragment = NotificationReadFragment.newInstance(id)
        fragmentManager.addFragment(fragment)
    }

    override fun onTipClicked(tip: Tip) {
        // Tips open in a separate activity, not in a fragment here, so back returns to the list
        // already shown.
        val intent = Intent(this, TextViewActivity::class.java)
        intent.putExtra("title", tip.title)
        intent.putExtra("content", tip.content)
        // The share label joins the tips menu title and the tip title, for example "Tips: Water".
        intent.putExtra("shareType", getString(R.string.gridMenu_tips)+": "+tip.title)
        startActivity(intent)
    }

    override fun onRitualClicked(ritual: Ritual, option: Int) {
        // Looks up the ritual's type only to get its name for the share label. A missing type
        // leaves the name empty.
        val type = SQLite.select().from(RitualType::class.java).where(RitualType_Table.id.eq(ritual.type)).querySingle()
        val name = type?.name ?: ""
        // Options 1 to 6 each pick a label and a text field from the ritual. For example, option 3
        // gives the mustahbat label and ritual.mustahbat. Any other option gives empty strings.
        val section = when (option) {
            1 -> {
                getString(R.string.ritualItem_about) to ritual.details
            }
            2 -> {
                getString(R.string.ritualItem_wajebat) to ritual.wajibat
            }
            3 -> {
                getString(R.string.ritualItem_mustahbat) to ritual.mustahbat
            }
            4 -> {
                getString(R.string.ritualItem_forbidden) to ritual.mahdhurat
            }
            5 -> {
                getString(R.string.ritualItem_duas) to ritual.ashuat
            }
            6 -> {
                getString(R.string.ritualItem_ahkam) to ritual.ahkam
            }
            else -> "" to ""
        }
        // Uses the same option numbers as above, so the images always belong to the section chosen
        // there. Unknown options give an empty list.
        val imagesUrls = when (option) {
            1 -> {
                ritual.detailsAttachments
            }
            2 -> {
                ritual.wajibatAttachments
            }
            3 -> {
                ritual.mustahbatAttachments
            }
            4 -> {
                ritual.mahdhuratAttachments
            }
            5 -> {
                ritual.ashuatAttachments
            }
            6 -> {
                ritual.ahkamAttachments
            }
            else -> {
                listOf()
            }
        }
         val bundle = Bundle()
        // The attachment list is converted to an array and stored under "images", and putExtras
        // merges it into the intent with the other extras.
        bundle.putStringArray("images",imagesUrls.toTypedArray())
        val intent = Intent(this, TextViewActivity::class.java)
        intent.putExtra("title", ritual.title)
        intent.putExtra("content", section.second)
        // For example: menu label, then ": ", then the type name, ritual title and section label
        // joined by " - ". A missing type leaves an empty slot between ": " and " - ".
        intent.putExtra("shareType", getString(R.string.gridMenu_manasek)+": "+name+" - "+ritual.title+" - "+section.first)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onMaselClicked(id: Int) {
    }

    override fun onHotelClicked(id: Int) {
        val fragment = HotelsReadFragment.newInstance(id)
        fragmentManager.addFragment(fragment)
    }

    override fun onHotelLocationClicked(hotelName:String,latitude: String, longitude: String) {
        // The coordinates are passed as strings exactly as received, with no parsing or checks in
        // this activity.
        val fragment = HotelMapViewFragment.newInstance(hotelName,latitude,longitude)
        fragmentManager.addFragment(fragment)
    }

    override fun onHealthClicked(id: Int) {
        val fragment = HealthReadFragment.newInstance(id)
        fragmentManager.addFragment(fragment)
    }

}
