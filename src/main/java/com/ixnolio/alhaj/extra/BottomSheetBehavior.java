package com.ixnolio.alhaj.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Material's bottom-sheet behavior with one replaceable callback, readable and settable as a
 * property. Layouts name it in app:layout_behavior.
 */
public class BottomSheetBehavior<V extends View> extends com.google.android.material.bottomsheet.BottomSheetBehavior<V> {

    private BottomSheetCallback bottomSheetCallback;

    public BottomSheetBehavior() {
        super();
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Throws if the view's layout params do not carry this behavior.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> fromView(V view) {
        return (BottomSheetBehavior<V>) from(view);
    }

    public BottomSheetCallback getBottomSheetCallback() {
        return bottomSheetCallback;
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        if (bottomSheetCallback != null) removeBottomSheetCallback(bottomSheetCallback);
        bottomSheetCallback = callback;
        if (callback != null) addBottomSheetCallback(callback);
    }

    public abstract static class BottomSheetCallback extends com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback {
    }
}
