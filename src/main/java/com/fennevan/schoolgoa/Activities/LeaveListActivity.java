/*
 * Shows leave requests in two tabs, "my leaves" and "pending approval". Each tab is a
 * LeaveListFragment told its type through the "KEY_TYPE" argument. The apply button opens
 * ApplyLeaveActivity.
 */
package com.fennevan.schoolgoa.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fennevan.mbhsgoa.R;

import app.callback.BaseActivity;
import app.fragments.LeaveListFragment;

import androidx.fragment.app.FragmentPagerAdapter;

public class LeaveListActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaves_list);
        findViewById(R.id.btn_apply_leave_all).setOnClickListener(btn -> {
            Intent intent = new Intent(this, ApplyLeaveActivity.class);
            startActivity(intent);
        });

        final TabLayout tabLayout = findViewById(R.id.tb_content_all);
        final ViewPager viewPager = findViewById(R.id.vp_content_all);

        // The TabLayout is linked before the adapter is set; it picks up the adapter when it
        // changes and builds its tabs from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // With BEHAVIOR_SET_USER_VISIBLE_HINT, fragments are told about visibility through
        // setUserVisibleHint rather than having their lifecycle capped.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT)
        {
            @Override
            public CharSequence getPageTitle(int position) {
                switch (position)
                {
                    // Only position 0 is "my leaves"; any other position is titled as pending
                    // approval.
                    case 0:
                        return getString(R.string.my_leaves);
                    default:
                        return getString(R.string.pending_approval);
                }
            }

            @Override
            public Fragment getItem(int pos) {
                final Fragment frag = new LeaveListFragment();
                Bundle args = new Bundle();
                // The type is 1-based, so the first tab gets 1 and the second gets 2.
                args.putInt("KEY_TYPE", pos+1);
                frag.setArguments(args);
                return frag;
            }

            @Override
            public int getCount() {
                // Two pages; this count must match the titles above and the types passed to the
                // fragments.
                return 2;
            }
        });
    }
}
