/*
 * Displays text, with optional images, handed in through the launching intent by hosting a
 * TextViewFragment via MFragmentManager. The more icon opens a popup: its font-size dialog saves
 * the pick under "TFS" in the injected SharedPreferences and applies it to the fragment in
 * main_frame, and its copy entry posts a ShareEvent on the default EventBus. Dagger supplies the
 * preferences and the fragment injector, and ButterKnife binds the views and clicks.
 */
package com.ixnolio.alhaj.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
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
import com.ixnolio.alhaj.fragments.TextViewFragment
import com.ixnolio.alhaj.widgets.TextViewBold

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class TextViewActivity : AppCompatActivity(), Injectable, HasSupportFragmentInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Gives Dagger the injected dispatcher so that fragments attached here can be injected.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return androidInjector
    }

    @BindView(R.id.titleView)
    lateinit var titleTextView: TextViewBold

    @BindView(R.id.more_icon)
    lateinit var moreIcon: View

    private lateinit var fragmentManager: MFragmentManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Filled from the required "shareType" extra in onCreate and passed unchanged into the
     * ShareEvent posted by the copy entry.
     */
    lateinit var shareType: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_duas)
        ButterKnife.bind(this)
        fragmentManager = MFragmentManager(this)
        // The "content" and "shareType" extras are required: the non-null assertions throw
        // NullPointerException if either is missing, while "images" and "title" may be absent.
        val text = intent.getStringExtra("content")!!
        val img: Array<String>? = intent.getStringArrayExtra("images")
        val title: String? = intent.getStringExtra("title")
        shareType = intent.getStringExtra("shareType")!!
        // A missing image array becomes an empty one, so the fragment always gets a non-null
        // array.
        val myFragment = if (img != null)
            TextViewFragment.newInstance(text, img)
        else
            TextViewFragment.newInstance(text, arrayOf())
        titleTextView.text = title
        fragmentManager.setFragment(myFragment)
    }

    @OnClick(R.id.backIcon)
    fun backClicked() {
        onBackPressed()
    }

    @OnClick(R.id.more_icon)
    @SuppressLint("InflateParams")
    fun moreClicked() {
        val inflater: LayoutInflater = LayoutInflater.from(this)
        val popupInflater = LayoutInflater.from(this)
        val contentView: View =
            popupInflater.inflate(R.layout.layout_popup_texts_more, null, false)
        contentView.layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val popup = PopupWindow(
            contentView,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        )
        // A tap outside closes the popup; older platform versions only dismiss on outside touch
        // when a background drawable is set.
        popup.isOutsideTouchable = true
        popup.setBackgroundDrawable(ColorDrawable())

        // Popup enter transitions exist only from API 23, so older devices show the popup without
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val slide = Slide(Gravity.TOP)
            val transitionSet = TransitionSet()
            transitionSet.addTransition(slide)
            val fade = Fade()
            fade.mode = Fade.IN
            transitionSet.addTransition(fade)
            popup.enterTransition = transitionSet
        }
        // The fragment is looked up once, when the dialog opens. If main_frame holds no
        // TextViewFragment, f is null, and a chosen size is then saved but not applied on screen.
        contentView.findViewById<View>(R.id.fontZise).setOnClickListener {
            val dialog = AppCompatDialog(this)
            val contentView2: View =
                inflater.inflate(R.layout.layout_dialog_font_sizes, null)
            dialog.setContentView(contentView2)
            val frag = supportFragmentManager.findFragmentById(R.id.main_frame)
            val f = frag as? TextViewFragment

            contentView2.findViewById<View>(R.id.size12).setOnClickListener {
                // Each size button persists its value under "TFS", closes the dialog, then applies
                // the size. apply() writes asynchronously, so nothing waits on disk.
                sharedPreferences.edit().putInt("TFS", 12).apply()
                dialog.dismiss()
                f?.setFontSize(12)
            }
            contentView2.findViewById<View>(R.id.size14).setOnClickListener {
                sharedPreferences.edit().putInt("TFS", 14).apply()
                dialog.dismiss()
                f?.setFontSize(14)
            }
            contentView2.findViewById<View>(R.id.size18).setOnClickListener {
                sharedPreferences.edit().putInt("TFS", 18).apply()
                dialog.dismiss()
                f?.setFontSize(18)
            }
            contentView2.findViewById<View>(R.id.size22).setOnClickListener {
                sharedPreferences.edit().putInt("TFS", 22).apply()
                dialog.dismiss()
                f?.setFontSize(22)
            }
            contentView2.findViewById<View>(R.id.size28).setOnClickListener {
                sharedPreferences.edit().putInt("TFS", 28).apply()
                dialog.dismiss()
                f?.setFontSize(28)
            }
            contentView2.findViewById<View>(R.id.size36).setOnClickListener {
                sharedPreferences.edit().putInt("TFS", 36).apply()
                dialog.dismiss()
                f?.setFontSize(36)
            }

            dialog.show()
            popup.dismiss()
        }
        // The copy entry is shown and wired only while main_frame holds a TextViewFragment;
        // otherwise it keeps the visibility from the layout.
        val frag = supportFragmentManager.findFragmentById(R.id.main_frame)
        if (frag is TextViewFragment) {
            contentView.findViewById<View>(R.id.copy).visibility = View.VISIBLE
            contentView.findViewById<View>(R.id.copy).setOnClickListener {
                EventBus.getDefault().post(ShareEvent("Text", shareType))
                popup.dismiss()
            }
        }
        // Shifts the popup up by 24 dp converted to pixels, so it overlaps the icon instead of
        // sitting below it. For example, density 2.0 gives -48 px.
        popup.showAsDropDown(
            moreIcon, 0,
            -(24 * resources.displayMetrics.density).toInt()
        )
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LangContextWrapper.wrap(newBase))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // The override is reset to the base context's configuration except uiMode, which is kept.
        // For example, a night-mode override survives while its other fields take the base values.
        // A null override passes through untouched.
        overrideConfiguration?.let {
            val uiMode: Int = it.uiMode
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }
}
