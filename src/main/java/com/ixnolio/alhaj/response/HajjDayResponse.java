package com.ixnolio.alhaj.response;

/**
 * hajj_day is an ISO date, e.g. "2024-06-14".
 */
public class HajjDayResponse extends Response {
    public String hajj_day;
}
