// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), written for this project from its calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.jude.easyrecyclerview.common.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/** RecyclerAdapter whose submitList updates only the rows the item callback finds changed. */
public abstract class RecyclerListAdapter<T> extends RecyclerAdapter<T> {
    private final DiffUtil.ItemCallback<T> callback;

    public RecyclerListAdapter(Context context, DiffUtil.ItemCallback<T> callback) {
        super(context, new ArrayList<>());
        this.callback = callback;
    }

    @Override
    public void submitList(List<T> list) {
        List<T> old = mObjects, neu = list != null ? new ArrayList<>(list) : new ArrayList<>();
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override public int getOldListSize() { return old.size(); }
            @Override public int getNewListSize() { return neu.size(); }
            @Override public boolean areItemsTheSame(int o, int n) { return callback.areItemsTheSame(old.get(o), neu.get(n)); }
            @Override public boolean areContentsTheSame(int o, int n) { return callback.areContentsTheSame(old.get(o), neu.get(n)); }
        });
        mObjects = neu;
        int h = getHeaderCount();
        diff.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override public void onInserted(int p, int c) { notifyItemRangeInserted(p + h, c); }
            @Override public void onRemoved(int p, int c) { notifyItemRangeRemoved(p + h, c); }
            @Override public void onMoved(int f, int t) { notifyItemMoved(f + h, t + h); }
            @Override public void onChanged(int p, int c, Object payload) { notifyItemRangeChanged(p + h, c, payload); }
        });
    }
}
