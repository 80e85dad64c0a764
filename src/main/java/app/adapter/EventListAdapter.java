/*
 * Shows calendar events as cards with a date line and a title; tapping a card opens a
 * MaterialDialog with the date text and the description. Start and end dates arrive as strings in
 * API_DATE_FORMAT, and onBindViewHolder reformats them to DISPLAY_DATE_FORMAT. The dialog's
 * positive action is handled by EventDialogCallback, which receives this adapter.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import com.afollestad.materialdialogs.MaterialDialog;
import app.callback2.AppConstants;
import app.model.CalendarEvent;
import app.util.AppUtils;

import java.util.Date;
import java.util.List;

public class EventListAdapter extends RecyclerView.Adapter {
    public List<CalendarEvent> events;
    public Activity activity;


    public EventListAdapter(List<CalendarEvent> events, Activity activity) {
        this.events = events;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.events_list_row, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventViewHolder eventViewHolder = (EventViewHolder) holder;
       final CalendarEvent event = events.get(position);
        Log.d("EventsListAdapter", new StringBuilder("events date : ").append(event.getStartDate()).toString());

        // The start date is always shown. The end date is appended as "start  to  end" only when
        // it is present and strictly after the start, so an event whose end equals its start shows
        // a single date.
        Date startDate = AppUtils.parseDate(event.getStartDate(), AppConstants.API_DATE_FORMAT);
        StringBuilder date = new StringBuilder(AppUtils.formatDate(startDate, AppConstants.DISPLAY_DATE_FORMAT));
        if (!TextUtils.isEmpty(event.getEndDate())) {
            Date endDate = AppUtils.parseDate(event.getEndDate(), AppConstants.API_DATE_FORMAT);
            if (endDate.after(startDate)) {
                date.append("  ").append(activity.getString(R.string.to)).append("  ").append(AppUtils.formatDate(endDate, AppConstants.DISPLAY_DATE_FORMAT));
            }
        }
        Log.d("EventsListAdapter", "date : "+date);
        eventViewHolder.dateView.setText(date);
        eventViewHolder.titleView.setText(event.getTitle());

        // A String copy of the built text, for use in the click lambda below.
        final String finalDate = date.toString();

            AppConstants.reset();
            // The class-section line is hidden and cleared on every bind, including for recycled
            // cards.
            eventViewHolder.classSectionView.setVisibility(View.GONE);
            eventViewHolder.classSectionView.setText("");



        eventViewHolder.cardView.setOnClickListener(view -> {
            // When the description is null, the dialog shows only the date; otherwise it reads
            // "date : description".
            String message = event.getDescription();
            if (message != null) {
                message = finalDate + " : " + message;
            } else {
                message = finalDate;
            }

            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);
            dialogBuilder.title(event.getTitle());
            dialogBuilder.content(message);
            // Besides Ok, the back key and a tap outside the dialog also close it.
            dialogBuilder.positiveText("Ok");
            dialogBuilder.positiveFocus(true);
            dialogBuilder.cancelable(true);
            dialogBuilder.canceledOnTouchOutside(true);
            // Inside the lambda, this is the enclosing adapter, so the callback receives the
            // adapter.
            dialogBuilder.onPositive(new EventDialogCallback(this));
            dialogBuilder.show();
        });

    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView, titleView, classSectionView;
        public CardView cardView;

        public EventViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_event_date_events);
            titleView = itemView.findViewById(R.id.tv_event_title_events);
            cardView = itemView.findViewById(R.id.cv_events_list_row);
            classSectionView = itemView.findViewById(R.id.tv_class_section_events);

        }
    }


}
