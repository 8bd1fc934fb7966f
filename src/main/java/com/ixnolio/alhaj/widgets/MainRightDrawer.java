/*
 * Scrollable side drawer that shows menu entries and, once an account is set, the user's profile.
 * Most entries turn a click into a menu item id and pass it to the MainMenuListener, which is the
 * hosting Context. The barcode entry starts BarcodeActivity directly. The login entry opens a
 * LoginDialog or logs out, depending on whether an account is present. setAccountData switches the
 * profile block, the campaigner-only send-notification entry and the login button label.
 */
package com.ixnolio.alhaj.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.activities.BarcodeActivity;
import com.ixnolio.alhaj.listener.MainMenuListener;
import com.ixnolio.alhaj.model.Account;
import com.ixnolio.alhaj.model.MenuItem;
import com.ixnolio.alhaj.utils.AccountType;

public class MainRightDrawer extends ScrollView {

    @BindView(R.id.convey)
    TextView convey;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.profileContainer)
    View profileContainer;
    @BindView(R.id.notifications)
    TextView notifications;
    @BindView(R.id.quran)
    TextView quran;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phoneNumber)
    TextView phoneNumber;
    @BindView(R.id.loginButton)
    TextViewBold loginButton;
    @BindView(R.id.sendNotificationLayout)
    View sendNotificationLayout;
    @BindView(R.id.share)
    TextView share;

    /**
     * Handed to each LoginDialog this drawer opens and asked to log out when an account is
     * present; it is set through setLoginListener.
     */
    private LoginDialog.LoginListener loginListener;
    /**
     * Null means logged out, and it decides what the login entry does.
     */
    private Account account;

    private MainMenuListener mainMenuListener;

    public MainRightDrawer(Context context) {
        super(context);
        init();
    }

    public MainRightDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainRightDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MainRightDrawer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        // The hosting Context must implement MainMenuListener, or this cast throws while the
        // drawer is being constructed.
        this.mainMenuListener = (MainMenuListener) getContext();
        // The layout is attached to this view, so binding against this finds its ids.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_main_drawer, this, true);
        ButterKnife.bind(this);
        // In the layout editor the visibility changes are skipped. At runtime the drawer starts
        // logged out, with the profile and send-notification entries hidden.
        if (isInEditMode())
            return;
        profileContainer.setVisibility(GONE);
        sendNotificationLayout.setVisibility(GONE);
    }

    /**
     * Bound by a numeric id rather than an R.id constant; a click reports the SHARE_APP item id.
     */
    @OnClick(4397)
    void residencesClick() {
        mainMenuListener.onItemClick(MenuItem.Companion.getSHARE_APP().getId());
    }

    @OnClick(4216)
    void notificationsClick() {
        mainMenuListener.onItemClick(MenuItem.Companion.getNOTIFICATIONS().getId());
    }

    @OnClick(4299)
    void quranClick() {
        mainMenuListener.onItemClick(MenuItem.Companion.getQURAN().getId());
    }

    @OnClick(R.id.companies)
    void companiesClick() {
        mainMenuListener.onItemClick(MenuItem.Companion.getCOMPANIES().getId());
    }

    /**
     * Opens the barcode screen itself instead of going through the menu listener.
     */
    @OnClick(R.id.barcode)
    void barcodeClick() {
        Intent intent = new Intent(getContext(), BarcodeActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.aboutApplication)
    void aboutAppClick() {
        mainMenuListener.onItemClick(MenuItem.Companion.getABOUT().getId());
    }

    @OnClick(R.id.contactOffices)
    void contactOfficesClick() {
        mainMenuListener.onItemClick(MenuItem.Companion.getOFFICE_BRANCHES().getId());
    }

    @OnClick(R.id.contactUs)
    void contactUsClick() {
        mainMenuListener.onItemClick(MenuItem.Companion.getCONTACT_US().getId());
    }

    @OnClick(R.id.religiousMatters)
    void religiousMattersClick() {
        mainMenuListener.onItemClick(MenuItem.Companion.getRELIGIOUS_MATTERS().getId());
    }

    @OnClick(R.id.sendNotificationLayout)
    void sendNotificationClicked() {
        mainMenuListener.onItemClick(MenuItem.Companion.getSEND_NOTIFICATION().getId());
    }

    @OnClick(R.id.exchange)
    void exchangeClicked() {
        mainMenuListener.onItemClick(MenuItem.Companion.getEXCHANGE().getId());
    }

    /**
     * With no account, each click builds a new dialog and hands it the login listener. With an
     * account, the click means logout.
     */
    @OnClick(4109)
    void loginClick() {
        if (this.account == null) {
            LoginDialog loginDialog = new LoginDialog(getContext(), R.style.Dialog);
            loginDialog.show(loginListener);
        } else {
            loginListener.logout();
        }
    }

    @OnClick(R.id.compass)
    void compassClicked() {
        mainMenuListener.onItemClick(MenuItem.Companion.getQIBLA().getId());
    }

    /**
     * Null returns the drawer to the logged-out view. A campaigner account also reveals the
     * send-notification entry, while other types leave its visibility unchanged.
     */
    public void setAccountData(Account account) {
        this.account = account;
        if (account != null) {
            name.setText(account.getName());
            address.setText(account.getAddress());
            convey.setText(account.getConvey());
            phoneNumber.setText(account.getPhoneNumber());
            profileContainer.setVisibility(VISIBLE);
            if (account.getType() == AccountType.CAMPAIGNERS) {
                sendNotificationLayout.setVisibility(VISIBLE);
            }
            this.loginButton.setText(getContext().getString(R.string.menu_logout));
        } else {
            profileContainer.setVisibility(GONE);
            sendNotificationLayout.setVisibility(GONE);
            this.loginButton.setText(getContext().getString(R.string.menu_login));
        }
    }

    public LoginDialog.LoginListener getLoginListener() {
        return loginListener;
    }

    public void setLoginListener(LoginDialog.LoginListener loginListener) {
        this.loginListener = loginListener;
    }
}
