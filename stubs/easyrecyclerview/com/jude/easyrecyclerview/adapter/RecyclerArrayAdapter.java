// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), written for this project from its calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;

import com.jude.easyrecyclerview.common.RecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** RecyclerAdapter over a list (kept, not copied) or an array; tracks one selected item. */
public abstract class RecyclerArrayAdapter<T> extends RecyclerAdapter<T> {
    private T selected;

    public RecyclerArrayAdapter(Context context) { super(context, new ArrayList<>()); }

    public RecyclerArrayAdapter(Context context, List<T> objects) { super(context, objects); }

    public RecyclerArrayAdapter(Context context, T[] objects) { super(context, new ArrayList<>(Arrays.asList(objects))); }

    public T getSelected() { return selected; }

    public void setSelected(T item) { selected = item; }

    /** Data position of the selected item, -1 if none. */
    public int getSelectedPosition() { return selected == null ? -1 : getItemPosition(selected); }

    public void setSelectedPosition(int position) { selected = position >= 0 && position < getCount() ? getItem(position) : null; }
}
