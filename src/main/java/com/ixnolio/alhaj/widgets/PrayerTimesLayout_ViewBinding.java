/*
 * Connects a PrayerTimesLayout to its child views and back again. The constructor looks up each
 * child by resource id in the source view and stores it in the matching target field, then
 * attaches a click handler to the retry button that calls target.retry(). unbind() reverses this
 * by nulling every field and detaching the handler, and it may run only once per binding.
 */
package com.ixnolio.alhaj.widgets;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;

public final class PrayerTimesLayout_ViewBinding implements Unbinder {
  private PrayerTimesLayout target;

  private View retryButtonView;

  /**
   * Uses the layout itself as the source, so every lookup searches the layout's own view tree.
   */
  public PrayerTimesLayout_ViewBinding(PrayerTimesLayout target) {
    this(target, target);
  }

  public PrayerTimesLayout_ViewBinding(final PrayerTimesLayout target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave a field null when its id is missing from the layout. A view that is
    // present but of another class fails the cast, and the error names the field given in the
    // string.
    target.fajer = Utils.findOptionalViewAsType(source, R.id.fajer, "field 'fajer'", TextViewBold.class);
    target.sunrise = Utils.findOptionalViewAsType(source, R.id.sunrise, "field 'sunrise'", TextViewBold.class);
    target.dohur = Utils.findOptionalViewAsType(source, R.id.dohur, "field 'dohur'", TextViewBold.class);
    target.aser = Utils.findOptionalViewAsType(source, R.id.aser, "field 'aser'", TextViewBold.class);
    target.sunset = Utils.findOptionalViewAsType(source, R.id.sunset, "field 'sunset'", TextViewBold.class);
    target.maqrib = Utils.findOptionalViewAsType(source, R.id.almaqrib, "field 'maqrib'", TextViewBold.class);
    target.isha = Utils.findOptionalViewAsType(source, R.id.isha, "field 'isha'", TextViewBold.class);
    // TextView here resolves to the same-package font subclass, not android.widget.TextView, so
    // label views in the layout must be that class.
    target.fajerLabel = Utils.findOptionalViewAsType(source, R.id.fajer_label, "field 'fajerLabel'", TextView.class);
    target.sunriseLabel = Utils.findOptionalViewAsType(source, R.id.sunrise_label, "field 'sunriseLabel'", TextView.class);
    target.dohurLabel = Utils.findOptionalViewAsType(source, R.id.dohur_label, "field 'dohurLabel'", TextView.class);
    target.aserlabel = Utils.findOptionalViewAsType(source, R.id.aser_label, "field 'aserlabel'", TextView.class);
    target.sunsetLabel = Utils.findOptionalViewAsType(source, R.id.sunset_label, "field 'sunsetLabel'", TextView.class);
    target.maqribLabel = Utils.findOptionalViewAsType(source, R.id.almaqrib_label, "field 'maqribLabel'", TextView.class);
    target.ishaLabel = Utils.findOptionalViewAsType(source, R.id.isha_label, "field 'ishaLabel'", TextView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.errorLabel = Utils.findOptionalViewAsType(source, R.id.errorLabel, "field 'errorLabel'", TextView.class);
    target.retryButton = Utils.findOptionalViewAsType(source, R.id.retryButton, "field 'retryButton'", Button.class);
    target.nextPrayerLable = Utils.findOptionalViewAsType(source, R.id.nextPrayer_label, "field 'nextPrayerLable'", TextView.class);
    target.nextPrayer = Utils.findOptionalViewAsType(source, R.id.nextPrayer, "field 'nextPrayer'", TextViewBold.class);
    // These views use findViewById directly, with no type check or field name for errors, and a
    // missing id gives null.
    target.nextPrayerParent = source.findViewById(R.id.nextPrayerParent);
    target.view4 = source.findViewById(R.id.view4);
    target.fajerParent = source.findViewById(R.id.fajerParent);
    target.sunriseParent = source.findViewById(R.id.sunriseParent);
    target.dohurParent = source.findViewById(R.id.dohurParent);
    target.aserParent = source.findViewById(R.id.AserParent);
    target.sunsetParent = source.findViewById(R.id.sunsetParent);
    target.almaqribParent = source.findViewById(R.id.almaqribParent);
    target.ishaaParent = source.findViewById(R.id.ishaaParent);
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextViewBold.class);
    target.location = source.findViewById(R.id.location);
    target.rightIconNextPrayer = Utils.findOptionalViewAsType(source, R.id.rightIconNextPrayer, "field 'rightIconNextPrayer'", AppCompatImageView.class);
    // The retry button is looked up again, this time as required. Even though the retryButton
    // field was optional, a layout without R.id.retryButton throws here.
    view = Utils.findRequiredView(source, R.id.retryButton, "method 'retry'");
    // Kept so unbind() can still detach the listener after target.retryButton has been cleared.
    retryButtonView = view;
    // The debouncing listener ignores rapid repeat clicks, so one burst of taps does not start
    // several retries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    PrayerTimesLayout target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the layout drop its view references once it is unbound.
    target.fajer = null;
    target.sunrise = null;
    target.dohur = null;
    target.aser = null;
    target.sunset = null;
    target.maqrib = null;
    target.isha = null;
    target.fajerLabel = null;
    target.sunriseLabel = null;
    target.dohurLabel = null;
    target.aserlabel = null;
    target.sunsetLabel = null;
    target.maqribLabel = null;
    target.ishaLabel = null;
    target.progressBar = null;
    target.errorLabel = null;
    target.retryButton = null;
    target.nextPrayerLable = null;
    target.nextPrayer = null;
    target.nextPrayerParent = null;
    target.view4 = null;
    target.fajerParent = null;
    target.sunriseParent = null;
    target.dohurParent = null;
    target.aserParent = null;
    target.sunsetParent = null;
    target.almaqribParent = null;
    target.ishaaParent = null;
    target.title = null;
    target.location = null;
    target.rightIconNextPrayer = null;

    // The anonymous listener holds the final target. Removing it stops the button from keeping the
    // layout reachable and stops later clicks from calling retry().
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
