/** Stand-in for androidx CardView: a FrameLayout on a rounded, raised background (app:cardBackgroundColor, app:cardCornerRadius, app:cardElevation). */
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Card container whose colour can be changed with setCardBackgroundColor.
 */
public class CardView extends FrameLayout {
    private final GradientDrawable mBackground = new GradientDrawable();

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int color = Color.WHITE;
        float radius = 2 * density;
        float elevation = 2 * density;
        TypedArray a = appAttr(context, attrs, "cardBackgroundColor");
        if (a != null) {
            color = a.getColor(0, color);
            a.recycle();
        }
        a = appAttr(context, attrs, "cardCornerRadius");
        if (a != null) {
            radius = a.getDimension(0, radius);
            a.recycle();
        }
        a = appAttr(context, attrs, "cardElevation");
        if (a != null) {
            elevation = a.getDimension(0, elevation);
            a.recycle();
        }
        mBackground.setColor(color);
        mBackground.setCornerRadius(radius);
        setBackground(mBackground);
        setElevation(elevation);
    }

    public void setCardBackgroundColor(int color) {
        mBackground.setColor(color);
    }

    /** Reads the app attribute of that name, or null when the app does not declare it. */
    private static TypedArray appAttr(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 || attrs == null ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }
}
