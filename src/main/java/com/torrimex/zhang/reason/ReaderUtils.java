/*
 * Declares an empty final class with no fields or methods.
 */
package com.torrimex.zhang.reason;

public final class ReaderUtils {
}
