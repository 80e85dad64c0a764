package app.adapter;

import d.d.a.DialogAction;
import d.d.a.i_2;

/**
 * The "Ok" button of the event details dialog: closes the dialog.
 */
public class EventDialogCallback implements i_2.SingleButtonCallback {

    public final EventListAdapter adapter;

    public EventDialogCallback(EventListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(i_2 dialog, DialogAction which) {
        dialog.dismiss();
    }
}
