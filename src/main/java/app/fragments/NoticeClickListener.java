/*
 * Handles taps on a NoticeFragment's list by showing the tapped notice in an alert dialog. The
 * dialog's title is the notice date converted from server format to display format, and its
 * message is rendered as Markdown with the fragment's shared Markwon. It reads the fragment's
 * notices and markwon fields, so the fragment must build them in onCreateView before any tap
 * arrives; long clicks do nothing.
 */
package app.fragments;

import android.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.NoticeActivity;

import app.callback2.AppConstants;
import app.util.AppUtils;

public class NoticeClickListener implements NoticeActivity.NoticeItemListener {

  public final NoticeFragment fragment;

  public NoticeClickListener(NoticeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, final int position) {
    // A position outside the current list, such as -1 or one past a list that has shrunk, shows
    // nothing.
    if (position >= 0 && position < fragment.notices.size()) {
      final String message = fragment.notices.get(position).getMessage();
      String date = fragment.notices.get(position).getDate();
      // Reparses the server date string and rewrites it in display format for the dialog title.
      date = AppUtils.formatDate(AppUtils.parseDate(date, AppConstants.SERVER_DATE_FORMAT), AppConstants.DISPLAY_DATE_FORMAT);
      final View dialogView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.dialog_message, null);
      AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
      ((TextView) dialogView.findViewById(R.id.title)).setText(date);
      fragment.markwon.setMarkdown(dialogView.findViewById(R.id.message), message);
      ((TextView) dialogView.findViewById(R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
      builder.setPositiveButton(R.string.ok, NoticeFragment::dismissDialog);
      builder.setView(dialogView);
      builder.show();
    }
  }

  @Override
  public void onItemLongClick(View view, int position) {

  }
}
