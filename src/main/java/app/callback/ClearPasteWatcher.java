/*
 * Switches one icon between a clear mode and a paste mode as the watched text changes. After each
 * edit, non-empty text shows the red close drawable and tags the icon "clear", and empty text
 * shows the paste drawable and tags it "paste". Only afterTextChanged acts.
 */
package app.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.ScheduleMeetingActivity;

public class ClearPasteWatcher implements TextWatcher {
    private final ScheduleMeetingActivity activity;
    private final ImageView actionIcon;

    public ClearPasteWatcher(ScheduleMeetingActivity activity, ImageView actionIcon) {
        this.activity = activity;
        this.actionIcon = actionIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty checks only for length zero, so a field holding just spaces still
        // counts as non-empty and shows the clear icon.
        if (!TextUtils.isEmpty(s.toString())) {
            actionIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_close_red_24dp));
            actionIcon.setTag("clear");
        } else {
            actionIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_content_paste_black_24dp));
            actionIcon.setTag("paste");
        }
    }
}
