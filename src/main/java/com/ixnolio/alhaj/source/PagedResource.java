package com.ixnolio.alhaj.source;

import com.ixnolio.alhaj.repo.Resource;
import com.ixnolio.alhaj.response.State;

/**
 * A Resource of one page, telling whether more pages follow.
 */
public class PagedResource<T> extends Resource<T> {
    private boolean hasMore;

    public PagedResource(State state, T data, String message, boolean hasMore) {
        super(state, data, message);
        this.hasMore = hasMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
