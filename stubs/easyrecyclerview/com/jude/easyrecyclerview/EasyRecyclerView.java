// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), written for this project from its calls.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.common.RecyclerAdapter;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

/**
 * A RecyclerView in a pull-to-refresh layout, with progress, empty and error views shown in its place.
 * After each change of the adapter's data it shows the list, or the empty view (if set) when there is no data.
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout mPtrLayout;
    private final RecyclerView mRecycler;
    private final FrameLayout mProgress, mEmpty, mError;
    private View progressView, errorView;
    private RecyclerView.Adapter adapter;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() { update(); }
        @Override public void onItemRangeChanged(int p, int c) { update(); }
        @Override public void onItemRangeInserted(int p, int c) { update(); }
        @Override public void onItemRangeRemoved(int p, int c) { update(); }
        @Override public void onItemRangeMoved(int f, int t, int c) { update(); }
    };

    public EasyRecyclerView(Context context) { this(context, null); }

    /**
     * This stub passes attrs only to FrameLayout and reads none of them, so progress, empty and
     * error layouts named in XML are not set up, unlike the library's view, which reads such
     * attributes. Here they have to be set through setProgressView, setEmptyView and setErrorView.
     */
    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout box = new FrameLayout(context);
        mRecycler = new RecyclerView(context);
        mProgress = new FrameLayout(context);
        mEmpty = new FrameLayout(context);
        mError = new FrameLayout(context);
        for (View v : new View[]{mRecycler, mProgress, mEmpty, mError}) box.addView(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPtrLayout = new SwipeRefreshLayout(context);
        mPtrLayout.addView(box);
        mPtrLayout.setEnabled(false);
        mPtrLayout.setOnChildScrollUpCallback((p, c) -> mRecycler.getVisibility() == VISIBLE && mRecycler.canScrollVertically(-1));
        addView(mPtrLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        showRecycler();
    }

    private void update() {
        int count = adapter instanceof RecyclerAdapter ? ((RecyclerAdapter<?>) adapter).getCount() : adapter.getItemCount();
        if (count == 0 && mEmpty.getChildCount() > 0) showEmpty(); else showRecycler();
    }

    private void show(View v) {
        for (View c : new View[]{mRecycler, mProgress, mEmpty, mError}) c.setVisibility(c == v ? VISIBLE : GONE);
    }

    public void showRecycler() { show(mRecycler); }

    public void showProgress() { show(mProgress); }

    public void showEmpty() { show(mEmpty); }

    public void showError() { show(mError); }

    public RecyclerView getRecyclerView() { return mRecycler; }

    public void setLayoutManager(RecyclerView.LayoutManager manager) { mRecycler.setLayoutManager(manager); }

    public RecyclerView.LayoutManager getLayoutManager() { return mRecycler.getLayoutManager(); }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) { mRecycler.setItemAnimator(animator); }

    public RecyclerView.ItemAnimator getItemAnimator() { return mRecycler.getItemAnimator(); }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) { mRecycler.addItemDecoration(decoration); }

    public void scrollToPosition(int position) { mRecycler.scrollToPosition(position); }

    /** Sets the adapter and shows the list. */
    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        mRecycler.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        showRecycler();
    }

    public RecyclerView.Adapter getAdapter() { return adapter; }

    public void setProgressView(View view) {
        mProgress.removeAllViews();
        progressView = view;
        mProgress.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public View getProgressView() { return progressView; }

    public void setEmptyView(int layout) {
        mEmpty.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layout, mEmpty);
    }

    public void setErrorView(int layout) {
        mError.removeAllViews();
        errorView = LayoutInflater.from(getContext()).inflate(layout, mError, false);
        mError.addView(errorView);
    }

    public View getErrorView() { return errorView; }

    /** A null listener turns pull-to-refresh off. */
    public void setRefreshListener(androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(listener != null);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) { mPtrLayout.setRefreshing(refreshing); }

    public boolean isRefreshing() { return mPtrLayout.isRefreshing(); }
}
