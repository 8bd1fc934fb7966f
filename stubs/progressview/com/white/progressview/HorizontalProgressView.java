// Stand-in for progressview (com.white.progressview), written for this project from its calls.
package com.white.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Horizontal bar of progress 0..100: the done part, the percent text, then the part still to go. */
public class HorizontalProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private int progress;

    public HorizontalProgressView(Context context) { this(context, null); }

    public HorizontalProgressView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public HorizontalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(12 * dp);
    }

    public int getProgress() { return progress; }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (Math.max(paint.getFontSpacing(), 14 * dp) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight(), y = getHeight() / 2f, gap = 4 * dp;
        float textW = paint.measureText(text), end = left + (right - left - textW - 2 * gap) * progress / 100f;
        paint.setStrokeWidth(2 * dp);
        paint.setColor(0xFF26A69A);
        if (end > left) canvas.drawLine(left, y, end, y, paint);
        canvas.drawText(text, end + gap, y - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(Color.LTGRAY);
        if (end + textW + 2 * gap < right) canvas.drawLine(end + textW + 2 * gap, y, right, y, paint);
    }
}
