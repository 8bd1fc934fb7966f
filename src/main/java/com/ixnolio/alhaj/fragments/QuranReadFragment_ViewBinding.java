/*
 * Copies four views from a QuranReadFragment's layout into its fields when it is constructed: the
 * list, the audio player, the sheet arrow and the bottom sheet. unbind() clears those fields
 * again. Each instance serves one target and can be unbound only once.
 */
package com.ixnolio.alhaj.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.widgets.AudioPlayerView;

public final class QuranReadFragment_ViewBinding implements Unbinder {
  private QuranReadFragment target;

  public QuranReadFragment_ViewBinding(QuranReadFragment target, View source) {
    this.target = target;

    // Each findRequired lookup throws if the id is not under source or the view has another type,
    // so the layout must hold all four ids.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", AudioPlayerView.class);
    target.playerSheetArrow = Utils.findRequiredViewAsType(source, R.id.sheet_arrow, "field 'playerSheetArrow'", AppCompatImageView.class);
    // sheetView is stored as a plain View, so no type check is made for R.id.bottom_sheet.
    target.sheetView = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'sheetView'");
  }

  @Override
  public void unbind() {
    QuranReadFragment target = this.target;
    // A second unbind() fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.playerView = null;
    target.playerSheetArrow = null;
    target.sheetView = null;
  }
}
