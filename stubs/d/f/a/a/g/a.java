/** Stand-in for daimajia AndroidImageSlider's BaseSliderView under its short name d.f.a.a.g.a. */
package d.f.a.a.g;

import android.content.Context;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * BaseSliderView with its short members: {@link #j} = description, {@link #a(e_2)} = setScaleType.
 */
public abstract class a extends BaseSliderView {

    /** ScaleType under its short name. */
    public enum e_2 {
        CenterCrop, CenterInside, Fit, FitCenterCrop
    }

    /** The slide's description. */
    public String j;

    protected a(Context context) {
        super(context);
    }

    /** setScaleType. */
    public a a(e_2 type) {
        setScaleType(ScaleType.valueOf(type.name()));
        return this;
    }
}
