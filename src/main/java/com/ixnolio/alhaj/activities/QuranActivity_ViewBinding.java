/*
 * Connects QuranActivity to its views. The constructor finds the title text and the more icon,
 * stores both in the activity, and gives the more icon and the back icon debounced listeners that
 * call moreClicked and backClicked. unbind nulls the fields and detaches the listeners. It may be
 * called once, with target serving as the bound flag.
 */
package com.ixnolio.alhaj.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.widgets.TextViewBold;

public final class QuranActivity_ViewBinding implements Unbinder {
    private QuranActivity target;
    private View backIconView;
    private View moreIconView;

    /**
     * Uses the decor view as the root, so the content view must already be set or the required
     * lookups throw.
     */
    public QuranActivity_ViewBinding(QuranActivity quranActivity) {
        this(quranActivity, quranActivity.getWindow().getDecorView());
    }

    public QuranActivity_ViewBinding(final QuranActivity quranActivity, View view) {
        this.target = quranActivity;
        quranActivity.titleTextView = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleTextView'", TextViewBold.class);
        // The more icon is stored untyped, so the activity field takes it as a plain View.
        // moreIconView keeps the reference that unbind needs after the field is nulled.
        View moreIcon = Utils.findRequiredView(view, R.id.moreIcon, "field 'moreIcon' and method 'moreClicked'");
        quranActivity.moreIcon = moreIcon;
        moreIconView = moreIcon;
        moreIcon.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                quranActivity.moreClicked();
            }
        });
        // The back icon has no activity field and is kept only in backIconView, so its listener
        // can be removed later.
        View backIcon = Utils.findRequiredView(view, R.id.backIcon, "method 'backClicked'");
        backIconView = backIcon;
        backIcon.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                quranActivity.backClicked();
            }
        });
    }

    /**
     * Detaching the listeners drops the anonymous classes that capture the activity. Calling this
     * again throws IllegalStateException.
     */
    public void unbind() {
        QuranActivity quranActivity = this.target;
        if (quranActivity != null) {
            this.target = null;
            quranActivity.titleTextView = null;
            quranActivity.moreIcon = null;
            moreIconView.setOnClickListener(null);
            moreIconView = null;
            backIconView.setOnClickListener(null);
            backIconView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
