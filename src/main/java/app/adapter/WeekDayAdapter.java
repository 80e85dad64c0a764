/*
 * Shows timetable entries as cards, each with its period and subject, tinting the cards by cycling
 * through the colour array passed in.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.model.TimeTableDay;

import java.util.List;

public class WeekDayAdapter extends RecyclerView.Adapter {

    public List<TimeTableDay> weekDays;
    /**
     * Colour ints passed straight to setCardBackgroundColor; the array is kept by reference, not
     * copied.
     */
    public final int[] colors;

    public WeekDayAdapter(List<TimeTableDay> weekDays, int[] colors) {
        this.weekDays = weekDays;
        this.colors = colors;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.week_day_list, parent, false);

        return new WeekDayViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        WeekDayViewHolder vh = (WeekDayViewHolder) holder;
        TimeTableDay day = weekDays.get(position);

        vh.periodText.setText(day.getPeriod());
        vh.subjectText.setText(day.getSubject());
        // Colours repeat by position: with 3 colours, position 4 takes colors[1]. The array needs
        // at least one entry, because an empty array makes the modulo throw ArithmeticException.
        vh.cardView.setCardBackgroundColor(colors[position % colors.length]);
    }

    @Override
    public int getItemCount() {
        return weekDays.size();
    }

    public class WeekDayViewHolder extends RecyclerView.ViewHolder {

        public TextView periodText;
        public TextView subjectText;
        public CardView cardView;

        public WeekDayViewHolder(View itemView) {
            super(itemView);
            periodText = itemView.findViewById(R.id.tv_week_day_period);
            subjectText = itemView.findViewById(R.id.tv_Subject_Title);
            cardView = itemView.findViewById(R.id.cv_weekDay);
        }
    }
}
