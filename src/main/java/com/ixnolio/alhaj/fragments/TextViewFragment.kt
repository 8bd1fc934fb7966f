/*
 * Shows an HTML body in a WebView, styled with bundled Kufi Arabic fonts, a right-to-left layout
 * and a font size read from preferences, with a three-column grid of image thumbnails below it.
 * The content and image names arrive through the arguments bundle built by newInstance and are
 * read in onCreate. Once the view exists, a coroutine waits for the resumed state and 200 ms, then
 * loads the page and fills the grid. When the page finishes, a second resumed-gated delay swaps
 * the progress bar for the grid. While resumed, the fragment listens on the default EventBus so
 * that a text share event copies the content.
 */
package com.ixnolio.alhaj.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.extra.ShareEvent
import com.ixnolio.alhaj.extra.Urls
import com.ixnolio.alhaj.utils.GlideUtils
import com.ixnolio.alhaj.utils.Utils
import com.ixnolio.alhaj.widgets.ContentImageView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.stfalcon.imageviewer.StfalconImageViewer

import javax.inject.Inject

import kotlinx.coroutines.delay

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bundle keys written by newInstance and read back in onCreate, so both sides must use the same
 * constants.
 */
private const val ARG_STRING = "param1"
private const val ARG_ARRAY = "param2"

class TextViewFragment : Fragment(), Injectable {
    @BindView(R.id.webView)
    lateinit var webView: WebView

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    /**
     * Assigned only in setupAttachments, which runs inside the delayed coroutine, so reading it
     * earlier throws.
     */
    private lateinit var adapter: TextViewFragment.Adapter<String>

    @BindView(R.id.imagesList)
    lateinit var imagesList: RecyclerView

    private lateinit var unbinder: Unbinder
    /**
     * If the arguments lack it, this stays null and setWebViewContent appends the text "null" to
     * the style block.
     */
    private var content: String? = null
    private var images: Array<String>? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var glideUtils: GlideUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            content = it.getString(ARG_STRING)
            images = it.getStringArray(ARG_ARRAY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_text_view, container, false)
        // Binding must happen before the webView setup below, because the lateinit view fields
        // throw until it runs; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view)

        webView.webChromeClient = object : WebChromeClient() {
        }


        webView.webViewClient = object : WebViewClient() {


            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // The block suspends while the fragment is not resumed, so the spinner is hidden
                // 200 ms after the page loads and only while the fragment is visible.
                lifecycleScope.launchWhenResumed {
                    delay(200)
                    progressBar.visibility = View.GONE
                    imagesList.visibility = View.VISIBLE

                }

            }

            // Both overloads hand the link to another app through ACTION_VIEW and return true, so
            // the WebView never navigates itself; if no app can open it, the tap does nothing.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    view.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val intent = Intent(Intent.ACTION_VIEW, request.url)
                try {
                    view.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }
        }
        // Page scripts are off and zoom and extra windows are disabled, so the WebView acts as a
        // fixed text renderer.
        webView.settings.apply {
            javaScriptEnabled = false
            textSize = WebSettings.TextSize.NORMAL
            setSupportMultipleWindows(false)
            setSupportZoom(false)
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Loading the page and building the grid both wait for the resumed state plus 200 ms, so
        // the adapter exists only after this runs.
        lifecycleScope.launchWhenResumed {
            delay(200)
            setWebViewContent()
            setupAttachments()

        }

    }

    private fun setWebViewContent() {
        var content = "<style> @font-face { font-family: DroidKufi; src: url('file:///android_asset/fonts/NotoKufiArabic-Regular.ttf'); }" +
                " \n" + " @font-face { font-family: DroidKufi; font-weight: bold; src: url('file:///android_asset/fonts/NotoKufiArabic-Bold.ttf');}\n" +
                "* { font-family: DroidKufi;font-size: ${sharedPreferences.getInt("TFS", 14)}pt !important;}\n" +
                " html{background-color:#FFF;direction: rtl;line-height: 1.5 !important;width:100%;max-width:100%}}</style>\n"

        content += this.content

        webView.loadDataWithBaseURL("https://portal.example/", content, "text/html", "utf-8", null)
    }

    /**
     * Each row inflates list_news_images_item; as an inner class, it can reach the fragment's
     * requireContext for the viewer.
     */
    inner class Adapter<T>(context: Context, val fragment: Fragment, val glideUtils: GlideUtils) : RecyclerArrayAdapter<String>(context) {


        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            val view = LayoutInflater.from(context).inflate(R.layout.list_news_images_item, parent, false)
            return Holder(view)
        }

        inner class Holder(val view: View) : BaseViewHolder<String>(view) {

            val image = view.findViewById<ContentImageView>(R.id.image)
            val videoIcon = view.findViewById<AppCompatImageView>(R.id.videoIcon)

            /**
             * The video icon is always hidden. The thumbnail URL comes from
             * Urls.contentThumbImage, and a tap opens a one-image viewer that loads the full image
             * through Urls.contentImage.
             */
            override fun setData(data: String) {
                videoIcon.visibility = View.GONE
                glideUtils.load(fragment, Urls.contentThumbImage(data), image)

                image.setOnClickListener {
                    StfalconImageViewer.Builder(context, arrayOf(data)) { view, image ->
                        glideUtils.load(requireContext(), Urls.contentImage(image), view)
                    }.show()
                }
            }
        }
    }

    /**
     * Three columns per row, so 7 images make 3 rows; calling this again replaces the earlier
     * adapter.
     */
    fun setupAttachments() {
        adapter = Adapter(requireContext(), this, glideUtils)

        imagesList.layoutManager = GridLayoutManager(requireContext(), 3)

        imagesList.adapter = adapter

        adapter.submitList(images?.toList())
    }

    override fun onResume() {
        super.onResume()
        // Registration here is paired with unregister in onPause, because EventBus rejects a
        // second registration of the same subscriber.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun share(event: ShareEvent) {
        if (activity != null) {
            if (event.type == "Text") {
                Utils.copy(requireActivity(), event.title + ":\n" + HtmlCompat.fromHtml(this.content!!, HtmlCompat.FROM_HTML_MODE_LEGACY))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the bound views, so the view fields must not be used after this.
        unbinder.unbind()
    }

    /**
     * Rebuilds the page from the preference value, so the new size must already be saved there.
     */
    fun setFontSize(size: Int) {
        setWebViewContent()
    }

    companion object {

        @JvmStatic
        fun newInstance(content: String, images: Array<String>) =
                TextViewFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_STRING, content)
                        putStringArray(ARG_ARRAY, images)
                    }
                }
    }
}
