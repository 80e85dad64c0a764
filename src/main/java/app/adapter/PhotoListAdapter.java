/*
 * Shows photo thumbnails in a RecyclerView from a list of paths; tapping one opens
 * PhotoDetailActivity at that index. The number of rows comes from AppConstants.selectedAlbum,
 * while the images come from photoPaths, so both must describe the same album. Each holder's
 * loadImage shows a progress bar, starts the load through AppUtils.loadImage, and hides the bar
 * when Glide reports success or failure.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.PhotoDetailActivity;

import app.callback2.AppConstants;
import app.util.AppUtils;

import java.util.List;

public class PhotoListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<String> photoPaths;

    public PhotoListAdapter(Context context, List<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_list_row, parent, false);
        return new PhotoViewHolder(row);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        PhotoViewHolder viewHolder = (PhotoViewHolder) holder;

        // With a null photoPaths, nothing is bound and the row gets no click handler.
        if (photoPaths != null) {
            viewHolder.loadImage(photoPaths.get(position));
            viewHolder.container.setOnClickListener(view -> {
                Intent intent = new Intent(context, PhotoDetailActivity.class);
                // The index goes to PhotoDetailActivity under the key Key_slider_first_position;
                // it is the position the lambda captured at bind time.
                intent.putExtra("Key_slider_first_position", position);
                context.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from AppConstants.selectedAlbum, not from photoPaths. Both lists must hold
        // the same number of items, or get(position) above will fail.
        return AppConstants.selectedAlbum.getPhotos().size();
    }


    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView thumbnail;
        public TextView titleText;
        public ProgressBar progressBar;

        public PhotoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iv_album_thumbnail_media);
            titleText = view.findViewById(R.id.tv_album_title_media);
            container = view.findViewById(R.id.container);
            progressBar = view.findViewById(R.id.progress_bar);
        }

        /**
         * Called from each bind, so a reused holder starts a fresh load for its new path.
         */
        public void loadImage(String photoPath) {
            try {
                progressBar.setVisibility(View.VISIBLE);
                RequestListener<Drawable> requestListener;
                // Both callbacks only hide the progress bar and return false, so Glide still
                // places the loaded image or its error drawable into the thumbnail.
                requestListener = new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                };
                AppUtils.loadImage(thumbnail, .5f, context, photoPath, requestListener);

            } catch (final Exception e) {
                System.gc();
                progressBar.setVisibility(View.GONE);
                thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_placeholder));
                e.printStackTrace();
            }

            // The row layout's title view is hidden for every photo, whether or not the load
            // threw.
            titleText.setVisibility(View.GONE);

        }
    }

}
