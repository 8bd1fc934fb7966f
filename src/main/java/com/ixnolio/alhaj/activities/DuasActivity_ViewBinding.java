package com.ixnolio.alhaj.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.widgets.TextViewBold;

/**
 * Binds DuasActivity's title and more-icon fields and the back and more click handlers. Missing
 * views throw.
 */
public final class DuasActivity_ViewBinding implements Unbinder {
  private DuasActivity target;

  private View view7f0a007b;

  private View view7f0a0211;

  public DuasActivity_ViewBinding(DuasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DuasActivity_ViewBinding(final DuasActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextViewBold.class);
    // moreIcon is looked up twice, once as a field and once below for its click handler.
    target.moreIcon = Utils.findRequiredView(source, R.id.moreIcon, "field 'moreIcon'");
    view = Utils.findRequiredView(source, R.id.backIcon, "method 'backClicked'");
    // The clicked views are kept so unbind can remove their listeners.
    view7f0a007b = view;
    // Debouncing drops clicks that arrive too quickly after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreIcon, "method 'moreClicked'");
    view7f0a0211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DuasActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.moreIcon = null;

    // Removing the listeners drops their reference to the activity.
    view7f0a007b.setOnClickListener(null);
    view7f0a007b = null;
    view7f0a0211.setOnClickListener(null);
    view7f0a0211 = null;
  }
}
