/*
 * Holds the paged news list for a screen, fetching pages through NewsRepository and exposing them
 * as LiveData. loadContent resets the repository, requests page 1 and forwards every emission into
 * contents. It also creates a fresh loadMoreState, so it must run before loadMore or
 * getLoadMoreState gives anything useful. loadMore requests the page held in page, which callers
 * advance through setPage, and relays results into loadMoreState until a non-LOADING state
 * arrives, then detaches that source.
 */
package com.ixnolio.alhaj.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ixnolio.alhaj.repo.NewsRepository;
import com.ixnolio.alhaj.response.NewsResponse;
import com.ixnolio.alhaj.response.State;
import com.ixnolio.alhaj.source.PagedResource;

import javax.inject.Inject;

public class NewsViewModel extends ViewModel {

    private NewsRepository repository;
    private MediatorLiveData<PagedResource<NewsResponse>> contents;
    private MediatorLiveData<PagedResource<NewsResponse>> loadMoreState;
    /**
     * Page number that loadMore passes to the repository; nothing in this class changes it, so
     * callers must set it before each load-more.
     */
    private int page = 1;

    @Inject
    public NewsViewModel(NewsRepository repository) {
        this.repository = repository;
        contents=new MediatorLiveData<>();
    }

    public LiveData<PagedResource<NewsResponse>> getContents() {
        return contents;
    }

    public LiveData<PagedResource<NewsResponse>> loadContent(){
        // Replaced on each call, so observers attached to an earlier getLoadMoreState result stop
        // receiving updates.
        loadMoreState = new MediatorLiveData<>();
        repository.reInit();
        LiveData<PagedResource<NewsResponse>> n = repository.getContents(1);
        contents.addSource(n, new Observer<PagedResource<NewsResponse>>() {
            @Override
            public void onChanged(PagedResource<NewsResponse> newsResponsePagedResource) {
                contents.setValue(newsResponsePagedResource);
            }
        });
        return contents;
    }

    public void loadMore(){
        LiveData<PagedResource<NewsResponse>> newsResponseLiveData = repository.getContents(page);
        loadMoreState.addSource(newsResponseLiveData, new Observer<PagedResource<NewsResponse>>() {
            @Override
            public void onChanged(PagedResource<NewsResponse> newsResponsePagedResource) {
                loadMoreState.setValue(newsResponsePagedResource);
                // Detaching once the state is no longer LOADING means one loadMore call delivers
                // its loading states and then its first final result, after which later emissions
                // of that LiveData are ignored.
                if (!newsResponsePagedResource.getState().equals(State.LOADING)){
                    loadMoreState.removeSource(newsResponseLiveData);
                }
            }
        });
    }

    public LiveData<PagedResource<NewsResponse>> getLoadMoreState() {
        return loadMoreState;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
