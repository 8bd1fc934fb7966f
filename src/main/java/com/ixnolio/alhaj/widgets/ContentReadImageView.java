/*
 * Image view whose height follows its width at a fixed ratio, so it keeps a landscape shape at any
 * width.
 */
package com.ixnolio.alhaj.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ContentReadImageView extends AppCompatImageView {

    public ContentReadImageView(Context context) {
        super(context);
    }

    public ContentReadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentReadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Height is the width divided by 1.59, truncated to int, so widths of 400 px and 320 px
        // give heights of 251 px and 201 px. The height spec is not consulted.
        setMeasuredDimension(width, (int) (width / 1.59));
    }
}
