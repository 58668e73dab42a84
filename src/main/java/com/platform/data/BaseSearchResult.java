package com.platform.data;

import java.util.List;

/**
 * One page of search results and whether another page follows.
 */
public class BaseSearchResult<T> {

    public List<T> items;

    public boolean hasNextPage;
}
