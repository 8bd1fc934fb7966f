/*
 * Looks up a RitualFragment's tab bar, list and app bar container in its layout and stores them in
 * its fields when constructed. unbind() nulls those fields so the fragment no longer holds the
 * views.
 */
package com.ixnolio.alhaj.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;

public final class RitualFragment_ViewBinding implements Unbinder {
  private RitualFragment target;

  public RitualFragment_ViewBinding(RitualFragment target, View source) {
    this.target = target;

    // Throws if R.id.tabs is missing or not a TabLayout; the two lookups below check their ids and
    // types the same way.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", EasyRecyclerView.class);
    target.appBarContainer = Utils.findRequiredViewAsType(source, R.id.appBarContainer, "field 'appBarContainer'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    RitualFragment target = this.target;
    // The target is cleared before its fields are, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.list = null;
    target.appBarContainer = null;
  }
}
