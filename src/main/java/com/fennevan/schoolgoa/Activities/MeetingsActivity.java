/*
 * Shows meetings in a pager that holds a single MeetingListFragment, created with KEY_TYPE set to
 * 1. The tab strip and the create button from the layout are both hidden. AppConstants.init() is
 * called when the activity is created and again whenever the adapter reports its count or builds a
 * page.
 */
package com.fennevan.schoolgoa.Activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fennevan.mbhsgoa.R;

import app.callback.BaseActivity;
import app.callback2.AppConstants;
import app.fragments.MeetingListFragment;

import androidx.fragment.app.FragmentPagerAdapter;

public class MeetingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_meetings);
        TabLayout tabLayout = findViewById(R.id.tb_top_am);
        ViewPager viewPager = findViewById(R.id.vp_content_am);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is moved to the
        // resumed state; any other page stops at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {

                AppConstants.init();

                return 1;
            }

            @Override
            public Fragment getItem(int position) {

                AppConstants.init();

                Fragment fragment = new MeetingListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_TYPE", 1);
                fragment.setArguments(bundle);

                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {

                // Because getCount returns 1, only position 0 is asked for in practice, which
                // gives the all-meetings title.
                return position == 0 ? getString(R.string.all_meetings) : getString(R.string.my_meetings);
            }
        });

        View createButton = findViewById(R.id.btn_create_am);

        AppConstants.init();

        tabLayout.setVisibility(View.GONE);
        createButton.setVisibility(View.GONE);

        viewPager.setCurrentItem(0);
    }
}
