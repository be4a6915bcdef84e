/*
 * Adapts a flat list of EmojiItem rows for a sectioned emoji grid. Items of type 10000 show a
 * section title and take 7 spans; items of type 10001 show one square emoji image and take one
 * span. setData copies the list and refreshes. Binding sizes each image, loads it from a drawable
 * id or a cached file, and stores the item as the view's tag. Taps on images reach onClick, which
 * passes the tagged item to the OnEmojiClickListener.
 */
package net.brironor.bao.view.emoji;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.picture.EmojiItem;
import net.brironor.bao.uitls.ShareCacheUtils;
import net.brironor.bao.uitls.UriUtils;
import net.brironor.bao.zhibo8.adapter.HFAdapter;

public class EmojiRecyclerViewAdapter extends HFAdapter implements View.OnClickListener {
    private List<EmojiItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Image cells are square: itemHeight is always set from itemWidth.
     */
    private int itemWidth, itemHeight, lineSpacing;
    private EmojiClickUtil.OnEmojiClickListener clickListener;

    public EmojiRecyclerViewAdapter(int itemWidth, int lineSpacing, EmojiClickUtil.OnEmojiClickListener clickListener) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemWidth;
        this.lineSpacing = lineSpacing;
        this.clickListener = clickListener;
    }

    /**
     * The rows are copied into the adapter's own list, so later changes to data are not seen until
     * setData is called again. A null argument leaves the adapter empty.
     */
    public void setData(List<EmojiItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        // 10000: 标题, 10001: 表情图片
        if (viewType == 10000) {
            View view = inflater.inflate(R.layout.layout_emoji_title, parent, false);
            return new TitleViewHolder(view);
        } else if (viewType == 10001) {
            View view = inflater.inflate(R.layout.layout_emoji_img, parent, false);
            return new ImageViewHolder(view);
        }
        // Any other view type falls back to the title layout.
        return new TitleViewHolder(inflater.inflate(R.layout.layout_emoji_title, parent, false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        // Positions past the item list are left unbound.
        if (position >= items.size())
            return;
        EmojiItem item = items.get(position);
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).titleView.setText(item.mTitle);
        } else if (holder instanceof ImageViewHolder) {
            Context context = holder.itemView.getContext();
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageViewHolder.imageView.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            // The first row of a section has no top margin and later rows get lineSpacing, so gaps
            // appear only between rows. The last item gets a bottom margin of one row plus one
            // gap, leaving space at the end of the list; for example, 40 px cells with 8 px
            // spacing give 48.
            params.topMargin = item.mFirstLineInSectionData ? 0 : lineSpacing;
            params.bottomMargin = position == items.size() - 1 ? itemWidth+lineSpacing : 0;
            String emojiname = item.mEmojiName;
            Object imgByName = EmojiResourceManager.getInstance().getImgByName(emojiname);
            // An Integer is a drawable id. Any other value names a "<value>.jpg" file in the emoji
            // dir, and if that file is missing the image is cleared.
            if (imgByName instanceof Integer) {
                imageViewHolder.imageView.setImageResource((Integer) imgByName);
            } else {
                File file = new File(ShareCacheUtils.getFileEmojiDir(context) + "/" + imgByName + ".jpg");
                if (file.exists()) {
                    Uri uri = UriUtils.getUriFromFile(file);
                    imageViewHolder.imageView.setImageURI(uri);
                } else {
                    imageViewHolder.imageView.setImageDrawable(null);
                }
            }
            // The tag carries the item to onClick. Only image cells get this listener, so titles
            // are not clickable.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(this);
        }
    }


    @Override
    public int getItemCountHF() {
        return items.size();
    }

    @Override
    public int getItemViewTypeHF(int position) {
        return items.get(position).mType;
    }


    /**
     * A title takes 7 spans and an image takes 1, so a title claims the width of seven images.
     */
    public int getSpanCount(int position) {
        int type = getItemViewTypeHF(position);
        return type == 10001 ? 1 : 7;
    }

    @Override
    public void onClick(View v) {
        Object object = v.getTag();
        // Views without an EmojiItem tag are skipped, and clicks are dropped when no listener was
        // given.
        if (clickListener != null && object instanceof EmojiItem) {
            EmojiItem emojiItem = (EmojiItem) object;
            clickListener.onItemClick(emojiItem);
        }
    }

    private final class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    private final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
        }
    }

}
