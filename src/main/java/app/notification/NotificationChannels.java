/*
 * Registers one high-importance notification channel per content type on Android O and later, and
 * maps a free-form name to one of those channel ids for posting notifications. The three static
 * arrays are parallel: index i gives a channel's id, its name resource and its description
 * resource, so they must keep the same length and order. createChannels should run before
 * notifications use these ids on O and later.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fennevan.mbhsgoa.R;

public class NotificationChannels {

    public static final String[] channelIds = new String[]{
            "Broadcast",
            "Attendance",
            "Holiday",
            "Event",
            "Syllabus",
            "Assignment",
            "Homework",
            "ExamRoutine",
            "Media"
    };
    public static final int[] channelNameRes = new int[]{
            R.string.broadcast,
            R.string.attendance,
            R.string.holidays,
            R.string.events,
            R.string.syllabus,
            R.string.assignment,
            R.string.homework,
            R.string.exam_routine,
            R.string.media
    };
    /**
     * Descriptions reuse the name strings, so each channel's description equals its name.
     */
    public static final int[] channelDescRes = new int[]{
            R.string.broadcast,
            R.string.attendance,
            R.string.holidays,
            R.string.events,
            R.string.syllabus,
            R.string.assignment,
            R.string.homework,
            R.string.exam_routine,
            R.string.media
    };

    public static void createChannels(Context context) {
        // Notification channels exist only from API 26, so older devices need no setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        for (int i = 0; i < channelIds.length; i++) {
            String channelId = channelIds[i];
            // Existing channels are skipped, so later edits to names or descriptions are not
            // pushed to channels that were already created.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                CharSequence channelNameText = context.getString(channelNameRes[i]);
                String channelDescText = context.getString(channelDescRes[i]);
                NotificationChannel channel = new NotificationChannel(channelId, channelNameText,
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(channelDescText);
                channel.enableVibration(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                // Register the channel with the system
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Matches against ids, not display names, ignoring case, and returns the canonical id. For
     * example, "homework" gives "Homework", while "Exam" or an empty name gives "Broadcast". Below
     * API 26 the result is null.
     */
    public static String findChannelId(String channelName) {
        String channelId = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Falls back to the first channel when no id matches
            channelId = channelIds[0];

            if (!TextUtils.isEmpty(channelName)) {
                for (int i = 0; i < channelIds.length; i++) {
                    if (channelName.equalsIgnoreCase(channelIds[i])) {
                        channelId = channelIds[i];
                        break;
                    }
                }
            }
        }
        return channelId;
    }
}
