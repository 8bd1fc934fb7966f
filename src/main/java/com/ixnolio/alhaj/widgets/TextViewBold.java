package com.ixnolio.alhaj.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bold Kufi text view the layouts and code name; AutoTextViewBold holds its font setup.
 */
public class TextViewBold extends AutoTextViewBold {

    public TextViewBold(Context context) {
        super(context);
    }

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
