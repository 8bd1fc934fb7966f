/*
 * Wraps Glide in a small fluent chain: builder(view) gets a RequestManager tied to the view and
 * keeps its Context, url() starts a load and wraps it in ImageLoaderBuilder, and into() applies
 * shared options and starts loading into an ImageView. The options add a spinning progress
 * placeholder, an error drawable, caching of the transformed resource on disk, a 15-second timeout
 * and WEBP encoding of cached images. Calls must go builder, url, then into.
 */
package com.ixnolio.alhaj.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * The private constructor is only reached through the View constructor, which sets both lateinit
 * fields before url() can read them.
 */
class ImageLoader private constructor(){
    private lateinit var context: Context
    private lateinit var requestManager : RequestManager

    constructor(view: View) : this() {
        // Glide.with(view) binds the request to the view's lifecycle, so loads stop when the view
        // goes away.
        requestManager = Glide.with(view)
        context = view.context
    }


    fun url(url: String):ImageLoaderBuilder{
        val requestBuilder = requestManager.load(url)
        return ImageLoaderBuilder(requestBuilder)
    }

    /**
     * Inner so its init block can read the outer loader's context.
     */
    inner class ImageLoaderBuilder internal constructor(private val requestBuilder: RequestBuilder<Drawable>){
        private var requestOptions: RequestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .encodeFormat(Bitmap.CompressFormat.WEBP)
                .timeout(15000)
                .error(R.drawable.ic_image_error_placeholder)

        /**
         * Runs after the property initializer, so the base options above are already set and are
         * extended here.
         */
        init {
            val progress = CircularProgressDrawable(context)
            progress.centerRadius = 10.dp()
            progress.setColorSchemeColors(ContextCompat.getColor(context,R.color.colorAccent))
            // Without start() the placeholder spinner would be drawn but not animate.
            progress.start()
            requestOptions = requestOptions
                    .placeholder(progress)
                    .error(R.drawable.ic_image_error_placeholder)

            // On Android 12 (API 31) and later, cached images are encoded lossless instead of
            // plain WEBP.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                requestOptions = requestOptions.encodeFormat(Bitmap.CompressFormat.WEBP_LOSSLESS)
            }

        }

        fun into(imageView: ImageView){
            // Each call applies the same options object, including the same progress drawable.
            requestBuilder.apply(requestOptions).into(imageView)
        }

    }

    companion object{
        fun builder(view: View) = ImageLoader(view)
    }
}
