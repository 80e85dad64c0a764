/** Stand-in for Caldroid's com.roomorama.caldroid.CaldroidListener under its short name d.k.a.e_2. */
package d.k.a;

import android.view.View;

import java.util.Date;

/**
 * Hears the calendar: a tapped date, and the month shown.
 */
public abstract class e_2 {

    /** onSelectDate: a day cell was tapped. */
    public abstract void a(Date date, View view);

    /** onChangeMonth: the calendar now shows this month (1-12) of this year. */
    public void a(int month, int year) {
    }
}
