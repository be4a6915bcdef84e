/*
 * Shows MenuItems as a grid inside a popup. The constructor stores the list and column count and
 * then calls initView, which builds the grid, sizes the popup in dp from overridable hooks and
 * sets the downward background. A tap goes through itemClickListener, which runs the item's own
 * handler, then the optional OnItemClickCallback, and then dismisses the popup. showRelative
 * places the popup above its anchor, or flips it below with the upward background when there is
 * not enough room above.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nordemex.utils.DisplayUtils;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.view.FixGridView;
import net.talnemex.bao.common.utils.image.ImageLoader2;
import net.talnemex.bao.common.utils.image.ImageShape;

/**
 * 九宫格popwindow
 *
 */
public class GridPopupWindow extends BasePopupWindow {

    /**
     * Read by the width and height calculations inside initView, so it must be set before initView
     * runs and must be above 0, since calculateHeight2 divides by it.
     */
    protected int columnCount = 5;
    /**
     * Held by reference and indexed by position in both adapters and in the click listener, so its
     * order and size must match what is displayed.
     */
    protected List<MenuItem> items;
    private OnItemClickCallback onClickItemListener;
    /**
     * The background the popup had before showRelative first switched it to the upward one.
     */
    private Drawable aboveBackground;
    /**
     * Shared by the GridView and GridRecyclerAdapter. The recycler path passes a null parent, so
     * this listener must rely only on position. It delegates to the item's own onItemClick and to
     * the callback set through setOnClickItemListenner, then always dismisses the popup.
     */
    protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Uses only position, because gridAdapter's getItem returns null and getItemId returns
            // 0.
            MenuItem item = items.get(position);

