/*
 * Connects a VisaStateFragment to views inside a given root view. The constructor looks up each
 * required view by its ID and stores it in the fragment's fields, then attaches a click handler to
 * the retry button that calls onRetryClicked. unbind reverses this by clearing every field and the
 * listener. A binding can be unbound once, after its views are no longer used.
 */
package com.ixnolio.alhaj.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.widgets.EditText;
import com.ixnolio.alhaj.widgets.TextView;
import com.ixnolio.alhaj.widgets.TextViewBold;

public final class VisaStateFragment_ViewBinding implements Unbinder {
  private VisaStateFragment target;

  private View view7f0a02b1;

  public VisaStateFragment_ViewBinding(final VisaStateFragment target, View source) {
    this.target = target;

    View view;
    target.stateContainer = Utils.findRequiredView(source, R.id.stateContainer, "field 'stateContainer'");
    target.stateImage = Utils.findRequiredViewAsType(source, R.id.stateImage, "field 'stateImage'", ImageView.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateText'", TextView.class);
    target.hajName = Utils.findRequiredViewAsType(source, R.id.hajName, "field 'hajName'", TextViewBold.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.retryButton = Utils.findRequiredView(source, R.id.retryButton, "field 'retryButton'");
    target.numberContainer = Utils.findRequiredView(source, R.id.numberContainer, "field 'numberContainer'");
    target.numberButton = Utils.findRequiredView(source, R.id.numberButton, "field 'numberButton'");
    target.numberEdiText = Utils.findRequiredViewAsType(source, R.id.number, "field 'numberEdiText'", EditText.class);
    target.failureText = Utils.findRequiredViewAsType(source, R.id.failureText, "field 'failureText'", TextView.class);
    // The retry button is looked up a second time under the method description, so a missing view
    // is reported against onRetryClicked; the kept reference lets unbind remove the listener
    // later.
    view = Utils.findRequiredView(source, R.id.retryButton, "method 'onRetryClicked'");
    view7f0a02b1 = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so quick double taps on retry lead
    // to a single onRetryClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VisaStateFragment target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // nulling fields of an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateContainer = null;
    target.stateImage = null;
    target.stateText = null;
    target.hajName = null;
    target.progressBar = null;
    target.retryButton = null;
    target.numberContainer = null;
    target.numberButton = null;
    target.numberEdiText = null;
    target.failureText = null;

    // Removing the listener stops a click on a still-attached view from calling into a fragment
    // whose view fields are now null.
    view7f0a02b1.setOnClickListener(null);
    view7f0a02b1 = null;
  }
}
