/*
 * Supplies one page of a GridView emoji picker with exactly 21 square cells of itemSize pixels.
 * The leading cells show the emojis from the given name list, and the last cell always shows the
 * delete icon. EmojiClickUtil's grid click listener reads names back through getItem and treats
 * that last cell as delete.
 */
package net.brironor.bao.view.emoji;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.uitls.ShareCacheUtils;
import net.brironor.bao.uitls.UriUtils;

public class EmojiGridAdapter extends BaseAdapter {
    private List<String> emojiNames;
    private Context context;
    private int itemSize = 0;

    public EmojiGridAdapter(Context context, List<String> embedImageList,int itemSize) {
        this.context = context;
        this.emojiNames = embedImageList;
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        // 每页固定21格，最后一格是删除按钮
        return 21;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public String getItem(int position) {
        // Positions past the list return null, and the click listener ignores that for every cell
        // except the last.
        return position < emojiNames.size() ? emojiNames.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on every call; convertView is not reused.
        ImageView view = new ImageView(context);

        AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemSize, itemSize);

        view.setLayoutParams(params);
        if (position == getCount() - 1) {
            view.setImageResource(R.drawable.ic_shanchu);
        } else if (position < emojiNames.size()) {
            String emojiname = emojiNames.get(position);
            // An Integer result is a drawable id. Any other value names a "<value>.jpg" file in
            // the emoji cache directory, and if that file is missing the cell stays blank.
            Object imgByName = EmojiResourceManager.getInstance().getImgByName(emojiname);
            if(imgByName instanceof Integer) {
                view.setImageResource((Integer)imgByName);
            } else {
                File file = new File(ShareCacheUtils.getFileEmojiDir(context) + "/" + imgByName + ".jpg");
                if(file.exists()) {
                    Uri uri = UriUtils.getUriFromFile(file);
                    view.setImageURI(uri);
                }
            }
        }
        return view;
    }
}
