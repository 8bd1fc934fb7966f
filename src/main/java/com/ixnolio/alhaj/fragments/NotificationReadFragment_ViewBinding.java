/*
 * ButterKnife binding for NotificationReadFragment. The constructor finds each annotated view by
 * id in the inflated layout and assigns it to the matching field, and unbind sets those fields
 * back to null. It is created through ButterKnife.bind and returned as the Unbinder the fragment
 * keeps.
 */
package com.ixnolio.alhaj.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.widgets.Button;
import com.ixnolio.alhaj.widgets.TextView;
import com.ixnolio.alhaj.widgets.TextViewBold;

public class NotificationReadFragment_ViewBinding implements Unbinder {
  private NotificationReadFragment target;

  public NotificationReadFragment_ViewBinding(NotificationReadFragment target, View source) {
    this.target = target;

    // Required lookups fail when the id is absent or, for the typed ones, when the view has
    // another class; the quoted field name goes into that error message.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextViewBold.class);
    target.sender = Utils.findRequiredViewAsType(source, R.id.sender, "field 'sender'", TextViewBold.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", TextView.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retryButton'", Button.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    NotificationReadFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.sender = null;
    target.body = null;
    target.retryButton = null;
    target.progressBar = null;
  }
}
