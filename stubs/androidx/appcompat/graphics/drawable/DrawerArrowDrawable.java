/** Stand-in for appcompat DrawerArrowDrawable: three bars that turn into a back arrow as progress goes 0 to 1. */
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The drawer toggle's icon, in the theme's colorControlNormal.
 */
public class DrawerArrowDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private float mProgress;

    public DrawerArrowDrawable(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
        mPaint.setColor(a.getColor(0, Color.WHITE));
        a.recycle();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStrokeWidth(2 * mDensity);
    }

    /** 0 = hamburger, 1 = arrow. */
    public void setProgress(float progress) {
        if (progress != mProgress) {
            mProgress = progress;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float half = 9 * mDensity;
        float gap = 6 * mDensity;
        float p = mProgress;
        float left = cx - half;
        float right = cx + half;
        // middle bar: the shaft of the arrow
        canvas.drawLine(left, cy, right, cy, mPaint);
        // top and bottom bars: their left ends move to the arrow's point, their right ends to the
        // tips of its head (45 degrees, as long as the gap)
        float tipX = right + p * (left + gap - right);
        canvas.drawLine(left, cy - gap + p * gap, tipX, cy - gap, mPaint);
        canvas.drawLine(left, cy + gap - p * gap, tipX, cy + gap, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round(24 * mDensity);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(24 * mDensity);
    }
}
