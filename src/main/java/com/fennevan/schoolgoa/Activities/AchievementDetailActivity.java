/*
 * Shows the achievement documents passed in the launching intent as a swipeable image slider with
 * captions, opening at a given index. onCreate reads the document list and the start index, builds
 * one caption-and-image slide per document, and jumps to the start slide. It then sets the title
 * view from that document and registers a SliderPageListener, which is handed this activity. Last,
 * it asks for storage read and write permission with a rationale message.
 */
package com.fennevan.schoolgoa.Activities;

import android.Manifest;
import android.os.Bundle;
import android.widget.TextView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.fennevan.mbhsgoa.R;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import app.callback.PermissionRequestActivity;
import app.callback.SliderPageListener;
import app.model.Document;

import java.util.List;

public class AchievementDetailActivity extends PermissionRequestActivity {

    public List<Document> sliderData;
    public TextView titleView;
    /**
     * Index of the slide shown first; stays 0 when the intent has no "Key_slider_first_position"
     * extra.
     */
    public int startPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement_detail);
        startPosition = getIntent().getIntExtra("Key_slider_first_position", 0);
        // The intent must carry this list, because the loop below calls size() on it straight
        // away.
        sliderData = (List<Document>)getIntent().getSerializableExtra("slider_data");
        SliderLayout iv_achievement = findViewById(R.id.iv_achievement);

        PagerIndicator pagerIndicator = findViewById(R.id.custom_indicator);
        iv_achievement.setCustomIndicator(pagerIndicator);
        titleView = findViewById(R.id.tv_album_title_media);

        // Slides are added in list order, so slide index i shows sliderData element i;
        // setCurrentPosition and the title lookup below rely on that.
        for (int i = 0; i < sliderData.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView.description(sliderData.get(i).getTitle());
            textSliderView.image(sliderData.get(i).getImageUrl());
            textSliderView.setScaleType(BaseSliderView.ScaleType.CenterInside);
            iv_achievement.addSlider(textSliderView);
        }
        iv_achievement.setCurrentPosition(startPosition);
        // startPosition must lie in 0..size-1; for example, an empty list with the default 0 makes
        // get(0) throw IndexOutOfBoundsException.
        titleView.setText(sliderData.get(startPosition).getTitle());
        iv_achievement.addOnPageChangeListener(new SliderPageListener(this));
        requestPermissionsWithRationale(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},R.string.permission_for_photo);

    }
}
