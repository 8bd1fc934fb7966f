package com.ixnolio.alhaj.response;

import com.ixnolio.alhaj.model.Account;

public class LoginResponse extends Response {
    private Account account;

    public Account getAccount() {
        return account;
    }
}
