/*
 * Shows media documents as square tiles with a title and a thumbnail that loads asynchronously.
 * Each bind shows the holder's progress bar before the load starts. ThumbnailLoadCallback receives
 * the holder, so it has the views it needs when loading ends. Tapping a tile starts
 * AchievementDetailActivity with the tile's adapter position and the whole item list.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.AchievementDetailActivity;
import com.fennevan.schoolgoa.CustomViews.SquareRelativeLayout;

import app.util.AppUtils;
import app.model.Document;

import java.util.ArrayList;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public final ArrayList<Document> items;

    public MediaAdapter(Context context, ArrayList<Document> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        final Document imageTile = items.get(position);

        viewHolder.titleView.setText(imageTile.getTitle());

        viewHolder.progressBar.setVisibility(View.VISIBLE);

        // 0.5f goes to the loader together with the target view and a callback bound to this
        // holder.
        AppUtils.loadImage(viewHolder.thumbnailView, 0.5f, context, imageTile.getImageUrl(), new ThumbnailLoadCallback(viewHolder));

        // The listener calls through the holder, so the position is read at click time rather than
        // captured at bind.
        viewHolder.mainLayout.setOnClickListener(view -> viewHolder.openDetail(view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_tile_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnailView;
        public final TextView titleView;
        public final ProgressBar progressBar;
        public final SquareRelativeLayout mainLayout;

        public ViewHolder(View view) {
            super(view);
            thumbnailView = view.findViewById(R.id.iv_album_thumbnail_media);
            titleView = view.findViewById(R.id.tv_album_title_media);
            progressBar = view.findViewById(R.id.progress_bar);
            mainLayout = view.findViewById(R.id.lyt_main);

            // Hidden at creation. onBindViewHolder shows it again for each load.
            progressBar.setVisibility(View.GONE);
        }

        /**
         * The ArrayList is passed through the Serializable overload of putExtra, so every Document
         * in it must be serializable when the intent is sent.
         */
        public void openDetail(View view)
        {
            Intent intent = new Intent(context,AchievementDetailActivity.class);
            // getAdapterPosition() is used as the starting position, and the full item list is passed so the detail
            // screen can page through every tile.
            intent.putExtra("Key_slider_first_position", getAdapterPosition());
            intent.putExtra("slider_data",items);
            context.startActivity(intent);
        }
    }
}
