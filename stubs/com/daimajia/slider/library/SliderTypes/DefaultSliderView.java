/** Stand-in for daimajia AndroidImageSlider's com.daimajia.slider.library.SliderTypes.DefaultSliderView: an image-only slide. */
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * A slide that is just its image.
 */
public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView imageView = new ImageView(mContext);
        bindImage(imageView);
        return imageView;
    }
}
