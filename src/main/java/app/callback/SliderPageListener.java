package app.callback;

import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.fennevan.schoolgoa.Activities.AchievementDetailActivity;

/**
 * Shows the title of the achievement the slider moves to.
 */
public class SliderPageListener implements ViewPagerEx.OnPageChangeListener {
    private final AchievementDetailActivity activity;

    public SliderPageListener(AchievementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position >= 0 && position < activity.sliderData.size()) {
            activity.titleView.setText(activity.sliderData.get(position).getTitle());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
