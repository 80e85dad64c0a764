/*
 * Shows the images picked as homework attachments in a RecyclerView, followed by one extra picker
 * cell while there is room for more. The bitmaps and paths lists are shared with
 * AddHomeWorkActivity and kept parallel, so index i in both refers to the same attachment. Tapping
 * the picker asks the activity to show its attachment dialog. Tapping an image's cancel icon
 * removes that image from both lists and asks the activity to refresh.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevan.mbhsgoa.R;
import com.fennevan.schoolgoa.Activities.AddHomeWorkActivity;

import java.util.ArrayList;

public class AttachmentAdapter extends RecyclerView.Adapter {
    public final ArrayList<Bitmap> bitmaps;
    public final AddHomeWorkActivity activity;
    public final ArrayList<String> paths;
    /**
     * Upper bound on the number of rows, picker included; see getItemCount.
     */
    public final int maxCount;

    public AttachmentAdapter(AddHomeWorkActivity activity, ArrayList<Bitmap> bitmaps, ArrayList<String> paths, int maxCount) {
        this.bitmaps = bitmaps;
        this.activity = activity;
        this.paths = paths;
        this.maxCount = maxCount;
    }

    public static AddHomeWorkActivity getActivity(AttachmentAdapter adapter) {
        return adapter.activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_image_item, parent, false);

        return new AttachmentViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        AttachmentViewHolder vh = (AttachmentViewHolder) holder;

        // The slot after the last image is the picker
        if (position == bitmaps.size()) {
            vh.selectedContainer.setVisibility(View.GONE);
            vh.pickerContainer.setVisibility(View.VISIBLE);
            vh.pickerContainer.setOnClickListener(view -> vh.openPicker(view));

            if (bitmaps.size() == maxCount)
                vh.itemView.setVisibility(View.GONE);

        } else {
            Bitmap bitmap = bitmaps.get(position);
            vh.selectedContainer.setVisibility(View.VISIBLE);
            vh.pickerContainer.setVisibility(View.GONE);

            if (bitmap != null) {
                vh.imageView.setImageBitmap(bitmap);
            } else {
                vh.imageView.setImageBitmap(null);
            }

            // Labels count from one: position 0 shows attachment_d formatted with 1.
            vh.labelText.setText(getActivity(AttachmentAdapter.this).getString(R.string.attachment_d, position + 1));

            vh.cancelButton.setOnClickListener(view -> {
                // Both lists drop the same index so they stay aligned. The position is the value
                // captured when the row was bound, and refreshImages is left to redraw the list.
                bitmaps.remove(position);
                paths.remove(position);
                activity.refreshImages();
            });

        }

    }

    @Override
    public int getItemCount() {
        // One row per image plus the picker, capped at maxCount. With maxCount 3, two images give
        // 3 rows with the picker at position 2. Three images give min(4, 3) = 3 rows, all of them
        // images, and no picker.
        return Math.min(bitmaps.size() + 1, maxCount);
    }

    public class AttachmentViewHolder extends RecyclerView.ViewHolder {
        public ImageView cancelButton;
        public ImageView imageView;
        public ViewGroup selectedContainer;
        public ViewGroup pickerContainer;
        public TextView labelText;


        public AttachmentViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image_selected);
            cancelButton = view.findViewById(R.id.iv_cancel);
            selectedContainer = view.findViewById(R.id.lyt_selected_images);
            pickerContainer = view.findViewById(R.id.lyt_image_picker);
            labelText = view.findViewById(R.id.tv_attachment_label);
        }

        public void openPicker(View view) {
            activity.showAttachmentDialog();
        }
    }


}
