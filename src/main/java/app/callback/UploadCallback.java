package app.callback;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.AddHomeWorkActivity;

import app.callback2.AppConstants;
import app.callback2.PdfExporter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Hears how the homework images were prepared: the prepared images are put into one PDF, which
 * becomes the homework's attachment, and the homework is saved.
 */
public class UploadCallback {
    private final AddHomeWorkActivity activity;

    public UploadCallback(AddHomeWorkActivity activity) {
        this.activity = activity;
    }

    /** Called on the main thread with the paths of the prepared images, in the picked order. */
    public void onUploadComplete(ArrayList<String> imagePaths) {
        activity.homework.setImages(imagePaths);
        // The PDF's header line shows the date, subject and class.
        activity.homework.date = AppUtils.formatDate(new Date(), AppConstants.DATE_FORMAT);
        activity.homework.subject = activity.getSelectedSubjectName();
        activity.homework.className = activity.selectedClass.getName() + " " + activity.getSelectedSection().getName();
        PdfExporter.exportPdf(activity.homework, file -> {
            AppUtils.hideProgress();
            activity.cameraImageFile = file;
            activity.saveHomework(false);
        }, activity);
    }

    /** Called on the main thread when an image could not be read or written. */
    public void onUploadFailed(String message) {
        AppUtils.hideProgress();
        AppUtils.showAlertDialog(activity, message, R.string.error, R.string.ok, null, -1, null);
    }
}
