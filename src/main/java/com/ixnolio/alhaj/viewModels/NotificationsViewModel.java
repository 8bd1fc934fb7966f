/*
 * Loads paged notification lists of a given NotificationType, choosing a token-based request or an
 * anonymous one depending on whether an account was present when the view model was built.
 * loadList sets up a fresh loadMoreState, fetches the current page and forwards every emission
 * into notifications, also returning the repository LiveData itself. loadMore reuses
 * loadMoreState, so loadList must run first; it fetches the page held in page, which callers
 * advance with setPage, and stops relaying once a non-LOADING state arrives.
 */
package com.ixnolio.alhaj.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ixnolio.alhaj.HajApp;
import com.ixnolio.alhaj.model.Account;
import com.ixnolio.alhaj.model.NotificationType;
import com.ixnolio.alhaj.repo.NotificationRepository;
import com.ixnolio.alhaj.repo.Resource;
import com.ixnolio.alhaj.response.NotificationsResponse;
import com.ixnolio.alhaj.response.State;

import javax.inject.Inject;

public class NotificationsViewModel extends ViewModel {

    private NotificationRepository repository;
    private MediatorLiveData<Resource<NotificationsResponse>> notifications;
    private MediatorLiveData<Resource<NotificationsResponse>> loadMoreState;
    private int page = 1;
    /**
     * Read once in the constructor; a login or logout after that does not switch this instance
     * between the token and anonymous paths.
     */
    private Account account;

    @Inject
    public NotificationsViewModel(NotificationRepository repository) {
        this.repository = repository;
        notifications = new MediatorLiveData<>();
        account = HajApp.Companion.getAccount();
    }

    public LiveData<Resource<NotificationsResponse>> getNotifications() {
        return notifications;
    }

    /**
     * Uses the current page rather than page 1, so a caller wanting the first page must have page
     * at 1. Unlike in loadMore, the source added to notifications here is never removed, so it
     * keeps forwarding later emissions.
     */
    public LiveData<Resource<NotificationsResponse>> loadList(NotificationType type) {
        loadMoreState = new MediatorLiveData<>();
        if (account != null) {
            LiveData<Resource<NotificationsResponse>> n = repository.getNotifications(account.getToken(), page, type);
            notifications.addSource(n, new Observer<Resource<NotificationsResponse>>() {
                @Override
                public void onChanged(Resource<NotificationsResponse> resource) {
                    notifications.setValue(resource);
                }
            });
            // Returns the repository LiveData directly, so its observers see the same values that
            // are copied into notifications.
            return n;
        } else {

            LiveData<Resource<NotificationsResponse>> n = repository.getNotificationsWithoutLogin(page, type);
            notifications.addSource(n, new Observer<Resource<NotificationsResponse>>() {
                @Override
                public void onChanged(Resource<NotificationsResponse> resource) {
                    notifications.setValue(resource);
                }
            });

            return n;
        }

    }

    public void loadMore(NotificationType type) {
        if (account != null) {
            LiveData<Resource<NotificationsResponse>> notificationsResponseLiveData = repository.getNotifications(account.getToken(), page, type);
            loadMoreState.addSource(notificationsResponseLiveData, new Observer<Resource<NotificationsResponse>>() {
                @Override
                public void onChanged(Resource<NotificationsResponse> notificationsResponseResource) {
                    loadMoreState.setValue(notificationsResponseResource);
                    // Once a non-LOADING state arrives the source is detached, so this call
                    // reports its loading states and then one final result.
                    if (!notificationsResponseResource.getState().equals(State.LOADING)) {
                        loadMoreState.removeSource(notificationsResponseLiveData);
                    }
                }
            });
        } else {
            LiveData<Resource<NotificationsResponse>> notificationsResponseLiveData = repository.getNotificationsWithoutLogin(page, type);
            loadMoreState.addSource(notificationsResponseLiveData, new Observer<Resource<NotificationsResponse>>() {
                @Override
                public void onChanged(Resource<NotificationsResponse> notificationsResponseResource) {
                    loadMoreState.setValue(notificationsResponseResource);
                    if (!notificationsResponseResource.getState().equals(State.LOADING)) {
                        loadMoreState.removeSource(notificationsResponseLiveData);
                    }
                }
            });
        }
    }

    public LiveData<Resource<NotificationsResponse>> getLoadMoreState() {
        return loadMoreState;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

}
