package app.adapter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The "Ok" button of the exam routine details dialog: closes the dialog.
 */
public class ExamRoutineDialogCallback implements MaterialDialog.SingleButtonCallback {

    public final AssignmentAdapter adapter;

    public ExamRoutineDialogCallback(AssignmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
