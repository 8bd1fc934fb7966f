/*
 * Shows a paged list of news items and reports a tapped item's id to the host activity through
 * FragmentsInteractions, which onAttach requires the host to implement. onViewCreated obtains
 * NewsViewModel and observes the LiveData returned by loadContent. On SUCCESS it builds a fresh
 * NewsListAdapter, sets the next page to 2 and, when more pages exist, wires the adapter's
 * load-more footer to viewModel.loadMore, whose results arrive through getLoadMoreState and are
 * appended. ERROR and LOADING reuse any contents the resource still carries, or fall back to the
 * error or progress view. The error view's retry button and swipe-to-refresh both call loadContent
 * again, and both check viewModel for null because it is only created in onViewCreated.
 */
package com.ixnolio.alhaj.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.adapter.NewsListAdapter;
import com.ixnolio.alhaj.di.Injectable;
import com.ixnolio.alhaj.di.ViewModelsFactory;
import com.ixnolio.alhaj.listener.FragmentsInteractions;
import com.ixnolio.alhaj.model.Content;
import com.ixnolio.alhaj.response.NewsResponse;
import com.ixnolio.alhaj.response.State;
import com.ixnolio.alhaj.source.PagedResource;
import com.ixnolio.alhaj.utils.GlideUtils;
import com.ixnolio.alhaj.utils.Utils;
import com.ixnolio.alhaj.viewModels.NewsViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.common.RecyclerAdapter;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

public class NewsFragment extends Fragment implements Injectable {

    /**
     * Host callback, set in onAttach and cleared in onDetach; item clicks pass the selected news
     * id through it.
     */
    private FragmentsInteractions mListener;
    private EasyRecyclerView recyclerView;

    @Inject ViewModelsFactory factory;
    @Inject GlideUtils glideUtils;

    private NewsViewModel viewModel;
    /**
     * Replaced by every state that builds a list. The click and load-more callbacks read this
     * field rather than a captured copy, so they act on whichever adapter was set last.
     */
    private NewsListAdapter adapter;

    public NewsFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty, so the fragment takes no parameters.
     */
    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container, because the fragment framework adds the
        // returned view itself.
        View fragmentView = inflater.inflate(R.layout.fragment_news, container, false);

        recyclerView = fragmentView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The error layout must contain a view with id retry, which is looked up below; the
        // progress view is a plain ProgressBar built in code.
        recyclerView.setErrorView(R.layout.list_error_layout);
        recyclerView.setProgressView(new ProgressBar(getContext()));

        recyclerView.getRecyclerView().setVerticalScrollBarEnabled(false);

