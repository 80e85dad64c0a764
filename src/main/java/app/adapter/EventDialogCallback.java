package app.adapter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The "Ok" button of the event details dialog: closes the dialog.
 */
public class EventDialogCallback implements MaterialDialog.SingleButtonCallback {

    public final EventListAdapter adapter;

    public EventDialogCallback(EventListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
