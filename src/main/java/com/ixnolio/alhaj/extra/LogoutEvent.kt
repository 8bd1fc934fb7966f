/*
 * Event object carrying the Account that logged out, which may be null.
 */
package com.ixnolio.alhaj.extra

import com.ixnolio.alhaj.model.Account

class LogoutEvent(val account: Account?)
