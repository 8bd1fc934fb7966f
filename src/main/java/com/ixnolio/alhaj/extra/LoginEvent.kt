/*
 * Event object carrying the Account that has just logged in; it has no behaviour.
 */
package com.ixnolio.alhaj.extra

import com.ixnolio.alhaj.model.Account

class LoginEvent(val account: Account)
