/*
 * Gives read access to items by index, with length() giving their count.
 */
package com.valsafen.android.api.util;

/**
 * A read-only list of items.
 */
public interface SimpleList<T> {
    T getItem(int index);
    int length();
}
