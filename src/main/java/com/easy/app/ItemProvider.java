/*
 * Gives indexed access to items: count, lookup by position, and position of an item.
 */
package com.easy.app;

public interface ItemProvider<T> {
    int indexOf(T item);

    int getItemsCount();

    T getItem(int position);
}
