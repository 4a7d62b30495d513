/*
 * Keeps an off-screen ARGB bitmap the size of the view as the cover and draws it over whatever
 * lies beneath the view. onSizeChanged builds and paints the cover, and onDraw copies it to the
 * screen. onTouchEvent extends one Path per gesture and strokes it onto the cover with a CLEAR
 * paint, which turns those pixels transparent. After each handled DOWN, MOVE or UP, the erased
 * share is measured by sampling the bitmap and passed to the listener.
 */
package com.melmenex.appyhome.oriens.ScratchCard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melmenex.appyhome.oriens.R;

/**
 * A scratch-off cover. It paints the scratchDrawable (or the colour scratch_color) over the views
 * beneath it; a finger drawn over it erases a stroke scratchWidth wide. After each stroke step the
 * listener is told which fraction of the cover is gone, from 0 to 1.
 */
public class ScratchCard extends View {

    /**
     * Called on the main thread from onTouchEvent after every drawing event, with the erased share
     * as a fraction from 0 to 1, not 0 to 100.
     */
    public interface OnScratchListener {
        void onScratch(ScratchCard view, float visiblePercent);
    }

    /** Distance in pixels between the points sampled when measuring the erased part. */
    private static final int SAMPLE_STEP = 4;

    private Drawable mScratchDrawable;
    /**
     * Null until the view has a positive size; onDraw and onTouchEvent both check for that.
     */
    private Bitmap mCoverBitmap;
    private Canvas mCoverCanvas;
    private final Paint mErasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path mPath = new Path();
    private float mLastX, mLastY;
    private OnScratchListener mOnScratchListener;

    public ScratchCard(Context context) {
        this(context, null);
    }

    public ScratchCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default stroke width is 30dp in pixels, so 60 px at density 2.0; a scratchWidth
        // attribute overrides it.
        float scratchWidth = 30 * context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScratchCard);
            mScratchDrawable = a.getDrawable(R.styleable.ScratchCard_scratchDrawable);
            scratchWidth = a.getDimension(R.styleable.ScratchCard_scratchWidth, scratchWidth);
            a.recycle();
        }
        // CLEAR makes every pixel the stroke touches transparent, whatever the cover holds; the
        // round cap and join keep the stroke's ends and bends free of corners.
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mErasePaint.setStyle(Paint.Style.STROKE);
        mErasePaint.setStrokeCap(Paint.Cap.ROUND);
        mErasePaint.setStrokeJoin(Paint.Join.ROUND);
        mErasePaint.setStrokeWidth(scratchWidth);
    }

    public void setOnScratchListener(OnScratchListener listener) {
        mOnScratchListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size keeps the old cover, if there is one.
        if (w <= 0 || h <= 0) {
            return;
        }
        // A new cover replaces the old one on every size change, so anything already scratched is
        // painted over again.
        mCoverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCoverCanvas = new Canvas(mCoverBitmap);
        if (mScratchDrawable != null) {
            mScratchDrawable.setBounds(0, 0, w, h);
            mScratchDrawable.draw(mCoverCanvas);
        } else {
            mCoverCanvas.drawColor(ContextCompat.getColor(getContext(), R.color.scratch_color));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCoverBitmap != null) {
            canvas.drawBitmap(mCoverBitmap, 0, 0, mBitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCoverCanvas == null || getVisibility() != VISIBLE) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture as a scroll while the
                    // card is being scratched.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mPath.reset();
                mPath.moveTo(x, y);
                // a dot, so a tap also scratches
                mPath.lineTo(x + 0.1f, y + 0.1f);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooths the stroke by using the last touch point as the control point and the
                // midpoint as the end: last (10,10) and new (20,30) end the curve at (15,20).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                break;
            // Other actions, ACTION_CANCEL among them, are consumed but neither draw nor reach the
            // listener.
            default:
                return true;
        }
        // The whole path since ACTION_DOWN is stroked again each time. Clearing a pixel twice
        // changes nothing, so only the new part has an effect.
        mCoverCanvas.drawPath(mPath, mErasePaint);
        invalidate();
        if (mOnScratchListener != null) {
            mOnScratchListener.onScratch(this, getVisiblePercent());
        }
        return true;
    }

    /**
     * The fraction of sampled points of the cover that are erased.
     */
    private float getVisiblePercent() {
        int width = mCoverBitmap.getWidth();
        int height = mCoverBitmap.getHeight();
        int total = 0;
        int cleared = 0;
        // Samples every fourth pixel in each direction, so a 400 x 200 cover gives 100 x 50 = 5000
        // samples; the scan runs on every drawing touch event.
        for (int x = 0; x < width; x += SAMPLE_STEP) {
            for (int y = 0; y < height; y += SAMPLE_STEP) {
                total++;
                if (Color.alpha(mCoverBitmap.getPixel(x, y)) == 0) {
                    cleared++;
                }
            }
        }
        // A sample counts as erased when its alpha is 0, so 1250 of 5000 gives 0.25.
        return total == 0 ? 0 : (float) cleared / total;
    }
}
