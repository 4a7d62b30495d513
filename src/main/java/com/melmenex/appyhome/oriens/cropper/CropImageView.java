/*
 * Keeps a bitmap, the rectangle it is drawn into and a crop rectangle, all in view coordinates,
 * and turns touches into moves or corner resizes of the crop rectangle. layoutImage works out the
 * image rectangle and the drawing matrix from the view size and the bitmap. Both setImageBitmap
 * and onSizeChanged call it, and each call puts the crop window back to its starting square.
 * onDraw reads the two shared rectangles. onTouchEvent picks a drag mode on ACTION_DOWN and sends
 * each ACTION_MOVE through drag. getCroppedImage maps the crop rectangle back to bitmap pixels
 * with the same uniform scale that layoutImage used.
 */
package com.melmenex.appyhome.oriens.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop window over it. Dragging inside the window moves
 * it; dragging one of its corners resizes it. The window always stays on the image. The area
 * outside the window is dimmed.
 */
public class CropImageView extends View {

    private Bitmap mBitmap;
    /**
     * Scales and then translates bitmap pixels onto mImageRect. It is rebuilt in layoutImage and
     * read by onDraw.
     */
    private final Matrix mImageMatrix = new Matrix();
    /** Where the bitmap is drawn, in view coordinates. */
    private final RectF mImageRect = new RectF();
    /** The crop window, in view coordinates. */
    private final RectF mCropRect = new RectF();

    /**
     * The filter flag smooths the bitmap where the matrix scales it.
     */
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Its colour is set in the constructor as black at alpha 119 of 255, so the image shows
     * through.
     */
    private final Paint mDimPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Half the side of the square hit area around each corner, in pixels (24dp).
     */
    private final float mTouchRadius;
    /**
     * The smallest width and height a corner drag can leave (48dp), in pixels.
     */
    private final float mMinCropSize;

