/*
 * Fetches news through the Retrofit RemoteService and mirrors successful results into the DBFlow
 * database that NewsLocalSource reads. Each method returns a MutableLiveData set to LOADING, then
 * the call's callback replaces it with SUCCESS or with ERROR carrying the responseFailed string.
 * Loading page 1 clears the cached contents and attachments before saving, so a refresh replaces
 * the cache while later pages add to it. Fetched single items are saved too, and a view count the
 * server returns is written into the stored item.
 */
package com.ixnolio.alhaj.source.news;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.model.Content;
import com.ixnolio.alhaj.model.ContentAttachment;
import com.ixnolio.alhaj.model.Content_Table;
import com.ixnolio.alhaj.repo.Resource;
import com.ixnolio.alhaj.response.NewsResponse;
import com.ixnolio.alhaj.response.State;
import com.ixnolio.alhaj.source.PagedResource;
import com.ixnolio.alhaj.source.RemoteService;
import com.ixnolio.alhaj.source.db.DB;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsRemoteSource implements NewsDataSource {

    public static final int FETCH_SIZE = 10;
    private RemoteService service;
    /**
     * Used only to look up the error message string.
     */
    private Context context;

    public NewsRemoteSource(Context context, RemoteService service) {
        this.service = service;
        this.context = context;
    }

    @Override
    public LiveData<PagedResource<NewsResponse>> getContents(final int page) {
        final MutableLiveData<PagedResource<NewsResponse>> contents = new MutableLiveData<>();
        contents.setValue(new PagedResource<>(State.LOADING, null, null, true));
        service.getContents(page)
                .enqueue(new Callback<NewsResponse>() {
                    @Override
                    public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                        // An unsuccessful status or an empty body counts as an error and reports
                        // no more pages, so paging stops.
                        if (!response.isSuccessful() || response.body() == null) {
                            contents.setValue(new PagedResource<>(State.ERROR, null, context.getString(R.string.responseFailed), false));
                        } else {
                            // More pages exist while page differs from pages: page 2 of 5 gives
                            // true, page 5 of 5 gives false.
                            contents.setValue(new PagedResource<>(State.SUCCESS,
                                    response.body(), null, response.body().getPage()!=response.body().getPages()));
                            // SUCCESS is posted before the cache write, so observers see the data
                            // before it is stored.
                            FlowManager.getDatabase(DB.class)
                                    .executeTransaction((DatabaseWrapper wrapper) -> {
                                        // Only page 1 clears both tables, inside the transaction
                                        // and before saving; later pages add to what is there.
                                        if(page==1){
                                            SQLite.delete().from(Content.class).execute(wrapper);
                                            SQLite.delete().from(ContentAttachment.class).execute(wrapper);
                                        }

                                        for (Content item:
                                                response.body().getContents()) {
                                            // save inserts the item or updates the row with the
                                            // same primary key.
                                            item.save();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailure(Call<NewsResponse> call, Throwable t) {
                        // Network failures and unreadable responses both land here with the same
                        // error message.
                        contents.setValue(new PagedResource<>(State.ERROR, null, context.getString(R.string.responseFailed), false));
                    }
                });
        return contents;
    }

    @Override
    public LiveData<Resource<Content>> getContent(int id) {
        final MutableLiveData<Resource<Content>> content = new MutableLiveData<>();
        content.setValue(new Resource<>(State.LOADING, null, null));
        service.getContent(id).enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    content.setValue(new Resource<>(State.ERROR, null, context.getString(R.string.responseFailed)));
                } else {
                    // The transaction runs before the next line, so active observers receive SAVED
                    // and then, at once, SUCCESS with the same body.
                    FlowManager.getDatabase(DB.class)
                            .executeTransaction(wrapper -> {
                                response.body().save();
                                content.setValue(new Resource<>(State.SAVED, response.body(), null));
                            });
                    content.setValue(new Resource<>(State.SUCCESS, response.body(), null));
                }
            }

            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                content.setValue(new Resource<>(State.ERROR, null, context.getString(R.string.responseFailed)));
            }
        });
        return content;
    }

    @Override
    public LiveData<Resource<String>> addView(int id) {
        final MutableLiveData<Resource<String>> content = new MutableLiveData<>();
        content.setValue(new Resource<>(State.LOADING, null, null));
        service.addView(id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    content.setValue(new Resource<>(State.ERROR, null, context.getString(R.string.responseFailed)));
                } else {
                    // The caller gets the server's text as is, before any parsing.
                    content.setValue(new Resource<>(State.SUCCESS, response.body(), null));
                    // The length check keeps an empty body away from parseInt; a body of "42" sets
                    // the stored views to 42.
                    if(response.body()!=null && response.body().length()>0){
                        FlowManager.getDatabase(DB.class)
                                .executeTransaction((DatabaseWrapper wrapper) -> {
                                    try {
                                        // A non-numeric body throws in parseInt and is ignored,
                                        // leaving the stored count as it was though SUCCESS was
                                        // already posted.
                                        SQLite.update(Content.class)
                                                .set(Content_Table.views.eq(Integer.parseInt(response.body())))
                                                .where(Content_Table.id.eq(id))
                                                .execute(wrapper);
                                    }catch (Exception ignored){}
                                });
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                content.setValue(new Resource<>(State.ERROR, null, context.getString(R.string.responseFailed)));
            }
        });
        return content;
    }
}
