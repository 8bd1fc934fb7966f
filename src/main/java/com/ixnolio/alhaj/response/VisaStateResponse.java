/*
 * Carries a visa-state response: Gson maps the JSON keys "visa_state" and "name" onto the private
 * fields, which callers read through the getters.
 */
package com.ixnolio.alhaj.response;

import com.google.gson.annotations.SerializedName;

public class VisaStateResponse extends Response {


    /**
     * Raw integer state from the server, passed through unchanged; a missing key leaves it at 0.
     */
    @SerializedName("visa_state")
    private int visaState;


    @SerializedName("name")
    private String hajName;

    public int getVisaState() {
        return visaState;
    }

    public void setVisaState(int visaState) {
        this.visaState = visaState;
    }

    public String getHajName() {
        return hajName;
    }

    public void setHajName(String hajName) {
        this.hajName = hajName;
    }
}
