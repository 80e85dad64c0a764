/*
 * Adds a copy of the second stored leave, given id 3 and the name Kiran Rao, so that page 1 of the
 * pager has two leaves to decide. The apply screen refuses an empty reason without any server
 * write. It then shows the remaining balance in a confirmation dialog before sending. One leave is
 * approved from its detail dialog. The other is rejected and its dialog cancelled straight away,
 * so the server's reply arrives after the dialog has gone.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.fennevan.mbhsgoa.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A leave without reason is refused; one applied shows the balance and is listed; a pending one is approved, another rejected from a dialog closed at once. */
public class LeaveTest extends AppTest {

    @Test
    public void applyListAndApprove() throws Exception {
        // deepCopy keeps the new id and name from changing the original stored leave. The copy is
        // also the very object the server stores, so its status can be read later.
        JsonObject second = server.stored("leaves").get(1).getAsJsonObject().deepCopy();
        second.addProperty("id", "3");
        second.addProperty("name", "Kiran Rao");
        server.stored("leaves").add(second);
        Activity list = openTile("WF_LEAVE");
        waitFor(() -> shows(list, "Sick leave"));
        list.findViewById(R.id.btn_apply_leave_all).performClick();
        Activity apply = start(shadowOf(list).getNextStartedActivity());
        apply.findViewById(R.id.btn_save_aal).performClick();
        assertEquals("Please enter a reason.", ShadowToast.getTextOfLatestToast());
        // Three stored leaves (the two served plus the copy) shows that the refused apply wrote
        // nothing.
        assertEquals(3, server.stored("leaves").size());
        ((EditText) apply.findViewById(R.id.et_description_aal)).setText("Family trip");
        // The reset lets the wait below pick up only the dialog raised by this save.
        ShadowDialog.reset();
        apply.findViewById(R.id.btn_save_aal).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The balance is shown in the confirmation dialog, and its positive button sends the
        // application.
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("balance is 9"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(apply::isFinishing);

        ViewPager pager = list.findViewById(R.id.vp_content_all);
        pager.setCurrentItem(1);
        waitFor(() -> shows(list, "Asha Rao"));
        // findViewById returns the first matching view button among the page's rows.
        View view = list.findViewById(R.id.btn_view_rpl);
        ShadowDialog.reset();
        view.performClick();
        // Requiring the approve button makes the wait end on the detail dialog rather than on any
        // other dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_approve_pld) != null);
        Dialog detail = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.btn_approve_pld).performClick();
        // Stored leave 1 is Asha Rao's original leave, which the approve should mark as approved
        // on the server.
        waitFor(() -> server.stored("leaves").get(1).getAsJsonObject().get("status").getAsString().equals("approved"));
        // Once approved, Asha Rao's leave leaves page 1.
        waitFor(() -> !shows(list, "Asha Rao"));
        pager.setCurrentItem(0);
        // Page 0 is expected to show the application just made, with the status pending.
        waitFor(() -> shows(list, "pending"));

        // Rejected, and the dialog closed before the reply comes.
        pager.setCurrentItem(1);
        waitFor(() -> shows(list, "Kiran Rao"));
        ShadowDialog.reset();
        list.findViewById(R.id.btn_view_rpl).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_reject_pld) != null);
        Dialog closed = ShadowDialog.getLatestDialog();
        closed.findViewById(R.id.btn_reject_pld).performClick();
        closed.findViewById(R.id.btn_cancel_pld).performClick();
        // Running pending fragment transactions removes the cancelled dialog before the reject
        // reply is handled.
        list.getFragmentManager().executePendingTransactions(); // the dialog is gone before the reply is handled
        // second is the server's own stored object, so its status reflects the server's update.
        waitFor(() -> second.get("status").getAsString().equals("rejected"));
        // A 500 ms wall-clock wait gives the reply time to reach the closed dialog; the test
        // passes if nothing throws in that time.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled); // the reply reaches the closed dialog
    }
}
