/*
 * Fills a grid view with a comment's images, capped at a configured count, and wires taps to open
 * a full-screen image browser. It copies the capped images into a new array and hands it to a
 * fresh adapter. From the same array it builds parallel large-image and thumbnail URL arrays. The
 * click listener captures these arrays and the grid, so a tap works on the images from the most
 * recent call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.ui.detail.adapter.ImageGridAdapter;
import net.brironor.bao.ui.global.page.ImageBrowserActivity;
import net.brironor.bao.view.FixGridView;

public class GridImageHelper {
    /**
     * Returns without changing the grid if either the grid or the image array is null. An empty
     * array hides the grid but still installs an empty adapter and listeners.
     */
    public static void showGridImage(final Context context,
                                     FixGridView layoutImgs, LayoutInflater inflater, DiscussBean.ImageObject[] imgObjs) {
        if (layoutImgs == null || imgObjs == null) {
            return;
        }

        layoutImgs.setVisibility(imgObjs.length > 0 ? View.VISIBLE : View.GONE);

        //评论图片数量受配置限制，超过部分会被省略
        int maxLength = Math.max(0,Math.min(ConfigManager.getConfig().getComment().getImg_limit(), imgObjs.length));
        // The cap is the smaller of the configured limit and the array length, floored at zero.
        // For example, a limit of 3 with 5 images shows 3, and a negative limit shows none.
        final DiscussBean.ImageObject[] singledImgObjs = new DiscussBean.ImageObject[maxLength];
        for (int i = 0; i < singledImgObjs.length; i++) {
            singledImgObjs[i] = imgObjs[i];
        }
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(context, inflater);
        layoutImgs.setAdapter(imageGridAdapter);
        imageGridAdapter.setImgpaths(singledImgObjs);
        imageGridAdapter.notifyDataSetChanged();
        final String[] bigimgs = new String[singledImgObjs.length];
        for (int i = 0; i < singledImgObjs.length; i++) {
            // Null image entries stay as null URLs, so indices still line up with grid positions.
            bigimgs[i] = singledImgObjs[i] == null ? null : singledImgObjs[i].bigimg;
        }

        final String[] thumnails = new String[singledImgObjs.length];
        for (int i = 0; i < singledImgObjs.length; i++) {
            thumnails[i] = singledImgObjs[i] == null ? null : singledImgObjs[i].thumbnail;
        }

        if (bigimgs.length > 0) {
            Logger.d("显示了图片：" + bigimgs[0]);
        }

        // Returning false for touches outside any item leaves those touches unconsumed by this
        // helper.
        layoutImgs.setOnTouchInvalidPositionListener(new FixGridView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                return false;
            }
        });

        layoutImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The tapped cell's tag must hold its ImageView, which the browser uses as the
                // transition source.
                final ImageView currentImg = (ImageView) view.getTag();
                // A position past the URL array, or a cell without a tagged image, shows a toast
                // asking the user to refresh instead of opening the browser.
                if (i < bigimgs.length && currentImg != null) {
                    if (context != null) {
                        // The context is cast to Activity here, so callers must pass an Activity
                        // context.
                        Activity activity = (Activity) context;
                        ImageBrowserActivity.open(activity, currentImg, new ArrayList<String>(Arrays.asList(bigimgs)), thumnails != null ? new ArrayList<String>(Arrays.asList(thumnails)):null, i, getImageViews(layoutImgs));
                    }
                } else {
                    ToastUtils.showShort("数据加载完，刷新查看大图");
                }
            }
        });

    }

    /**
     * Collects each visible cell's item_img view in child order, so the list lines up only with
     * the cells currently laid out.
     */
    public static List<View> getImageViews(FixGridView fixGridView) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < fixGridView.getChildCount(); i++) {
            views.add(fixGridView.getChildAt(i).findViewById(R.id.item_img));
        }
        return views;
    }
}
