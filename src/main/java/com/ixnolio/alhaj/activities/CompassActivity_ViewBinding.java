package com.ixnolio.alhaj.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;

public class CompassActivity_ViewBinding implements Unbinder {
  private CompassActivity target;

  public CompassActivity_ViewBinding(CompassActivity target) {
    // Finds views from the window decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CompassActivity_ViewBinding(CompassActivity target, View source) {
    this.target = target;

    target.Quibladegree = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'Quibladegree'", TextView.class);
    target.compass = Utils.findRequiredViewAsType(source, R.id.compassContainer, "field 'compass'", RelativeLayout.class);
    target.indicator = Utils.findRequiredView(source, R.id.needle, "field 'indicator'");
    target.compassLevel = Utils.findRequiredViewAsType(source, R.id.compassLevel, "field 'compassLevel'", ImageView.class);
    target.smallCircleLevel = Utils.findRequiredViewAsType(source, R.id.smallCircle, "field 'smallCircleLevel'", ImageView.class);
    target.note2 = Utils.findRequiredViewAsType(source, R.id.note2, "field 'note2'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.compassImage = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'compassImage'", ImageView.class);
    target.kaabaIcon = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'kaabaIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompassActivity target = this.target;
    // Unbinding a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds its views after unbind.
    target.Quibladegree = null;
    target.compass = null;
    target.indicator = null;
    target.compassLevel = null;
    target.smallCircleLevel = null;
    target.note2 = null;
    target.progressBar = null;
    target.compassImage = null;
    target.kaabaIcon = null;
  }
}
