/*
 * Connects an AudioPlayerView's view fields to child views found by id in a source view, and
 * clears them again through ButterKnife's Unbinder contract. The constructor fills the six fields
 * and unbind nulls them. unbind may run only once, because a second call finds the target already
 * cleared and throws.
 */
package com.ixnolio.alhaj.widgets;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;

public final class AudioPlayerView_ViewBinding implements Unbinder {
  private AudioPlayerView target;

  /**
   * Uses the target itself as the view tree to search, so the target's own children must carry the
   * listed ids.
   */
  public AudioPlayerView_ViewBinding(AudioPlayerView target) {
    this(target, target);
  }

  public AudioPlayerView_ViewBinding(AudioPlayerView target, View source) {
    this.target = target;

    target.runIcon = Utils.findRequiredViewAsType(source, R.id.runIcon, "field 'runIcon'", AppCompatImageView.class);
    target.soundIcon = Utils.findRequiredView(source, R.id.soundIcon, "field 'soundIcon'");
    target.elapsedTime = Utils.findRequiredViewAsType(source, R.id.elapsedTime, "field 'elapsedTime'", android.widget.TextView.class);
    target.remainingTime = Utils.findRequiredViewAsType(source, R.id.remainingTime, "field 'remainingTime'", android.widget.TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AudioPlayerView target = this.target;
    // A null target means unbind already ran, and failing here keeps a double unbind from passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.runIcon = null;
    target.soundIcon = null;
    target.elapsedTime = null;
    target.remainingTime = null;
    target.seekBar = null;
    target.progressBar = null;
  }
}
