/** Stand-in for Caldroid's com.roomorama.caldroid.CaldroidFragment: a month calendar. */
package com.roomorama.caldroid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Month grid (weeks from Sunday) with previous/next buttons. Arguments "month" (1-12) and
 * "year" choose the first month shown.
 */
public class CaldroidFragment extends Fragment {

    /** The listener told of taps and of the month shown. */
    private CaldroidListener caldroidListener;
    /** Background of each marked day (keys at midnight). */
    protected final Map<Date, Drawable> backgroundForDateTimeMap = new HashMap<>();
    public int month = -1;
    public int year = -1;
    public TextView monthTitleTextView;
    public LinearLayout weeksLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Calendar now = Calendar.getInstance();
        Bundle args = getArguments();
        if (month == -1) {
            month = args != null ? args.getInt("month", now.get(Calendar.MONTH) + 1) : now.get(Calendar.MONTH) + 1;
            year = args != null ? args.getInt("year", now.get(Calendar.YEAR)) : now.get(Calendar.YEAR);
        }
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(v -> moveMonth(-1));
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> moveMonth(1));
        monthTitleTextView = new TextView(context);
        monthTitleTextView.setGravity(Gravity.CENTER);
        monthTitleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        monthTitleTextView.setTextSize(18);
        header.addView(previous, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.addView(monthTitleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(next, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(header);

        LinearLayout weekdays = new LinearLayout(context);
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            TextView name = new TextView(context);
            name.setText(names[i].toUpperCase(Locale.getDefault()));
            name.setGravity(Gravity.CENTER);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            weekdays.addView(name, new LinearLayout.LayoutParams(0, (int) (32 * density), 1));
        }
        root.addView(weekdays);

        weeksLayout = new LinearLayout(context);
        weeksLayout.setOrientation(LinearLayout.VERTICAL);
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int day = 0; day < 7; day++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (40 * density), 1);
                params.setMargins(1, 1, 1, 1);
                row.addView(cell, params);
            }
            weeksLayout.addView(row);
        }
        root.addView(weeksLayout);
        refreshView();
        return root;
    }

    /** Tells the listener which month is shown once the calendar is up. */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (caldroidListener != null) {
            caldroidListener.onChangeMonth(month, year);
        }
    }

    public void setCaldroidListener(CaldroidListener caldroidListener) {
        this.caldroidListener = caldroidListener;
    }

    /** The background of each marked day (keys at midnight). */
    public Map<Date, Drawable> getBackgroundForDateTimeMap() {
        // Keys are Date values at local midnight made by dayOf; Caldroid keys this map by date4j
        // DateTime instead.
        return backgroundForDateTimeMap;
    }

    /** The day's cell takes this background on the next refresh. */
    public void setBackgroundDrawableForDate(Drawable drawable, Date date) {
        backgroundForDateTimeMap.put(dayOf(date), drawable);
    }

    /** Redraws the month with the current backgrounds. */
    public void refreshView() {
        if (weeksLayout == null) {
            return;
        }
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        monthTitleTextView.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(first.getTime()).toUpperCase(Locale.getDefault()));
        Calendar day = (Calendar) first.clone();
        // Weeks always begin on Sunday in this stub; Caldroid takes the first weekday from its
        // startDayOfWeek argument, which is never read here.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - first.get(Calendar.DAY_OF_WEEK));
        Date today = dayOf(new Date());
        for (int week = 0; week < 6; week++) {
            LinearLayout row = (LinearLayout) weeksLayout.getChildAt(week);
            for (int i = 0; i < 7; i++) {
                final Date date = day.getTime();
                TextView cell = (TextView) row.getChildAt(i);
                cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                cell.setTextColor(day.get(Calendar.MONTH) == month - 1 ? Color.BLACK : Color.LTGRAY);
                cell.setTypeface(date.equals(today) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                cell.setBackground(backgroundForDateTimeMap.get(date));
                cell.setOnClickListener(v -> {
                    if (caldroidListener != null) {
                        caldroidListener.onSelectDate(date, v);
                    }
                });
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    /** Shows the month before (-1) or after (1) and tells the listener. */
    public void moveMonth(int step) {
        Calendar shown = Calendar.getInstance();
        shown.clear();
        shown.set(year, month - 1 + step, 1);
        month = shown.get(Calendar.MONTH) + 1;
        year = shown.get(Calendar.YEAR);
        refreshView();
        if (caldroidListener != null) {
            caldroidListener.onChangeMonth(month, year);
        }
    }

    /** The date at midnight, the key of {@link #backgroundForDateTimeMap}. */
    public static Date dayOf(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTime();
    }
}
