/*
 * Shows a full-width dialog that lists the URLs passed under "KEY_DATA", under a title taken from
 * "KEY_TITLE". Each URL becomes a row with a normalized label and an icon chosen by matching the
 * URL text against known sites. Tapping a row opens its URL through AppUtils.openUrl. The cancel
 * button and a missing list both close the dialog, and dismissal is passed on to a listening
 * target fragment.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fennevan.mbhsgoa.R;

import app.util.AppUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;

public class SocialLinksDialog extends DialogFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this dialog
    return inflater.inflate(R.layout.popup_social_links, container, false);
  }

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

    ArrayList<String> links = getArguments().getStringArrayList("KEY_DATA");

    TextView titleView = view.findViewById(R.id.tv_title_pl);
    titleView.setText(getArguments().getString("KEY_TITLE"));

    if (links != null) {
      ViewGroup mainContainer = view.findViewById(R.id.lyt_list_links_pl);
      for (int i = 0; i < links.size(); i++) {
        // Each row is inflated without attaching and then added, so its layout params come from
        // the container.
        View link = getLayoutInflater().inflate(R.layout.row_icon_text_simple, mainContainer, false);
        TextView label = link.findViewById(R.id.tv_label_rits);
        ImageView icon = link.findViewById(R.id.iv_icon_rits);
        mainContainer.addView(link);
        // The raw URL is kept for the click handler; the normalized form only drives the label and
        // the icon.
        final String url = links.get(i);
        String label_txt = url;
        // If normalization throws, the label falls back to the raw URL.
        try {
          label_txt = AppUtils.normalizeUrl(url);
        } catch (URISyntaxException e) {
          e.printStackTrace();
        }
        label.setText(label_txt);
        Resources resources = getResources();
        // If normalization throws, this stays empty, so no site test matches and the generic RSS
        // icon is used.
        String urlLowCase = "";
        try {
          urlLowCase = AppUtils.normalizeUrl(url);
        } catch (URISyntaxException e) {
          e.printStackTrace();
        }
        Drawable logo;
        // Tests run in this order and the first match wins; for example, normalized text that
        // contains "youtu.be" but none of the facebook, "fb." or instagram patterns gets the
        // YouTube icon.
        if (urlLowCase.contains("facebook") || urlLowCase.contains("fb.")) {
          logo = resources.getDrawable(R.drawable.ic_logo_facebook);
        } else if (urlLowCase.contains("instagram.")) {
          logo = resources.getDrawable(R.drawable.ic_logo_instagram);
        } else if (urlLowCase.contains("youtube.") || urlLowCase.contains("youtu.be")) {
          logo = resources.getDrawable(R.drawable.ic_logo_youtube);
        } else if (urlLowCase.contains("twitter.") || urlLowCase.contains("t.co")) {
          logo = resources.getDrawable(R.drawable.ic_logo_twitter);
        } else {
          logo = resources.getDrawable(R.drawable.ic_logo_rss);
        }
        icon.setImageDrawable(logo);

        // Opens the raw URL captured for this row, not the normalized label.
        link.setOnClickListener(v -> {
          AppUtils.openUrl(getActivity(), url);
        });
      }
    } else {
      dismiss();
    }

    view.findViewById(R.id.btn_cancel_pl).setOnClickListener(v -> dismiss());
  }
}
