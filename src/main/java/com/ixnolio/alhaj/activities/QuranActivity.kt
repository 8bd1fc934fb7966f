/*
 * Hosts the Quran screens in one frame: a list fragment is shown first, and the sura, part and tag
 * callbacks from that list add a reading fragment on top through MFragmentManager. A "more" popup
 * offers downloading the current sura's recitation, choosing a reciter, and choosing a font type
 * and size. Font choices are stored in SharedPreferences under "QFT" and "QFS" and are also
 * applied at once to the QuranReadFragment in R.id.main_frame, if one is there. The download
 * action is only made visible while a reading fragment is on screen. The injected fields must be
 * set before onCreate runs, because it reads the lateinit factory.
 */
package com.ixnolio.alhaj.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.ixnolio.alhaj.LangContextWrapper
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.extra.DownloadService
import com.ixnolio.alhaj.extra.MFragmentManager
import com.ixnolio.alhaj.extra.Toasts
import com.ixnolio.alhaj.fragments.QuranFragment
import com.ixnolio.alhaj.fragments.QuranReadFragment
import com.ixnolio.alhaj.model.Aaya
import com.ixnolio.alhaj.model.Aaya_Table
import com.ixnolio.alhaj.model.QuranTag
import com.ixnolio.alhaj.model.RecitationType
import com.ixnolio.alhaj.model.Sura
import com.ixnolio.alhaj.model.SuraRecitation
import com.ixnolio.alhaj.model.SuraRecitation_Table
import com.ixnolio.alhaj.model.Sura_Table
import com.ixnolio.alhaj.utils.DownloadState
import com.ixnolio.alhaj.utils.NetworkUtils
import com.ixnolio.alhaj.viewModels.QuranViewModel
import com.ixnolio.alhaj.widgets.TextView
import com.ixnolio.alhaj.widgets.TextViewBold
import com.raizlabs.android.dbflow.sql.language.SQLite

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

/**
 * Also acts as the fragment injector host, so fragments attached here are injected through
 * androidInjector.
 */
