/*
 * Declares the actions a screen can pass outward: opening an item of a given kind by integer id, a
 * ritual with its list position, a tip, a map by coordinates or by id, a location request and
 * notifications.
 */
package com.ixnolio.alhaj.listener;

import com.ixnolio.alhaj.model.Ritual;
import com.ixnolio.alhaj.model.Tip;

public interface FragmentsInteractions {
    void onNewsClicked(int id);
    void onCompanyClicked(int id);

    void onMaselClicked(int id);
    void onAttractionClicked(int id);
    void onRitualsListClicked(int id);
    void onRitualClicked(Ritual item, int index);
    void onTipClicked( Tip item);

    void onMapClicked(Double latitude, Double longitude);

    void onMapClicked(int id);

    void onHealthClicked(int id);
    void onHotelClicked(int id);

    void onFadilaClicked(int id);
    void requestLocation();
    void onHotelLocationClicked(String hotelName, String latitude, String longitude);
    void onNotificationsClicked(int openTime);
}
