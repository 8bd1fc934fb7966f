/*
 * Supplies images for Html.fromHtml text: getDrawable returns a placeholder drawable at once and
 * starts a Glide load, whose listener posts the loaded or error drawable onto the TextView's
 * thread. The placeholder then adopts that drawable, scales it to the TextView's content width,
 * and re-sets the text so the TextView lays out again with the new height. URLs whose path, before
 * any '?', lacks a known image extension get an empty placeholder and no load.
 */
package com.ixnolio.alhaj.extra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixnolio.alhaj.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageLoader implements Html.ImageGetter {

    /**
     * Built once per loader and applied to every request: the transformed result is cached on
     * disk, the memory cache is skipped, and the logo is the placeholder and error image.
     */
    private RequestOptions requestOptions;
    private TextView textView;
    private Fragment fragment;

    public GlideImageLoader(TextView textView, Fragment fragment) {
        this.textView = textView;
        this.fragment = fragment;

        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .encodeFormat(Bitmap.CompressFormat.JPEG)
                .skipMemoryCache(true)
                .error(R.drawable.logo)
                .placeholder(R.drawable.logo);
    }

    @Override
    public Drawable getDrawable(String url) {

        // The holder draws nothing until setDrawable receives a non-null drawable.
        final BitmapDrawablePlaceHolder drawablePlaceHolder = new BitmapDrawablePlaceHolder(); //prepare a holder

        // The character class makes '?' literal, e.g. "a/b.png?w=2" gives "a/b.png"; a URL made
        // only of '?' characters splits to an empty array and skips the extension check.
        String[] image = url.split("[?]"); //if url has a question mark ?

        if (image.length > 0) {
            String fileName = image[0];

            // The test is case-sensitive, so a name ending in "PNG" returns the empty placeholder
            // and nothing is loaded.
            if (!(fileName.endsWith("png") || fileName.endsWith("jpg") || fileName.endsWith("jpeg") || fileName.endsWith("gif") || fileName.endsWith("bmp"))) {
                return drawablePlaceHolder;
            }
        }

        // Here the listener delivers the result to the holder, not the holder's Target callbacks.
        // submit() calls the listener on a Glide thread, so the holder is set on the TextView's
        // thread. Returning false lets Glide go on with its default handling.
        Glide.with(this.fragment)
                .load(url)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Drawable error = fragment.getResources().getDrawable(R.drawable.ic_error_outline);
                        textView.post(() -> drawablePlaceHolder.setDrawable(error));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        textView.post(() -> drawablePlaceHolder.setDrawable(resource));
                        return false;
                    }
                })
                .submit();
        return drawablePlaceHolder;
    }


    @SuppressWarnings("deprecation")
    private class BitmapDrawablePlaceHolder extends BitmapDrawable implements Target<Drawable> {
        protected Drawable drawable;

        private Request request;

        @Override
        public void draw(final Canvas canvas) {
            // Rechecks bounds on each draw, so a TextView width that changed after the image
            // arrived is picked up.
            if (drawable != null) {
                checkBounds();
                drawable.draw(canvas);
            }
        }

        public void setDrawable(Drawable drawable) {
            // A null argument is ignored and the current drawable is kept.
            if (drawable != null) {
                this.drawable = drawable;
                checkBounds();
            }
        }

        /**
         * Example: TextView width 1000 with padding 20 and 20 gives content width 960; a 400x200
         * image has scale 2, so scaleHeight is 480, the holder gets 0,0,1000,480 and the image
         * gets 20,0,980,480, centred inside the padding.
         */
        private void checkBounds() {
            float scale = drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
            int scaleHeight = (int) ((textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight()) / scale);

            // Bounds change only when they differ from the target size; without this check every
            // draw would call setText and trigger a new layout and draw.
            if (getBounds().right != textView.getWidth() || getBounds().bottom != scaleHeight) {

                setBounds(0, 0, textView.getWidth(), scaleHeight);
                int rightBound = (int) (getBounds().right / 2f);
                int range = (int) ((textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight()) / 2f);
                drawable.setBounds(rightBound - range, 0, rightBound + range, scaleHeight);
                // Re-setting the same text makes the TextView measure the span again and use the
                // new height.
                textView.setText(textView.getText());
            }
        }

        /**
         * Each Target callback below hands the drawable Glide offers to setDrawable.
         */
        @Override
        public void onLoadStarted(final Drawable placeholder) {
            Log.e("onLoadStarted", placeholder.toString());
            setDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(final Drawable errorDrawable) {
            Log.e("onLoadFailed", errorDrawable.toString());
            setDrawable(errorDrawable);
        }

        @Override
        public void onResourceReady(final Drawable resource, final Transition<? super Drawable> transition) {
            Log.e("onResourceReady", resource.getBounds().toString());
            setDrawable(resource);
        }

        @Override
        public void onLoadCleared(final Drawable placeholder) {
            setDrawable(placeholder);
        }

        @Override
        public void getSize(@NonNull SizeReadyCallback cb) {
        }

        @Override
        public void removeCallback(@NonNull SizeReadyCallback cb) {
        }

        @Override
        public Request getRequest() {
            return request;
        }

        /**
         * Holds the request Glide assigns, returned by getRequest.
         */
        @Override
        public void setRequest(Request request) {
            this.request = request;
        }


        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {
        }
    }

}
