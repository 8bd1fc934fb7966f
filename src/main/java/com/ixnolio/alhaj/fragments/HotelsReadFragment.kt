/*
 * Shows one hotel's title, address and image grid, and lets the user copy the title and address as
 * text. The hotel id travels from `newInstance` through the fragment arguments into `onCreate`.
 * `onViewCreated` then hands the id to `HotelsReadViewModel`, or takes it back from there,
 * observes its `hotel` LiveData and calls `loadHotel`. Each delivered `Hotel` goes to `setValues`,
 * which fills the views bound in `onCreateView`. It also parses the image list and, after a short
 * delay, builds a three-column grid whose taps open a full-screen pager over the same images.
 */
package com.ixnolio.alhaj.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.extra.Urls
import com.ixnolio.alhaj.model.Hotel
import com.ixnolio.alhaj.utils.GlideUtils
import com.ixnolio.alhaj.utils.Utils
import com.ixnolio.alhaj.viewModels.HotelsReadViewModel
import com.ixnolio.alhaj.widgets.TextView
import com.ixnolio.alhaj.widgets.TextViewBold
import com.google.gson.Gson
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.stfalcon.imageviewer.StfalconImageViewer
import java.util.ArrayList
import javax.inject.Inject

class HotelsReadFragment : Fragment(), Injectable {
    @JvmField
    @Inject
    var glideUtils: GlideUtils? = null

    @JvmField
    @Inject
    var gson: Gson? = null

    private lateinit var title: TextViewBold
    private lateinit var address: TextView
    private var progressBar: View? = null
    private lateinit var imagesList: RecyclerView
    private var viewModel: HotelsReadViewModel? = null
    private var copyIcon: View? = null
    private var hotelId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // A missing "id" argument leaves 0, which `onViewCreated` treats as "no id given".
            hotelId = bundle.getInt("id", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.hotel_read_fragment, container, false)
        title = view.findViewById(R.id.title)
        address = view.findViewById(R.id.address)
        progressBar = view.findViewById(R.id.progressBar)
        imagesList = view.findViewById(R.id.imagesList)
        copyIcon = view.findViewById(R.id.copyIcon)
        ViewCompat.setNestedScrollingEnabled(imagesList, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(HotelsReadViewModel::class.java)
        // The argument id wins; otherwise a non-zero id already held by the view model is copied
        // back. For example, argument 0 and `viewModel.id` 42 give `hotelId` 42. If both are 0,
        // `loadHotel` runs with the view model's id still 0.
        if (hotelId != 0)
            viewModel!!.id = hotelId
        else if (viewModel!!.id != 0)
            hotelId = viewModel!!.id
        // The observer is registered before `loadHotel` so it receives the result, and it is tied
        // to `viewLifecycleOwner` so it stops with the view. The progress bar is hidden only once
        // a hotel arrives.
        viewModel!!.hotel.observe(viewLifecycleOwner, Observer { h: Hotel ->
            setValues(h)
            progressBar!!.visibility = View.GONE
        })
        viewModel!!.loadHotel()
    }

    private fun setValues(hotel: Hotel) {
        title.text = hotel.title
        address.text = hotel.address

        // `hotel.images` holds a JSON array of strings, so `["a.jpg","b.jpg"]` yields two entries,
        // each later turned into a URL by `Urls.contentImage`.
        val images = gson!!.fromJson(hotel.images, Array<String>::class.java)
        if (images.isNotEmpty()) {
            // Grid setup runs 200 ms later on a `Handler` for the current thread's looper, and
            // only when there is at least one image.
            Handler().postDelayed({
                imagesList.visibility = View.VISIBLE
                imagesList.setHasFixedSize(true)
                // Three columns per row, so 7 images fill 3 rows with one cell in the last.
                imagesList.layoutManager = GridLayoutManager(context, 3)
                imagesList.itemAnimator = DefaultItemAnimator()
                val adapter = ImagesAdapter(context, images, hotel.id)
                imagesList.adapter = adapter
                adapter.setOnItemClickListener { position: Int ->
                    if (position < 0)
                        return@setOnItemClickListener
                    // The viewer gets full URLs for every image and starts at the tapped index, so
                    // the user can page through all of them.
                    val imgs = ArrayList<String>()
                    for (s in images)
                        imgs.add(Urls.contentImage(s))
                    StfalconImageViewer.Builder<String>(context, imgs) { view1: ImageView, imageUrl: String ->
                        glideUtils!!.load(this@HotelsReadFragment, imageUrl, view1)
                    }
                        .withDismissListener {

                        }
                        .withHiddenStatusBar(false)
                        .withStartPosition(position)
                        .show()
                }
            }, 200)
        }
        // Each call to `setValues` replaces the listener, so the copy always uses the latest
        // hotel.
        copyIcon!!.setOnClickListener {
            if (context != null) {
                // `trimIndent` strips the shared indentation and leaves three lines: the hotels
                // label with the title, then the address label and address.
                val text = """
                    ${getString(R.string.menu_hotels)}: 
                    ${hotel.title}
                    ${getString(R.string.companyRead_address)}: ${hotel.address}
                    """.trimIndent()
                Utils.copy(context, text)
            }
        }
    }

    /**
     * Each item is an image name from the parsed JSON, and the holder turns it into a URL when it
     * binds.
     */
    inner class ImagesAdapter(context: Context?, images: Array<String>, var hotelId: Int) :
        RecyclerArrayAdapter<String>(context, images) {

        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.list_news_images_item, parent, false)
            return ViewHolder(view)
        }

        inner class ViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {
            var imageView: ImageView = itemView.findViewById(R.id.image)
            override fun setData(data: String?) {
                super.setData(data)
                // The old drawable is cleared and a white background set before the asynchronous
                // load, so a recycled holder does not briefly show the previous image.
                imageView.setImageDrawable(null)
                imageView.setBackgroundResource(R.color.md_white)
                glideUtils!!
                    .loadWithCrossFade(this@HotelsReadFragment, Urls.contentImage(data), imageView)
            }

        }
    }

    companion object {
        /**
         * The id is stored under "id", the same key that `onCreate` reads.
         */
        fun newInstance(id: Int): HotelsReadFragment {
            val fragment = HotelsReadFragment()
            val bundle = Bundle()
            bundle.putInt("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
