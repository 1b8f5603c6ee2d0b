/*
 * Wraps a Retrofit-built ReaderService behind a shared static instance. Gson turns each response
 * into a JsonObject, and the RxJava adapter returns it as an Observable. Each fetch method passes
 * its arguments straight through, so a request runs only when a caller subscribes.
 */
package com.torrimex.zhang.reader.network;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;

import com.google.gson.JsonObject;
import rx.Observable;

public class ReaderApi {

    private ReaderService service;
    public static ReaderApi instance;


    public ReaderApi(OkHttpClient client) {
        service = new Retrofit.Builder()
                .baseUrl("http://api.zhuishushenqi.com")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .client(client)
                .build()
                .create(ReaderService.class);
    }

    /**
     * The client is used only on the first call. Later calls return the existing instance and
     * ignore their argument.
     */
    public static ReaderApi getInstance(OkHttpClient client) {
        if (instance == null) {
            instance = new ReaderApi(client);
        }
        return instance;
    }


    /**
     * synchronized covers only building the Observable, not the network request made when it is
     * subscribed.
     */
    public synchronized Observable<JsonObject> fetchChapter(String url) {
        return service.getChapter(url);
    }

    public Observable<JsonObject> fetchMixAtoc(String bookId, String view) {
        return service.getMixAtoc(bookId, view);
    }

    public Observable<JsonObject> fetchHelpPosts(String duration, String sort, String start, String limit, String distillate) {

        return service.getHelpPosts(duration, sort, start, limit, distillate);

    }

}
