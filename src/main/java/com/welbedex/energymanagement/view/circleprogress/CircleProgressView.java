/*
 * Draws a ring whose bar sweep follows mValue. setValueAnimated clamps the target to 0..100 and
 * runs a ValueAnimator from the current value. Every frame goes through setValue, which stores the
 * value, updates the content description and invalidates so onDraw repaints. The colour setters
 * only change a Paint and invalidate. Stroke widths and text sizes are set in dp, scaled by the
 * display density.
 */
package com.welbedex.energymanagement.view.circleprogress;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring: a rim, a bar over it from the top clockwise for the value (0..100), and the
 * value in the middle as a percent text, which is also the view's content description.
 */
public class CircleProgressView extends View {

    private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircle = new RectF();
    /**
     * Optional; when null the animator keeps its default interpolator.
     */
    private TimeInterpolator mInterpolator;
    /**
     * Kept so a new animation can cancel the running one first.
     */
    private ValueAnimator mAnimator;
    private float mValue;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2 the 8 dp strokes become 16 px and the number text 56 px.
        float density = getResources().getDisplayMetrics().density;
        mRimPaint.setStyle(Paint.Style.STROKE);
        mRimPaint.setStrokeWidth(8 * density);
        mRimPaint.setColor(Color.LTGRAY);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeWidth(8 * density);
        mBarPaint.setColor(Color.BLUE);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mTextPaint.setTextSize(28 * density);
        mUnitPaint.setTextSize(14 * density);
        // Starts at 0, which also sets the description to 0%.
        setValue(0);
    }

    public void setValueInterpolator(TimeInterpolator interpolator) {
        mInterpolator = interpolator;
    }

    /**
     * Only the first colour is used. An empty array leaves the bar colour unchanged but still
     * redraws.
     */
    public void setBarColor(int... colors) {
        if (colors.length > 0) mBarPaint.setColor(colors[0]);
        invalidate();
    }

    public void setSpinBarColor(int color) {
        mBarPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setUnitColor(int color) {
        mUnitPaint.setColor(color);
        invalidate();
    }

    public void setRimColor(int color) {
        mRimPaint.setColor(color);
        invalidate();
    }

    /** Moves the ring to the value (percent) in 900 ms. */
    public void setValueAnimated(float value) {
        setValueAnimated(value, 900);
    }

    public void setValueAnimated(float value, long duration) {
        // Without the cancel, the old animator would keep writing its own values into mValue
        // alongside the new one.
        if (mAnimator != null) mAnimator.cancel();
        // Starts from the value shown now, so an interrupted animation continues from where it
        // stopped. A target of 140 is clamped to 100 and -5 to 0.
        mAnimator = ValueAnimator.ofFloat(mValue, Math.max(0, Math.min(100, value)));
        mAnimator.setDuration(duration);
        if (mInterpolator != null) mAnimator.setInterpolator(mInterpolator);
        mAnimator.addUpdateListener(a -> setValue((float) a.getAnimatedValue()));
        mAnimator.start();
    }

    private void setValue(float value) {
        mValue = value;
        // Rounded for the description, so 49.5 reads as 50%.
        setContentDescription(Math.round(value) + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mBarPaint.getStrokeWidth();
        // One stroke width is taken off so the half of the stroke outside the circle line stays in
        // the view. A 200×300 px view with a 16 px stroke gets a 184 px square at left 8, top 58.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mCircle.set(left, top, left + size, top + size);
        canvas.drawArc(mCircle, 0, 360, false, mRimPaint);
        // The sweep starts at -90 degrees, the top, and runs 3.6 degrees per percent clockwise, so
        // 25 draws a quarter ring.
        canvas.drawArc(mCircle, -90, mValue * 3.6f, false, mBarPaint);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline below
        // the middle by half the glyph height, centring the text vertically.
        float baseline = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        // The number is right-aligned to the centre line. The % sign, drawn with the unit paint's
        // default left alignment, starts there, so the pair sits on either side of the centre.
        canvas.drawText(String.valueOf(Math.round(mValue)), getWidth() / 2f, baseline, mTextPaint);
        canvas.drawText("%", getWidth() / 2f, baseline, mUnitPaint);
    }
}
