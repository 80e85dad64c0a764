package app.adapter;

import d.d.a.DialogAction;
import d.d.a.i_2;

/**
 * The "Ok" button of the exam routine details dialog: closes the dialog.
 */
public class ExamRoutineDialogCallback implements i_2.SingleButtonCallback {

    public final AssignmentAdapter adapter;

    public ExamRoutineDialogCallback(AssignmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(i_2 dialog, DialogAction which) {
        dialog.dismiss();
    }
}
