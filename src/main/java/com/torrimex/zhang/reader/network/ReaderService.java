/*
 * Declares the HTTP GET endpoints that Retrofit implements for ReaderApi. Each endpoint returns
 * its parsed JSON body as an Observable.
 */
package com.torrimex.zhang.reader.network;

import com.google.gson.JsonObject;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ReaderService {

    /**
     * An absolute URL here replaces the base URL set in ReaderApi. url is inserted as a path
     * segment and percent-encoded, including any slash.
     */
    @GET("http://chapter2.zhuishushenqi.com/chapter/{url}")
    Observable<JsonObject> getChapter(@Path("url") String url);

    @GET("/mix-atoc/{bookId}")
    Observable<JsonObject> getMixAtoc(@Path("bookId") String bookId, @Query("view") String view);

    @GET("/post/help")
    Observable<JsonObject> getHelpPosts(@Query("duration") String duration, @Query("sort") String sort, @Query("start") String start, @Query("limit") String limit, @Query("distillate") String distillate);

}
