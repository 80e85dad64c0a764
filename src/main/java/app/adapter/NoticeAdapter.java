/*
 * Renders notices as rows with a date badge and body text rendered from markdown, with HTML tags
 * and linkified web and email addresses. One Markwon renderer is built in the constructor and
 * reused for every bind. Long texts are limited to four lines and show a read-more label, while
 * short ones get a high line limit.
 */
package app.adapter;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.CustomViews.CircularTextview;

import app.util.AppUtils;
import app.model.Notice;
import app.callback2.AppConstants;

import io.noties.markwon.Markwon;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.linkify.LinkifyPlugin;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Markwon textRenderer;
    public List<Notice> items;

    public NoticeAdapter(List<Notice> items, Context context) {
        this.items = items;
        // HtmlPlugin lets inline HTML in the notice text render, and LinkifyPlugin turns plain web
        // URLs and email addresses into links.
        Markwon.Builder builder = Markwon.builder(context);
        builder.usePlugin(HtmlPlugin.create());
        builder.usePlugin(LinkifyPlugin.create(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES));
        this.textRenderer = builder.build();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        Notice current = items.get(position);

        // Converts the date from the notice storage format to the display format shown in the
        // round badge.
        String date = AppUtils.formatDate(AppUtils.parseDate(current.getDate(), AppConstants.NOTICE_DATE_FORMAT), AppConstants.NOTICE_DISPLAY_FORMAT);
        viewHolder.dateBadge.setText(date);
        textRenderer.setMarkdown(viewHolder.titleView, current.getText());

        // The threshold counts characters of the raw source text, markup included. For example, a
        // 151-character notice gets 4 lines and the read-more label, while a 150-character one
        // gets up to 40 lines. Both branches set both properties because rows are recycled.
        if (current.getText().length() > 150) {
            viewHolder.readMoreView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setMaxLines(4);
        } else {
            viewHolder.readMoreView.setVisibility(View.GONE);
            viewHolder.titleView.setMaxLines(40);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_list_row, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView readMoreView;
        public final CircularTextview dateBadge;

        public ViewHolder(View v) {
            super(v);
            dateBadge = v.findViewById(R.id.ctvNoticeDate);
            // The badge colour is fixed once per holder.
            dateBadge.setSolidColor("#f44336");
            titleView = v.findViewById(R.id.tvNoticeTitle);
            TextView subtitleView = v.findViewById(R.id.tvNoticeSubtitle);
            readMoreView = v.findViewById(R.id.tv_read_more);
        }
    }
}
