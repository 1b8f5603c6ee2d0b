package com.torrimex.zhang.reader.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrimex.zhang.reason.ReaderApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import retrofit2.HttpException;
import rx.observers.TestSubscriber;
import stubs.StubWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReaderApiTest {

    private ReaderApi api;

    @Before
    public void setUp() throws IOException {
        // Started in every test; reset so requests and pages from an earlier test don't carry
        // over.
        StubWebServer.start();
        StubWebServer.reset();
        // The app's own API, so requests go through the same client as in the app and reach the
        // stub server.
        api = ReaderApplication.getInstance().getComponent().getReaderApi();
    }

    private JsonArray chapters() {
        // single() blocks for the one reply and fails if there is none or more than one.
        return api.fetchMixAtoc("book0001", "chapters").toBlocking().single()
                .getAsJsonObject("mixToc").getAsJsonArray("chapters");
    }

    @Test
    public void fetchMixAtocDeliversTheTableOfContents() {
        JsonArray chapters = chapters();
        assertEquals(3, chapters.size());
        assertEquals("第二章 午夜来客", chapters.get(1).getAsJsonObject().get("title").getAsString());
        // The stub records each request as host, path and query.
        assertTrue(StubWebServer.requests().contains("api.zhuishushenqi.com/mix-atoc/book0001?view=chapters"));
    }

    @Test
    public void fetchChapterDeliversTheChapterBody() {
        String link = chapters().get(0).getAsJsonObject().get("link").getAsString();
        JsonObject chapter = api.fetchChapter(link).toBlocking().single().getAsJsonObject("chapter");
        assertTrue(chapter.get("body").getAsString().startsWith("村口的钟楼在雾里敲了十三下。\n"));
    }

    @Test
    public void fetchHelpPostsSendsTheFiveQueryParameters() {
        JsonObject posts = api.fetchHelpPosts("all", "created", "0", "20", "true").toBlocking().single();
        assertEquals(2, posts.getAsJsonArray("posts").size());
        // Query parameters must be sent in this order, as the stub compares the whole string.
        assertEquals("api.zhuishushenqi.com/post/help?duration=all&sort=created&start=0&limit=20&distillate=true",
                StubWebServer.requests().get(0));
    }

    @Test
    public void unknownChapterDeliversTheHttpError() {
        TestSubscriber<JsonObject> subscriber = new TestSubscriber<>();
        // An unknown chapter link must arrive as an HttpException with the status code, and no
        // value.
        api.fetchChapter("book0001-9").subscribe(subscriber);
        subscriber.assertNoValues();
        assertEquals(404, ((HttpException) subscriber.getOnErrorEvents().get(0)).code());
    }
}