    /**
     * NONE means the current gesture is ignored. MOVE and the four corners say what drag does on
     * each ACTION_MOVE.
     */
    private static final int NONE = 0, MOVE = 1, TOP_LEFT = 2, TOP_RIGHT = 3, BOTTOM_LEFT = 4, BOTTOM_RIGHT = 5;
    private int mDragMode = NONE;
    /**
     * The previous touch position. MOVE applies the difference from it on each event.
     */
    private float mLastX, mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted once here because the pixel size depends on display density. At density 2,
        // mTouchRadius is 48 px and mMinCropSize is 96 px.
        mTouchRadius = dp(24);
        mMinCropSize = dp(48);
        mDimPaint.setColor(Color.argb(119, 0, 0, 0));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(dp(1.5f));
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setColor(Color.WHITE);
        mCornerPaint.setStrokeWidth(dp(4));
    }

    /**
     * Converts dp to pixels with the display metrics. At density 3, dp(16) gives 48 px.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows the bitmap and resets the crop window to the largest centred square on it.
     */
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // If the view has no size yet, layoutImage empties both rectangles, and the later
        // onSizeChanged lays the image out.
        layoutImage();
        invalidate();
    }

    /**
     * Turns the image clockwise by the given degrees and resets the crop window.
     */
    public void rotateImage(int degrees) {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        // postRotate turns about the bitmap origin, and createBitmap uses the rotated bounds for
        // the result. A 90-degree turn therefore swaps width and height; the new bitmap then
        // replaces mBitmap through setImageBitmap.
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true));
    }

    /**
     * The part of the bitmap under the crop window, at the bitmap's own resolution.
     */
    public Bitmap getCroppedImage() {
        if (mBitmap == null || mImageRect.isEmpty()) {
            return null;
        }
        // Bitmap pixels per view pixel. One ratio serves both axes because layoutImage scales
        // uniformly. Example: a bitmap 2000 wide drawn 500 wide gives scale 4, so a crop left edge
        // 50 px inside the image becomes x = 200.
        float scale = mBitmap.getWidth() / mImageRect.width();
        int x = clamp(Math.round((mCropRect.left - mImageRect.left) * scale), 0, mBitmap.getWidth() - 1);
        int y = clamp(Math.round((mCropRect.top - mImageRect.top) * scale), 0, mBitmap.getHeight() - 1);
        // Width and height are kept at least 1 and no further than the bitmap edge from x or y, so
        // createBitmap stays in range. Example: with width 2000 and x = 1990, a rounded width of
        // 20 is cut to 10.
        int width = clamp(Math.round(mCropRect.width() * scale), 1, mBitmap.getWidth() - x);
        int height = clamp(Math.round(mCropRect.height() * scale), 1, mBitmap.getHeight() - y);
        return Bitmap.createBitmap(mBitmap, x, y, width, height);
    }

    /**
     * When max is below min, the result is min.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The image is laid out again for the new size, and the crop window goes back to the
        // centred square, dropping any adjustment.
        layoutImage();
    }

    /**
     * Fits the bitmap into the view, centred, and puts the crop window on it.
     */
    private void layoutImage() {
        // The content area, which excludes padding.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Empty rectangles are the signal that makes onDraw, onTouchEvent and getCroppedImage
        // return early.
        if (mBitmap == null || viewWidth <= 0 || viewHeight <= 0) {
            mImageRect.setEmpty();
            mCropRect.setEmpty();
            return;
        }
        // Fit-centre scale: the smaller of the two ratios, so the whole bitmap fits. Example: view
        // 1000x800 and bitmap 2000x1000 give ratios 0.5 and 0.8. Taking 0.5, the bitmap is drawn
        // 1000x500, with top = paddingTop + 150.
        float scale = Math.min(viewWidth / (float) mBitmap.getWidth(), viewHeight / (float) mBitmap.getHeight());
        float drawnWidth = mBitmap.getWidth() * scale;
        float drawnHeight = mBitmap.getHeight() * scale;
        float left = getPaddingLeft() + (viewWidth - drawnWidth) / 2;
        float top = getPaddingTop() + (viewHeight - drawnHeight) / 2;
        mImageRect.set(left, top, left + drawnWidth, top + drawnHeight);
        // Scale first, then move, so the bitmap origin lands on (left, top) and not on a scaled
        // position.
        mImageMatrix.setScale(scale, scale);
        mImageMatrix.postTranslate(left, top);

        // The square's side is the shorter drawn side. In the example above the side is 500,
        // centred, so it runs from x 250 to 750.
        float side = Math.min(drawnWidth, drawnHeight);
        float cx = mImageRect.centerX(), cy = mImageRect.centerY();
        mCropRect.set(cx - side / 2, cy - side / 2, cx + side / 2, cy + side / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mImageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(mBitmap, mImageMatrix, mBitmapPaint);

        // The strips above and below span the full image width. The left and right strips span
        // only the crop height, so no area is dimmed twice and darker.
        canvas.drawRect(mImageRect.left, mImageRect.top, mImageRect.right, mCropRect.top, mDimPaint);
        canvas.drawRect(mImageRect.left, mCropRect.bottom, mImageRect.right, mImageRect.bottom, mDimPaint);
        canvas.drawRect(mImageRect.left, mCropRect.top, mCropRect.left, mCropRect.bottom, mDimPaint);
        canvas.drawRect(mCropRect.right, mCropRect.top, mImageRect.right, mCropRect.bottom, mDimPaint);

        canvas.drawRect(mCropRect, mBorderPaint);
        // The length of each corner arm, recomputed on each draw.
        float len = dp(16);
        RectF r = mCropRect;
        // Each corner gets two thick lines running inward along its two edges.
        canvas.drawLine(r.left, r.top, r.left + len, r.top, mCornerPaint);
        canvas.drawLine(r.left, r.top, r.left, r.top + len, mCornerPaint);
        canvas.drawLine(r.right, r.top, r.right - len, r.top, mCornerPaint);
        canvas.drawLine(r.right, r.top, r.right, r.top + len, mCornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left + len, r.bottom, mCornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left, r.bottom - len, mCornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right - len, r.bottom, mCornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right, r.bottom - len, mCornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here means the view receives no more events of this gesture.
        if (mBitmap == null || mCropRect.isEmpty()) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The mode is chosen once per gesture and stays until UP or CANCEL.
                mDragMode = pickDragMode(x, y);
                mLastX = x;
                mLastY = y;
                if (mDragMode != NONE) {
                    // Stops a parent, such as a scrolling container, from taking the gesture once
                    // a drag of the window has begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A touch outside the window and away from its corners returns false, so it passes
                // to other views.
                return mDragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (mDragMode == NONE) {
                    return false;
                }
                // MOVE uses the delta. Corner modes put the edge at the absolute finger position.
                drag(x - mLastX, y - mLastY, x, y);
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both end the drag.
                mDragMode = NONE;
                return true;
            default:
                // Other actions, such as extra pointers, are consumed only while a drag is active.
                return mDragMode != NONE;
        }
    }

    /**
     * Corners are tested before the interior, so a touch inside the window but near a corner
     * resizes it. When the hit squares of a small window overlap, the earlier test in the order
     * top-left, top-right, bottom-left, bottom-right wins.
     */
    private int pickDragMode(float x, float y) {
        RectF r = mCropRect;
        if (near(x, y, r.left, r.top)) return TOP_LEFT;
        if (near(x, y, r.right, r.top)) return TOP_RIGHT;
        if (near(x, y, r.left, r.bottom)) return BOTTOM_LEFT;
        if (near(x, y, r.right, r.bottom)) return BOTTOM_RIGHT;
        if (r.contains(x, y)) return MOVE;
        return NONE;
    }

    private boolean near(float x, float y, float px, float py) {
        // A square test, not a circle: each axis is checked against the radius on its own.
        return Math.abs(x - px) <= mTouchRadius && Math.abs(y - py) <= mTouchRadius;
    }

    private void drag(float dx, float dy, float x, float y) {
        RectF r = mCropRect;
        RectF img = mImageRect;
        switch (mDragMode) {
            case MOVE:
                // The delta is clamped so the whole window stays on the image. Example: with the
                // window 10 px from the right edge of the image, dx = 30 becomes 10.
                dx = Math.max(img.left - r.left, Math.min(img.right - r.right, dx));
                dy = Math.max(img.top - r.top, Math.min(img.bottom - r.bottom, dy));
                r.offset(dx, dy);
                break;
            case TOP_LEFT:
                // The moved edge follows the finger but stays at least mMinCropSize from the
                // opposite edge. The image bound is applied last, so it wins. Example: with
                // r.right 400, min size 144 and the finger at 300, left becomes min(300, 256) =
                // 256.
                r.left = Math.max(img.left, Math.min(x, r.right - mMinCropSize));
                r.top = Math.max(img.top, Math.min(y, r.bottom - mMinCropSize));
                break;
            case TOP_RIGHT:
                r.right = Math.min(img.right, Math.max(x, r.left + mMinCropSize));
                r.top = Math.max(img.top, Math.min(y, r.bottom - mMinCropSize));
                break;
            case BOTTOM_LEFT:
                r.left = Math.max(img.left, Math.min(x, r.right - mMinCropSize));
                r.bottom = Math.min(img.bottom, Math.max(y, r.top + mMinCropSize));
                break;
            case BOTTOM_RIGHT:
                r.right = Math.min(img.right, Math.max(x, r.left + mMinCropSize));
                r.bottom = Math.min(img.bottom, Math.max(y, r.top + mMinCropSize));
                break;
            default:
                break;
        }
    }
}
