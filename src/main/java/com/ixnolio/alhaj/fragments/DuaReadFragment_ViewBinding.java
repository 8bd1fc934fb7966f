/*
 * Binds DuaReadFragment's six view fields to views found by id under a source view, and unbind
 * clears them again. Each binding can be unbound only once.
 */
package com.ixnolio.alhaj.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.widgets.AudioPlayerView;

public final class DuaReadFragment_ViewBinding implements Unbinder {
  private DuaReadFragment target;

  /**
   * A lookup throws if its id is missing under source or the view has a different class, and the
   * quoted field name is used only in that error message. sheetView is found without a type check.
   */
  public DuaReadFragment_ViewBinding(DuaReadFragment target, View source) {
    this.target = target;

    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", AudioPlayerView.class);
    target.playerSheetArrow = Utils.findRequiredViewAsType(source, R.id.sheet_arrow, "field 'playerSheetArrow'", AppCompatImageView.class);
    target.reciterIcon = Utils.findRequiredViewAsType(source, R.id.reciterIcon, "field 'reciterIcon'", AppCompatImageView.class);
    target.sheetView = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'sheetView'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DuaReadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.playerView = null;
    target.playerSheetArrow = null;
    target.reciterIcon = null;
    target.sheetView = null;
    target.webView = null;
    target.progressBar = null;
  }
}
