package com.melmenex.appyhome.oriens.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of steps: one circle per label, joined by a bar, with the label under each circle. Steps
 * 0 up to the completed position, and the bar between them, are drawn in the progress colour; the
 * rest in the bar colour. The setters return this view so they can be chained, and drawView()
 * shows the result.
 */
public class StepsView extends View {

    private String[] mLabels = new String[0];
    private int mCompletedPosition = 0;
    private int mBarColor = Color.LTGRAY;
    private int mProgressColor = Color.GREEN;
    private int mLabelColor = Color.BLACK;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float mCircleRadius;
    private final float mBarHeight;
    private final float mLabelGap;

    public StepsView(Context context) {
        this(context, null);
    }

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCircleRadius = dp(7);
        mBarHeight = dp(3);
        mLabelGap = dp(4);
        mLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The index of the last completed step. A value past the last step completes them all.
     */
    public StepsView setCompletedPosition(int completedPosition) {
        mCompletedPosition = completedPosition;
        return this;
    }

    /**
     * One label per step; their count is the number of steps.
     */
    public StepsView setLabels(String[] labels) {
        mLabels = labels != null ? labels : new String[0];
        return this;
    }

    public StepsView setBarColorIndicator(int barColor) {
        mBarColor = barColor;
        return this;
    }

    public StepsView setProgressColorIndicator(int progressColor) {
        mProgressColor = progressColor;
        return this;
    }

    public StepsView setLabelColorIndicator(int labelColor) {
        mLabelColor = labelColor;
        return this;
    }

    /**
     * Applies the values set so far.
     */
    public void drawView() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        int desiredHeight = (int) Math.ceil(getPaddingTop() + 2 * mCircleRadius + mLabelGap
                + (fm.descent - fm.ascent) + getPaddingBottom());
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        setMeasuredDimension(width, resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int steps = mLabels.length;
        if (steps == 0) {
            return;
        }
        float left = getPaddingLeft();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) steps;
        float centerY = getPaddingTop() + mCircleRadius;
        int lastDone = Math.min(mCompletedPosition, steps - 1);

        float firstX = left + cellWidth / 2;
        float lastX = left + cellWidth * (steps - 0.5f);
        mBarPaint.setColor(mBarColor);
        canvas.drawRect(firstX, centerY - mBarHeight / 2, lastX, centerY + mBarHeight / 2, mBarPaint);
        if (lastDone > 0) {
            mBarPaint.setColor(mProgressColor);
            float doneX = left + cellWidth * (lastDone + 0.5f);
            canvas.drawRect(firstX, centerY - mBarHeight / 2, doneX, centerY + mBarHeight / 2, mBarPaint);
        }

        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        float labelY = centerY + mCircleRadius + mLabelGap - fm.ascent;
        mLabelPaint.setColor(mLabelColor);
        for (int i = 0; i < steps; i++) {
            float x = left + cellWidth * (i + 0.5f);
            mCirclePaint.setColor(i <= lastDone ? mProgressColor : mBarColor);
            canvas.drawCircle(x, centerY, mCircleRadius, mCirclePaint);
            if (mLabels[i] != null) {
                canvas.drawText(mLabels[i], x, labelY, mLabelPaint);
            }
        }
    }
}
