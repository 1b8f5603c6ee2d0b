/*
 * Builds a default OkHttpClient and gets the ReaderApi for a given client; each client call builds
 * a new one.
 */
package com.torrimex.zhang.reader.module;

import com.torrimex.zhang.reader.network.ReaderApi;

import okhttp3.OkHttpClient;

public class ApiModule {

    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder().build();
    }

    public ReaderApi provideReaderApi(OkHttpClient client) {
        return ReaderApi.getInstance(client);
    }
}