class QuranActivity : AppCompatActivity(), Injectable, QuranFragment.QuranListInteractions ,HasSupportFragmentInjector
{
    // Hands back the injected dispatcher so fragments hosted by this activity can receive their
    // own dependencies.
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return androidInjector
    }

    @BindView(R.id.d_title) lateinit var titleTextView: TextViewBold
    @Inject lateinit var factory: ViewModelsFactory
    @Inject lateinit var sharedPreferences : SharedPreferences
    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Fragment>
    // Shared with the hosted fragments by activity scope; the reader dialog writes the chosen
    // RecitationType into it.
    lateinit var viewModel: QuranViewModel
    private lateinit var fragmentManager: MFragmentManager
    @BindView(R.id.more_Icon) lateinit var moreIcon: View

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quran)
        ButterKnife.bind(this)
        // Views are bound before the title is set, and the view model is built from the injected
        // factory, so injection must already have happened.
        viewModel = ViewModelProviders.of(this , factory)[QuranViewModel::class.java]
        fragmentManager = MFragmentManager(this)

        val quranFragment = QuranFragment()
        val activityTitle = getString(R.string.gridMenu_quran)

        titleTextView.text = activityTitle
        // The list fragment is placed first; every reading fragment is later added on top of it by
        // the callbacks at the end of the class.
        fragmentManager.setFragment(quranFragment)
    }


    @OnClick(R.id.back) fun backClicked() {
        onBackPressed()
    }

    @OnClick(R.id.more_Icon) fun moreClicked()
    {
        // Inflated with no parent, so layout params are set by hand to wrap content.
        val layout = LayoutInflater.from(this).inflate(R.layout.layout_popup_quran_more,null)
        layout.layoutParams = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT)

        // The last argument makes the popup focusable, so it takes input and can close on an
        // outside touch.
        val popupWindow = PopupWindow(layout,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true)

        popupWindow.isOutsideTouchable = true
        // A background is set because outside-touch dismissal depends on one on older platform
        // versions.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        // enterTransition exists only from API 23, so older devices show the popup without
        // animation.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            val slide = Slide()
            slide.slideEdge = Gravity.TOP
            val transitionSet = TransitionSet()
            transitionSet.addTransition(slide)
            val fade = android.transition.Fade()
             fade.mode = android.transition.Fade.IN
            transitionSet.addTransition(fade)
            popupWindow.enterTransition = transitionSet
        }

        layout.findViewById<View>(R.id.download).setOnClickListener {
            // When offline only a warning is shown, and the popup stays open.
            if (NetworkUtils.isConnected(this))
            {
                // Nothing happens unless the fragment currently in the frame is a reading
                // fragment; the popup is still dismissed below.
                val qFragment =  supportFragmentManager.findFragmentById(R.id.main_frame)
                if (qFragment is QuranReadFragment)
                {
                    val suraId = qFragment.suraId
                    val suraDb = SQLite.select().from(Sura::class.java).where(Sura_Table.id.eq(suraId)).querySingle()
                    if (suraDb != null)
                    {
                        // The reciter id defaults to 1 when "Qreader" was never stored; the reader
                        // dialog reads the same key.
                        val qReaderId = sharedPreferences.getInt("Qreader",1)
                        val qReaderType = RecitationType.getById(qReaderId)

                        // Looks for an existing recitation row that matches both this sura and the
                        // selected reciter type.
                        var recitedSuraRef = SQLite.select().from(SuraRecitation::class.java).where(SuraRecitation_Table.sura_id.eq(suraDb.id)).and(
                            SuraRecitation_Table.recitationType.eq(qReaderType)).querySingle()

                        // With no row yet, an unsaved object is built; it is only saved if a
                        // download actually starts.
                        if (recitedSuraRef == null)
                        {
                            recitedSuraRef = SuraRecitation().apply {
                                sura = suraDb
                                recitationType = qReaderType
                            }
                        }

                        // Only NONE and FAILED rows may start a download, so a failed download can
                        // be retried.
                        if (recitedSuraRef.downloadState == DownloadState.NONE || recitedSuraRef.downloadState == DownloadState.FAILED)
                        {
                            // At least one aaya row must exist for the sura; otherwise the tap
                            // does nothing and shows no message.
                            val ayatExists = SQLite.select().from(Aaya::class.java).where(Aaya_Table.sura.eq(suraId)).querySingle() != null
                            if (ayatExists)
                            {
                                val downloadIntent = Intent(this , DownloadService::class.java)
                                // The state is set to LOADING and saved before the service starts,
                                // so a second tap falls into the LOADING branch instead of
                                // starting another download.
                                recitedSuraRef.downloadState = DownloadState.LOADING
                                recitedSuraRef.save()
                                // The service receives the recitation row id under the extra key
                                // "id".
                                downloadIntent.putExtra("id",recitedSuraRef.id)
                                startService(downloadIntent)
                                Toasts.info(this, getString(R.string.loading))
                            }
                        }
                        else
                        {
                            // LOADING and DOWNLOADED each get a message; any other state falls
                            // through silently.
                            if (recitedSuraRef.downloadState == DownloadState.LOADING) {
                                Toasts.info(this, getString(R.string.quranAc_downloadingSuraCheckStatusbar))
                            }

                            if (recitedSuraRef.downloadState == DownloadState.DOWNLOADED) {
                                Toasts.info(this, getString(R.string.quranAc_suraDownloadedBefore))
                            }
                        }

                    }
                }
                // Runs for every tap made while online, whether or not a download was started.
                popupWindow.dismiss()

            }
            else
            {
                Toasts.warn(this , getString(R.string.downlaodFailedCheckConnection))
            }
        }

        // Hidden by default; it is made visible again further down only when a reading fragment is
        // shown.
        layout.findViewById<View>(R.id.download).visibility = View.GONE

        layout.findViewById<View>(R.id.reader).setOnClickListener {
            val dialog = AppCompatDialog(this)
            val listView = ListView(this)
            listView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            // Every RecitationType value is listed, and the stored "Qreader" id decides which row
            // is highlighted.
            val readersTypes = RecitationType.values()
            val selectedReaderId = sharedPreferences.getInt("Qreader",1)
            val listAdapter = object :ArrayAdapter<RecitationType>(this,R.layout.list_item_text1, R.id.text1,readersTypes){
                // Both branches set a background because row views are recycled, so a reused view
                // would otherwise keep a stale highlight.
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getView(position, convertView, parent)
                    if(getItem(position)?.id == selectedReaderId){
                        view.setBackgroundResource(R.color.md_amber100)
                    }else{
                        view.setBackgroundResource(R.color.md_white)
                    }
                    return view
                }
            }

            listView.adapter =listAdapter

            // The choice is written to the view model only; this handler does not store "Qreader"
            // itself.
            listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, index, _ ->
                if (listAdapter.getItem(index) != null) { viewModel.recitationType = listAdapter.getItem(index)!! }
                dialog.dismiss()
            }

            dialog.setContentView(listView)
            dialog.show()
            popupWindow.dismiss()
        }

        layout.findViewById<View>(R.id.fontType).setOnClickListener {

            val dialog = AppCompatDialog(this)
            val fontsLayout : View = LayoutInflater.from(this).inflate(R.layout.layout_dialog_font_types,null)
            dialog.setContentView(fontsLayout)
            // The fragment is looked up when the dialog opens; if it is not a reading fragment, a
            // choice is still stored but not applied now.
            val fragment = supportFragmentManager.findFragmentById(R.id.main_frame)
            val quranFragment : QuranReadFragment? = fragment as? QuranReadFragment

            val fontTypeView1 = fontsLayout.findViewById<TextView>(R.id.type1)
            val fontTypeView2 = fontsLayout.findViewById<TextView>(R.id.type2)
            val fontTypeView3 = fontsLayout.findViewById<TextView>(R.id.type3)
            val fontTypeView4 = fontsLayout.findViewById<TextView>(R.id.type4)
            val fontTypeView5 = fontsLayout.findViewById<TextView>(R.id.type5)

            // The index of each path ties the string stored under "QFT" to the typeface of the
            // matching view, so this order must match type1 to type5.
            val fontsPaths = listOf("fonts/Amiri Quran.ttf","fonts/amiri-regular.ttf",
                    "fonts/Al-QuranAlKareem.ttf","fonts/almushaf.ttf",
                    "fonts/NotoKufiArabic-Regular.ttf")

            // All five typefaces are loaded from assets every time this dialog opens.
            val amiriQuranTypeface = Typeface.createFromAsset(assets, fontsPaths[0])
            val amiriNormalTypeface = Typeface.createFromAsset(assets, fontsPaths[1])
            val alQuranAlKareemTypeface = Typeface.createFromAsset(assets, fontsPaths[2])
            val alMusafTypeface = Typeface.createFromAsset(assets, fontsPaths[3])
            val notoKufiArabicTypeface = Typeface.createFromAsset(assets, fontsPaths[4])

            fontTypeView1.typeface = amiriQuranTypeface
            fontTypeView2.typeface = amiriNormalTypeface
            fontTypeView3.typeface = alQuranAlKareemTypeface
            fontTypeView4.typeface = alMusafTypeface
            fontTypeView5.typeface = notoKufiArabicTypeface

            // Each option stores its path, closes the dialog, and then applies the typeface to the
            // reading fragment, if there is one.
            fontTypeView1.setOnClickListener {
                sharedPreferences.edit().putString("QFT",fontsPaths[0]).apply()
                dialog.dismiss()
                quranFragment?.setFontType(amiriQuranTypeface)
            }

            fontTypeView2.setOnClickListener {
                sharedPreferences.edit().putString("QFT",fontsPaths[1]).apply()
                dialog.dismiss()
                quranFragment?.setFontType(amiriNormalTypeface)
            }

            fontTypeView3.setOnClickListener {
                sharedPreferences.edit().putString("QFT",fontsPaths[2]).apply()
                dialog.dismiss()
                quranFragment?.setFontType(alQuranAlKareemTypeface)
            }

            fontTypeView4.setOnClickListener {
                sharedPreferences.edit().putString("QFT",fontsPaths[3]).apply()
                dialog.dismiss()
                quranFragment?.setFontType(alMusafTypeface)
            }

            fontTypeView5.setOnClickListener {
                sharedPreferences.edit().putString("QFT",fontsPaths[4]).apply()
                dialog.dismiss()
                quranFragment?.setFontType(notoKufiArabicTypeface)
            }
            dialog.show()
            popupWindow.dismiss()
        }

        layout.findViewById<View>(R.id.fontZise).setOnClickListener {
            val dialog = AppCompatDialog(this)
            val fontsLayout : View = LayoutInflater.from(this).inflate(R.layout.layout_dialog_font_sizes,null)
            dialog.setContentView(fontsLayout)
            val fragment = supportFragmentManager.findFragmentById(R.id.main_frame)
            val quranFragment : QuranReadFragment? = fragment as? QuranReadFragment

            // Each size is stored under "QFS" as a plain integer and passed unchanged to
            // setFontSize; for example, a tap on size18 stores 18 and calls setFontSize(18).
            fontsLayout.findViewById<View>(R.id.size12).setOnClickListener {
                sharedPreferences.edit().putInt("QFS",12).apply()
                dialog.dismiss()
                quranFragment?.setFontSize(12)
            }

            fontsLayout.findViewById<View>(R.id.size14).setOnClickListener {
                sharedPreferences.edit().putInt("QFS",14).apply()
                dialog.dismiss()
                quranFragment?.setFontSize(14)
            }

            fontsLayout.findViewById<View>(R.id.size18).setOnClickListener {
                sharedPreferences.edit().putInt("QFS",18).apply()
                dialog.dismiss()
                quranFragment?.setFontSize(18)
            }

            fontsLayout.findViewById<View>(R.id.size22).setOnClickListener {
                sharedPreferences.edit().putInt("QFS",22).apply()
                dialog.dismiss()
                quranFragment?.setFontSize(22)
            }

            fontsLayout.findViewById<View>(R.id.size28).setOnClickListener {
                sharedPreferences.edit().putInt("QFS",28).apply()
                dialog.dismiss()
                quranFragment?.setFontSize(28)
            }

            fontsLayout.findViewById<View>(R.id.size36).setOnClickListener {
                sharedPreferences.edit().putInt("QFS",36).apply()
                dialog.dismiss()
                quranFragment?.setFontSize(36)
            }

            dialog.show()
            popupWindow.dismiss()
        }

        // Reverses the earlier hiding, so downloading is offered only while a sura is being read.
        if (supportFragmentManager.findFragmentById(R.id.main_frame) is QuranReadFragment) {
            layout.findViewById<View>(R.id.download).visibility = View.VISIBLE
        }

        // Converts 24 dp to pixels and negates it; at density 2.0 this gives -48, which shifts the
        // popup up by 48 px over the icon.
        val yOffset = - (24 * resources.displayMetrics.density).toInt() // 24 dp
        popupWindow.showAsDropDown(moreIcon,0,yOffset)
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context passes through LangContextWrapper.wrap before the activity uses any
        // resources.
        super.attachBaseContext(LangContextWrapper.wrap(newBase))
    }

    // Copies the base context's configuration into the override but keeps the override's own
    // uiMode. The base context is already wrapped at this point, so its settings are not replaced,
    // while the requested night mode still applies.
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if(overrideConfiguration != null){
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }


    override fun onSuraClicked(sura: Sura) {
        // Opens the reading fragment by sura id alone.
        fragmentManager.addFragment(QuranReadFragment.newInstance(sura.id))
    }

    override fun onPartClicked(part: QuranFragment.Part) {
        // Opens the reading fragment at a given sura and aaya.
        fragmentManager.addFragment(QuranReadFragment.newInstance(part.suraId,part.aayaId))
    }



    override fun onTagClicked(tag: QuranTag) {
        // A tag with no sura or no aaya passes 0 for that id.
        fragmentManager.addFragment(QuranReadFragment.newInstance(tag.sura?.id ?: 0 ,tag.aaya?.id ?: 0))
    }

}
