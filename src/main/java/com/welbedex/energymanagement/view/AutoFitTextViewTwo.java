/*
 * Keeps the text on one line by lowering its size. The size given by the layout is saved at
 * construction as the ceiling. Each width or text change reruns fit, which steps down from that
 * ceiling one pixel at a time until the text's measured width fits inside the padding.
 */
package com.welbedex.energymanagement.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A one-line TextView that shrinks its text size until the text fits its width.
 */
public class AutoFitTextViewTwo extends AppCompatTextView {

    private float maxTextSize;

    public AutoFitTextViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once here, so later setTextSize calls from fit never raise the ceiling.
        maxTextSize = getTextSize();
        setSingleLine();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit(getWidth());
    }

    private void fit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // Before the first layout the width is 0, so fit does nothing until onSizeChanged brings a
        // real width.
        if (available <= 0 || maxTextSize == 0) return;
        float size = maxTextSize;
        getPaint().setTextSize(size);
        // Stops at 8 px even if the text still does not fit.
        while (size > 8 && getPaint().measureText(getText().toString()) > available) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
