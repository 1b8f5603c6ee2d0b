package com.torrimex.zhang.reader.network;

import d.c.f;
import d.c.s;
import d.c.t;

import e.h_2;

public interface ReaderService {

    @f(a = "http://chapter2.zhuishushenqi.com/chapter/{url}")
    h_2 getChapter(@s(a = "url") String url);

    @f(a = "/mix-atoc/{bookId}")
    h_2 getMixAtoc(@s(a = "bookId") String bookId, @t(a = "view") String view);

    @f(a = "/post/help")
    h_2 getHelpPosts(@t(a = "duration") String duration, @t(a = "sort") String sort, @t(a = "start") String start, @t(a = "limit") String limit, @t(a = "distillate") String distillate);

}
