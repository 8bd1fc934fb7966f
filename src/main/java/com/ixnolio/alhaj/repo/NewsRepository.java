/*
 * Picks a remote or a local news source based on connectivity when reInit runs, then forwards
 * content queries to it. reInit must run before getContents, getRemoteContent or addView, because
 * dataSource starts null. The choice is not revisited if connectivity changes later.
 * getLocalContent always answers from local storage.
 */
package com.ixnolio.alhaj.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.model.Content;
import com.ixnolio.alhaj.response.NewsResponse;
import com.ixnolio.alhaj.source.PagedResource;
import com.ixnolio.alhaj.source.RemoteService;
import com.ixnolio.alhaj.source.news.NewsDataSource;
import com.ixnolio.alhaj.source.news.NewsLocalSource;
import com.ixnolio.alhaj.source.news.NewsRemoteSource;
import com.ixnolio.alhaj.utils.NetworkUtils;

import javax.inject.Inject;

public class NewsRepository {

    private Context context;
    private RemoteService service;
    private NewsDataSource dataSource;

    @Inject
    public NewsRepository(LangContextWrapper context, RemoteService service) {
        this.context = context;
        this.service = service;
    }

    /**
     * Call again to re-pick the source after connectivity may have changed; the previous source is
     * simply replaced.
     */
    public void reInit() {
        //local or network sources
        if (NetworkUtils.isConnected(context))
            dataSource = new NewsRemoteSource(context, service);
        else
            dataSource = new NewsLocalSource();
    }

    public LiveData<PagedResource<NewsResponse>> getContents(int type) {
        return dataSource.getContents(type);
    }

    public LiveData<Resource<Content>> getLocalContent(int contentId) {
        if (dataSource instanceof NewsLocalSource)
            return dataSource.getContent(contentId);

        // When online, a throwaway local source is built for each call so that the remote source
        // remains the one used for other queries.
        return new NewsLocalSource().getContent(contentId);
    }

    /**
     * Answers from whichever source reInit chose, which is the local one when the device was
     * offline at that time.
     */
    public LiveData<Resource<Content>> getRemoteContent(int contentId) {
        return dataSource.getContent(contentId);
    }

    public LiveData<Resource<String>> addView(int contentId) {
        return dataSource.addView(contentId);
    }

}
