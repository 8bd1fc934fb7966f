/*
 * Image view that measures itself as a square whose side is the height its measure spec yields.
 */
package com.ixnolio.alhaj.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ContentImageView extends AppCompatImageView {

    public ContentImageView(Context context) {
        super(context);
    }

    public ContentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
                final int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
                // Both dimensions come from the height, so the width spec does not change the
                // result: a height spec of exactly 200 px gives a 200 by 200 view.
                setMeasuredDimension(height, height);
    }
}
