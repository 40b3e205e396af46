/*
 * Shows the feedback items as grid cells of two kinds: each ImageItem as a thumbnail with a delete
 * button and a failure tip, and any other FeedbackItem as an add cell. The list belongs to the
 * fragment, which changes it and calls notifyDataSetChanged; the adapter only reads it. Clicks go
 * back through ImageActionListener: delete reports the cell's index, and the add cell asks for the
 * album.
 */
package cn.torvavel.news.user.feedback;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torvavel.news.user.R;

import com.selrovel.core.utils.BitmapUtils;

import java.util.List;

public class FeedbackUploadImageAdapter extends RecyclerView.Adapter {
    private static final int VIEW_TYPE_IMAGE = 1;
    private List<FeedbackItem> items;
    /**
     * May be null; clicks are then ignored.
     */
    private FeedbackUploadImageAdapter.ImageActionListener listener;

    interface ImageActionListener {
        void removeImage(int position);

        void openAlbum();
    }

    public FeedbackUploadImageAdapter(List<FeedbackItem> items, FeedbackUploadImageAdapter.ImageActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        FeedbackItem item = items.get(position);
        if (item instanceof ImageItem) {
            return VIEW_TYPE_IMAGE;
        } else {
            // RecyclerView.Adapter's default type is 0, distinct from VIEW_TYPE_IMAGE, so this
            // selects the add cell.
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_IMAGE) {
            holder = new FeedbackUploadImageAdapter.ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_user_item_feedback_image_view, parent, false));
        } else {
            holder = new FeedbackUploadImageAdapter.AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_user_item_feedback_add_view, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FeedbackItem item = items.get(position);
        if (item instanceof ImageItem) {
            // The cast holds because getItemViewType gave this position the image type, so the
            // holder was created as an ImageViewHolder.
            ImageViewHolder holder1 = (ImageViewHolder)holder;
            holder1.bind((ImageItem)item);
            // A new listener is set on each bind, replacing the one from the holder's previous
            // position.
            holder1.mDeleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the position from bind time, which matches the list as long as
                        // every change is followed by a full rebind.
                        listener.removeImage(position);
                    }
                }
            });
        }else{
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.openAlbum();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid.
        return items != null ? items.size() : 0;
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.feedback_item_imageView)
        ImageView mImageView;
        @BindView(R.id.feedback_item_delete)
        ImageView mDeleteView;
        @BindView(R.id.feedback_item_tip)
        TextView mTipView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ImageItem item) {
            // State -1 marks a failed upload and shows the tip; any other value hides it, which
            // also clears the tip when a holder is reused.
            if (item.state == -1) {
                mTipView.setVisibility(View.VISIBLE);
            } else {
                mTipView.setVisibility(View.GONE);
            }
           // Decodes a downsampled bitmap from the local path on every bind, on the calling
           // thread.
           Bitmap bitmap= BitmapUtils.decodeSampledBitmap(item.localPath,90,90);
           mImageView.setImageBitmap(bitmap);
        }
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View itemView) {
            super(itemView);
        }
    }
}
