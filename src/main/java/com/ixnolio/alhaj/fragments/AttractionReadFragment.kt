/*
 * Shows one attraction: its title, an HTML body in a WebView with injected font CSS, an optional
 * header image and a grid of attachment thumbnails that open a full-screen viewer. The id comes in
 * through newInstance's arguments, is read in onCreate and is handed to the view model in
 * onViewCreated. Every emission of the view model's attraction LiveData then re-renders the views.
 * Font changes from the hosting activity arrive through the listener callbacks, which rebuild only
 * the WebView body from the cached attraction. ButterKnife binds the views in onCreateView and
 * releases them in onDestroyView.
 */
package com.ixnolio.alhaj.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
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
import android.widget.ImageView

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.activities.FragmentsActivity
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.extra.Urls
import com.ixnolio.alhaj.model.Attraction
import com.ixnolio.alhaj.utils.GlideUtils
import com.ixnolio.alhaj.utils.Utils
import com.ixnolio.alhaj.viewModels.AttractionReadViewModel
import com.ixnolio.alhaj.widgets.TextView
import com.ixnolio.alhaj.widgets.TextViewBold
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.stfalcon.imageviewer.StfalconImageViewer

import javax.inject.Inject

class AttractionReadFragment : Fragment(), Injectable,
    FragmentsActivity.TextFragmentConfigurationChangeListener {
    @BindView(R.id.fragment_cemetery_read_title)
    lateinit var title: TextViewBold

    @BindView(R.id.fragment_cemetery_read_copy)
    lateinit var copy: ImageView

    @BindView(R.id.fragment_cemetery_read_webView)
    lateinit var webView: WebView

    @BindView(R.id.fragment_cemetery_read_image)
    lateinit var imageView: ImageView

    @BindView(R.id.fragment_cemetery_read_imagesRecycler)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.content_progress)
    lateinit var progressBar: View

    @BindView(R.id.fragment_cemetery_read_body)
    lateinit var body: TextView
    private var viewModel: AttractionReadViewModel? = null
    private lateinit var unbinder: Unbinder
    /**
     * Zero means no id was supplied; a positive value is pushed into the view model, and a zero is
     * replaced by the view model's id when it already holds one.
     */
    private var attractionId = 0

    @Inject
    lateinit var glideUtils: GlideUtils
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "id" argument leaves the value at 0, which onViewCreated treats as absent.
        arguments?.let { attractionId = it.getInt("id", 0) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        val view: View =
            inflater.inflate(R.layout.attraction_read_fragment, container, false)
        // Binding must come before the webView and recyclerView setup below, because those
        // lateinit fields would throw if read unbound.
        unbinder = ButterKnife.bind(this, view)
        //set webview
        webView.webChromeClient = object : WebChromeClient() {
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Hides the loading indicator once the HTML body has rendered.
                progressBar.visibility = View.GONE
            }

            // String-based overload for older platform versions; like the request-based one, it
            // hands every navigation to an external app through ACTION_VIEW.
            @Suppress("Deprecation")
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    webView.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link, so it is left unopened.
                }
                // Returning true even when no app opened the link keeps the WebView on the
                // attraction content.
                return true
            }

            override fun shouldOverrideUrlLoading(
                webView: WebView,
                request: WebResourceRequest
            ): Boolean {
                val intent = Intent(Intent.ACTION_VIEW, request.url)
                try {
                    webView.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link, so it is left unopened.
                }
                return true
            }
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.textSize = WebSettings.TextSize.NORMAL
        webView.settings.setSupportMultipleWindows(false)
        webView.settings.setSupportZoom(false)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        // Thumbnails sit in three columns, separated by a transparent divider of Utils.px(8).
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.addItemDecoration(DividerDecoration(Color.TRANSPARENT, Utils.px(8)))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the fragment rather than its view, so it survives view
        // recreation and keeps the id.
        viewModel = ViewModelProvider(this).get(AttractionReadViewModel::class.java)
        viewModel!!.attraction
            .observe(viewLifecycleOwner) { attraction: Attraction -> setValues(attraction) }
        // Examples: an argument of 5 sets the view model id to 5; an argument of 0 with a view
        // model id of 5 copies 5 back here; when both are 0, get() is still called with id 0.
        if (attractionId > 0)
            viewModel!!.id = attractionId
        else if (attractionId == 0 && viewModel!!.id != 0)
            attractionId = viewModel!!.id
        viewModel!!.get()
    }

    /**
     * Each emission rebinds every view and replaces the click listeners and the adapter; a null
     * attraction leaves the views as they were.
     */
    private fun setValues(attraction: Attraction?) {
        if (attraction == null) return
        title.text = attraction.title
        setWebViewContent(attraction)
        // An image name of ten characters or fewer counts as no image and hides the header, so an
        // empty name hides it.
        if (attraction.image.length > 10) {
            glideUtils.load(this, Urls.contentImage(attraction.image), imageView)
            if (imageView != null)
                imageView.setOnClickListener {
                    // Tapping the header opens a viewer holding only this image, loaded through
                    // the full-size content URL.
                    StfalconImageViewer.Builder(
                        context,
                        arrayOf(attraction.image)
                    ) { imageView: ImageView?, image: String? ->
                        if (glideUtils != null)
                            glideUtils.load(
                                requireContext(),
                                Urls.contentImage(image),
                                imageView
                            )
                    }.show()
                }
        } else imageView.visibility = View.GONE
        if (attraction.attachments.isEmpty())
            recyclerView.visibility = View.GONE
        else {
            // Attachments are copied into a nullable array because the adapter's constructor takes
            // Array<String?>.
            val ss = arrayOfNulls<String>(attraction.attachments.size)
            var i = 0
            for (item in attraction.attachments) {
                ss[i] = item
                i++
            }
            val adapter = ImagesAdapter(context, ss)
            // The click position is passed on to onAttachmentClick, which resolves it to an
            // attachment name.
            adapter.setOnItemClickListener { onAttachmentClick(adapter, attraction, this, it) }
            recyclerView.adapter = adapter
        }
        // Copies the title, a colon and a newline, followed by the detail HTML converted to text.
        copy.setOnClickListener {
            if (context != null)
                Utils.copy(
                    context,
                    attraction.title + ":\n" + HtmlCompat.fromHtml(
                        attraction.detail,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
        }


    }

    private fun onAttachmentClick(
        adapter: ImagesAdapter,
        attraction: Attraction,
        fragment: AttractionReadFragment,
        i: Int
    ) {
        // A negative position means no item was hit, so nothing opens.
        if (i < 0) return
        val item = adapter.getItem(i)
        val images: MutableList<String> = ArrayList()
        for (image in attraction.attachments) images.add(image)
        // The viewer pages through all attachments and starts at the tapped one. indexOf returns
        // the first match, so with attachments [a, b, a] a tap on position 2 starts at position 0.
        StfalconImageViewer.Builder(
            fragment.context,
            images
        ) { imageView: ImageView?, image: String? ->
            fragment.glideUtils.load(
                fragment, Urls.contentImage(
                    image
                ), imageView
            )
        }.withDismissListener {
        }.withHiddenStatusBar(false)
            .withStartPosition(images.indexOf(item))
            .show()
    }

    private fun setWebViewContent(attraction: Attraction) {
        // The bold face is derived from the regular name by swapping "-Regular" for "-Bold", so
        // "fonts/X-Regular.ttf" becomes "fonts/X-Bold.ttf". Asset defaults are used when no font
        // is set.
        val fontType = viewModel?.fontType ?: "fonts/NotoKufiArabic-Regular.ttf"
        val boldFontType = viewModel?.fontType?.replace("-Regular", "-Bold")
            ?: "fonts/NotoKufiArabic-Bold.ttf"
        // Both weights are registered under one family name so that bold HTML tags pick the bold
        // file. The font size from the view model is forced with !important, and the page is laid
        // out right to left.
        val start =
            "<style> @font-face { font-family: DroidKufi; " + "src: url('file:///android_asset/$fontType'); } " +
                    "\n " +
                    "@font-face { font-family: DroidKufi; font-weight: bold; " + "src: url('file:///android_asset/$boldFontType');}\n" +
                    "* { font-family: DroidKufi;font-size: ${viewModel?.fontSize.toString()}pt !important;}\n" +
                    " html{background-color:#FFF;direction: rtl;line-height: 1.5 !important;width:100%;max-width:100%}}</style>\n"
        val loadData = start + attraction.detail
        // Relative links and resources in the detail HTML resolve against this base URL, while the
        // fonts use absolute asset URLs.
        webView.loadDataWithBaseURL("https://pilgrim-guide.example/", loadData, "text/html", "utf-8", null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ButterKnife bindings; the bound view fields must not be used after this.
        unbinder.unbind()
    }

    override fun onFontSizeChanged(size: Int) {
        // The size is stored on the view model so later renders keep it; the body is redrawn only
        // if an attraction has already loaded.
        viewModel?.fontSize = size
        if (viewModel?.attraction?.value != null)
            setWebViewContent(viewModel!!.attraction.value!!)
    }

    override fun onFontTypeChanged(name: String) {
        // The font path is stored on the view model so later renders keep it; the body is redrawn
        // only if an attraction has already loaded.
        viewModel?.fontType = name
        if (viewModel?.attraction?.value != null)
            setWebViewContent(viewModel!!.attraction.value!!)
    }

    inner class ImagesAdapter(context: Context?, images: Array<String?>) :
        RecyclerArrayAdapter<String>(context, images) {
        /**
         * Reuses the news image item layout; the ViewHolder hides its video icon because
         * attachments are images.
         */
        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            val view =
                LayoutInflater.from(context).inflate(R.layout.list_news_images_item, parent, false)
            return ViewHolder(view)
        }

        inner class ViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {
            var imageView: ImageView = itemView.findViewById(R.id.image)
            var videoRun: ImageView = itemView.findViewById(R.id.videoIcon)

            init {
                videoRun.visibility = View.GONE
            }

            override fun setData(data: String) {
                super.setData(data)
                // Clearing the recycled view first stops the previous item's thumbnail from
                // showing while the new one loads.
                imageView.setImageDrawable(null)
                imageView.setBackgroundResource(R.color.md_white)
                // The grid loads the thumbnail URL, while the viewer loads the full content URL.
                glideUtils.load(this@AttractionReadFragment, Urls.contentThumbImage(data), imageView)
            }
        }
    }

    companion object {
        /**
         * Stores the id under the "id" key that onCreate reads back.
         */
        fun newInstance(id: Int): AttractionReadFragment {
            val fragment = AttractionReadFragment()
            val bundle = Bundle()
            bundle.putInt("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
