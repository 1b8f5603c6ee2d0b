package com.torrimex.zhang.reader.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.reader.util.AppContextUtil;

// The reading position of each chapter, kept by book and chapter name: "chapter,start,end,progress".
public class BookmarkStore {
    private static BookmarkStore instance;

    /**
     * Lazily created on first use; synchronized so two threads can't each create one.
     */
    public static synchronized BookmarkStore getInstance() {
        if (instance == null) {
            instance = new BookmarkStore();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return AppContextUtil.getAppContext().getSharedPreferences("bookmarks", Context.MODE_PRIVATE);
    }

    public void saveProgress(String chapterName, int chapterIndex, int start, int end, float progress) {
        // The key starts with the book index, so chapters with the same name in different books
        // don't collide: book 2, "第一章" is kept as "2/第一章" → "3,120,480,0.25".
        preferences().edit().putString(AppSettings.bookIndex + "/" + chapterName, chapterIndex + "," + start + "," + end + "," + progress).apply();
    }

    /**
     * Returns chapter, start and end only, dropping progress; a chapter never saved reads as
     * zeros.
     */
    public int[] getReadPosition(String chapterName) {
        String[] saved = preferences().getString(AppSettings.bookIndex + "/" + chapterName, "0,0,0,0").split(",");
        return new int[]{Integer.parseInt(saved[0]), Integer.parseInt(saved[1]), Integer.parseInt(saved[2])};
    }
}
