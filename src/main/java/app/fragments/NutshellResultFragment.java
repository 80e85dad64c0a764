/*
 * Shows an exam result table built from the MarkEntry list passed under "KEY_DATA", with a
 * localized header row placed first. When the first data row's action is "download", a button that
 * opens or downloads the result file replaces the table. The download path needs the hosting
 * activity to be a PermissionRequestActivity whose permission check passes. It then opens the
 * cached attachment from the Repository if its file is readable, and otherwise starts a PDF
 * download reported to a ResultDownloadListener. The adapter is attached in both cases, over the
 * same rows list.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.adapter.NutshellAdapter;
import app.callback.PermissionRequestActivity;
import app.callback2.Repository;
import app.model.Attachment;
import app.model.MarkEntry;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NutshellResultFragment extends Fragment {

  public RecyclerView resultList;
  public View downloadButton;
  /**
   * Holds the header at index 0, followed by the data rows from the arguments.
   */
  public List<MarkEntry> rows = new ArrayList<>();


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_nutshell_result, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    resultList = view.findViewById(R.id.rv_nutshell_fragment);
    downloadButton = view.findViewById(R.id.btn_download_fnr);
    // The field outlives the view, so when onViewCreated runs again for the same fragment the old
    // rows are cleared; otherwise a second header and duplicate data would appear.
    if (rows.size() != 0) {
      rows.clear();
    }
    MarkEntry headerRow = new MarkEntry();
    headerRow.setSubject(getString(R.string.subject));
    headerRow.setMaxMarks(getString(R.string.max_marks));
    headerRow.setExamMarks(getString(R.string.exam_marks));
    headerRow.setGrade(getString(R.string.grade));
    // Row type 0 is set only on this header row; the data rows keep whatever values the arguments
    // carry.
    headerRow.setRowType(0);

    rows.add(headerRow);
    // The argument must hold a collection of MarkEntry.
    rows.addAll((Collection<MarkEntry>) getArguments().getSerializable("KEY_DATA"));

    // Index 1 is the first data row after the header; with no data rows the empty table shows.
    if (rows.size() > 1 && rows.get(1).getAction().equalsIgnoreCase("download")) {
      resultList.setVisibility(View.GONE);
      downloadButton.setVisibility(View.VISIBLE);
      downloadButton.setOnClickListener(v -> {
        // The id is read at tap time from the first data row.
        String attachmentId = rows.get(1).getAttachmentId();
        PermissionRequestActivity permissionActivity;
        // When the host is not a PermissionRequestActivity or its check fails, the tap does
        // nothing further.
        if (getActivity() instanceof PermissionRequestActivity && ((PermissionRequestActivity) getActivity()).checkPermissions(true)) {
          permissionActivity = (PermissionRequestActivity) getActivity();
        } else {
          permissionActivity = null;
        }
        if (permissionActivity != null) {
          Attachment resultAttachment = Repository.getInstance().getAttachment(attachmentId);
          // A cached attachment counts only if it is flagged as downloaded and its local path is
          // an existing, readable, regular file; otherwise a fresh download starts.
          boolean done = resultAttachment != null && resultAttachment.isDownloaded();
          if (done) {
            File attachmentLocation = new File(resultAttachment.getLocalPath());
            if (attachmentLocation.exists() && attachmentLocation.canRead() && attachmentLocation.isFile()) {
              AppUtils.openFile(attachmentLocation, getActivity(), "");
            } else {
              done = false;
            }
          }

          if (!done) {
            Attachment attachment = new Attachment();
            // The file name is the id's hash code as text, so the same id always maps to the same
            // name; for example, "abc" gives "96354".
            attachment.setFileName("" + attachmentId.hashCode());
            attachment.setId(attachmentId);
            attachment.setType("result");
            AppUtils.downloadAttachment(getActivity(), attachment, new ResultDownloadListener(this, attachmentId), "pdf");
          }
        }
      });
    } else {
      resultList.setVisibility(View.VISIBLE);
      downloadButton.setVisibility(View.GONE);
    }
    resultList.setItemAnimator(new DefaultItemAnimator());
    resultList.setAdapter(new NutshellAdapter(rows));
  }
}
