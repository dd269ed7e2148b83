/*
 * Dagger module building the app-wide network stack from SApplication: a response cache in an
 * okhttp folder under the app cache dir, an OkHttpClient using it, a Jackson converter, and a
 * RestAdapter that creates CRemoteService, which RemoteService wraps. Each provider takes its
 * inputs as parameters, so Dagger builds them in dependency order, and all but the cache directory
 * are singletons.
 */
package com.solletec.vrt.and.di;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.solletec.vrt.and.SApplication;
import com.solletec.vrt.and.io.CRemoteService;
import com.solletec.vrt.and.service.RemoteService;
import com.squareup.okhttp.HttpResponseCache;
import com.squareup.okhttp.OkHttpClient;

import dagger.Provides;

import java.io.File;
import java.io.IOException;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.JacksonConverter;

@dagger.Module(
        injects = SApplication.class,
        library = true
)
public class ApplicationModule {

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, the size cap handed to the HttpResponseCache.
     */
    private static final int HTTP_CACHE_SIZE = 50 * 1024 * 1024;

    private final SApplication application;

    public ApplicationModule(SApplication application) {
        this.application = application;
    }

    @Provides @ForApplication @Singleton
    Context provideApplicationContext() {
        return application;
    }

    @Provides @Cache File provideCacheDirectory(@ForApplication Context context) {
        return context.getCacheDir();
    }

    // Null when the cache cannot be created; the client then works without one.
    @Provides @Singleton HttpResponseCache provideHttpResponseCache(@Cache File cacheDir) {
        HttpResponseCache cache = null;

        try {
            File httpCacheDir = new File(cacheDir, "okhttp");
            cache = new HttpResponseCache(httpCacheDir, HTTP_CACHE_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return cache;
    }

    @Provides @Singleton OkHttpClient provideOkHttpClient(HttpResponseCache httpResponseCache) {
        OkHttpClient okHttpClient = new OkHttpClient();

        if (httpResponseCache != null) {
            okHttpClient.setResponseCache(httpResponseCache);
        }

        return okHttpClient;
    }

    @Provides @Singleton
    JacksonConverter provideJacksonConverter() {
        ObjectMapper restMapper = new ObjectMapper();
        // JSON fields with no matching property are skipped instead of failing the whole response.
        restMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return new JacksonConverter(restMapper);
    }

    @Provides
    @Singleton
    RestAdapter getRestAdapter(final OkHttpClient okHttpClient, JacksonConverter jacksonConverter) {
        // All requests go to this one base endpoint through the shared OkHttpClient, with bodies
        // converted by the Jackson converter.
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint("http://service.example/client")
                .setClient(new OkClient(okHttpClient))
                .setConverter(jacksonConverter)
                .setLogLevel(RestAdapter.LogLevel.FULL);
        return builder.build();
    }

    @Provides
    @Singleton
    CRemoteService provideCRemoteService(RestAdapter restAdapter) {
        // Retrofit builds an implementation of the CRemoteService interface whose methods issue
        // requests through this adapter.
        return restAdapter.create(CRemoteService.class);
    }

    @Provides
    @Singleton
    RemoteService provideRemoteService(CRemoteService cRemoteService) {
        return new RemoteService(cRemoteService);
    }
}
