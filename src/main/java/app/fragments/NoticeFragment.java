/*
 * Shows the notices for one month, chosen by type, as a RecyclerView list sorted newest first,
 * with an empty-state text when there are none. onCreateView builds the views, the Markwon
 * renderer and the adapter over the notices list, routes item taps to NoticeClickListener, and
 * then calls loadNotices. loadNotices copies that month's notices from the Repository into the
 * list the adapter was given, then refreshes the adapter and the empty view, so it can be called
 * again later to reload.
 */
package app.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.NoticeActivity;

import app.adapter.NoticeAdapter;
import app.callback2.AppConstants;
import app.callback2.Repository;
import app.model.Notice;
import app.util.AppUtils;

import io.noties.markwon.Markwon;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.linkify.LinkifyPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NoticeFragment extends Fragment {

  public RecyclerView recyclerView;
  public NoticeAdapter adapter;
  public List<Notice> notices = new ArrayList<>();
  public TextView emptyView;
  /**
   * Used as a string key into the Repository's notices-by-month map; for example, 3 looks up "3".
   */
  public int type;

  /**
   * Shared with NoticeClickListener, which uses it to render the message of the tapped notice.
   */
  public Markwon markwon;

  public void loadNotices() {
    ArrayList<Notice> newNotices = Repository.getInstance().getNoticesByMonth().get("" + this.type);
    // When the Repository has no entry for this month, the previous list is kept and only sorted
    // again.
    if (newNotices != null) {
      notices.clear();
      notices.addAll(newNotices);
    }

    // Newest notices first
    Collections.sort(notices, (o1, o2) -> AppUtils.parseDate(o2.getDate(), AppConstants.SORT_DATE_FORMAT).compareTo(AppUtils.parseDate(o1.getDate(), AppConstants.SORT_DATE_FORMAT)));
    // Both the adapter and the empty view are null until onCreateView runs, so an earlier call
    // only updates the data.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    if (emptyView != null) {
      emptyView.setVisibility(notices.size() > 0 ? View.GONE : View.VISIBLE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_notice, container, false);

    recyclerView = view.findViewById(R.id.rvNotice);
    emptyView = view.findViewById(R.id.tv_no_data_fn);
    emptyView.setText(getString(R.string.no_s_for_selected_s, getString(R.string.notice), getString(R.string.month)));

    markwon = Markwon.builder(getActivity())
      .usePlugin(HtmlPlugin.create())
      .usePlugin(LinkifyPlugin.create(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES))
      .build();

    adapter = new NoticeAdapter(notices, getActivity());
    recyclerView.setAdapter(adapter);
    recyclerView.addOnItemTouchListener(new NoticeActivity.RecyclerItemClickListener(getActivity(), recyclerView, new NoticeClickListener(this)));

    loadNotices();
    return view;
  }

  /**
   * Serves as the OK button handler of the notice dialog; cancelling closes the alert.
   */
  public static void dismissDialog(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
