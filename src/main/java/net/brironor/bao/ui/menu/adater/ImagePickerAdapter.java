/*
 * Grid of picked images with an optional add tile at the end. setImages copies the list and
 * appends an empty ImageItem as the add tile while fewer than maxCount images exist, and getImages
 * strips it again. Each holder reports its position to the click listener, or -1 for the add tile.
 */
package net.brironor.bao.ui.menu.adater;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private int maxCount;
    private List<ImageItem> images;
    private LayoutInflater inflater;
    /**
     * True when the last entry of images is the placeholder add tile.
     */
    private boolean hasAddButton;
    private Context context;
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 设置数据集
     */
    public void setImages(List<ImageItem> images) {
        this.images = new ArrayList<>(images);
        // With maxCount 9, three images become four entries, the last being the add tile; nine or
        // more images get none.
        if (getItemCount() < maxCount) {
            this.images.add(new ImageItem());
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        if (hasAddButton) {
            // Drops the trailing placeholder and returns a copy; without it the adapter's own list
            // is returned.
            return new ArrayList<>(images.subList(0, images.size() - 1));
        } else {
            return images;
        }
    }

    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        // maxCount is assigned first because setImages compares against it.
        setImages(images);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectedPicViewHolder viewHolder = new SelectedPicViewHolder(inflater.inflate(R.layout.list_item_image, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private ImageView imageView;
        private int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem imageItem = images.get(position);
            // The placeholder is shown with the upload icon instead of being passed to the image
            // loader.
            if (hasAddButton && position == getItemCount() - 1) {
                imageView.setImageResource(R.drawable.sale_ic_upload_photos);
                // -1 lets the listener tell the add tile from a real image.
                this.position = -1;
            } else {
                // The loader call casts the constructor's context, so the adapter must be built
                // with an Activity.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, imageItem.path, imageView, 0, 0);
                this.position = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onItemClick(v, position);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
