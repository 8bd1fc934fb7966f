/*
 * Attaches TextViewActivity to its layout. The title text and the more icon are stored in activity
 * fields, and both the more icon and the back icon get debounced click listeners that forward to
 * moreClicked and backClicked. unbind reverses the setup once, using target as the marker that
 * bindings are still in place.
 */
package com.ixnolio.alhaj.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.widgets.TextViewBold;

public final class TextViewActivity_ViewBinding implements Unbinder {
    private TextViewActivity target;
    private View backIconView;
    private View moreIconView;

    /**
     * Looks up views under the decor view, which only holds the layout after setContentView. A
     * missing id throws IllegalStateException.
     */
    public TextViewActivity_ViewBinding(TextViewActivity textViewActivity) {
        this(textViewActivity, textViewActivity.getWindow().getDecorView());
    }

    public TextViewActivity_ViewBinding(final TextViewActivity textViewActivity, View view) {
        this.target = textViewActivity;
        textViewActivity.titleTextView = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleTextView'", TextViewBold.class);
        View moreIcon = Utils.findRequiredView(view, R.id.moreIcon, "field 'moreIcon' and method 'moreClicked'");
        textViewActivity.moreIcon = moreIcon;
        moreIconView = moreIcon;
        // Debouncing drops any click that arrives before the main thread handles its next message,
        // so a double tap calls moreClicked once.
        moreIcon.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                textViewActivity.moreClicked();
            }
        });
        // The back icon is bound for its click only, with no field. backIconView is its sole
        // reference, and unbind uses it to clear the listener.
        View backIcon = Utils.findRequiredView(view, R.id.backIcon, "method 'backClicked'");
        backIconView = backIcon;
        backIcon.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                textViewActivity.backClicked();
            }
        });
    }

    /**
     * The order matters: the fields are nulled first, then the listeners are removed through the
     * binding's own view references. A repeated call throws because target is already null.
     */
    public void unbind() {
        TextViewActivity textViewActivity = this.target;
        if (textViewActivity != null) {
            this.target = null;
            textViewActivity.titleTextView = null;
            textViewActivity.moreIcon = null;
            moreIconView.setOnClickListener(null);
            moreIconView = null;
            backIconView.setOnClickListener(null);
            backIconView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
