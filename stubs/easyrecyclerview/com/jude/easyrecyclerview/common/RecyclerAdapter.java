// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), written for this project from its calls.
package com.jude.easyrecyclerview.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Adapter over a data list with header/footer views, a load-more/error footer and item click listeners. */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface OnItemClickListener { void onItemClick(int position); }
    public interface OnItemLongClickListener { boolean onItemLongClick(int position); }
    public interface OnLoadMoreListener { void onLoadMore(); }
    public interface OnErrorListener { void onErrorShow(); void onErrorClick(); }
    public interface ItemView { View onCreateView(ViewGroup parent); void onBindView(View headerView); }

    private static final int HEADER = -1000, FOOTER = -2000, STATUS = -3000, MORE = 1, ERROR = 2;
    private final Context context;
    protected List<T> mObjects;
    protected RecyclerView mRecyclerView;
    private final List<ItemView> headers = new ArrayList<>(), footers = new ArrayList<>();
    private OnItemClickListener itemClick;
    private OnItemLongClickListener itemLongClick;
    private View moreView, errorView;
    private OnLoadMoreListener moreListener;
    private OnErrorListener errorListener;
    private int status;
    private boolean loading;

    public RecyclerAdapter(Context context, List<T> objects) {
        this.context = context;
        mObjects = objects != null ? objects : new ArrayList<>();
    }

    /** Creates the holder of a data row. */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** View type of the data row at position (headers not counted). */
    public int getViewType(int position) { return 0; }

    public Context getContext() { return context; }

    public void add(T item) { mObjects.add(item); notifyDataSetChanged(); }

    public void addAll(Collection<? extends T> items) {
        if (items != null) mObjects.addAll(items);
        loading = false;
        notifyDataSetChanged();
    }

    public void remove(int position) { mObjects.remove(position); notifyDataSetChanged(); }

    public void removeAll() { clear(); }

    public void clear() { mObjects.clear(); notifyDataSetChanged(); }

    /** Replaces the data with a copy of list (null: no data). */
    public void submitList(List<T> list) {
        mObjects = list != null ? new ArrayList<>(list) : new ArrayList<>();
        loading = false;
        notifyDataSetChanged();
    }

    public T getItem(int position) { return mObjects.get(position); }

    public int getItemPosition(T item) { return mObjects.indexOf(item); }

    public int getCount() { return mObjects.size(); }

    public List<T> getAllData() { return new ArrayList<>(mObjects); }

    public int getHeaderCount() { return headers.size(); }

    public void addHeader(ItemView view) { headers.add(view); notifyDataSetChanged(); }

    public void addFooter(ItemView view) { footers.add(view); notifyDataSetChanged(); }

    public void setOnItemClickListener(OnItemClickListener listener) { itemClick = listener; }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) { itemLongClick = listener; }

    /** Shows view after the data; listener is called each time it comes into sight after new data. */
    public void setMore(View view, OnLoadMoreListener listener) {
        moreView = view;
        moreListener = listener;
        status = MORE;
        loading = false;
        notifyDataSetChanged();
    }

    public void setError(int layout, OnErrorListener listener) {
        errorView = android.view.LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
        errorListener = listener;
        errorView.setOnClickListener(v -> { if (errorListener != null) errorListener.onErrorClick(); });
    }

    /** Shows the error footer instead of the more footer. */
    public void pauseMore() {
        status = ERROR;
        notifyDataSetChanged();
        if (errorListener != null) errorListener.onErrorShow();
    }

    /** Shows the more footer again; the caller reloads itself. */
    public void resumeMore() {
        status = MORE;
        loading = true;
        notifyDataSetChanged();
    }

    public void stopMore() { status = 0; notifyDataSetChanged(); }

    private boolean hasStatus() { return status == MORE && moreView != null || status == ERROR && errorView != null; }

    @Override
    public int getItemCount() { return headers.size() + mObjects.size() + footers.size() + (hasStatus() ? 1 : 0); }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return HEADER - position;
        position -= headers.size();
        if (position < mObjects.size()) return getViewType(position);
        position -= mObjects.size();
        return position < footers.size() ? FOOTER - position : STATUS;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= STATUS) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(box);
        }
        if (viewType <= FOOTER) return new BaseViewHolder(footers.get(FOOTER - viewType).onCreateView(parent));
        if (viewType <= HEADER) return new BaseViewHolder(headers.get(HEADER - viewType).onCreateView(parent));
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type <= STATUS) {
            FrameLayout box = (FrameLayout) holder.itemView;
            View v = status == MORE ? moreView : errorView;
            box.removeAllViews();
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            box.addView(v, v.getLayoutParams() != null ? v.getLayoutParams()
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            if (status == MORE && !loading && moreListener != null) {
                loading = true;
                box.post(moreListener::onLoadMore);
            }
        } else if (type <= FOOTER) footers.get(FOOTER - type).onBindView(holder.itemView);
        else if (type <= HEADER) headers.get(HEADER - type).onBindView(holder.itemView);
        else {
            if (itemClick != null) holder.itemView.setOnClickListener(v -> {
                int p = holder.getDataPosition();
                if (itemClick != null && p >= 0 && p < mObjects.size()) itemClick.onItemClick(p);
            });
            if (itemLongClick != null) holder.itemView.setOnLongClickListener(v -> {
                int p = holder.getDataPosition();
                return itemLongClick != null && p >= 0 && p < mObjects.size() && itemLongClick.onItemLongClick(p);
            });
            holder.setData(mObjects.get(position - headers.size()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) { mRecyclerView = recyclerView; }
}
