/*
 * Looks up AttractionReadFragment's views in an inflated layout and clears them again on unbind.
 * Each typed lookup is optional, so a layout without one of the ids leaves that field null instead
 * of throwing, and the fragment has to cope with null fields. A binding can be unbound once only.
 */
package com.ixnolio.alhaj.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.widgets.TextView;
import com.ixnolio.alhaj.widgets.TextViewBold;

public final class AttractionReadFragment_ViewBinding implements Unbinder {
  private AttractionReadFragment target;

  public AttractionReadFragment_ViewBinding(AttractionReadFragment target, View source) {
    this.target = target;

    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextViewBold.class);
    target.body = Utils.findOptionalViewAsType(source, R.id.body, "field 'body'", TextView.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.copy = Utils.findOptionalViewAsType(source, R.id.copyIcon, "field 'copy'", ImageView.class);
    // The progress bar is fetched with plain findViewById with no type check, and it is also null
    // when the id is absent.
    target.progressBar = source.findViewById(R.id.progressBar);
    target.webView = Utils.findOptionalViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before nulling the fields makes a second unbind throw instead of silently
    // repeating.
    AttractionReadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.body = null;
    target.imageView = null;
    target.copy = null;
    target.progressBar = null;
    target.webView = null;
    target.recyclerView = null;
  }
}
