/*
 * Text view that switches to the bold font asset when it is constructed, whichever constructor is
 * used.
 */
package com.ixnolio.alhaj.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoTextViewBold extends AppCompatTextView {

    public AutoTextViewBold(Context context) {
        super(context);
        init();
    }

    public AutoTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoTextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Loads the font file from assets again for each instance, and Typeface.createFromAsset throws
     * if the asset cannot be found.
     */
    private void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), Fonts.BOLD);
        setTypeface(tf);
    }
}
