/** Stand-in for androidx CardView: a FrameLayout on a white, rounded, raised background. */
package androidx.cardview.widget;

import android.content.Context;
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
        // Card attributes in attrs are ignored here; androidx CardView reads them.
        float density = context.getResources().getDisplayMetrics().density;
        mBackground.setColor(Color.WHITE);
        mBackground.setCornerRadius(2 * density);
        setBackground(mBackground);
        setElevation(2 * density);
    }

    public void setCardBackgroundColor(int color) {
        mBackground.setColor(color);
    }
}
