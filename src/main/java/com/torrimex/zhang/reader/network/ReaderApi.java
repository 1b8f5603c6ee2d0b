package com.torrimex.zhang.reader.network;

import b.ar;

import d.a.a.i;
import d.av;

import e.h_2;

public class ReaderApi {

    private ReaderService service;
    public static ReaderApi instance;


    public ReaderApi(ar client) {
        service = new av()
                .a("http://api.zhuishushenqi.com")
                .a(i.a())
                .a(d.b.a.a_2.a())
                .a(client)
                .a()
                .a(ReaderService.class);
    }

    public static ReaderApi getInstance(ar client) {
        if (instance == null) {
            instance = new ReaderApi(client);
        }
        return instance;
    }


    public synchronized h_2 fetchChapter(String url) {
        return service.getChapter(url);
    }

    public h_2 fetchMixAtoc(String bookId, String view) {
        return service.getMixAtoc(bookId, view);
    }

    public h_2 fetchHelpPosts(String duration, String sort, String start, String limit, String distillate) {

        return service.getHelpPosts(duration, sort, start, limit, distillate);

    }

}
