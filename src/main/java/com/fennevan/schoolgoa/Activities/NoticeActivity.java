/*
 * Shows the session's notices in twelve month tabs that run from June to May, an academic year.
 * onCreate builds the tabs and selects the current month. onResume first regroups the cached
 * notices into AppSession's month map, then requests notices changed since the last sync and hands
 * the reply to NoticeCallback together with the request time. regroupNotices rebuilds the whole
 * map on each call and then tells the pager adapter, so the tabs redraw. RecyclerItemClickListener
 * turns taps and long presses on list rows into listener callbacks.
 */
package com.fennevan.schoolgoa.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;
import app.callback.BaseActivity;
import app.callback.NoticeCallback;
import app.adapter.SectionPagerAdapter;
import app.model.Notice;
import app.fragments.NoticeFragment;
import app.fragments.NoticeClickListener;
import app.callback2.AppConstants;
import app.callback2.AppSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NoticeActivity extends BaseActivity {

    public SectionPagerAdapter pagerAdapter;
    public TabLayout tabLayout;


    public static void refreshNotices(NoticeActivity noticeActivity) {
        noticeActivity.regroupNotices();
    }

    /**
     * Rebuilds the month map from AppSession's notice list and keeps only notices from the current
     * academic year. Keys are the month number as text, "1" to "12". A key is created for a month
     * before the year check runs, so a key can end up holding an empty list.
     */
    public final void regroupNotices() {

        AppSession.getInstance().getNoticesByMonth().clear();    //Refresh
        for (int i = 0; i < AppSession.getInstance().getNotices().size(); i++) {

            Date date = AppUtils.parseDate(AppSession.getInstance().getNotices().get(i).getDate(), AppConstants.DATE_FORMAT);

            // Date.getMonth() counts from 0, so a March notice gets the key "3".
            String month = String.valueOf(date.getMonth() + 1);

            if (!AppSession.getInstance().getNoticesByMonth().containsKey(month)) {

                AppSession.getInstance().getNoticesByMonth().put(month, new ArrayList<Notice>());
            }

            Calendar calendar = Calendar.getInstance();

            int currentYear = calendar.get(Calendar.YEAR) - 1900;   // same base as Date.getYear()
            int currentMonth = calendar.get(Calendar.MONTH);

            // Moving the year back when today falls in January to May gives the year in which the
            // current academic year began. For example, in March of year Y, currentMonth is 2, so
            // currentYear becomes Y-1-1900, which is on the same base as date.getYear().
            if (currentMonth >= 0 && currentMonth < 5)
                --currentYear;


            // With start year S, a February notice is kept only if it is from S+1, and an October
            // notice only if it is from S; notices from other academic years go into no list.
            if (date.getMonth() >= 0 && date.getMonth() < 5) {
                // Jan to May belong to the academic year that began the previous June
                if (currentYear + 1 == date.getYear())
                    AppSession.getInstance().getNoticesByMonth().get(month).add(AppSession.getInstance().getNotices().get(i));
            } else {
                // Jun to Dec of the year the academic year began
                if (currentYear == date.getYear())
                    AppSession.getInstance().getNoticesByMonth().get(month).add(AppSession.getInstance().getNotices().get(i));
            }

        }

        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);

        ViewPager mViewPager = findViewById(R.id.viewpagerNotice);
        tabLayout = findViewById(R.id.tabsNotice);

        pagerAdapter = new SectionPagerAdapter(getSupportFragmentManager());

        // Tab i (1 to 12) gets fragment type i+5 for June to December (6 to 12) and i-7 for
        // January to May (1 to 5), so each type equals the month number used as a map key.
        for (int i = 1; i <= 12; i++) {

            NoticeFragment fragment = new NoticeFragment();

            if (i >= 8)
                fragment.type = i - 7;
            else
                fragment.type = i + 5;

            pagerAdapter.addFragment(fragment, (i == 1) ? "Jun" :
                    (i == 2) ? "Jul" :
                            (i == 3) ? "Aug" :
                                    (i == 4) ? "Sep" :
                                            (i == 5) ? "Oct" :
                                                    (i == 6) ? "Nov" :
                                                            (i == 7) ? "Dec" :
                                                                    (i == 8) ? "Jan" :
                                                                            (i == 9) ? "Feb" :
                                                                                    (i == 10) ? "Mar" :
                                                                                            (i == 11) ? "Apr" :
                                                                                                    (i == 12) ? "May" : "Jan");

        }

        mViewPager.setAdapter(pagerAdapter);

        Calendar calendar = Calendar.getInstance();

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);

        // Calendar.MONTH counts from 0, so June (5) maps to tab 0 and January (0) maps to tab 7,
        // matching the Jun-first tab order.
        mViewPager.setCurrentItem(currentMonth >= 5 ? currentMonth - 5 : currentMonth + 7);

        // Give the TabLayout the ViewPager
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        regroupNotices();

        final long requestTime = System.currentTimeMillis();
        AppUtils.showProgress(this, null);
        // When no sync time is stored (0), a fixed zero timestamp string is sent. Otherwise the
        // last sync time is formatted with DATE_TIME_FORMAT.
        String syncTime = AppSession.getInstance().getLastSyncTime() != 0
                ? AppUtils.formatDate(new Date(AppSession.getInstance().getLastSyncTime()), AppConstants.DATE_TIME_FORMAT) : "0000-00-00 00:00:00";
        AppSession.getInstance().api.fetchNotices(AppSession.getInstance().getSession().getId(), syncTime).enqueue(
                new NoticeCallback(this, requestTime));
    }

    public interface NoticeItemListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Taps are detected in onInterceptTouchEvent, and long presses arrive through the
     * GestureDetector callback. In both cases the row under the touch point and its position are
     * passed to the listener, cast to NoticeClickListener.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        public NoticeItemListener listener;
        public GestureDetector gestureDetector;

        public RecyclerItemClickListener(Context context, // touch / click
                                         final RecyclerView recyclerView, NoticeItemListener listener) {

            this.listener = listener;

            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report a completed tap on
                    // the finger-up event, which is what onInterceptTouchEvent waits for.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                    if (child != null && listener != null) {

                        ((NoticeClickListener) listener).onItemLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());

            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {

                ((NoticeClickListener) listener).onItemClick(child, rv.getChildPosition(child));
            }

            // Always false, so the RecyclerView keeps handling the touch itself and scrolling
            // still works; this method only watches events.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
