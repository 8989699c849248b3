package com.easy.app;

/**
 * The tender list's refresh and load-more results: those of any paged list.
 */
public interface TenderListView extends PagedListView {
}
