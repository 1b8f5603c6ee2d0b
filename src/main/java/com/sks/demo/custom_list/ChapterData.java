/*
 * Builds one book's table of contents from the lists in AppSettings and keeps it in a static list,
 * which getAll returns until the next load.
 */
package com.sks.demo.custom_list;

import android.util.Pair;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;

import java.util.ArrayList;

/**
 * 一本书的目录：每个部分（_chapter.txt 的一行）及其章节标题
 */
public class ChapterData {

    private static ArrayList<Pair<String, ArrayList<ListEntry>>> all = new ArrayList<>();

    public static void load(int bookIndex) {
        // The list is replaced, not cleared, so a list already returned by getAll keeps its old
        // contents.
        all = new ArrayList<>();
        ArrayList<String> sections = AppSettings.chapters.get(bookIndex);
        for (int s = 0; s < sections.size(); s++) {
            int first = AppSettings.chapterIndexes.get(bookIndex).get(s);
            int count = AppSettings.chapterCounts.get(bookIndex).get(s);
            ArrayList<ListEntry> entries = new ArrayList<>();
            // Section s covers count titles starting at first, e.g. first 3 and count 2 add titles
            // 3 and 4.
            for (int i = first; i < first + count; i++) {
                entries.add(new ListEntry(AppSettings.essayTitles.get(bookIndex).get(i)));
            }
            all.add(new Pair<>(sections.get(s), entries));
        }
    }

    public static ArrayList<Pair<String, ArrayList<ListEntry>>> getAll() {
        return all;
    }
}
