/*
 * Stores a TabsFragment's TabLayout and EasyRecyclerView from its layout when constructed, and
 * nulls both on unbind(). This class is not final, so it can be subclassed.
 */
package com.ixnolio.alhaj.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;
import com.google.android.material.tabs.TabLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class TabsFragment_ViewBinding implements Unbinder {
  private TabsFragment target;

  public TabsFragment_ViewBinding(TabsFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from source or holds a view of another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    TabsFragment target = this.target;
    // One unbind() per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.list = null;
  }
}
