/*
 * Shows one news article and its media. onCreate reads the article id, language and notification
 * flag from the arguments, and onCreateView binds the views and sets up the WebView. onViewCreated
 * then observes NewsReadViewModel.loadContent, and on success setValues fills the title, date,
 * HTML body, header image or YouTube thumbnail, copy button and attachment strip, then records a
 * view. The host activity's font callbacks store the new font in the view model and rebuild the
 * WebView HTML from the view model's cached content. The companion factory writes the argument
 * keys that onCreate reads and attaches slide transitions.
 */
package com.ixnolio.alhaj.fragments

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.Gravity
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.transition.Slide

import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.activities.FragmentsActivity
import com.ixnolio.alhaj.activities.VideoPlayerActivity
import com.ixnolio.alhaj.activities.YoutubeActivity
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.extra.HtmlParser
import com.ixnolio.alhaj.extra.Urls
import com.ixnolio.alhaj.model.Content
import com.ixnolio.alhaj.model.ContentAttachment
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.utils.DateUtils
import com.ixnolio.alhaj.utils.GlideUtils
import com.ixnolio.alhaj.utils.Utils
import com.ixnolio.alhaj.utils.YouTubeUrlParser
import com.ixnolio.alhaj.viewModels.NewsReadViewModel
import com.ixnolio.alhaj.widgets.TextView
import com.ixnolio.alhaj.widgets.TextViewBold
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.stfalcon.imageviewer.StfalconImageViewer

import java.util.Arrays
import java.util.regex.Pattern

import javax.inject.Inject

import org.xml.sax.Attributes

class NewsReadFragment : Fragment(), Injectable, FragmentsActivity.TextFragmentConfigurationChangeListener {

    /**
     * Defaults used when the fragment has no arguments; with no bundle, lang stays 0 rather than
     * the 1 that onCreate falls back to for a missing key.
     */
    private var articleId: Int = 0
    private var lang: Int = 0
    private var fromNotification: Boolean = false

    @Inject
    lateinit var factory: ViewModelsFactory
    private lateinit var viewModel: NewsReadViewModel
    @Inject
    lateinit var glideUtils: GlideUtils

    private lateinit var webView: WebView
    private lateinit var title: TextViewBold
    private lateinit var date: TextView
    private lateinit var imageView: ImageView
    private lateinit var playIcon: View
    private lateinit var copyIcon: ImageView
    private lateinit var progressBar: View
    private lateinit var imagesList: RecyclerView


