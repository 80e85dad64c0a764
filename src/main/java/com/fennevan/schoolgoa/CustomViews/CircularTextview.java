package com.fennevan.schoolgoa.CustomViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn on a solid circle, e.g. the notice date badge.
 */
public class CircularTextview extends TextView {
    private final Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularTextview(Context context) {
        super(context);
        init();
    }

    public CircularTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        solidPaint.setStyle(Paint.Style.FILL);
        // The paint is transparent until setSolidColor is called, so by default no circle is
        // visible.
        solidPaint.setColor(Color.TRANSPARENT);
    }

    /** Fill colour of the circle, e.g. "#f44336". */
    public void setSolidColor(String color) {
        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a colour name and throws
        // IllegalArgumentException on anything else. invalidate() redraws with the new colour.
        solidPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    /** The view is a square as large as its larger side, so the circle holds the text. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, text measuring 40 x 24 gives a 40 x 40 view.
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    public void draw(Canvas canvas) {
        // The radius uses the smaller side, so the circle fits even if the layout makes the view
        // non-square.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The circle is drawn before super.draw, so the text lands on top of it. A background
        // drawable would cover it.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, solidPaint);
        super.draw(canvas);
    }
}
