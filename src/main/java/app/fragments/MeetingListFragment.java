/*
 * Lists the meetings of the type given in the KEY_TYPE argument, keeping only those visible to the
 * current session and putting the latest start first. onViewCreated builds an inline adapter over
 * the meetings list, and loadMeetings, which runs on every onResume, fetches through
 * AppSession.getMeetings and refills that list in its listener. A progress indicator appears only
 * while firstLoad is set, and both listener paths hide it and set the empty text from the list
 * size. Each row can open the meeting's join URL or copy its URL to the clipboard.
 */
package app.fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;

import app.callback2.AppConstants;
import app.callback2.AppSession;
import app.model.Meeting;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Meetings List - used for showing the list of meetings.
 */
public class MeetingListFragment extends Fragment implements DialogInterface.OnDismissListener {

	public int meetingType;
	public RecyclerView.Adapter adapter;

	/**
	 * Final, so the adapter and the callbacks always share one list, which is refilled in place.
	 */
	public final ArrayList<Meeting> meetings = new ArrayList<>();
	public TextView emptyView;

	/**
	 * Stays true until the first successful result. onError does not clear it, so a failed first
	 * load shows progress again on the next resume.
	 */
	public boolean firstLoad = true;

	public MeetingListFragment() {
	}

	/**
	 * Static accessor for emptyView, used by the result callback.
	 */
	public static TextView getEmptyView(MeetingListFragment fragment) {
		return fragment.emptyView;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_meeting_list, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		meetingType = getArguments().getInt("KEY_TYPE");
		emptyView = view.findViewById(R.id.tv_no_data_am);
		AppConstants.init();
		emptyView.setText(R.string.no_classes_schdeduled_yet);
		// Hidden until a load finishes, so the empty text does not appear before the data arrives.
		emptyView.setVisibility(View.GONE);

		RecyclerView recyclerView = view.findViewById(R.id.rv_list_am);
		adapter = new RecyclerView.Adapter() {
			@Override
			public int getItemCount() {
				return meetings.size();
			}

			@Override
			public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
				((MeetingViewHolder) holder).bindMeeting(meetings.get(position));
			}

			@NonNull
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
				return new MeetingViewHolder(getLayoutInflater().inflate(R.layout.row_meeting, parent, false));
			}
		};
		recyclerView.setAdapter(adapter);
	}

	public final void loadMeetings() {
		// show progress only for first load.
		if (firstLoad) {
			AppUtils.showProgress(getContext(), null);
		}
		AppSession.getInstance().getMeetings(meetingType, new AppSession.ObjectListener() {
			@Override
			public void onResult(Object object) {
				// The listener delivers an untyped Object, which is cast to a collection of
				// Meeting here.
				final Collection<Meeting> meetings = (Collection<Meeting>) object;
				firstLoad = false;
				AppUtils.hideProgress();
				// The list is rebuilt from scratch on each result, and meetings that isVisibleTo
				// rejects for the current session are left out.
				MeetingListFragment.this.meetings.clear();
				for (Meeting meeting : meetings) {
					if (meeting.isVisibleTo(AppSession.getInstance().getSession())) {
						MeetingListFragment.this.meetings.add(meeting);
					}
				}
				// Sorts descending by start time in whole seconds. For example, with u1 starting
				// at 1000 s and u2 at 2000 s, the result is 1000, which is positive, so the later
				// meeting comes first. Starts in the same second compare as equal.
				Collections.sort(MeetingListFragment.this.meetings, (u1, u2) -> (int) (u2.getStartDate().getTime() / 1000 - u1.getStartDate().getTime() / 1000));
				adapter.notifyDataSetChanged();
				getEmptyView(MeetingListFragment.this).setVisibility(MeetingListFragment.this.meetings.size() > 0 ? View.GONE : View.VISIBLE);
			}

			@Override
			public void onError(String error) {
				AppUtils.hideProgress();
				// On error, the current list is kept and the empty text follows its size.
				emptyView.setVisibility(meetings.size() > 0 ? View.GONE : View.VISIBLE);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		loadMeetings();
	}


	@Override
	public void onDismiss(DialogInterface dialog) {
	}

	public class MeetingViewHolder extends RecyclerView.ViewHolder {
		public final TextView titleView;
		public final TextView startDateView;
		public final TextView endDateView;
		public final TextView classSectionView;
		public final View cancelButton;
		public final TextView joinButton;
		public final View copyButton;
		public final View classLayout;

		public MeetingViewHolder(@NonNull View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.tv_title_rm);
			startDateView = itemView.findViewById(R.id.tv_sdate_rm);
			endDateView = itemView.findViewById(R.id.tv_edate_rm);
			classSectionView = itemView.findViewById(R.id.tv_class_section_rm);
			classLayout = itemView.findViewById(R.id.lyt_class_rm);
			cancelButton = itemView.findViewById(R.id.btn_cancel_rm);
			joinButton = itemView.findViewById(R.id.btn_join_rm);
			copyButton = itemView.findViewById(R.id.btn_copy_rm);

			AppConstants.reset();

			// The join label and the hidden cancel button are set once at creation, because
			// binding never changes them.
			joinButton.setText(R.string.join);
			cancelButton.setVisibility(View.GONE);
		}

		/**
		 * Listeners and texts are set on every bind, so a recycled row never keeps an earlier
		 * meeting's URLs.
		 */
		public void bindMeeting(final Meeting meeting) {
			AppConstants.reset();


			// Join opens getJoinUrl, while copy places getUrl on the clipboard; these are two
			// separate getters.
			joinButton.setOnClickListener(v -> {
				AppUtils.openUrl(getActivity(), meeting.getJoinUrl());
			});

			// copy meeting url
			copyButton.setOnClickListener(v -> {
				Activity activity = getActivity();
				// The clip label falls back to copied_text only when the meeting_url string comes
				// back null.
				String label = getString(R.string.meeting_url);
				((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
						.setPrimaryClip(ClipData.newPlainText(label == null ? activity.getString(R.string.copied_text)
						: label, meeting.getUrl()));
				Toast.makeText(activity, activity.getString(R.string.s_copied, "Url"), Toast.LENGTH_SHORT).show();
			});

			titleView.setText(meeting.getTitle());
			startDateView.setText(meeting.getStartTimeText());
			endDateView.setText(meeting.getEndTimeText());
			// The class row is shown only when hasClassSection is true, and hiding it otherwise
			// also clears a recycled row.
			if (meeting.hasClassSection()) {
				classLayout.setVisibility(View.VISIBLE);
				classSectionView.setText(meeting.getClassSection());
			} else {
				classLayout.setVisibility(View.GONE);
			}

		}


	}

}
