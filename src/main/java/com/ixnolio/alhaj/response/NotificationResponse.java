package com.ixnolio.alhaj.response;

import com.ixnolio.alhaj.model.Notification;

public class NotificationResponse extends Response {
    private Notification notification;

    public NotificationResponse(Notification notification) {
        super(1, null);
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }
}
