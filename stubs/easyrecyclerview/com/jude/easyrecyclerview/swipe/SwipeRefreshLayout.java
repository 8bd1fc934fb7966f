// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), written for this project from its calls.
package com.jude.easyrecyclerview.swipe;

import android.content.Context;

/** The pull-to-refresh layout of EasyRecyclerView; its OnRefreshListener is androidx's. */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    public SwipeRefreshLayout(Context context) { super(context); }
}
