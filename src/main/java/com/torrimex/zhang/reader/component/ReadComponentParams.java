/*
 * Resolves both modules once at construction, taking the context from the ContextModule and a
 * ReaderApi built over a fresh OkHttpClient from the ApiModule. The getters then return those
 * stored objects.
 */
package com.torrimex.zhang.reader.component;

import android.content.Context;

import com.torrimex.zhang.reader.module.ApiModule;
import com.torrimex.zhang.reader.module.ContextModule;
import com.torrimex.zhang.reader.network.ReaderApi;

public class ReadComponentParams {

    private Context context;
    private ReaderApi readerApi;

    ReadComponentParams(ApiModule apiModule, ContextModule contextModule) {
        context = contextModule.provideContext();
        readerApi = apiModule.provideReaderApi(apiModule.provideOkHttpClient());
    }

    public Context getContext() {
        return context;
    }

    public ReaderApi getReaderApi() {
        return readerApi;
    }
}
