/*
 * Builds a tabbed timetable with one WeekDayFragment per entry in timeTableDays, each titled by
 * that day's date string, shown in a ViewPager with scrollable tabs. onCreateView adds to
 * SectionPagerAdapter's fragments and titles lists in step, so index p of each refers to the same
 * day. The tab whose title matches today's date in DAY_DATE_FORMAT is selected; otherwise the
 * first tab is.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fennevan.mbhsgoa.R;

import app.adapter.SectionPagerAdapter;
import app.callback2.AppConstants;
import app.model.DetailResponse;

import java.util.ArrayList;
import java.util.Date;

public class TimeTableFragment extends Fragment {

    public View rootView;
    /**
     * Given by the constructor and read only in onCreateView. It is empty when the no-argument
     * constructor is used, which gives a pager with no tabs.
     */
    public final ArrayList<DetailResponse.Day> timeTableDays;
    public SectionPagerAdapter tabAdapter;


    /** For the system's re-creation; the activity then puts in a fragment with the fetched days. */
    public TimeTableFragment() {
        this(new ArrayList<>());
    }

    public TimeTableFragment(ArrayList<DetailResponse.Day> timeTableDays) {
        this.timeTableDays = timeTableDays;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fragment_tabs_with_view_pager, container, false);
        ViewPager viewPager = rootView.findViewById(R.id.viewpagerTimeTable);

        // Today is formatted in the same pattern as the day titles, so a case-insensitive string
        // comparison is enough to find today's tab.
        String currentDate = AppConstants.DAY_DATE_FORMAT.format(new Date());
        int todayIndex = -1;

            // The pager adapter uses the activity's fragment manager, not this fragment's child
            // manager.
            tabAdapter = new SectionPagerAdapter(getActivity().getSupportFragmentManager());
            for (int p = 0; p < timeTableDays.size(); p++) {
                String text = timeTableDays.get(p).getDate();
                WeekDayFragment dayFragment = new WeekDayFragment();
                // The periods are copied one by one into the new page's own list, after that list
                // is cleared.
                dayFragment.getDays().clear();
                for (int i = 0; i < timeTableDays.get(p).getPeriods().size(); i++) {
                    dayFragment.getDays().add(timeTableDays.get(p).getPeriods().get(i));
                }
                tabAdapter.fragments.add(dayFragment);
                tabAdapter.titles.add(text);

                // If several days match today's date, the last match wins.
                if (text.equalsIgnoreCase(currentDate)) {
                    todayIndex = p;
                }
            }

        TabLayout tabLayout = rootView.findViewById(R.id.tabsTimeTable);
        // Set up the ViewPager with the sections adapter.


        viewPager.setAdapter(tabAdapter);
        // Keeps one page on each side of the visible page alive.
        viewPager.setOffscreenPageLimit(1);
        tabAdapter.notifyDataSetChanged();


        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // open today's tab when it is in the list, otherwise the first one
        if (todayIndex >= 0) {
            viewPager.setCurrentItem(todayIndex);
        } else {
            viewPager.setCurrentItem(0);
        }

        return rootView;
    }
}
