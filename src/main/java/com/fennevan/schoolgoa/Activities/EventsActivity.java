package com.fennevan.schoolgoa.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.adapter.EventListAdapter;
import app.callback2.Repository;
import app.model.CalendarEvent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The school's calendar events (not its holidays), as the main data brought them; a tap shows an
 * event's description.
 */
public class EventsActivity extends AppCompatActivity {
    public RecyclerView eventList;
    public EventListAdapter eventAdapter;
    /**
     * The adapter keeps this same list, so it is refilled in place and never replaced.
     */
    public final ArrayList<CalendarEvent> events = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The key comes from getFeatureKey, so a subclass gets its own title, and its own empty
        // text through getTitle.
        setTitle(Repository.getInstance().getMenuTitle(getFeatureKey()));
        eventList = findViewById(R.id.rv_events_ae);
        // The adapter must exist before updateList, which notifies it.
        eventAdapter = new EventListAdapter(events, this);
        eventList.setAdapter(eventAdapter);
        updateList();
    }

    /** The dashboard key of this screen. */
    public String getFeatureKey() {
        return "WF_CALENDAR";
    }

    /** True for the entries this screen lists. */
    public boolean accepts(CalendarEvent event) {
        // The holidays screen takes the exact opposite, so each calendar entry appears on just one
        // of the two screens.
        return !event.isHoliday();
    }

    /** Rebuilds the list from the stored calendar and shows the empty text when it is empty. */
    public final void updateList() {
        events.clear();
        for (CalendarEvent event : Repository.getInstance().getCalendarEvents()) {
            if (accepts(event)) events.add(event);
        }
        eventAdapter.notifyDataSetChanged();
        TextView emptyView = findViewById(R.id.tv_no_data_ae);
        if (events.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(getString(R.string.no_s_available, getTitle()));
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
