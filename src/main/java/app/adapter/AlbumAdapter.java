/*
 * Feeds a list of albums into an AdapterView. Each row shows the album title and a thumbnail that
 * AppUtils.loadImage loads from the album's first photo path, with a progress bar shown until the
 * load finishes. Rows are reused through convertView, so each getView call sets the title and
 * progress bar again. The row count is read from the albums list on every getCount call, so
 * changes to that list appear after notifyDataSetChanged.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fennevan.mbhsgoa.R;

import app.model.Album;
import app.util.AppUtils;

import java.util.ArrayList;

public class AlbumAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Kept by reference, not copied; getCount and getView read it on every call.
     */
    public ArrayList<Album> albums;


    public AlbumAdapter(Context context, ArrayList<Album> albums) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.albums = albums;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public int getCount() {

        return albums.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as it is; the layout is inflated only when there is none.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.word_list_row_2, null);
        }

        ImageView thumbnail =  view.findViewById(R.id.iv_album_thumbnail_media);
        TextView titleText = view.findViewById(R.id.tv_album_title_media);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);

        titleText.setText(albums.get(position).getTitle());
        // Shown before the load starts; both listener callbacks hide it, so it stays up only while
        // the load is pending.
        progressBar.setVisibility(View.VISIBLE);

        try {

            // Both callbacks only hide the progress bar and return false, so Glide still puts the
            // loaded image or its error drawable into the thumbnail.
            RequestListener<Drawable> requestListener;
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
            // Only the first photo path is used as the thumbnail. An album with an empty path list
            // throws on get(0), and the catch below turns that into the placeholder image.
            AppUtils.loadImage(thumbnail, .5f, context, albums.get(position).getPhotoPaths().get(0), requestListener);

        } catch (final Exception e) {
            System.gc();
            progressBar.setVisibility(View.GONE);
            thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_placeholder));
            e.printStackTrace();
        }

        return view;
    }
}
