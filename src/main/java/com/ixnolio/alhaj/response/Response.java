package com.ixnolio.alhaj.response;

/**
 * The envelope of every server reply: stateCode 1 means success. data carries a free-form payload,
 * such as the HTML page of lostsString.
 */
public class Response {
    private int stateCode;
    private Object data;

    public Response() {
    }

    public Response(int stateCode, Object data) {
        this.stateCode = stateCode;
        this.data = data;
    }

    public int getStateCode() {
        return stateCode;
    }

    public Object getData() {
        return data;
    }
}
