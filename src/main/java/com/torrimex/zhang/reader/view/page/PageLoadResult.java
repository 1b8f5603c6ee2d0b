/*
 * Outcome of loading a page: success, the book's end, or a chapter load failure.
 */
package com.torrimex.zhang.reader.view.page;

public enum PageLoadResult {
    LOAD_SUCCESS, NO_NEXT_PAGE, NO_PRE_PAGE, NEXT_CHAPTER_LOAD_FAILURE, PRE_CHAPTER_LOAD_FAILURE
}
