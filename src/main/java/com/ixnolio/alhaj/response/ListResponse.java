package com.ixnolio.alhaj.response;

import java.util.List;

/**
 * A list reply, {"stateCode":1,"items":[...]}.
 */
public class ListResponse<T> extends Response {
    private List<T> items;

    public ListResponse(int stateCode, List<T> items) {
        super(stateCode, null);
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }
}
