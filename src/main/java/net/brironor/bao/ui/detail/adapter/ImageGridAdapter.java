/*
 * Backs a grid of discussion image thumbnails, with one cell for each ImageObject in the array
 * given to setImgpaths. getView sizes each cell from the thumbnail's width and height strings,
 * scaled by a density factor. It shows the icon field as an optional text badge. It then loads a
 * thumbnail when the path contains "http" and shows a placeholder background for any other path.
 * The two static helpers convert between dp and pixels, rounding to the nearest value.
 */
package net.brironor.bao.ui.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.DiscussBean;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.ScreenUtils;

public class ImageGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private DiscussBean.ImageObject[] imageObjects = new DiscussBean.ImageObject[0];
    private Context context;
    /**
     * This factor scales the thumbnail sizes. It stays at 2.0 when there is no context or no
     * display metrics.
     */
    private float density = 2.0f;

    public ImageGridAdapter(Context c, LayoutInflater inflater) {
        this.inflater = inflater;
        context = c;
        if (context != null) {
            DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics(c);
            if (displayMetrics != null) {
                // The factor is half the screen density. At density 3.0 it is 1.5, so a
                // thumbnail_w of "200" becomes 300 px.
                density = displayMetrics.density * 1f / 2f;
            }
        }
    }

    @Override
    public int getCount() {
        return imageObjects.length;
    }

    @Override
    public Object getItem(int i) {
        return imageObjects[i];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View v, ViewGroup vg) {
        DiscussBean.ImageObject imageObject = imageObjects[i];
        // A recycled cell is reused when one is given. Otherwise a new cell is inflated without
        // being attached to the parent.
        if (v == null) {
            v = inflater.inflate(R.layout.item_img_gv, vg, false);
        }
        ImageView imageView = (ImageView) v.findViewById(R.id.item_img);
        ImageView defaultBg = (ImageView) v.findViewById(R.id.item_bg_img);
        TextView gifIv = (TextView) v.findViewById(R.id.gif_iv);
        if (imageObject != null){
            String gif = imageObject.icon;
            // A non-empty icon string is shown as a text badge. A null entry or an empty icon
            // hides the badge.
            if (!TextUtils.isEmpty(gif)){
                gifIv.setText(gif);
                gifIv.setVisibility(View.VISIBLE);
            } else {
                gifIv.setVisibility(View.GONE);
            }
        } else {
            gifIv.setVisibility(View.GONE);
        }

        int imageW = 0;
        int imageH = 0;
        if (imageObject != null) {
            // A null or non-numeric size string throws here and leaves both sizes at 0, which
            // skips the resizing below.
            try {
                imageW = (int) (Integer.parseInt(imageObject.thumbnail_w) * density);
                imageH = (int) (Integer.parseInt(imageObject.thumbnail_h) * density);
            } catch (Exception e) {
            }
        }
        // Only when both sizes are non-zero do the image, the placeholder and the cell itself get
        // those pixel dimensions.
        if (imageW != 0 && imageH != 0) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = imageW;
            layoutParams.height = imageH;
            imageView.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = imageView.getLayoutParams();
            layoutParams1.width = imageW;
            layoutParams1.height = imageH;
            defaultBg.setLayoutParams(layoutParams1);

            ViewGroup.LayoutParams layoutParams2 = v.getLayoutParams();
            layoutParams2.width = imageW;
            layoutParams2.height = imageH;
            v.setLayoutParams(layoutParams2);
        }
        // A null entry or a missing thumbnail hides both image views and returns the cell with no
        // image.
        if (imageObject == null || imageObject.thumbnail == null) {
            defaultBg.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            return v;
        }
        // Any thumbnail path containing "http" is loaded remotely. The tag records which view is
        // showing.
        if (imageObject.thumbnail.contains("http")) {
            defaultBg.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader2.create().show(imageView, imageObject.thumbnail);
            v.setTag(imageView);
        } else {
            // Other paths are treated as local files, and only the placeholder background is shown
            // for them.
            defaultBg.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            File image = new File(imageObject.thumbnail);
            v.setTag(defaultBg);
        }
        return v;
    }

    public void setImgpaths(DiscussBean.ImageObject[] imgpaths) {
        // Replaces the array without notifying the grid, so callers must call notifyDataSetChanged
        // themselves. A null array would make getCount throw.
        this.imageObjects = imgpaths;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10.5 dp at scale
        // 3 is 31.5, plus 0.5 gives 32.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Uses the same rounding in reverse. For example, 46 px at scale 3 is 15.33, plus 0.5
        // truncates to 15.
        return (int) (pxValue / scale + 0.5f);
    }
}
