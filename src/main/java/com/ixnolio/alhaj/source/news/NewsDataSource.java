/*
 * Shared contract for the news sources; in both implementations here each call returns LiveData
 * that starts as LOADING and later holds the outcome.
 */
package com.ixnolio.alhaj.source.news;

import androidx.lifecycle.LiveData;

import com.ixnolio.alhaj.model.Content;
import com.ixnolio.alhaj.repo.Resource;
import com.ixnolio.alhaj.response.NewsResponse;
import com.ixnolio.alhaj.source.PagedResource;

public interface NewsDataSource {
    LiveData<PagedResource<NewsResponse>> getContents(int page);
    LiveData<Resource<Content>> getContent(int id);
    LiveData<Resource<String>> addView(int id);
}
