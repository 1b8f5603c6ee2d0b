/*
 * Pairs a chapter index with a chapter name.
 */
package com.torrimex.zhang.reader.pageview;

public class ChapterEntry {
    int index;
    String name;
}
