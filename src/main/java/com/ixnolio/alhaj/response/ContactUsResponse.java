/*
 * Holds the contact channels (email, phone, social and messaging handles) returned by the
 * contact-us endpoint, each as a plain string.
 */
package com.ixnolio.alhaj.response;

public class ContactUsResponse extends Response {

    public String email;
    public String phone;
    public String whatsapp;
    public String youtube;
    public String instagram;
    public String facebook;
    public String telegram;
    public String viber;
    public String twitter;
}
