package com.fennevan.schoolgoa.Activities;

import app.model.CalendarEvent;

/**
 * The school's holidays: the events screen listing only the calendar's holidays.
 */
public class HolidaysActivity extends EventsActivity {

    @Override
    public String getFeatureKey() {
        // This key gives the screen its own title and empty text.
        return "WF_HOLIDAY";
    }

    @Override
    public boolean accepts(CalendarEvent event) {
        return event.isHoliday();
    }
}
