/*
 * Lists the strings passed under "KEY_DATA" as rows in a full-width dialog, under a title taken
 * from "KEY_TITLE". Each row is rendered as Markdown, with HTML support and with web and email
 * addresses turned into links. A missing list closes the dialog, and dismissal is passed on to the
 * target fragment when it listens for it.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fennevan.mbhsgoa.R;

import io.noties.markwon.Markwon;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.linkify.LinkifyPlugin;

import java.util.ArrayList;

public class LinksDialog extends DialogFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this dialog
    return inflater.inflate(R.layout.popup_links, container, false);
  }

  /**
   * Tells the target fragment the dialog closed, but only when it implements
   * DialogInterface.OnDismissListener.
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    Fragment parent = getTargetFragment();
    if (parent instanceof DialogInterface.OnDismissListener) {
      ((DialogInterface.OnDismissListener) parent).onDismiss(dialog);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Stretch the dialog to full width
    getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // One Markwon instance, built each time the view is created, renders every row.
    Markwon markwon = Markwon.builder(getActivity())
        .usePlugin(HtmlPlugin.create())
        .usePlugin(LinkifyPlugin.create(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES))
        .build();

    ArrayList<String> links = getArguments().getStringArrayList("KEY_DATA");

    TextView titleView = view.findViewById(R.id.tv_title_pl);
    titleView.setText(getArguments().getString("KEY_TITLE"));

    if (links != null) {
      ViewGroup mainContainer = view.findViewById(R.id.lyt_list_links_pl);
      for (int i = 0; i < links.size(); i++) {
        // Inflated without attaching and added by hand, so the row gets its layout params from the
        // container.
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.row_text_simple, mainContainer, false);
        mainContainer.addView(row);
        // Each string may mix Markdown, HTML and bare web or email addresses, all of which end up
        // as links in the row.
        markwon.setMarkdown(row, links.get(i));
      }
    } else {
      // A missing list leaves nothing to show, so the dialog closes.
      dismiss();
    }

    view.findViewById(R.id.btn_cancel_pl).setOnClickListener(v -> dismiss());
  }
}
