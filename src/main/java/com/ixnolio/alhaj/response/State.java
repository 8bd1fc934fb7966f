package com.ixnolio.alhaj.response;

/**
 * If anything relies on ordinal values, append new states at the end.
 */
public enum State {
    SUCCESS,// helps us to know if api success or not
    LOADED, // helps us to hide loading view
    LOADING,// to know show loading view or not
    ERROR,  // to know if error occurred
    EMPTY,  // know if response is contains data or empty
    NOT_CONNECTED,  // to know if internet is not connected
    LOGGED_OUT,
    SAVED
}
