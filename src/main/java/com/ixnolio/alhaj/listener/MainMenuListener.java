/*
 * Receives a main menu selection as an integer id, or a login request.
 */
package com.ixnolio.alhaj.listener;

public interface MainMenuListener {
    void onItemClick(int id);
    void login();
}
