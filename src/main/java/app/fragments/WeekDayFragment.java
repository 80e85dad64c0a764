/*
 * Shows the timetable entries held in days as a vertical RecyclerView list, using a WeekDayAdapter
 * that is given the timeTableColors array. Other code reaches the list through getDays, and the
 * list is passed to the adapter when the view is created.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.adapter.WeekDayAdapter;
import app.model.TimeTableDay;

import java.util.ArrayList;
import java.util.List;

public class WeekDayFragment extends Fragment {

  public View rootView;
  public RecyclerView recyclerView;
  public WeekDayAdapter adapter;
  public List<TimeTableDay> days = new ArrayList<>();

  public List<TimeTableDay> getDays() {
    return days;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_week_day, container, false);
    recyclerView = rootView.findViewById(R.id.rvWeekDay);

    // The colors come from the timeTableColors integer array resource and are passed to the
    // adapter together with the day list.
    adapter = new WeekDayAdapter(days, getResources().getIntArray(R.array.timeTableColors));
    // The layout manager is built with the application context rather than the activity.
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
    recyclerView.setAdapter(adapter);
    adapter.notifyDataSetChanged();

    return rootView;
  }
}
