/*
 * Holds one title shown as an entry in a chapter list.
 */
package com.sks.demo.custom_list;

public class ListEntry {

    public String title;

    public ListEntry(String title) {
        this.title = title;
    }
}
