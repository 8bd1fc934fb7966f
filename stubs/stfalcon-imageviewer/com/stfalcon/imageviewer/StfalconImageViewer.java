// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer), written for this project from its calls.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.imageviewer.loader.ImageLoader;

import java.util.Arrays;
import java.util.List;

/** Shows images full screen in a dialog, one page each, swiped sideways; a tap or back closes it. */
public class StfalconImageViewer {
    public interface OnDismissListener { void onDismiss(); }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> loader;
        private OnDismissListener dismissListener;
        private boolean hiddenStatusBar = true;
        private int startPosition;

        public Builder(Context context, T[] images, ImageLoader<T> loader) { this(context, Arrays.asList(images), loader); }

        public Builder(Context context, List<T> images, ImageLoader<T> loader) {
            this.context = context;
            this.images = images;
            this.loader = loader;
        }

        public Builder<T> withDismissListener(OnDismissListener listener) { dismissListener = listener; return this; }

        public Builder<T> withHiddenStatusBar(boolean hidden) { hiddenStatusBar = hidden; return this; }

        public Builder<T> withStartPosition(int position) { startPosition = position; return this; }

        public Dialog show() {
            Dialog dialog = new Dialog(context, hiddenStatusBar ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar);
            RecyclerView pager = new RecyclerView(context);
            pager.setBackgroundColor(Color.BLACK);
            pager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            new PagerSnapHelper().attachToRecyclerView(pager);
            pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                    ImageView v = new ImageView(context);
                    v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    v.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    v.setOnClickListener(x -> dialog.dismiss());
                    return new RecyclerView.ViewHolder(v) { };
                }
                @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    loader.loadImage((ImageView) holder.itemView, images.get(position));
                }
                @Override public int getItemCount() { return images.size(); }
            });
            if (startPosition > 0 && startPosition < images.size()) pager.scrollToPosition(startPosition);
            dialog.setContentView(pager);
            dialog.setOnDismissListener(d -> { if (dismissListener != null) dismissListener.onDismiss(); });
            dialog.show();
            return dialog;
        }
    }
}
