/*
 * Looks up HealthReadFragment's web view, YouTube player view, progress bar and image list by id
 * under a source view, and unbind sets those fields back to null.
 */
package com.ixnolio.alhaj.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class HealthReadFragment_ViewBinding implements Unbinder {
  private HealthReadFragment target;

  /**
   * A missing id, or a view of the wrong class, makes the lookup throw an error that names the
   * field from the quoted string.
   */
  public HealthReadFragment_ViewBinding(HealthReadFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.imagesList = Utils.findRequiredViewAsType(source, R.id.images, "field 'imagesList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthReadFragment target = this.target;
    // A second unbind on the same binding fails here, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.youTubePlayerView = null;
    target.progressBar = null;
    target.imagesList = null;
  }
}
