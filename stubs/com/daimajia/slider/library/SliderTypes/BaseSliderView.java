/** Stand-in for daimajia AndroidImageSlider's com.daimajia.slider.library.SliderTypes.BaseSliderView: one slide. */
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * A slide showing an image from a URL or file, with an optional description.
 */
public abstract class BaseSliderView {

    /** How the image fits the slide. */
    public enum ScaleType {
        CenterCrop, CenterInside, Fit, FitCenterCrop
    }

    public final Context mContext;
    public String mUrl;
    private String mDescription;
    public ScaleType mScaleType = ScaleType.Fit;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    /** The slide's image, an http(s) URL or a file path. */
    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    /** The slide's description. */
    public BaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    public String getDescription() {
        return mDescription;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    /** The slide's view. */
    public abstract View getView();

    /** Sets the scale type and loads the image into the view. */
    protected void bindImage(ImageView imageView) {
        switch (mScaleType) {
            case CenterCrop:
            case FitCenterCrop:
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case CenterInside:
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            default:
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
        }
        // Loads with Glide, where the library's slide loads with Picasso.
        Glide.with(mContext).load(mUrl).into(imageView);
    }
}
