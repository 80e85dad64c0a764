/** Stand-in for Caldroid's com.roomorama.caldroid.CaldroidListener. */
package com.roomorama.caldroid;

import android.view.View;

import java.util.Date;

/**
 * Hears the calendar: a tapped date, and the month shown.
 */
public abstract class CaldroidListener {

    /** A day cell was tapped. */
    public abstract void onSelectDate(Date date, View view);

    /** The calendar now shows this month (1-12) of this year. */
    public void onChangeMonth(int month, int year) {
    }
}
