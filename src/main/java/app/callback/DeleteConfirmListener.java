package app.callback;

import android.content.DialogInterface;

import com.fennevan.schoolgoa.Activities.HomeworkTeacherActivity;

import app.model.Homework;

/**
 * Confirmed deletion: removes the homework and redraws the list.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final HomeworkTeacherActivity activity;
    private final Homework homework;

    public DeleteConfirmListener(HomeworkTeacherActivity activity, Homework homework) {
        this.activity = activity;
        this.homework = homework;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HomeworkTeacherActivity.removeHomework(activity, homework);
    }
}
