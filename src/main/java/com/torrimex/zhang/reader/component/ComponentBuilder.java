/*
 * A builder that collects an ApiModule and a ContextModule and passes them to ReadComponentParams
 * on build. Set both first: build passes whatever is set, and the params constructor calls methods
 * on each module.
 */
package com.torrimex.zhang.reader.component;

import com.torrimex.zhang.reader.module.ApiModule;
import com.torrimex.zhang.reader.module.ContextModule;

public class ComponentBuilder {

    private ApiModule apiModule;
    private ContextModule contextModule;

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    public ComponentBuilder apiModule(ApiModule apiModule) {
        this.apiModule = apiModule;
        return this;
    }

    public ComponentBuilder contextModule(ContextModule contextModule) {
        this.contextModule = contextModule;
        return this;
    }

    public ReadComponentParams build() {
        return new ReadComponentParams(apiModule, contextModule);
    }
}
