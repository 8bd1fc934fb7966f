/*
 * Supplies images for Html.fromHtml text by loading each img source with Glide into a placeholder
 * drawable that is returned at once and filled in later. The placeholder doubles as the Glide
 * target, so placeholder, error and loaded drawables are swapped into it. Each drawable is scaled
 * to the TextView's inner width with its aspect ratio kept, and then the TextView text is set
 * again so the span is laid out with the new size. The TextView given to the constructor is shared
 * by all placeholders, both for sizing and as Glide's lifecycle scope.
 */
package com.ixnolio.alhaj.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnolio.alhaj.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageGetter implements Html.ImageGetter {

    private TextView textView;

    private RequestOptions requestOptions;

    public GlideImageGetter(TextView textView){
        this.textView = textView;

        // The disk cache stores the transformed result, and the logo stands in while loading and
        // on error. Because getSize below never calls back, the fixed 1000 by 1000 size from
        // override is what lets a load start.
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .encodeFormat(Bitmap.CompressFormat.JPEG)
                .error(R.drawable.logo)
                .override(1000)
                .placeholder(R.drawable.logo);
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned empty and draws nothing until a Glide callback supplies a drawable. No request
        // is kept, so each call starts an independent load.
        BitmapDrawablePlaceHolder bitmapDrawablePlaceHolder = new BitmapDrawablePlaceHolder();
        Glide.with(textView)
                .load(source)
                .apply(requestOptions)
                .into(bitmapDrawablePlaceHolder);
        return bitmapDrawablePlaceHolder;
    }

    private class BitmapDrawablePlaceHolder extends BitmapDrawable implements Target<Drawable> {
        /**
         * Current image, which stays null until the first non-null callback value.
         */
        protected Drawable drawable;
        @Override
        public void draw(final Canvas canvas) {
            if(drawable != null) {
                checkBounds();
                drawable.draw(canvas);
            }
        }

        public void setDrawable(Drawable drawable) {
            // A null callback value leaves the current image in place.
            if(drawable != null) {
                this.drawable = drawable;
                checkBounds();
            }
        }

        private void checkBounds() {

            float width = drawable.getIntrinsicWidth();
            float height = drawable.getIntrinsicHeight();
            // For example, a 400x200 image has a ratio of 2. In a 720 px wide view with 20 px
            // padding on each side, newWidth is 680 and the height is 340.
            float aspectRatio = width / height;

            float newWidth = textView.getWidth() - textView.getPaddingLeft()
                    - textView.getPaddingRight();
            float newHeigth = newWidth / aspectRatio;
            int height1 = (int)newHeigth;

            // Bounds are reset only when they differ, so repeated calls from draw stop re-setting
            // the text once the size matches.
            if (getBounds().right != textView.getWidth()
                    || getBounds().bottom != height1) {
                this.setBounds(0, 0, textView.getWidth(), height1);

                // Outer bounds span the full view width, and the image is centred by placing half
                // the inner width on each side of the middle: a middle of 360 and a half of 340
                // give 20 to 700.
                int middleW = (int) (getBounds().right / 2f);
                int otherHalfOfW = (int) (newWidth / 2f);
                drawable.setBounds(middleW - otherHalfOfW, 0,
                        middleW + otherHalfOfW, height1);

                // Setting the same text again makes the TextView measure the span again with its
                // new bounds.
                textView.setText(textView.getText());
            }
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            setDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            setDrawable(errorDrawable);
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            setDrawable(resource);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            setDrawable(placeholder);
        }

        @Override
        public void getSize(@NonNull SizeReadyCallback cb) {

        }

        @Override
        public void removeCallback(@NonNull SizeReadyCallback cb) {

        }

        @Override
        public void setRequest(@Nullable Request request) {

        }

        @Nullable
        @Override
        public Request getRequest() {
            return null;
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
