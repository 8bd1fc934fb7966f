/*
 * Shows one health article whose id comes from the fragment's arguments. onCreateView binds the
 * views with ButterKnife and sets up the WebView. onViewCreated passes the id to the view model,
 * observes the loaded article and then starts the load. Each result fills the WebView with styled
 * HTML, a three-column grid of attachment thumbnails that open a full-screen viewer, and an
 * optional YouTube video. onDestroyView releases the bindings.
 */
package com.ixnolio.alhaj.fragments

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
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
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.extra.Urls
import com.ixnolio.alhaj.utils.GlideUtils
import com.ixnolio.alhaj.utils.YouTubeUrlParser
import com.ixnolio.alhaj.viewModels.HealthReadViewModel
import com.ixnolio.alhaj.widgets.ContentImageView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import javax.inject.Inject

@SuppressLint("NonConstantResourceId")
class HealthReadFragment : Fragment(), Injectable {
    @BindView(R.id.imagesList)
    lateinit var imagesList: RecyclerView

    @BindView(R.id.youTubePlayerView)
    lateinit var youTubePlayerView: YouTubePlayerView

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.webView)
    lateinit var webView: WebView
    private var fragment: Fragment? = null

    @Inject
    lateinit var glideUtils: GlideUtils

    /**
     * Assigned in onCreateView and released in onDestroyView, so it exists only while the view
     * does.
     */
    lateinit var unbinder: Unbinder

    private lateinit var viewModel: HealthReadViewModel

    companion object {
        @JvmStatic
        fun newInstance(id: Int): HealthReadFragment {
            // The id is stored under the "id" key, which onViewCreated reads back with
            // requireArguments.
            val fragment = HealthReadFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.apply {
                putInt("id", id)
            }
            return fragment
        }
    }

    /**
     * Zero means no id is known yet; the field lives on the fragment instance, so it outlasts a
     * recreated view.
     */
    private var healthId = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.health_read_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        // The player follows the lifecycle of the fragment's view.
        viewLifecycleOwner.lifecycle.addObserver(youTubePlayerView)
        webView.webChromeClient = object : WebChromeClient() {}
        // Links in the content are opened outside the app
        webView.webViewClient = object : WebViewClient() {


            // The progress bar is also hidden when data arrives, so whichever happens first clears
            // it.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                progressBar.visibility = View.GONE
            }

            // Returning true keeps every link out of the WebView; if no app can handle the link,
            // the exception is swallowed and the tap does nothing.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    view.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }

            // This request-based overload behaves the same way as the string-based one above.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val intent = Intent(Intent.ACTION_VIEW, request.url)
                try {
                    view.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }


        }
        webView.settings.javaScriptEnabled = false
        webView.settings.textSize = WebSettings.TextSize.NORMAL
        webView.settings.setSupportMultipleWindows(false)
        webView.getSettings().setSupportZoom(false)
        webView.settings.mixedContentMode = 0
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so it outlives view recreation.
        viewModel = ViewModelProvider(this).get(HealthReadViewModel::class.java)
        arguments

        // The argument id is always written first. A nonzero healthId then overrides it; otherwise
        // healthId copies it. For example, id 7 with healthId 0 leaves both at 7.
        val id = requireArguments().getInt("id")
        viewModel.id = id
        if (healthId != 0)
            viewModel.id = healthId
        else if (viewModel.id != 0)
            healthId = viewModel.id


        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed.
        viewModel.getHealth().observe(viewLifecycleOwner) { health ->

            progressBar.visibility = View.GONE
            setWebViewContent(health.content)
            // A new grid and adapter are built on each emission, and only when attachments exist;
            // otherwise the adapter field stays uninitialized.
            if (health.attachments.isNotEmpty()){
                imagesList.layoutManager = GridLayoutManager(requireContext(),3)
                adapter = Adapter(requireContext(), this, glideUtils)
                imagesList.adapter = adapter
                adapter.submitList(health.attachments)

            }


            // A null or blank URL hides the player. Otherwise each emission adds a listener that
            // loads the parsed video from 0 seconds once the player is ready.
            if (health.url_youtube.isNullOrBlank()) {
                youTubePlayerView.visibility = View.GONE
            } else {
                youTubePlayerView.addYouTubePlayerListener(object :
                    AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        // The non-null assertion relies on the blank check above.
                        val videoId = YouTubeUrlParser.getVideoId(health.url_youtube!!)
                        youTubePlayer.loadVideo(videoId, 0F)

                    }
                })

            }

        }

        // Loading starts after observe is registered, so the first result reaches the observer.
        viewModel.loadHealth()
    }

    /**
     * Prepends a style block to the article HTML. The bold face file name comes from replacing
     * "-Regular" with "-Bold", so "X-Regular.ttf" becomes "X-Bold.ttf"; a name without "-Regular"
     * is used for both weights. The font size in points and the line height are forced with
     * !important, and the text runs right to left.
     */
    fun setWebViewContent(content: String) {
        val type = viewModel.fontType
        val typeBold = viewModel.fontType.replace("-Regular", "-Bold")
        val style =

            "<style> @font-face { font-family: DroidKufi; src: url('file:///android_asset/$type'); } \n" +
                    " @font-face { font-family: DroidKufi; font-weight: bold; src: url('file:///android_asset/$typeBold');}\n" +
                    "* { font-family: DroidKufi;font-size: ${viewModel.fontSize}pt !important;}\n html{" +
                    "background-color:#FFF;" +
                    "direction: rtl;" +
                    "line-height: 1.5 !important;" +
                    "width:100%;" +
                    "max-width:100%;" +
                    "font-family: DroidKufi;" +
                    "}}</style>\n"


        val html = style + content
        webView.loadDataWithBaseURL("https://pilgrim-guide.example/", html, "text/html", "utf-8", null)

    }

    /**
     * Initialized only inside the observer when an article has attachments.
     */
    private lateinit var adapter: Adapter<String>

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the bound view references, since the fragment can outlive its view.
        unbinder.unbind()
    }


    /**
     * Each item is an attachment string that Urls turns into a thumbnail URL or a full image URL.
     */
    inner class Adapter<T>(
        context: Context,
        val fragment: Fragment,
        val glideUtils: GlideUtils
    ) : RecyclerArrayAdapter<String>(context) {

        /**
         * The capitalized name matches the method that RecyclerArrayAdapter declares for creating
         * holders.
         */
        override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
            val view =
                LayoutInflater.from(context).inflate(R.layout.list_news_images_item, parent, false)
            return Holder(view)
        }

        inner class Holder(val view: View) : BaseViewHolder<String>(view) {

            val image: ContentImageView = view.findViewById(R.id.image)
            val videoIcon: AppCompatImageView = view.findViewById(R.id.videoIcon)
            /**
             * The video icon is always hidden. The thumbnail URL is shown in the cell, and a tap
             * opens a one-image viewer that loads the full image URL.
             */
            override fun setData(data: String) {

                videoIcon.visibility=View.GONE
                glideUtils.load(fragment, Urls.contentThumbImage(data), image)

                image.setOnClickListener {


                    StfalconImageViewer.Builder(
                        view.context,
                        arrayOf(data),
                        object : ImageLoader<String> {
                            override fun loadImage(imageView: ImageView, image: String) {

                                // requireContext refers to the enclosing fragment and throws if
                                // the fragment is no longer attached when the viewer loads.
                                glideUtils.load(
                                    requireContext(),
                                    Urls.contentImage(image),
                                    imageView
                                )

                            }


                        }).show()
                }

            }
        }
    }


}
