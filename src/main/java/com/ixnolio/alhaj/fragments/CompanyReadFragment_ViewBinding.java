/*
 * Binds CompanyReadFragment's views from the inflated layout and routes taps on the send-rating
 * button to sendRatingClicked. Each lookup is required, so a missing id or a wrong view type
 * throws while binding instead of leaving a null field. unbind nulls every field, detaches the
 * click listener and can run only once.
 */
package com.ixnolio.alhaj.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.widgets.Button;
import com.ixnolio.alhaj.widgets.TextView;
import com.ixnolio.alhaj.widgets.TextViewBold;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CompanyReadFragment_ViewBinding implements Unbinder {
  private CompanyReadFragment target;

  private View sendRatingView;

  public CompanyReadFragment_ViewBinding(final CompanyReadFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextViewBold.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.manager = Utils.findRequiredViewAsType(source, R.id.manager, "field 'manager'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MaterialRatingBar.class);
    target.sendRatingButton = Utils.findRequiredViewAsType(source, R.id.sendRating, "field 'sendRatingButton'", Button.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", TextView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar2 = Utils.findRequiredView(source, R.id.progressBar2, "field 'progressBar2'");
    target.copy = Utils.findRequiredView(source, R.id.copyIcon, "field 'copy'");
    // The sendRating view is looked up again for the click binding and kept in sendRatingView so
    // that unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.sendRating, "method 'sendRatingClicked'");
    sendRatingView = view;
    // DebouncingOnClickListener debounces rapid taps, so a quick double tap on the send button
    // reaches sendRatingClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendRatingClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyReadFragment target = this.target;
    // Clearing target first makes any second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.address = null;
    target.manager = null;
    target.rating = null;
    target.ratingBar = null;
    target.sendRatingButton = null;
    target.body = null;
    target.progressBar = null;
    target.progressBar2 = null;
    target.copy = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment held by the
    // button.
    sendRatingView.setOnClickListener(null);
    sendRatingView = null;
  }
}
