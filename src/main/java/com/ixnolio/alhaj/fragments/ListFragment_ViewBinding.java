/*
 * Binds ListFragment's list field to the EasyRecyclerView with id list under the source view, and
 * unbind clears it. Unlike the other bindings here, this class is not final, and unbinding twice
 * throws.
 */
package com.ixnolio.alhaj.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  public ListFragment_ViewBinding(ListFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    ListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
