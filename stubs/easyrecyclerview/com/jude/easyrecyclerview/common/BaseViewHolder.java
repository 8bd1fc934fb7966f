// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), written for this project from its calls.
package com.jude.easyrecyclerview.common;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of a RecyclerAdapter; setData binds one item. */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) { super(itemView); }

    public void setData(T data) { }

    public Context getContext() { return itemView.getContext(); }

    /** Position in the adapter's data, headers not counted. */
    public int getDataPosition() {
        RecyclerView.Adapter<?> a = getBindingAdapter();
        int p = getAdapterPosition();
        return a instanceof RecyclerAdapter && p >= 0 ? p - ((RecyclerAdapter<?>) a).getHeaderCount() : p;
    }
}