            item.onItemClick(view, item);
            if (onClickItemListener != null) {
                // On the grid path each cell is a TextView from createItemView; any other view
                // type is passed as null.
                onClickItemListener.onItemClick(parent, view instanceof TextView ? (TextView) view : null, position);
            }
            // Dismissal happens after both handlers on every click, so a handler that wants the
            // popup to stay open cannot prevent it here.
            dismiss();
        }
    };



    /**
     * initView does not attach this adapter to any view; a subclass that shows it gets the same
     * click routing through itemClickListener.
     */
    protected RecyclerView.Adapter recyclerAdapter = new GridRecyclerAdapter();
    protected BaseAdapter gridAdapter = new BaseAdapter() {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Ignores convertView and builds a fresh TextView each time.
            return createItemView(position, convertView, parent);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    };

    public GridPopupWindow(Context context, List<MenuItem> items) {
        super(context, LayoutInflater.from(context));
        this.items = items;
        initView(context);
    }

    public GridPopupWindow(Context context, List<MenuItem> items,
                           int columnCount) {
        super(context, LayoutInflater.from(context));
        this.items = items;
        this.columnCount = columnCount;
        initView(context);
    }


    /**
     * Because this runs from the constructor, subclass overrides of the hooks it calls run before
     * the subclass's own fields are initialised.
     */
    protected void initView(Context context) {

        GridView gridView = new FixGridView(getApplicationContext());
        gridView.setAdapter(gridAdapter);
        gridView.setNumColumns(columnCount);
        if (!isSelectorEnabled()) {
            // A transparent selector removes the press highlight when a subclass turns it off.
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        }

        int width = calculateWidth();
        int height = calculateHeight2();

        this.setWidth(width);
        this.setHeight(height);
        gridView.setPadding(DisplayUtils.dipToPix(getApplicationContext(), getPaddingLeft()),
                DisplayUtils.dipToPix(getApplicationContext(), getPaddingTop()),
                DisplayUtils.dipToPix(getApplicationContext(), getPaddingRight()),
                DisplayUtils.dipToPix(getApplicationContext(), getPaddingBottom()));

        this.setContentView(gridView);

        setBackgroundDrawable(context.getResources().getDrawable(getBackgroundResId()));
        gridView.setOnItemClickListener(itemClickListener);


    }


    protected int calculateWidth() {
        // With the defaults, 65 dp times 5 columns plus 0 padding gives 325 dp, converted to px.
        return DisplayUtils.dipToPix(getApplicationContext(), getItemWidth()
                * columnCount + getPaddingLeft() + getPaddingRight());
    }

    protected int calculateHeight2() {

        // Rounds the row count up and adds the vertical padding. For example, 7 items in 5 columns
        // make 2 rows, giving 2 x 55 dp + 20 dp.
        return (items.size() / columnCount + (items.size() % columnCount == 0 ? 0 : 1))
                * DisplayUtils.dipToPix(getApplicationContext(), getItemHeight())
                + DisplayUtils.dipToPix(getApplicationContext(), getPaddingTop() + getPaddingBottom());
    }

    protected View createItemView(final int position, View convertView,
                                  ViewGroup parent) {
        MenuItem item = items.get(position);
        TextView tv = new TextView(getApplicationContext());
        tv.setTextSize(13);
        tv.setText(item.getTitle());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);

        int imgsize = DisplayUtils.dipToPix(getApplicationContext(), 50);
        int padding = DisplayUtils.dipToPix(getApplicationContext(), 6);
        tv.setMinimumWidth(imgsize);
        tv.setPadding(0, padding, 0, padding);


        // Draws the icon above the text; an imageId of 0 (the URL constructor's default) draws no
        // icon.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, item.getImageId(), 0, 0);
        tv.setMinHeight(DisplayUtils.dipToPix(getApplicationContext(), getItemHeight()));

        return tv;
    }


    /**
     * Layout hooks read during construction; sizes and paddings are in dp. Overrides should return
     * constants, because subclass fields are not set yet when these are called.
     */
    protected boolean isSelectorEnabled() {
        return true;
    }

    protected int getItemHeight() {
        return 55;
    }

    protected int getItemWidth() {
        return 65;
    }

    protected int getPaddingLeft() {
        return 0;
    }

    protected int getPaddingRight() {
        return 0;
    }

    protected int getPaddingBottom() {
        return 10;
    }

    protected int getPaddingTop() {
        return 10;
    }

    protected int getBackgroundResId() {
        // The downward background; showRelative swaps in menu_bg_up when the popup has to go below
        // the anchor.
        return R.drawable.menu_bg_down;
    }

    /**
     * 以头像加名称的列表形式展示item
     */
    class GridRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_login_change_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            MenuItem item = items.get(position);
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).nameView.setText(item.getTitle());
                // Loads the item's network image as a circle into the row's icon view.
                ImageLoader2.create().setShape(ImageShape.CIRCLE)
                        .show(((ItemViewHolder) holder).avatarView, item.getImageNetUrl());
                holder.itemView.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        // Passes a null parent and uses position as the id, so an
                        // OnItemClickCallback on this path receives a null viewGroup.
                        itemClickListener.onItemClick(null, view, position, position);
                    }

                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView avatarView;
            public TextView nameView;
            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                avatarView = itemView.findViewById(R.id.iv_icon);
                nameView = itemView.findViewById(R.id.tv_name);
            }
        }
    }



    public OnItemClickCallback getOnClickItemListenner() {
        return onClickItemListener;
    }

    public void setOnClickItemListenner(OnItemClickCallback onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * The resource-icon constructor suits the grid cells, and the URL-plus-uid constructor suits
     * the avatar rows. Subclasses implement onItemClick, which runs before the popup-level
     * callback.
     */
    public static abstract class MenuItem {

        private String title;
        private int imageId;
        private String imageNetUrl;
        private String uid;

        public MenuItem(String title, int imageId) {
            this.title = title;
            this.imageId = imageId;
        }

        public MenuItem(String title, String imageNetUrl, String uid) {
            this.title = title;
            this.imageNetUrl = imageNetUrl;
            this.uid = uid;
        }

        public abstract void onItemClick(View view, MenuItem item);

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getImageId() {
            return imageId;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public String getImageNetUrl() {
            return imageNetUrl;
        }

        public void setImageNetUrl(String imageNetUrl) {
            this.imageNetUrl = imageNetUrl;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    public interface OnItemClickCallback {
        void onItemClick(ViewGroup viewGroup, TextView textView, int position);
    }

    /**
     * 跟{@link #showAsDropDown(View)}类似，空间不足时显示在锚点下方并换用向上的背景
     */
    public void showRelative(View anchorView, int offsetY) {
        if (anchorView == null) {
            return;
        }

        int[] anchorLocation = new int[2];
        anchorView.getLocationInWindow(anchorLocation);
        // The room above the anchor is its window y minus the status bar height plus offsetY. With
        // y = 300, a 60 px status bar, offsetY 0 and a 300 px popup, 240 is less than 300, so the
        // popup goes below.
        if (anchorLocation[1] - StatusBarUtils.getStatusBarHeight(getApplicationContext()) + offsetY < getHeight()) {
            if (aboveBackground == null) {
                // Saved only on the first flip, so a later call that fits above restores the
                // original background.
                aboveBackground = getBackground();
            }
            setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.menu_bg_up));
            // showAsDropDown measures from the anchor's bottom edge, so this puts the popup's top
            // at the anchor's top edge plus offsetY.
            offsetY = (-anchorView.getHeight()) + offsetY;
        } else {
            if (aboveBackground != null) {
                setBackgroundDrawable(aboveBackground);
            }
            // Puts the popup's bottom at the anchor's top edge plus offsetY.
            offsetY = (-anchorView.getHeight()) - getHeight() + offsetY;
        }

        if (canShow(anchorView.getContext())) {
            // Centres the popup horizontally: a 200 px anchor and a 300 px popup give an x offset
            // of 100 - 150 = -50.
            showAsDropDown(anchorView, anchorView.getWidth() / 2 - getWidth() / 2, offsetY);
        }
    }

    /**
     * Returns true only for a live Activity: a finishing one, or on API 17 and later a destroyed
     * one, is refused. Any non-Activity context also returns false, so showRelative then shows
     * nothing.
     */
    private boolean canShow(Context context) {
        boolean canShow = true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                canShow = false;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    canShow = false;
                }
            }
        } else {
            canShow = false;
        }
        return canShow;
    }
}
