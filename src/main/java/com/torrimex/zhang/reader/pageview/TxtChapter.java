/*
 * Holds a chapter title with its start and end offsets; toString prints all three.
 */
package com.torrimex.zhang.reader.pageview;

public class TxtChapter {
    long endOffset;
    String title;
    long startOffset;

    public String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        return "TxtChapter{title='" + this.title + "', start=" + this.startOffset + ", end=" + this.endOffset + '}';
    }
}