        recyclerView.getErrorView().findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Turns the pull indicator on before reloading so the retry shows as in progress;
                // viewModel is checked because it is only assigned in onViewCreated.
                recyclerView.setRefreshing(true);
                if (viewModel != null){
                    viewModel.loadContent();
                }
            }
        });

        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                if (viewModel != null){
                    // A load-more still under way must not append its page to the refreshed list.
                    if (viewModel.getLoadMoreState() != null) viewModel.getLoadMoreState().removeObservers(getViewLifecycleOwner());
                    viewModel.loadContent();
                }
            }
        });

        return fragmentView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment, so the same NewsViewModel, with its page counter and loaded
        // contents, is returned when the view is recreated.
        viewModel = ViewModelProviders.of(NewsFragment.this, factory).get(NewsViewModel.class);
        // Drops observers registered on the contents LiveData with the fragment itself as owner;
        // the observers below are tied to the view lifecycle instead and end when the view is
        // destroyed.
        viewModel.getContents().removeObservers(NewsFragment.this);
        viewModel.loadContent().observe(getViewLifecycleOwner(), new Observer<PagedResource<NewsResponse>>() {
            @Override public void onChanged(final PagedResource<NewsResponse> resource) {
                if (resource.getState().equals(State.SUCCESS)) {

                    // Null contents on success become an empty list, so an adapter is still built
                    // and an empty list is shown.
                    adapter = new NewsListAdapter(
                            getContext(),
                            resource.getData().getContents() != null ? resource.getData().getContents() : new ArrayList<>(),
                            NewsFragment.this,
                            glideUtils
                    );
                    adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                        @Override public void onItemClick(int position) {
                            // The adapter also holds the pages added by load-more.
                            Content news = adapter.getItem(position);
                            mListener.onNewsClicked(news.getId());
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    recyclerView.showRecycler();
                    // The first page is now loaded, so the counter points at page 2. Each later
                    // successful page that reports more raises it by one (2, then 3, then 4),
                    // while a final page leaves it unchanged and stops the footer.
                    viewModel.setPage(2);

                    // Without this footer no load-more request is made from this list, so a
                    // single-page result ends here.
                    if (resource.isHasMore()){
                        adapter.setMore(new ProgressBar(getContext()), new RecyclerAdapter.OnLoadMoreListener() {
                            @Override public void onLoadMore() {
                                viewModel.loadMore();
                            }
                        });
                    }

                    // More
                    viewModel.getLoadMoreState().observe(getViewLifecycleOwner(), new Observer<PagedResource<NewsResponse>>() {
                        // Handles each load-more result. Success appends its items to the current
                        // adapter, and error swaps the footer for a tap-to-retry layout and pauses
                        // loading until it is tapped.
                        @Override public void onChanged(PagedResource<NewsResponse> moreResource) {
                            if (moreResource.getState().equals(State.SUCCESS)) {
                                adapter.addAll(moreResource.getData().getContents());
                                if (moreResource.isHasMore()){
                                    viewModel.setPage(viewModel.getPage() + 1);
                                }
                                else{
                                    adapter.stopMore();
                                }
                            }
                            else if (moreResource.getState().equals(State.ERROR)){
                                // Tapping the error footer resumes load-more and repeats the
                                // request; the page counter is only advanced on success, so the
                                // same page is asked for again.
                                adapter.setError(R.layout.list_more_error_layout, new RecyclerAdapter.OnErrorListener() {
                                    @Override public void onErrorClick() {
                                        adapter.resumeMore();
                                        viewModel.loadMore();
                                    }

                                    @Override public void onErrorShow() {

                                    }
                                });
                                // Paused so that scrolling does not fire loadMore again while the
                                // error footer is shown.
                                adapter.pauseMore();
                                Utils.toast(getContext(), moreResource.getMessage());
                            }
                        }
                    });
                }
                else if (resource.getState().equals(State.ERROR)){
                    // A failed load still shows whatever contents the resource carries, so an
                    // earlier list stays visible instead of the error view.
                    Utils.toast(getContext(), resource.getMessage());
                    recyclerView.setRefreshing(false);
                    // Only a non-empty list replaces the error view; null data, null contents or
                    // zero items show the error layout with its retry button.
                    if (resource.getData() != null && resource.getData().getContents() != null && resource.getData().getContents().size() > 0) {
                        adapter = new NewsListAdapter(
                                getContext(),
                                resource.getData().getContents(),
                                NewsFragment.this,
                                glideUtils
                        );
                        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                            @Override public void onItemClick(int position) {
                                // Looks the item up in the view model's current contents rather
                                // than in the adapter.
                                Content news = viewModel.getContents().getValue().getData().getContents().get(position);
                                mListener.onNewsClicked(news.getId());
                            }
                        });
                        recyclerView.setAdapter(adapter);
                        recyclerView.showRecycler();
                    }
                    else{
                        recyclerView.showError();
                    }
                }
                else if (resource.getState() == State.LOADING){
                    // While loading, the pull indicator stays on. Contents already present are
                    // shown during the reload; otherwise the full-screen progress view appears.
                    recyclerView.setRefreshing(true);
                    if (resource.getData() != null && resource.getData().getContents() != null && resource.getData().getContents().size() > 0) {
                        adapter = new NewsListAdapter(
                                getContext(),
                                resource.getData().getContents(),
                                NewsFragment.this,
                                glideUtils
                        );
                        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                            @Override public void onItemClick(int position) {
                                mListener.onNewsClicked(adapter.getItem(position).getId());
                            }
                        });
                        recyclerView.setAdapter(adapter);
                        recyclerView.showRecycler();
                    }
                    else{
                        recyclerView.showProgress();
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FragmentsInteractions is rejected at attach time, before
        // any click could need the callback.
        if (context instanceof FragmentsInteractions) {
            mListener = (FragmentsInteractions) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement FragmentsInteractions");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to a detached activity.
        mListener = null;
    }
}
