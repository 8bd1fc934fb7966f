/*
 * Serves news from the local DBFlow cache. Each method returns a MutableLiveData already set to
 * LOADING, then starts an asynchronous query whose callback replaces that value with SUCCESS or
 * ERROR. getContents pages through stored items by descending id, getContent loads one item, and
 * addView only reads the stored view count without changing it.
 */
package com.ixnolio.alhaj.source.news;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.alhaj.model.Content;
import com.ixnolio.alhaj.model.Content_Table;
import com.ixnolio.alhaj.repo.Resource;
import com.ixnolio.alhaj.response.NewsResponse;
import com.ixnolio.alhaj.response.State;
import com.ixnolio.alhaj.source.PagedResource;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

public class NewsLocalSource implements NewsDataSource {
    /**
     * Page size for local reads; also the threshold at which a page is taken to have more after
     * it.
     */
    public static final int FETCH_COUNT = 50;

    @Override
    public LiveData<PagedResource<NewsResponse>> getContents(final int page) {
        final MutableLiveData<PagedResource<NewsResponse>> contents = new MutableLiveData<>();
        contents.setValue(new PagedResource<>(State.LOADING, null, null, true));
        // Pages are 1-based: page 3 skips 100 rows and returns rows 101 to 150.
        SQLite.select()
                .from(Content.class)
                .limit(FETCH_COUNT)
                .offset((page-1)*FETCH_COUNT)
                .orderBy(Content_Table.id, false)
                .async()
                .queryListResultCallback(new QueryTransaction.QueryResultListCallback<Content>() {
                    @Override
                    public void onListQueryResult(QueryTransaction transaction,
                                                  List<Content> tResult) {
                        NewsResponse response = new NewsResponse(page, 0, tResult.size());
                        response.setContents(tResult);
                        // The last flag is true only for a full page; with exactly 50 rows stored,
                        // page 1 reports more and page 2 comes back empty with the flag false.
                        contents.setValue(new PagedResource<>(State.SUCCESS, response, null, tResult.size() >= FETCH_COUNT));
                    }
                })
                .execute();
        return contents;
    }

    @Override
    public LiveData<Resource<Content>> getContent(int id) {
        final MutableLiveData<Resource<Content>> content = new MutableLiveData<>();
        content.setValue(new Resource<>(State.LOADING, null, null));
        SQLite.select()
                .from(Content.class)
                .where(Content_Table.id.eq(id))
                .orderBy(Content_Table.id, false)
                .async()
                .querySingleResultCallback(new QueryTransaction.QueryResultSingleCallback<Content>() {
                    @Override
                    public void onSingleQueryResult(QueryTransaction transaction, Content result) {
                        // A missing row yields ERROR with no message.
                        if(result!=null){
                            content.setValue(new Resource<Content>(State.SUCCESS, result, null));
                        }else
                            content.setValue(new Resource<Content>(State.ERROR, null, null));
                    }
                })
                .execute();
        return content;
    }

    @Override
    public LiveData<Resource<String>> addView(int id) {
        final MutableLiveData<Resource<String>> content = new MutableLiveData<>();
        content.setValue(new Resource<>(State.LOADING, null, null));
        // Only the views column is selected, so the returned Content carries just that field; its
        // value is sent back as text, e.g. 7 becomes "7".
        SQLite.select(Content_Table.views).from(Content.class).where(Content_Table.id.eq(id))
                .async().querySingleResultCallback(new QueryTransaction.QueryResultSingleCallback<Content>() {
            @Override
            public void onSingleQueryResult(QueryTransaction transaction, Content result) {
                if(result!=null){
                    content.setValue(new Resource<String>(State.SUCCESS, String.valueOf(result.getViews()), null));
                }else
                    content.setValue(new Resource<String>(State.ERROR, null, null));
            }
        }).execute();
        return content;
    }
}
