package com.ixnolio.alhaj.response;

import com.ixnolio.alhaj.model.Hotel;

import java.util.List;

public class HotelsResponse extends Response {
    private List<Hotel> hotels;

    public HotelsResponse(int stateCode, List<Hotel> hotels) {
        super(stateCode, null);
        this.hotels = hotels;
    }

    public List<Hotel> getHotels() {
        return hotels;
    }
}
