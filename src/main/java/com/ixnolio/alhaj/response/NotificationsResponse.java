package com.ixnolio.alhaj.response;

import com.ixnolio.alhaj.model.Notification;

import java.util.List;

public class NotificationsResponse extends Response {
    private int page;
    private int pages;
    private List<Notification> notifications;

    public NotificationsResponse(int stateCode, int page, int pages, List<Notification> notifications) {
        super(stateCode, null);
        this.page = page;
        this.pages = pages;
        this.notifications = notifications;
    }

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }
}
