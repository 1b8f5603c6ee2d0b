/*
 * A PageLoader with no overrides, which only passes the view to the base constructor.
 */
package com.torrimex.zhang.reader.pageview;

public class DefaultPageLoader extends PageLoader {

    public DefaultPageLoader(PageView view) {
        super(view);
    }
}
