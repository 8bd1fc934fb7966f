/*
 * Binds MainActivity to its layout. The constructor looks up twelve views by id under a root view
 * and stores them in the activity's fields, checking each against the widget class it expects. It
 * also attaches debounced click listeners to the settings and menu icons, which call
 * onSettingClicked and onMenuClicked. unbind, allowed once, nulls all twelve fields and removes
 * both listeners. The target field is the flag that says whether bindings are live.
 */
package com.ixnolio.alhaj.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.widgets.MainRightDrawer;
import com.ixnolio.alhaj.widgets.MainViewFooter;
import com.ixnolio.alhaj.widgets.TextView;
import com.ixnolio.alhaj.widgets.TextViewBold;

public final class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    private View menuIconView;
    private View settingIconView;

    /**
     * Searches from the window's decor view, so setContentView must already have run or the
     * required lookups fail.
     */
    public MainActivity_ViewBinding(MainActivity mainActivity) {
        this(mainActivity, mainActivity.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity mainActivity, View view) {
        this.target = mainActivity;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // not of the given class. The quoted description names the field in the message.
        mainActivity.drawerLayout = Utils.findRequiredViewAsType(view, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        mainActivity.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", CoordinatorLayout.class);
        mainActivity.mainViewFooter = Utils.findRequiredViewAsType(view, R.id.mainViewFooter, "field 'mainViewFooter'", MainViewFooter.class);
        mainActivity.backgroundImageView = Utils.findRequiredViewAsType(view, R.id.main_background_image, "field 'backgroundImageView'", AppCompatImageView.class);
        mainActivity.rightDrawer = Utils.findRequiredViewAsType(view, R.id.rightDrawer, "field 'rightDrawer'", MainRightDrawer.class);
        mainActivity.timeView = Utils.findRequiredViewAsType(view, R.id.time, "field 'timeView'", TextViewBold.class);
        mainActivity.dateView = Utils.findRequiredViewAsType(view, R.id.date, "field 'dateView'", TextView.class);
        mainActivity.dateHijri = Utils.findRequiredViewAsType(view, R.id.dateHijri, "field 'dateHijri'", TextView.class);
        mainActivity.hajjDay = Utils.findRequiredViewAsType(view, R.id.hajjDay, "field 'hajjDay'", TextView.class);
        mainActivity.hajjDayLabel = Utils.findRequiredViewAsType(view, R.id.hajjDayLabel, "field 'hajjDayLabel'", TextView.class);
        // The view is looked up once without a type check, so one View object serves both the
        // typed field and the listener. castView then checks that it is an AppCompatImageView.
        // settingIconView keeps its own reference because unbind nulls the activity field before
        // removing the listener.
        View settingIcon = Utils.findRequiredView(view, R.id.settingIcon, "field 'settingIcon' and method 'onSettingClicked'");
        mainActivity.settingIcon = Utils.castView(settingIcon, R.id.settingIcon, "field 'settingIcon'", AppCompatImageView.class);
        settingIconView = settingIcon;
        // A DebouncingOnClickListener ignores further clicks until the main thread handles its
        // next posted message. A fast double tap therefore calls onSettingClicked once.
        settingIcon.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                mainActivity.onSettingClicked();
            }
        });
        // Follows the same pattern as the settings icon: one lookup, a checked cast into the
        // field, a kept reference for unbind, and a debounced listener.
        View menuIcon = Utils.findRequiredView(view, R.id.menuIcon, "field 'menuIcon' and method 'onMenuClicked'");
        mainActivity.menuIcon = Utils.castView(menuIcon, R.id.menuIcon, "field 'menuIcon'", AppCompatImageView.class);
        menuIconView = menuIcon;
        menuIcon.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                mainActivity.onMenuClicked();
            }
        });
    }

    /**
     * A second call finds target null and throws "Bindings already cleared." Callers must
     * therefore unbind only once per binding.
     */
    public void unbind() {
        MainActivity mainActivity = this.target;
        if (mainActivity != null) {
            this.target = null;
            mainActivity.drawerLayout = null;
            mainActivity.container = null;
            mainActivity.mainViewFooter = null;
            mainActivity.backgroundImageView = null;
            mainActivity.rightDrawer = null;
            mainActivity.timeView = null;
            mainActivity.dateView = null;
            mainActivity.dateHijri = null;
            mainActivity.hajjDay = null;
            mainActivity.hajjDayLabel = null;
            mainActivity.settingIcon = null;
            mainActivity.menuIcon = null;
            // Listeners are removed through the binding's own references, since the activity
            // fields were nulled above. Removing them releases the anonymous classes that capture
            // mainActivity.
            settingIconView.setOnClickListener(null);
            settingIconView = null;
            menuIconView.setOnClickListener(null);
            menuIconView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
