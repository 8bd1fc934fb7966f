/*
 * Hosts the duas list and the reading screen in one activity: onCreate sets a DuasFragment, and
 * the list's dua or ziara callbacks add a DuaReadFragment through MFragmentManager. The toolbar's
 * more icon opens a popup whose entries open dialogs for font face and font size. Each choice is
 * saved in the injected shared preferences under "DFT" or "DFS" and is applied at once if a
 * DuaReadFragment occupies R.id.main_frame. A copy entry is made visible only while that reading
 * fragment is showing, and it posts a ShareEvent on the default EventBus. The base context is
 * wrapped by LangContextWrapper, and override configurations are rebuilt from it.
 */
package com.ixnolio.alhaj.activities

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.ixnolio.alhaj.LangContextWrapper
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.extra.MFragmentManager
import com.ixnolio.alhaj.extra.ShareEvent
import com.ixnolio.alhaj.fragments.DuaReadFragment
import com.ixnolio.alhaj.fragments.DuasFragment
import com.ixnolio.alhaj.model.Dua
import com.ixnolio.alhaj.model.Ziara
import com.ixnolio.alhaj.widgets.TextView
import com.ixnolio.alhaj.widgets.TextViewBold

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class DuasActivity : AppCompatActivity() , Injectable, HasSupportFragmentInjector, DuasFragment.DuaListInteractions {

    @BindView(R.id.more_icon) lateinit var moreIcon : View
    @BindView(R.id.title) lateinit var titleTextView : TextViewBold

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Fragment>
    /**
     * Created in onCreate rather than injected, so onDuaClicked and onZiaraClicked depend on
     * onCreate having run first.
     */
    private lateinit var fragmentManager: MFragmentManager
    /**
     * Injected; the font dialogs write the chosen face and size through it.
     */
    @Inject lateinit var sharedPreferences: SharedPreferences


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_duas)
        // Binding must follow setContentView so the @BindView fields and @OnClick handlers find
        // their views; titleTextView is used right after.
        ButterKnife.bind(this)

        fragmentManager = MFragmentManager(this)

        val fragment: Fragment = DuasFragment()

        val title = getString(R.string.gridMenu_duas)
        titleTextView.text = title

        // The list is set as the first screen; reading screens are later added on top of it with
        // addFragment.
        fragmentManager.setFragment(fragment)

    }

    @OnClick(R.id.back_icon)
    fun backClicked(){
        // Delegates to the system back handling, so the toolbar arrow pops an added reading
        // fragment the same way the device back key does.
        onBackPressed()
    }

    @OnClick(R.id.more_icon)
    fun moreClicked(){

        val inflater = LayoutInflater.from(this)
        // Inflated without a parent, so layout params are assigned explicitly on the next line.
        val inflatedView = inflater.inflate(R.layout.layout_popup_duas_more, null)
        inflatedView.layoutParams = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT)

        // The popup is created focusable and made outside-touchable; the background drawable set
        // below lets a touch outside it dismiss it.
        val popup = PopupWindow(inflatedView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
        popup.isOutsideTouchable = true
        popup.setBackgroundDrawable(ColorDrawable())

        // Popup enter transitions are only set from API 23; on older devices the popup appears
        // without the slide and fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val transitionSet = TransitionSet()
            val slide = Slide(Gravity.TOP)
            transitionSet.addTransition(slide)
            val fade = Fade(Fade.IN)
            transitionSet.addTransition(fade)
            popup.enterTransition = transitionSet
        }
        val activity = this
        inflatedView.findViewById<View>(R.id.fontType).setOnClickListener {

            val widgetToFormDialog = AppCompatDialog(activity)
            val newView2 = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_font_types, null)
            widgetToFormDialog.setContentView(newView2)


            // The fragment is looked up when the option is tapped; if the list is showing, this
            // stays null and the choice is only saved, not applied.
            var duaReadFragment:DuaReadFragment? = null
            val mainFragment = supportFragmentManager.findFragmentById(R.id.main_frame)
            if (mainFragment is DuaReadFragment) duaReadFragment = mainFragment

            val type1: TextView = newView2.findViewById(R.id.type1)
            val type2: TextView = newView2.findViewById(R.id.type2)
            val type3: TextView = newView2.findViewById(R.id.type3)
            val type4: TextView = newView2.findViewById(R.id.type4)
            val type5: TextView = newView2.findViewById(R.id.type5)

            // Typefaces are loaded from assets on every tap. These paths are the same strings
            // stored under "DFT", so the name saved always matches the face applied.
            val face1 = Typeface.createFromAsset(activity.assets, "fonts/Amiri Quran.ttf")
            val face2 = Typeface.createFromAsset(activity.assets, "fonts/amiri-regular.ttf")
            val face3 = Typeface.createFromAsset(activity.assets, "fonts/Al-QuranAlKareem.ttf")
            val face4 = Typeface.createFromAsset(activity.assets, "fonts/almushaf.ttf")
            val face5 = Typeface.createFromAsset(activity.assets, "fonts/NotoKufiArabic-Regular.ttf")
            type1.typeface = face1
            type2.typeface = face2
            type3.typeface = face3
            type4.typeface = face4
            type5.typeface = face5



            // Each font option follows the same order: save the path with apply, which writes
            // asynchronously, close the dialog, then update the fragment's face and name. For
            // example, tapping type3 stores "fonts/Al-QuranAlKareem.ttf".
            type1.setOnClickListener {
                activity.sharedPreferences.edit().putString("DFT", "fonts/Amiri Quran.ttf").apply()
                widgetToFormDialog.dismiss()
                duaReadFragment?.setFontTypeFace(face1)
                duaReadFragment?.setFontName("fonts/Amiri Quran.ttf")
            }

            type2.setOnClickListener {
                activity.sharedPreferences.edit().putString("DFT", "fonts/amiri-regular.ttf").apply()
                widgetToFormDialog.dismiss()
                duaReadFragment?.setFontTypeFace(face2)
                duaReadFragment?.setFontName("fonts/amiri-regular.ttf")
            }

            type3.setOnClickListener {
                activity.sharedPreferences.edit().putString("DFT", "fonts/Al-QuranAlKareem.ttf").apply()
                widgetToFormDialog.dismiss()
                duaReadFragment?.setFontTypeFace(face3)
                duaReadFragment?.setFontName("fonts/Al-QuranAlKareem.ttf")
            }
            type4.setOnClickListener {
                activity.sharedPreferences.edit().putString("DFT", "fonts/almushaf.ttf").apply()
                widgetToFormDialog.dismiss()
                duaReadFragment?.setFontTypeFace(face4)
                duaReadFragment?.setFontName("fonts/almushaf.ttf")
            }

            type5.setOnClickListener {
                activity.sharedPreferences.edit().putString("DFT", "fonts/NotoKufiArabic-Regular.ttf").apply()
                widgetToFormDialog.dismiss()
                duaReadFragment?.setFontTypeFace(face5)
                duaReadFragment?.setFontName("fonts/NotoKufiArabic-Regular.ttf")
            }

            widgetToFormDialog.show()

            // The popup is closed only after the dialog is shown, so the dialog stays up on its
            // own.
            popup.dismiss()
        }

        inflatedView.findViewById<View>(R.id.fontZise).setOnClickListener {
            val widgetToFormDialog = AppCompatDialog(activity)
            val newView2 = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_font_sizes, null)
            widgetToFormDialog.setContentView(newView2)

            var duaReadFragment:DuaReadFragment? = null
            val mainFragment = supportFragmentManager.findFragmentById(R.id.main_frame)
            // Same lookup as the font dialog; with no reading fragment showing, the sizes below
            // are only saved.
            if (mainFragment is DuaReadFragment) duaReadFragment = mainFragment

            newView2.findViewById<View>(R.id.size12).setOnClickListener {

                // Sizes are stored as plain integers under "DFS"; the six options are 12, 14, 18,
                // 22, 28 and 36. For example, size18 stores 18 and calls setFontSize(18).
                activity.sharedPreferences.edit().putInt("DFS", 12).apply()
                widgetToFormDialog.dismiss()
                duaReadFragment?.setFontSize(12)

            }

            newView2.findViewById<View>(R.id.size14).setOnClickListener {

                activity.sharedPreferences.edit().putInt("DFS", 14).apply()
                widgetToFormDialog.dismiss()
                duaReadFragment?.setFontSize(14)

            }

            newView2.findViewById<View>(R.id.size18).setOnClickListener {

                activity.sharedPreferences.edit().putInt("DFS", 18).apply()
                widgetToFormDialog.dismiss()
                duaReadFragment?.setFontSize(18)

            }
            newView2.findViewById<View>(R.id.size22).setOnClickListener {

                activity.sharedPreferences.edit().putInt("DFS", 22).apply()
                widgetToFormDialog.dismiss()
                duaReadFragment?.setFontSize(22)

            }
            newView2.findViewById<View>(R.id.size28).setOnClickListener {

                activity.sharedPreferences.edit().putInt("DFS", 28).apply()
                widgetToFormDialog.dismiss()
                duaReadFragment?.setFontSize(28)

            }
            newView2.findViewById<View>(R.id.size36).setOnClickListener {

                activity.sharedPreferences.edit().putInt("DFS", 36).apply()
                widgetToFormDialog.dismiss()
                duaReadFragment?.setFontSize(36)

            }

            widgetToFormDialog.show()

            popup.dismiss()
        }

        // Checked once, when the popup opens; if the list is showing, the copy entry keeps the
        // visibility set in its layout.
        val mainFragment = supportFragmentManager.findFragmentById(R.id.main_frame)

        if (mainFragment is DuaReadFragment){
            inflatedView.findViewById<View>(R.id.copy).visibility = View.VISIBLE
            inflatedView.findViewById<View>(R.id.copy).setOnClickListener {
                // Only posts an event tagged "Duas"; the copying itself is left to whichever
                // subscriber receives the ShareEvent.
                EventBus.getDefault().post(ShareEvent("Duas"))
                popup.dismiss()
            }
        }

        // The vertical offset is minus 24 dp converted to pixels. For example, a density of 2.0
        // gives -48 px, which pulls the popup up over the icon.
        popup.showAsDropDown(moreIcon, 0, - (24 * resources.displayMetrics.density).toInt())

    }


    override fun attachBaseContext(newBase: Context?) {
        // Every resource lookup in this activity goes through the wrapped context returned by
        // LangContextWrapper.
        super.attachBaseContext(LangContextWrapper.wrap(newBase))
    }

    /**
     * The override is overwritten with the wrapped base context's configuration, and only the
     * requested uiMode is put back. This keeps the wrapper's settings from being replaced while
     * night mode still applies. A null override is passed through unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onDuaClicked(dua: Dua) {
        // The second argument tells DuaReadFragment what kind of item the id refers to: 1 here for
        // a dua, 2 below for a ziara.
        val fragment = DuaReadFragment.newInstance(dua.id, 1)
        fragmentManager.addFragment(fragment)
    }

    override fun onZiaraClicked(ziara: Ziara) {
        val fragment = DuaReadFragment.newInstance(ziara.id, 2)
        fragmentManager.addFragment(fragment)
    }



    /**
     * Returns the injected dispatcher, so fragments hosted here can be injected through
     * HasSupportFragmentInjector.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = androidInjector
}