    /**
     * The keys "id", "lang" and "fn" must match those written by newInstance, or the defaults 0, 1
     * and false are used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            articleId = bundle.getInt("id", 0)
            lang = bundle.getInt("lang", 1)
            fromNotification = bundle.getBoolean("fn")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.news_read_fragment, container, false)
        title = v.findViewById(R.id.title)
        date = v.findViewById(R.id.date)
        playIcon = v.findViewById(R.id.playIcon)
        webView = v.findViewById(R.id.webView)
        imageView = v.findViewById(R.id.image)
        copyIcon = v.findViewById(R.id.copyIcon)
        progressBar = v.findViewById(R.id.progressBar)
        imagesList = v.findViewById(R.id.imagesList)
        // An empty chrome client leaves every chrome callback at its base behaviour.
        webView.webChromeClient = object : WebChromeClient() {}
        webView.webViewClient = object : WebViewClient() {
            // The progress bar is hidden both here and when the data loads, so whichever comes
            // last leaves it hidden.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                progressBar.visibility = View.GONE

            }

            // Returning true means the WebView never navigates by itself. Every tapped link is
            // handed to another app as ACTION_VIEW. If no app can open it, the exception is
            // swallowed and the tap does nothing.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val intent =
                    Intent(Intent.ACTION_VIEW, request.url)
                try {
                    view.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }

            // Older overload that receives the URL as a string; it behaves the same as the
            // request-based one above.
            @SuppressWarnings("deprecation")
            @SuppressLint("NewApi")
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    view.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }
        }
        // With JavaScript off, the body is shown as static HTML.
        webView.settings.javaScriptEnabled = false
        webView.settings.textSize = WebSettings.TextSize.NORMAL
        webView.settings.setSupportMultipleWindows(false)
        webView.settings.setSupportZoom(false)
        // Lets http images and other resources in the article load under the https base URL used
        // in setWebViewContent.
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory is an injected lateinit field, so injection must have run before this point
        // or the access throws.
        viewModel = ViewModelProvider(this, factory).get(
            NewsReadViewModel::class.java
        )
        // Observed with the view lifecycle, so updates stop when the view is destroyed. SUCCESS
        // casts data to Content, ERROR hides the progress bar and shows a toast, and any other
        // state shows the progress bar.
        viewModel.loadContent(articleId, lang, fromNotification).observe(
            viewLifecycleOwner
        ) { resource: Resource<*> ->
            when {
                resource.state === State.SUCCESS -> {
                    val obj = resource.data as Content
                    setValues(obj)
                    progressBar.visibility = View.GONE
                }
                resource.state === State.ERROR -> {
                    progressBar.visibility = View.GONE
                    Utils.toast(context, getString(R.string.responseFailed))
                }
                else -> progressBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Everything here is wired to this particular Content. Later font changes re-read the content
     * from the view model instead.
     */
    private fun setValues(ob: Content) {
        title.text = ob.title
        date.text = DateUtils.formatRead(ob.date)
        setWebViewContent(ob)
        val youtubeLink = ob.youtubeLink
        // A non-empty YouTube link replaces the header image with the video thumbnail and shows
        // the play icon. Otherwise the play icon keeps whatever visibility the layout gives it.
        if (youtubeLink != null && youtubeLink.isNotEmpty()) {
            playIcon.visibility = View.VISIBLE
            playIcon.setOnClickListener {
                val intent = Intent(activity, YoutubeActivity::class.java)
                intent.putExtra("id", YouTubeUrlParser.getVideoId(youtubeLink))
                requireActivity().startActivity(intent)
            }
            // The thumbnail comes from the same video id, so tapping the image opens that
            // thumbnail full screen and not the article image.
            val youtubeVideoImageUrl =
                Utils.getYoutubeVideoImageUrl(YouTubeUrlParser.getVideoId(youtubeLink))
            glideUtils.loadRadius(this@NewsReadFragment, youtubeVideoImageUrl, imageView)
            imageView.setOnClickListener {
                val viewer: StfalconImageViewer.Builder<String> = StfalconImageViewer.Builder(
                    context, arrayOf(
                        youtubeVideoImageUrl
                    )
                ) { v: ImageView?, image: String? ->
                    glideUtils.load(
                        this@NewsReadFragment,
                        image,
                        v as ImageView
                    )
                }
                viewer.show()
            }
        } else {
            // Without a video, the header shows the article's own image, and tapping it opens that
            // single URL full screen.
            glideUtils.loadRadius(this, Urls.contentImage(ob.image), imageView)
            imageView.setOnClickListener {
                // The loader only loads when the fragment is at least RESUMED and still attached
                // to an activity, so a viewer page may stay empty otherwise.
                val viewer: StfalconImageViewer.Builder<String> = StfalconImageViewer.Builder(
                    context, arrayOf(
                        Urls.contentImage(ob.image)
                    )
                ) { v: ImageView, image: String? ->
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && activity != null) glideUtils.load(
                        this@NewsReadFragment,
                        image,
                        v
                    )
                }
                viewer.show()
            }
        }
        // Copies a fixed heading, the title and the body with HTML stripped. A missing body is
        // copied as empty text.
        copyIcon.setOnClickListener { if (context != null) Utils.copy(context, "الاخبار:\n" + ob.title + "\n" + HtmlCompat.fromHtml(ob.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)) }

