// Stand-in for easylocation (com.akhgupta.easylocation), written for this project from its calls.
package com.akhgupta.easylocation;

import com.google.android.gms.location.LocationRequest;

/** What to ask for (priority, interval, number of updates) and the texts of the permission and settings dialogs. */
public class EasyLocationRequest {
    LocationRequest locationRequest = new LocationRequest();
    String permissionTitle, permissionMessage, permissionPositive, permissionNegative;
    String settingsTitle, settingsMessage, settingsPositive, settingsNegative;
}
