/*
 * Wires a FragmentsActivity to its layout. The constructor finds the title text, the more icon and
 * the back icon under a root view, stores the first two in the activity's fields, and sends clicks
 * on both icons to moreClicked and backClicked. unbind undoes this exactly once, and the target
 * field marks whether the bindings are still live.
 */
package com.ixnolio.alhaj.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.widgets.TextViewBold;

public final class FragmentsActivity_ViewBinding implements Unbinder {
    private FragmentsActivity target;
    private View moreIconView;
    private View backIconView;

    /**
     * The window's decor view is the search root, so the activity's content view must already be
     * set. Otherwise the required lookups below throw IllegalStateException, with the quoted
     * description in the message.
     */
    public FragmentsActivity_ViewBinding(FragmentsActivity fragmentsActivity) {
        this(fragmentsActivity, fragmentsActivity.getWindow().getDecorView());
    }

    public FragmentsActivity_ViewBinding(final FragmentsActivity fragmentsActivity, View view) {
        this.target = fragmentsActivity;
        fragmentsActivity.titleTextView = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleTextView'", TextViewBold.class);
        View moreIcon = Utils.findRequiredView(view, R.id.moreIcon, "field 'moreIcon' and method 'moreClicked'");
        fragmentsActivity.moreIcon = moreIcon;
        moreIconView = moreIcon;
        moreIcon.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                fragmentsActivity.moreClicked();
            }
        });
        // The back icon is bound only for its click. No activity field is set, so unbind has only
        // its listener to remove.
        View backIcon = Utils.findRequiredView(view, R.id.backIcon, "method 'backClicked'");
        backIconView = backIcon;
        backIcon.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                fragmentsActivity.backClicked();
            }
        });
    }

    /**
     * Removing the listeners lets go of the anonymous classes that capture the activity, so the
     * views stop holding it. A second call finds target null and throws.
     */
    public void unbind() {
        FragmentsActivity fragmentsActivity = this.target;
        if (fragmentsActivity != null) {
            this.target = null;
            fragmentsActivity.titleTextView = null;
            fragmentsActivity.moreIcon = null;
            moreIconView.setOnClickListener(null);
            moreIconView = null;
            backIconView.setOnClickListener(null);
            backIconView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
