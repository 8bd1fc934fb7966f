/*
 * Connects a SettingFragment to its layout: stores the location, date, language, athan and
 * notification-toggle views in the fragment's fields, and attaches debounced click listeners that
 * call five fragment methods. Each clicked view is also kept in a private field so unbind() can
 * detach its listener after nulling the fragment's fields. dateLayout and languageLayout are
 * looked up twice, once for the field and once for the listener; both lookups on the same id and
 * source give the same view. Once unbound, the binding cannot be reused.
 */
package com.ixnolio.alhaj.fragments;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.widgets.Button;
import com.ixnolio.alhaj.widgets.TextView;
import com.suke.widget.SwitchButton;

public final class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * These five references exist only so unbind() can remove the listeners after the fragment's own
   * fields for the same views are nulled.
   */
  private View longitudeLayoutClickedView;

  private View latitudeLayoutClickedView;

  private View locationDetectClickedView;

  private View dateLayoutClickedView;

  private View languageLayoutClickedView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    target.longitude = Utils.findRequiredViewAsType(source, R.id.longitude, "field 'longitude'", TextView.class);
    // Reused for each view that gets both a field and a click listener.
    View view;
    // The description names both the field and the method, and it is the text used in the
    // exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.longitudeLayout, "field 'longitudeLayout' and method 'onLongitudeLayoutClicked'");
    // castView checks that the view already found is a ViewGroup and throws if it is not, so no
    // second lookup is needed.
    target.longitudeLayout = Utils.castView(view, R.id.longitudeLayout, "field 'longitudeLayout'", ViewGroup.class);
    longitudeLayoutClickedView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread
    // re-enables clicks, so a quick double tap calls onLongitudeLayoutClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this listener, so the view holds
        // the fragment until unbind() removes the listener.
        target.onLongitudeLayoutClicked();
      }
    });
    target.latitude = Utils.findRequiredViewAsType(source, R.id.latitude, "field 'latitude'", TextView.class);
    view = Utils.findRequiredView(source, R.id.latitudeLayout, "field 'latitudeLayout' and method 'onLatitudeLayoutClicked'");
    target.latitudeLayout = Utils.castView(view, R.id.latitudeLayout, "field 'latitudeLayout'", ViewGroup.class);
    latitudeLayoutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLatitudeLayoutClicked();
      }
    });
    // dateLayout is only assigned here; its click listener is set further down by a second lookup
    // of the same id.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'dateLayout'", ViewGroup.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", TextView.class);
    target.languageLayout = Utils.findRequiredViewAsType(source, R.id.languageLayout, "field 'languageLayout'", ViewGroup.class);
    // locationDetect must be the app's Button widget type, or castView throws.
    view = Utils.findRequiredView(source, R.id.locationDetect, "field 'locationDetect' and method 'detectLocation'");
    target.locationDetect = Utils.castView(view, R.id.locationDetect, "field 'locationDetect'", Button.class);
    locationDetectClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detectLocation();
      }
    });
    // Each of the six prayer-time switches must be a SwitchButton under its id, or the lookup
    // throws.
    target.prayerTimeFajerToggle = Utils.findRequiredViewAsType(source, R.id.prayerTimeFajerToggle, "field 'prayerTimeFajerToggle'", SwitchButton.class);
    target.prayerTimeDuhorToggle = Utils.findRequiredViewAsType(source, R.id.prayerTimeDuhorToggle, "field 'prayerTimeDuhorToggle'", SwitchButton.class);
    target.prayerTimeAserToggle = Utils.findRequiredViewAsType(source, R.id.prayerTimeAserToggle, "field 'prayerTimeAserToggle'", SwitchButton.class);
    target.prayerTimeSunsetToggle = Utils.findRequiredViewAsType(source, R.id.prayerTimeSunsetToggle, "field 'prayerTimeSunsetToggle'", SwitchButton.class);
    target.prayerTimeMigribToggle = Utils.findRequiredViewAsType(source, R.id.prayerTimeMigribToggle, "field 'prayerTimeMigribToggle'", SwitchButton.class);
    target.prayerTimeIshaToggle = Utils.findRequiredViewAsType(source, R.id.prayerTimeIshaToggle, "field 'prayerTimeIshaToggle'", SwitchButton.class);
    target.athanLayout = Utils.findRequiredViewAsType(source, R.id.athanLayout, "field 'athanLayout'", ViewGroup.class);
    target.athanName = Utils.findRequiredViewAsType(source, R.id.athanName, "field 'athanName'", TextView.class);
    // The notification ids such as newsNotification lack the Toggle suffix that their field names
    // carry.
    target.newsNotificationToggle = Utils.findRequiredViewAsType(source, R.id.newsNotification, "field 'newsNotificationToggle'", SwitchButton.class);
    target.arriveNotificationToggle = Utils.findRequiredViewAsType(source, R.id.arriveNotification, "field 'arriveNotificationToggle'", SwitchButton.class);
    target.foodNotificationToggle = Utils.findRequiredViewAsType(source, R.id.foodNotification, "field 'foodNotificationToggle'", SwitchButton.class);
    target.tipsNotificationToggle = Utils.findRequiredViewAsType(source, R.id.tipsNotification, "field 'tipsNotificationToggle'", SwitchButton.class);
    // Second lookup of R.id.dateLayout, used only to attach onDateClicked; the message names only
    // the method because the field was bound above.
    view = Utils.findRequiredView(source, R.id.dateLayout, "method 'onDateClicked'");
    dateLayoutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked();
      }
    });
    // Same pattern as the date layout: this finds the view already stored in languageLayout and
    // wires onLanguageClicked to it.
    view = Utils.findRequiredView(source, R.id.languageLayout, "method 'onLanguageClicked'");
    languageLayoutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Guards against a second unbind(), which would otherwise reach the listener fields after they
    // were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned on the fragment is nulled, including athanLayout and
    // athanName, which have no listener.
    target.longitude = null;
    target.longitudeLayout = null;
    target.latitude = null;
    target.latitudeLayout = null;
    target.date = null;
    target.dateLayout = null;
    target.language = null;
    target.languageLayout = null;
    target.locationDetect = null;
    target.prayerTimeFajerToggle = null;
    target.prayerTimeDuhorToggle = null;
    target.prayerTimeAserToggle = null;
    target.prayerTimeSunsetToggle = null;
    target.prayerTimeMigribToggle = null;
    target.prayerTimeIshaToggle = null;
    target.athanLayout = null;
    target.athanName = null;
    target.newsNotificationToggle = null;
    target.arriveNotificationToggle = null;
    target.foodNotificationToggle = null;
    target.tipsNotificationToggle = null;

    // Removing each listener drops the view's reference to the fragment captured by the listener.
    // All five fields were set in the constructor, so none is null here because the guard rules
    // out a repeated call.
    longitudeLayoutClickedView.setOnClickListener(null);
    longitudeLayoutClickedView = null;
    latitudeLayoutClickedView.setOnClickListener(null);
    latitudeLayoutClickedView = null;
    locationDetectClickedView.setOnClickListener(null);
    locationDetectClickedView = null;
    dateLayoutClickedView.setOnClickListener(null);
    dateLayoutClickedView = null;
    languageLayoutClickedView.setOnClickListener(null);
    languageLayoutClickedView = null;
  }
}
