/*
 * Supplies the objects used across the app. These are an OkHttpClient with its interceptor chain,
 * a Retrofit-backed RemoteService on top of that client, and Gson, preferences, executors,
 * GlideUtils and the view-model factory. Every provider here except provideLangContextWrapper is a
 * singleton, so each of those objects is made once per component. provideLangContextWrapper runs
 * wrap again on each request. The client needs SharedPreferences for its user-agent interceptor,
 * and RemoteService needs the client, so Dagger builds preferences, then the client, then the
 * service.
 */
package com.ixnolio.alhaj.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ixnolio.alhaj.HajApp;
import com.ixnolio.alhaj.extra.Urls;
import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.extra.UserAgentInterceptor;
import com.ixnolio.alhaj.source.RemoteService;
import com.ixnolio.alhaj.utils.GlideUtils;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executors;

import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This is a Dagger module providing the app-wide dependencies.
 */

@Module(subcomponents = ViewModelsSubComponent.class)
public class AppModule {

    @Singleton
    @Provides
    public RemoteService provideNewsService(OkHttpClient okHttpClient) {
        // Relative paths in RemoteService resolve against this base, and Gson converts request and
        // response bodies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/api/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                // Replies on the main thread, also where Retrofit does not see Android (Robolectric).
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(RemoteService.class);
    }

    @Singleton
    @Provides
    public Gson provideGson() {
        return new Gson();
    }

    @Provides
    public LangContextWrapper provideLangContextWrapper(HajApp app) {
        return LangContextWrapper.wrap(app);
    }


    @Singleton
    @Provides
    public OkHttpClient provideOkHttpClient(HajApp app, SharedPreferences sharedPreferences) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs the headers and full bodies of every request and response.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The host override is added only when Urls.backend is set. HttpUrl.get throws if the
        // setting is not a valid http or https URL. The override is added first, so the logging,
        // user-agent and Chucker interceptors all see the rewritten address. Path and query are
        // kept; only the scheme, host and port change.
        if (Urls.backend != null) {
            // Sends the base URL and the absolute addresses alike to the server the setting names.
            HttpUrl to = HttpUrl.get(Urls.backend);
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url()
                    .newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build()));
        }
        return builder
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new UserAgentInterceptor(sharedPreferences))
                .addInterceptor(new ChuckerInterceptor(app))
                .build();
    }

    @Singleton
    @Provides
    public ViewModelsFactory provideViewModelFactory(ViewModelsSubComponent.Builder viewModelsSubComponentBuilder) {
        // The subcomponent is built once here, and the singleton factory keeps it.
        return new ViewModelsFactory(viewModelsSubComponentBuilder.build());
    }

    @Singleton
    @Provides
    public AppExecutors provideAppExecutors() {
        // Network work gets a fixed pool of three threads. The disk and main-thread executors are
        // AppExecutors' own classes.
        return new AppExecutors(new AppExecutors.DiskIOThreadExecutor(),
                Executors.newFixedThreadPool(3),
                new AppExecutors.MainThreadExecutor());
    }

    @Provides
    @Singleton
    public GlideUtils provideGlideUtils() {
        return new GlideUtils();
    }

    @Singleton
    @Provides
    public SharedPreferences provideSharedPreferences(Application application) {
        // Returns the application's default preferences file, the same one the user-agent
        // interceptor reads.
        return PreferenceManager.getDefaultSharedPreferences(application);

    }

}
