package com.ixnolio.alhaj.response;

import java.util.List;

/**
 * The border points of a ritual area, each "lat,lng".
 */
public class RitualBordersResponse extends Response {
    private List<String> items;

    public List<String> getItems() {
        return items;
    }
}
