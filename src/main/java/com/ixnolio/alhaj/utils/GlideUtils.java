/*
 * Loads images into ImageViews with Glide using option presets built once per instance in the
 * constructor. Every preset starts from the base options (resource disk cache, WebP encoding, 15 s
 * timeout, and the logo as placeholder and error image) and adds cache or shape settings. These
 * are a skipped memory cache, a centre crop with small or larger rounded corners, a circle crop,
 * or rounding of the bottom corners only. Each load method picks a preset and scopes the request
 * to either a Context or a Fragment, so Glide ties the request to that owner's lifecycle.
 */
package com.ixnolio.alhaj.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

@SuppressLint("CheckResult")
public class GlideUtils {

    /**
     * Base preset that each other preset copies through apply in the constructor.
     */
    private RequestOptions requestOptions;
    /**
     * Base options without the memory cache, so each load comes from the disk cache or the
     * network.
     */
    private RequestOptions withoutMemoryRequestOptions;
    private RequestOptions radiusRequestOptions;
    private RequestOptions roundedRequestOptions;
    private RequestOptions roundedReadRequestOptions;
    private RequestOptions roundedNewsListRequestOptions;


    public GlideUtils() {

        // The timeout is in milliseconds, so 15000 is 15 seconds.
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .encodeFormat(Bitmap.CompressFormat.WEBP)
                .timeout(15000)
                .error(R.drawable.logo)
                .placeholder(R.drawable.logo);

        withoutMemoryRequestOptions = new RequestOptions()
                .apply(requestOptions)
                .skipMemoryCache(true);

        radiusRequestOptions = new RequestOptions()
                .apply(requestOptions)
                .transforms(new CenterCrop(), new RoundedCorners(8));

        // Downsamples with CENTER_INSIDE before the circle crop, and is used by loadRounded.
        roundedRequestOptions = new RequestOptions()
                .apply(requestOptions)
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .apply(RequestOptions.circleCropTransform());

        // Rounds only the bottom two corners with radius 32 and no margin, and is used by
        // loadRadius.
        roundedReadRequestOptions = new RequestOptions()
                .apply(requestOptions)
                .transforms(new RoundedCornersTransformation(32, 0, RoundedCornersTransformation.CornerType.BOTTOM));

        // Centre crop runs first, so the radius-24 corners are cut on the final cropped image.
        // Used by the Fragment overload of loadNewsList.
        roundedNewsListRequestOptions = new RequestOptions()
                .apply(requestOptions)
                .transforms(new CenterCrop(), new RoundedCorners(24));
    }

    /**
     * Context-scoped loads follow that context's lifecycle, while the Fragment overloads stop and
     * clear with the fragment.
     */
    public void loadWithNoMemoryCache(Context context, String imageUrl, ImageView imageView) {
        Glide
                .with(context)
                .load(imageUrl)
                .apply(withoutMemoryRequestOptions
                ).into(imageView);


    }


    public void load(Context context, String imageUrl, ImageView imageView) {
        Glide
                .with(context)
                .load(imageUrl)
                .apply(requestOptions
                ).into(imageView);


    }

    public void loadWithNoMemoryCache(Fragment fragment, String imageUrl, ImageView imageView) {
        Glide
                .with(fragment)
                .load(imageUrl)
                .apply(withoutMemoryRequestOptions
                ).into(imageView);


    }

    public void load(Fragment fragment, String imageUrl, ImageView imageView) {
        Glide
                .with(fragment)
                .load(imageUrl)
                .apply(requestOptions
                ).into(imageView);


    }

    /**
     * Crossfades from the placeholder to the loaded image.
     */
    public void loadWithCrossFade(Fragment fragment, String imageUrl, ImageView imageView) {
        Glide
                .with(fragment)
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions
                ).into(imageView);
    }

    public void loadNewsList(Fragment fragment, String imageUrl, ImageView imageView) {
        Glide
                .with(fragment)
                .load(imageUrl)
                .apply(roundedNewsListRequestOptions
                ).into(imageView);


    }

    /**
     * Unlike the Fragment overload, this uses the plain base options with a crossfade and a
     * thumbnail at 20 percent of full size, so no rounded corners are applied.
     */
    public void loadNewsList(Context context, String imageUrl, ImageView imageView) {
        Glide
                .with(context)
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .thumbnail(0.2f)
                .apply(requestOptions)
                .into(imageView);


    }

    public void loadRadius(Context context, String imageUrl, ImageView imageView) {
        Glide
                .with(context)
                .load(imageUrl)
                .apply(roundedReadRequestOptions
                ).into(imageView);


    }

    public void loadRadius(Fragment fragment, String imageUrl, ImageView imageView) {
        Glide
                .with(fragment)
                .load(imageUrl)
                .apply(roundedReadRequestOptions
                ).into(imageView);


    }

    public void loadRounded(Fragment fragment, String imageUrl, ImageView imageView) {
        Glide
                .with(fragment)
                .load(imageUrl)
                .apply(roundedRequestOptions
                ).into(imageView);
    }

    public void loadRounded(Fragment fragment, String imageUrl, ImageView imageView, int placeHolder, int error) {

        // The caller's placeholder and error resource ids are applied after the circle preset, so
        // they replace the logo while the circle crop and base caching stay.
        RequestOptions requestOptions = new RequestOptions()
                .error(error)
                .placeholder(placeHolder);
        Glide
                .with(fragment)
                .load(imageUrl)
                .apply(roundedRequestOptions)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Loads a drawable resource id instead of a URL, using the bottom-rounded preset.
     */
    public void loadRadius(Fragment fragment, int drawable, ImageView imageView) {
        Glide
                .with(fragment)
                .load(drawable)
                .apply(roundedReadRequestOptions
                ).into(imageView);


    }

}
