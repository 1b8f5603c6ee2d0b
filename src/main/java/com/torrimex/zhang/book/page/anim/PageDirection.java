/*
 * Direction of a page turn, which stays NONE until a gesture picks one.
 */
package com.torrimex.zhang.book.page.anim;

public enum PageDirection {
    NONE, NEXT, PRE
}
