/*
 * A teacher adds homework with a text and an image picked through the picker dialog; it is listed
 * as Pending Upload, then DataSyncService uploads it. The server's attachment must begin with the
 * PDF header and match the local attachment byte for byte. Deleting the item must set its server
 * status to 0 and drop it from the list.
 */
package com.fennevan.schoolgoa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.*;
import com.fennevan.schoolgoa.Services.DataSyncService;
import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import app.model.Homework;
import com.google.gson.JsonArray;

/** Homework added with a picked image is listed, synced and deleted. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherHomeworkTest extends AppTest {
    @Test
    public void addListAndDelete() throws Exception {
        logIn("teacher1", "secret2");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> !repo.getClassMap().isEmpty() && !repo.data.getSubjects().isEmpty());
        HomeworkTeacherActivity list = Robolectric.buildActivity(HomeworkTeacherActivity.class).setup().get();
        // The add button sits in the action bar's custom view, not in the activity's content.
        list.getSupportActionBar().getCustomView().findViewById(R.id.btn_tb_add).performClick();
        AddHomeWorkActivity add = (AddHomeWorkActivity) start(shadowOf(list).getNextStartedActivity());
        add.descriptionEditor.setText("Read chapter 4.");
        add.findViewById(R.id.lyt_image_picker).performClick();
        // Item 1 of the picker dialog starts an activity for a result, which receiveResult answers
        // below with a 60 by 40 PNG from the cache folder.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        File image = new File(app.getCacheDir(), "page.png");
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(image));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        add.saveButton.performClick();
        confirm();
        waitFor(() -> !repo.data.getHomeworks().isEmpty());
        Homework homework = repo.data.getHomeworks().get(0);
        assertTrue(new File(homework.getLocalAttachmentPath()).length() > 0);
        // The list is refreshed by calling onPostResume by hand, since the activity is not resumed
        // again.
        list.onPostResume();
        assertTrue(shows(list, "Class 5") && shows(list, "Pending Upload"));

        Robolectric.buildService(DataSyncService.class).create().startCommand(0, 1);
        waitFor(homework::isSynced);
        JsonArray stored = server.stored("homework");
        byte[] served = new URL(stored.get(stored.size() - 1).getAsJsonObject().get("attachmentUrl").getAsString()).openStream().readAllBytes();
        assertEquals("%PDF", new String(served, 0, 4));
        // So the local attachment is already the uploaded PDF, not the picked PNG.
        assertArrayEquals(Files.readAllBytes(new File(homework.getLocalAttachmentPath()).toPath()), served);
        list.findViewById(R.id.iv_hw_item_action_delete).performClick();
        confirm();
        // The wait ends once any stored homework record has status 0.
        waitFor(() -> server.stored("homework").toString().contains("\"status\":0"));
        assertFalse(shows(list, "Class 5"));
    }
}
