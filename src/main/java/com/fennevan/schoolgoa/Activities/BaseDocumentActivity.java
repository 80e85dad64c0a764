/*
 * Lists the documents of one type, given by the "KEY_DOCUMENT_TYPE" intent extra, and asks for
 * storage permission. The type chooses the screen title and the layout: "achvt" uses a two-column
 * grid with MediaAdapter, and every other type uses a vertical list with DocumentListAdapter.
 * loadDocuments fills the shared documents list from the Repository and calls updateView to
 * refresh the adapter and the empty message.
 */
package com.fennevan.schoolgoa.Activities;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;
import app.callback.PermissionRequestActivity;
import app.adapter.MediaAdapter;
import app.adapter.DocumentListAdapter;
import app.model.Document;
import app.callback2.Repository;

import java.util.ArrayList;

public class BaseDocumentActivity extends PermissionRequestActivity {

    public RecyclerView documentList;
    /**
     * Shared with whichever adapter is set and refilled in place, so the adapter sees updates
     * without being replaced.
     */
    public ArrayList<Document> documents = new ArrayList<>();
    public TextView emptyText;
    public String documentType = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_filter_documents);

        // The extra must be present: getTitleRes and the layout choice call equalsIgnoreCase on
        // it.
        documentType = getIntent().getStringExtra("KEY_DOCUMENT_TYPE");
        setTitle(getTitleRes());
        documentList = findViewById(R.id.rv_data_anfd);
        if (documentType.equalsIgnoreCase("achvt")) {
            documentList.setLayoutManager(new GridLayoutManager(this, 2));
            documentList.setAdapter(new MediaAdapter(this, documents));
        } else {
            documentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            documentList.setAdapter(new DocumentListAdapter(documents, this, documentType));
        }
        emptyText = findViewById(R.id.tv_no_data_anfd);
        emptyText.setVisibility(View.GONE);

        loadDocuments();

        requestPermissionsWithRationale(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, R.string.permission_for_photo);
    }

    public void loadDocuments() {
        AppUtils.showProgress(this, null);
        Repository.getInstance().getDocuments(documentType, new Repository.ObjectListener() {
            @Override
            public void onResult(Object res) {
                // The Repository result must be an ArrayList of Document; the list is replaced
                // wholesale.
                ArrayList<Document> list = (ArrayList<Document>) res;
                AppUtils.hideProgress();
                documents.clear();
                documents.addAll(list);
                BaseDocumentActivity.this.updateView();
            }

            @Override
            public void onError(String message) {
                // On error only the progress indicator is hidden, so the old list and the hidden
                // empty text stay as they were.
                AppUtils.hideProgress();
            }
        });
    }

    /**
     * Matches ignore case, so "Syllabus" and "syllabus" both give the syllabus title; an unknown
     * type falls back to the generic documents title.
     */
    public final int getTitleRes() {
        if (documentType.equalsIgnoreCase("circular"))
            return R.string.circulars;
        if (documentType.equalsIgnoreCase("questionpaper"))
            return R.string.question_papers;
        if (documentType.equalsIgnoreCase("syllabus"))
            return R.string.syllabus;
        if (documentType.equalsIgnoreCase("timetable"))
            return R.string.exam_routine;
        if (documentType.equalsIgnoreCase("achvt"))
            return R.string.achievements;
        return R.string.documents;
    }

    public void updateView() {
        documentList.getAdapter().notifyDataSetChanged();
        if (documents.size() > 0) emptyText.setVisibility(View.GONE);
        else {
            emptyText.setVisibility(View.VISIBLE);
            // The message reuses the title, so type "circular" fills no_s_available with the
            // circulars string.
            emptyText.setText(getString(R.string.no_s_available, getString(getTitleRes())));
        }
    }
}
