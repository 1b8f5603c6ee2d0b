/*
 * Book record made Serializable so it can be passed as an Intent extra; every field is a plain
 * string.
 */
package com.torrimex.zhang.reader.bean;

import java.io.Serializable;

public class BookBean implements Serializable {
    public String chapterName;
    public String bookName;
    public String author;
    public String progress;
    public String chapterUrl;
}
