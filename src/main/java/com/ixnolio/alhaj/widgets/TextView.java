/*
 * A text view that sets a regular Noto Kufi Arabic font from the app assets, whichever of its
 * three constructors creates it.
 */
package com.ixnolio.alhaj.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextView extends AppCompatTextView {

    public TextView(Context context) {
        super(context);
        init();
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    /**
     * Loads the typeface again for each instance. If the asset path is missing, creating the view
     * fails.
     */
    private void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/NotoKufiArabic-Regular.ttf");
        setTypeface(tf);
    }
}
