// Stand-in for easylocation (com.akhgupta.easylocation), written for this project from its calls.
package com.akhgupta.easylocation;

import com.google.android.gms.location.LocationRequest;

public class EasyLocationRequestBuilder {
    private final EasyLocationRequest r = new EasyLocationRequest();

    public EasyLocationRequestBuilder setLocationRequest(LocationRequest v) { r.locationRequest = v; return this; }
    public EasyLocationRequestBuilder setLocationPermissionDialogTitle(String v) { r.permissionTitle = v; return this; }
    public EasyLocationRequestBuilder setLocationPermissionDialogMessage(String v) { r.permissionMessage = v; return this; }
    public EasyLocationRequestBuilder setLocationPermissionDialogPositiveButtonText(String v) { r.permissionPositive = v; return this; }
    public EasyLocationRequestBuilder setLocationPermissionDialogNegativeButtonText(String v) { r.permissionNegative = v; return this; }
    public EasyLocationRequestBuilder setLocationSettingsDialogTitle(String v) { r.settingsTitle = v; return this; }
    public EasyLocationRequestBuilder setLocationSettingsDialogMessage(String v) { r.settingsMessage = v; return this; }
    public EasyLocationRequestBuilder setLocationSettingsDialogPositiveButtonText(String v) { r.settingsPositive = v; return this; }
    public EasyLocationRequestBuilder setLocationSettingsDialogNegativeButtonText(String v) { r.settingsNegative = v; return this; }

    public EasyLocationRequest build() { return r; }
}
