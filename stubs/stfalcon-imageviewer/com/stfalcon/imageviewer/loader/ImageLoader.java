// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer), written for this project from its calls.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

/** Puts image into imageView (the project loads it with Glide). */
public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