        // contentAttachments wins when non-empty. Otherwise the attachments array is copied into
        // contentAttachments, so setAttachments and its click handler always read a single list. A
        // failure is logged and no strip is shown.
        if (ob.contentAttachments != null && ob.contentAttachments!!.size > 0)
            setAttachments(ob)
        else if (ob.attachments != null && (ob.attachments?.size ?: 0) > 0) {
            try {
                ob.contentAttachments = ArrayList(Arrays.asList(*ob.attachments!!))
                setAttachments(ob)
            } catch (e: Exception) {
                e.printStackTrace()
                Utils.logCrash(e)
            }
        }
        // The returned string is parsed as the new view count and saved on the article. A
        // non-numeric reply is ignored.
        viewModel.addView(ob.id).observe(viewLifecycleOwner) { resource ->
            if (resource.state === State.SUCCESS) {
                try {
                    val count = Integer.valueOf(resource.data as String)
                    ob.views = count
                    ob.save()
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Builds a style block ahead of the body. The bold face is derived by replacing "-Regular" in
     * the font path, so "X-Regular.ttf" gives "X-Bold.ttf"; a name without "-Regular" uses the
     * same file for both. The size is set in pt with !important to override inline sizes, and the
     * text runs right to left.
     */
    fun setWebViewContent(ob: Content) {
        val fontType = viewModel.fontType
        val boldFontType = fontType.replace("-Regular", "-Bold")
        val fontFace =
            "<style> @font-face { font-family: DroidKufi; src: url('file:///android_asset/$fontType'); } \n" +
                    " @font-face { font-family: DroidKufi; font-weight: bold; src: url('file:///android_asset/$boldFontType');}\n" +
                    "* { font-family: DroidKufi;font-size: ${viewModel.fontSize}pt !important;}\n" +
                    " html{background-color:#FFF;direction: rtl;line-height: 1.5 !important;width:100%;max-width:100%;word-wrap: break-word;word-break: break-word}}</style>\n"
        // A null body leaves only the style block, which renders as a blank page.
        val data = fontFace + if (ob.content == null) "" else ob.content
        // Relative links and resources in the body resolve against the base URL given here.
        webView.loadDataWithBaseURL("https://app.example/", data, "text/html", "utf-8", null)
    }
    
    private fun fixLinks(body: String): String {
        val p = Pattern.compile("(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]")
        val m = p.matcher(body)
        val sb = StringBuffer()

        while (m.find()) {
            val url = m.group()
            val rep = "<a href=\"$url\">$url</a>"
            m.appendReplacement(sb, rep)
        }
        m.appendTail(sb)
        return sb.toString()
    }

    /**
     * The setup is posted on the current thread's looper and runs 500 ms later, after setValues
     * has returned. The list scrolls horizontally.
     */
    private fun setAttachments(ob: Content) {
        Handler().postDelayed({
            imagesList.visibility = View.VISIBLE
            imagesList.setHasFixedSize(true)
            imagesList.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL, false
            )
            imagesList.itemAnimator = DefaultItemAnimator()
            val adapter = ImagesAdapter(
                context,
                ob.contentAttachments, ob.id
            )
            imagesList.adapter = adapter
            // A negative position is ignored. Type 2 opens the video player, and any other type
            // opens the image viewer.
            adapter.setOnItemClickListener { i: Int ->
                if (i < 0) return@setOnItemClickListener
                val currentItem = adapter.getItem(i)!!
                if (currentItem.type == 2) {
                    val intent = Intent(context, VideoPlayerActivity::class.java)
                    intent.putExtra("url", Urls.contentSecondaryImage(currentItem.fileName))
                    requireActivity().startActivity(intent)
                    return@setOnItemClickListener
                }
                // Only type 1 items go into the viewer. The start position is the index of the
                // tapped item's URL in that list. For attachments [image a, video b, image c],
                // tapping c gives the list [a, c] and start position 1.
                val arrayList = ArrayList<String>()
                for (attachment in ob.contentAttachments!!)
                    if (attachment.type == 1)
                        arrayList.add(Urls.contentSecondaryImage(attachment.fileName))

                val viewer: StfalconImageViewer.Builder<String> = StfalconImageViewer.Builder(
                    context,
                    arrayList
                ) { v: ImageView, image: String? ->
                    glideUtils.load(
                        this@NewsReadFragment,
                        image,
                        v
                    )
                }.withDismissListener { }.withHiddenStatusBar(false)
                    .withStartPosition(
                        arrayList.indexOf(
                            Urls.contentSecondaryImage(
                                currentItem.fileName
                            )
                        )
                    )
                viewer.show()
            }
        }, 500)
    }

    /**
     * If no content has loaded yet, only the new size is stored; it applies when setValues later
     * renders the body.
     */
    override fun onFontSizeChanged(size: Int) {
        viewModel.fontSize = size
        val obj = viewModel.content.value?.data
        setWebViewContent(obj ?: return)
    }

    override fun onFontTypeChanged(name: String) {
        viewModel.fontType = name
        val obj = viewModel.content.value?.data
        setWebViewContent(obj ?: return)
    }

    /**
     * Handles <a> tags for HtmlParser. The opening tag leaves a zero-width URLSpan mark at the
     * current end of the text. The closing tag finds that mark again, then either stretches it
     * over the link text in blue or appends the URL as text when the link was empty. It returns
     * false for every tag.
     */
    private inner class TagHandler : HtmlParser.TagHandler {
        override fun handleTag(
            opening: Boolean,
            tag: String,
            output: Editable,
            attributes: Attributes
        ): Boolean {
            if ("a" == tag) {
                processLink(opening, output, attributes)
            }
            return false
        }

        private fun processLink(opening: Boolean, output: Editable, attributes: Attributes) {
            val len = output.length
            // SPAN_MARK_MARK keeps the zero-width span at the insertion point while the link text
            // is appended, and getLast uses this flag to find the open link.
            if (opening) {
                val value = attributes.getValue("href")
                output.setSpan(object : URLSpan(value) {
                    override fun onClick(widget: View) {
                        super.onClick(widget)
                        Log.e("urlClick", value)
                    }
                }, len, len, Spanned.SPAN_MARK_MARK)
            } else {
                // For "<a href=u>text</a>" read at offset 5, the mark sits at 5 and len is 9, so
                // the link and the blue colour span 5..9 with exclusive flags.
                val obj = getLast(output, URLSpan::class.java)
                val where = output.getSpanStart(obj)
                output.removeSpan(obj)
                val fcs = ForegroundColorSpan(Color.BLUE)
                if (where != len) {
                    output.setSpan(obj, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    output.setSpan(fcs, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    val startIndex = output.length
                    val uSpan = obj as URLSpan
                    val urlLength = uSpan.url.length
                    output.append(uSpan.url)
                    val span: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            Log.e("onClick", uSpan.url)
                        }
                    }
                    if (startIndex != urlLength) {
                        output.setSpan(
                            span,
                            startIndex,
                            startIndex + urlLength,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        output.setSpan(
                            fcs,
                            startIndex,
                            startIndex + urlLength,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }

        /**
         * Returns the last span of the given class, in the order getSpans returns them, whose
         * flags are exactly SPAN_MARK_MARK, so spans already closed with exclusive flags are
         * skipped. Returns null when there is none.
         */
        private fun getLast(text: Editable, kind: Class<*>): Any? {
            val objs = text.getSpans(0, text.length, kind)
            return if (objs.isEmpty())
                null
            else {
                for (i in objs.size downTo 1)
                    if (text.getSpanFlags(objs[i - 1]) == Spanned.SPAN_MARK_MARK)
                        return objs[i - 1]
                null
            }
        }
    }

    /**
     * Adapter for the attachment strip. OnCreateViewHolder is the creation hook of the library's
     * RecyclerArrayAdapter.
     */
    inner class ImagesAdapter(
        context: Context?,
        objects: List<ContentAttachment?>?,
        var contentId: Int
    ) :
        RecyclerArrayAdapter<ContentAttachment?>(context, objects) {

        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            val v = LayoutInflater.from(context)
                .inflate(R.layout.list_news_images_item, parent, false)
            return ViewHolder(v)
        }

        inner class ViewHolder(itemView: View) :
            BaseViewHolder<ContentAttachment?>(itemView) {
            var imageView: ImageView = itemView.findViewById(R.id.image)
            var videoIcon: ImageView = itemView.findViewById(R.id.videoIcon)

            /**
             * Holders are recycled, so the old drawable is cleared first. Type 1 loads the file
             * directly and hides the video icon. Any other type shows the icon and loads "thumb_"
             * + fileName + ".jpg", so "clip1" gives "thumb_clip1.jpg". A null item throws.
             */
            override fun setData(ob: ContentAttachment?) {
                super.setData(ob)
                imageView.setImageDrawable(null)
                imageView.setBackgroundResource(R.color.md_white)
                if (ob!!.type == 1) {
                    glideUtils.loadWithCrossFade(
                        this@NewsReadFragment,
                        Urls.contentSecondaryImage(ob.fileName), imageView
                    )
                    videoIcon.visibility = View.GONE
                } else {
                    videoIcon.visibility = View.VISIBLE
                    imageView.setBackgroundResource(R.color.md_white)
                    glideUtils.loadWithCrossFade(
                        this@NewsReadFragment,
                        Urls.contentSecondaryImage("thumb_" + ob.fileName + ".jpg"),
                        imageView
                    )
                }
            }
        }
    }


    companion object {

        /**
         * Defaults the language to 1, the same value onCreate uses when the key is missing.
         */
        fun newInstance(id: Int, fromNotification: Boolean): NewsReadFragment {
            return newInstance(id, 1, fromNotification)
        }

        /**
         * The enter slide animates only the listed view ids. The exit slide has no targets and
         * animates the whole view.
         */
        fun newInstance(id: Int, lang: Int, fromNotification: Boolean): NewsReadFragment {
            val fragment = NewsReadFragment()
            val slideTransition = Slide(Gravity.BOTTOM)
            slideTransition.addTarget(R.id.transitionsContainer)
                .addTarget(R.id.image)
                .addTarget(R.id.title)
                .addTarget(R.id.date)
                .addTarget(R.id.body)
            fragment.enterTransition = slideTransition
            fragment.exitTransition = Slide(Gravity.BOTTOM)
            val bundle = Bundle()
            bundle.putInt("id", id)
            bundle.putInt("lang", lang)
            bundle.putBoolean("fn", fromNotification)
            fragment.arguments = bundle
            return fragment
        }
    }

}
