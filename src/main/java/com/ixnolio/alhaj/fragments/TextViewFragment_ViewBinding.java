/*
 * Binds a TextViewFragment's WebView, ProgressBar and images RecyclerView from its layout when
 * constructed, and nulls those fields on unbind(). Each binding handles one fragment and can be
 * unbound once.
 */
package com.ixnolio.alhaj.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;

public final class TextViewFragment_ViewBinding implements Unbinder {
  private TextViewFragment target;

  public TextViewFragment_ViewBinding(TextViewFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view is of another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The field imagesList is read from R.id.images, so the id and the field name differ.
    target.imagesList = Utils.findRequiredViewAsType(source, R.id.images, "field 'imagesList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TextViewFragment target = this.target;
    // Rejects a repeated unbind() before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.imagesList = null;
  }
}
