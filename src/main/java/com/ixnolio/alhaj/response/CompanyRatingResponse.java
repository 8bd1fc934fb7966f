package com.ixnolio.alhaj.response;

/**
 * The company's new average rating after the user's vote.
 */
public class CompanyRatingResponse extends Response {
    private float rating;

    public float getRating() {
        return rating;
    }
}
