/*
 * Holds the Context given at construction and returns it unchanged on request.
 */
package com.torrimex.zhang.reader.module;

import android.content.Context;

public class ContextModule {

    private Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }
}
