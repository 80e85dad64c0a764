/** Stand-in for daimajia AndroidImageSlider's DefaultSliderView under its short name d.f.a.a.g.b: an image-only slide. */
package d.f.a.a.g;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * A slide that is just its image.
 */
public class b extends a {

    public b(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView imageView = new ImageView(mContext);
        bindImage(imageView);
        return imageView;
    }
}
