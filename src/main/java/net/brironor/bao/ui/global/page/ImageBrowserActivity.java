/*
 * Full-screen image pager started through the static open overloads, which pack image URLs,
 * thumbnails, share URLs, titles, a start position, a placeholder and the bounds of source views
 * into Intent extras. onCreate reads those extras into fields, binds the views, then gives the
 * ViewPager an adapter that loads one URL per page into a DragPhotoView. Only the page at the
 * start position plays an enter animation, and only once. The index label follows page selection,
 * the save button downloads the current image with "/small" stripped from its URL, and back plays
 * the current page's exit animation, found through a per-page tag.
 */
package net.brironor.bao.ui.global.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.todddavies.components.progressbar.ProgressWheel;
import com.nordemex.dialog.bottompopupview.ZBUIBottomPopup;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.GalleryInfo;
import net.brironor.bao.ui.global.bean.ImageInfo;
import net.brironor.bao.ui.global.view.BottomUpRecyclerStringDialog;
import net.brironor.bao.ui.global.view.DragPhotoView;
import net.brironor.bao.view.htmlview.HtmlView;

import unnamed.StatusBarUtils;
import unnamed.ImageSaver;

/**
 * 图片查看页面
 */
public class ImageBrowserActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private TextView indexText;
    private ImageView saveImageView;
    private ImageView shareImageView;

    protected RelativeLayout bottomLayout;

    private int placeholderResId;

    /**
     * Pages are counted from this list, so it must be non-null; the other lists are read at the
     * same index and may be shorter or null.
     */
    protected List<String> imageUrls;
    private ArrayList<String> titles;//图片对应的文字
    /**
     * Indexed like imageUrls; a missing or empty entry makes that page load with the placeholder
     * instead.
     */
    private List<String> thumbnailUrls;
    /**
     * Per-page URLs read by getShareImage, which falls back to imageUrls when an entry is absent
     * or empty.
     */
    private List<String> shareImageUrls;

    /**
     * Holds the bounds of the single tapped view; when imageInfos is present it holds one entry
     * per page and takes precedence in attachImageInfo.
     */
    private ImageInfo imageInfo;
    private List<ImageInfo> imageInfos;

    /**
     * Start page taken from the extras; instantiateItem also compares against it to pick the page
     * that plays the enter animation.
     */
    private int position;
    private boolean onlyShowImage;
    /**
     * Set once the enter animation has run, so a page rebuilt later at the start position does not
     * animate again.
     */
    private boolean hasEntered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout is styled by it.
        setTheme(R.style.ImageBrowserAnimation);
        setContentView(R.layout.activity_image_browser);

        // 透明状态栏
        StatusBarUtils.transparentStatusBar(getWindow());

        // Data must be read first: initViews checks onlyShowImage and initDragPhotoView sizes the
        // pager from imageUrls.
        initData();

        initViews();

        initDragPhotoView();

        initListeners();
    }

    /**
     * The placeholder default applies only when the extra is missing; the open overloads always
     * put it, so a caller passing 0 gets 0.
     */
    public void initData() {
        //获取传递过来的参数
        imageUrls = getIntent().getStringArrayListExtra("image_urls");
        titles = getIntent().getStringArrayListExtra("image_title");
        thumbnailUrls = getIntent().getStringArrayListExtra("image_thumbnail_urls");
        shareImageUrls = getIntent().getStringArrayListExtra("share_image_infos");
        position = getIntent().getIntExtra("image_position", 0);
        onlyShowImage = getIntent().getBooleanExtra("only_show_img", false);
        imageInfo = getIntent().getParcelableExtra("image_info");
        imageInfos = getIntent().getParcelableArrayListExtra("image_infos");
        placeholderResId = getIntent().getIntExtra("image_placeholder", R.drawable.loadimage_default);
    }

    private void initDragPhotoView() {

        viewPager.setAdapter(new ImagePagerAdapter());
        // Keeps up to ten pages on each side of the current one attached, so their loaded images
        // and tags stay in place while paging.
        viewPager.setOffscreenPageLimit(10);
        // The start page is selected before this listener is added, so onPageSelected does not
        // fire for it and the label is set by hand below.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(this);

        // Example: position 2 with five URLs passes 3 and 5 to the index_count pattern.
        String tv_index = String.format(getString(R.string.index_count), position + 1, imageUrls.size());
        indexText.setText(tv_index);
    }

    protected void initViews() {
        viewPager = findViewById(R.id.viewpager);
        indexText = findViewById(R.id.tv_index);
        saveImageView = findViewById(R.id.iv_save_image);
        shareImageView = findViewById(R.id.iv_share_image);
        bottomLayout = findViewById(R.id.rl_bottom);

        // 图片详情页时,不展示底部布局
        if (onlyShowImage) {
            // INVISIBLE rather than GONE, so the bar's space stays reserved.
            bottomLayout.setVisibility(View.INVISIBLE);
        }
    }

    protected void initListeners() {
        saveImageView.setOnClickListener(this);
        shareImageView.setOnClickListener(this);
    }

    /**
     * One page per URL; the inflated view is both added to the container and returned as the page
     * key, which isViewFromObject compares by identity.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = LayoutInflater.from(ImageBrowserActivity.this).inflate(R.layout.adapter_imagebrowser_item, container, false);
            container.addView(view);

            final DragPhotoView dragPhotoView = view.findViewById(R.id.photo_view);
            final ProgressWheel progressBar = view.findViewById(R.id.progress_wheel);
            HtmlView tv = view.findViewById(R.id.tv_title);

            attachImageInfo(dragPhotoView, position);
            // 设置文字
            tv.setHtml((titles != null && titles.size() > position) ? titles.get(position) : "");

            String thumbnail_url = (thumbnailUrls == null || thumbnailUrls.size() <= position) ? "" : thumbnailUrls.get(position);

            // The placeholder resource is passed only when there is no thumbnail; otherwise -1 is
            // passed in its place.
            dragPhotoView.loadUrl(
                    imageUrls.get(position),
                    thumbnail_url,
                    TextUtils.isEmpty(thumbnail_url) ? placeholderResId : -1,
                    progressBar
            );

            // Only the first time the start page is built does it animate in; every later page or
            // rebuild skips this.
            if (position == ImageBrowserActivity.this.position && !hasEntered) {
                hasEntered = true;
                dragPhotoView.animateEnter();
            }

            // onBackPressed finds the current page through this tag, so the two string formats
            // must stay identical.
            dragPhotoView.setTag("view_tag" + position);
            // Hides the bottom bar as soon as any page starts its exit animation.
            dragPhotoView.setOnStartExitAnimation(new DragPhotoView.StartExitListener() {
                @Override
                public void onStartExitAnimation() {
                    bottomLayout.setVisibility(View.INVISIBLE);
                }
            });

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * 设置图片信息
         */
        private void attachImageInfo(DragPhotoView dragPhotoView, int position) {
            // The per-page list wins over the single info; positions past its end get null rather
            // than falling back to the single info.
            if (imageInfos != null) {
                dragPhotoView.attachInfo(position < imageInfos.size() ? imageInfos.get(position) : null);
            } else {
                dragPhotoView.attachInfo(imageInfo);
            }
        }

        private void showSelectPopup() {
            // No popup in image-only mode, matching the hidden bottom bar.
            if (onlyShowImage) {
                return;
            }
            List<String> items = new ArrayList<>();
            items.add("保存图片");
            items.add("分享");

            ZBUIBottomPopup.get(ImageBrowserActivity.this)
                    .setPopupView(new BottomUpRecyclerStringDialog(ImageBrowserActivity.this, items) {
                        @Override
                        protected void onItemClick(View view, int position, String item) {
                            super.onItemClick(view, position, item);
                        }

                    }).setPopupCallback(new ZBUIBottomPopup.BottomPopupCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {

                }
            }).show();

        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Same pattern as in initDragPhotoView; i is zero-based, so page 0 shows as 1.
        String tv_index = String.format(getString(R.string.index_count), i + 1, imageUrls.size());
        indexText.setText(tv_index);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        //保存图片
        if (v == saveImageView) {
            // The current pager item indexes imageUrls, then any "/small" segment is removed, e.g.
            // x/small/a.jpg becomes x/a.jpg; String.replace removes every occurrence.
            String imgUrl = imageUrls.get(viewPager.getCurrentItem());

            // 保存原图,转换为原始图片地址
            imgUrl = imgUrl.contains("/small") ? imgUrl.replace("/small", "") : imgUrl;
            ImageSaver.downLoadImage(ImageBrowserActivity.this, imgUrl);
        }
        else if (v == shareImageView) {
        }
    }

    /**
     * 获取需要分享的图片地址,未设置使用当前图片
     */
    private String getShareImage() {
        // Example: with share URLs [s0, ""] and page 1 current, the empty entry falls back to
        // imageUrls.get(1), while page 0 returns s0.
        int index = viewPager.getCurrentItem();
        if (shareImageUrls == null || index >= shareImageUrls.size() || TextUtils.isEmpty(shareImageUrls.get(index))) {
            return imageUrls.get(index);
        }

        return shareImageUrls.get(index);
    }

    /**
     * @param activity     当前Activity
     * @param imageView    first item ImageView
     * @param imageUrls    image urls
     * @param smallUrls    image thumbnail urls
     * @param position     current position
     * @param imageInfos   views whose image info is passed on
     */
    public static void open(Activity activity, ImageView imageView, List<String> imageUrls, List<String> smallUrls,
                            int position, List<View> imageInfos) {
        // Delegates with the default placeholder; the chain continues through the overloads,
        // adding null share URLs and then null titles.
        open(activity, imageView, imageUrls, smallUrls, position, R.drawable.loadimage_default, imageInfos);
    }

    public static void open(Context context, String imageUrl) {
        if (context == null) {
            return;
        }

        // Builds a single-page list with no thumbnails, share URLs or view bounds, so the page
        // uses the default placeholder and gets a null info.
        List<String> urls = new ArrayList<>();
        urls.add(imageUrl);

        Intent intent = new Intent(context, ImageBrowserActivity.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("image_position", 0);
        intent.putExtra("image_urls", (ArrayList<String>) urls);
        context.startActivity(intent);

        // Suppresses the default window transition for this start.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * @param activity      当前Activity
     * @param imageView     first item ImageView
     * @param image_urls    image urls
     * @param smallUrls     image thumbnail urls
     * @param position      current position
     * @param imageInfos    views whose image info is passed on
     * @param place_holders 占位图片
     */
    public static void open(Activity activity, ImageView imageView, List<String> image_urls, List<String> smallUrls, int position, int place_holders, List<View> imageInfos) {
        // Adds null share URLs, so getShareImage falls back to the image URLs.
        open(activity, imageView, image_urls, smallUrls, null, position, place_holders, imageInfos);
    }

    public static void open(Activity activity, ImageView imageView, List<String> imageUrls, List<String> smallUrls, List<String> shareImageUrls, int position, int place_holders, List<View> imageInfos) {
        if (activity == null) {
            return;
        }

        // Adds null titles, so every page shows an empty title.
        open(activity, imageView, imageUrls, smallUrls, shareImageUrls, null, position, place_holders, imageInfos);
    }

    /**
     * @param activity       当前Activity
     * @param imageView      first item ImageView
     * @param image_urls     image urls
     * @param smallUrls      image thumbnail urls
     * @param shareImageUrls image urls to share
     * @param titles         image titles
     * @param position       current position
     * @param place_holders  占位图片
     * @param imageInfos     views whose image info is passed on
     */
    public static void open(Activity activity, ImageView imageView, List<String> image_urls, List<String> smallUrls, List<String> shareImageUrls, List<String> titles, int position, int place_holders, List<View> imageInfos) {
        // A null activity ends the call without starting anything.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ImageBrowserActivity.class);

        if (imageView != null) {
            // Bounds of the tapped view, attached to every page unless per-page infos are also
            // given.
            intent.putExtra("image_info", DragPhotoView.getImageViewInfo(imageView));
        }

        // Converted in order, so the i-th view lines up with the i-th URL.
        if (imageInfos != null && !imageInfos.isEmpty()) {
            ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
            for (int i = 0; i < imageInfos.size(); i++) {
                imageInfoList.add(DragPhotoView.getImageViewInfo(imageInfos.get(i)));
            }
            intent.putParcelableArrayListExtra("image_infos", imageInfoList);
        }

        if (titles != null) {
            intent.putExtra("image_title", (ArrayList<String>) titles);
        }

        intent.putExtra("image_position", position);
        intent.putExtra("image_placeholder", place_holders);
        // Each list is cast to ArrayList for the extras, so callers must pass ArrayList instances
        // or null.
        intent.putExtra("image_urls", (ArrayList<String>) image_urls);
        intent.putExtra("image_thumbnail_urls", (ArrayList<String>) smallUrls);
        intent.putExtra("share_image_infos", (ArrayList<String>) shareImageUrls);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears any pending window transition each time the activity pauses.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // The current page is looked up by the tag set in instantiateItem; back runs its exit
        // animation instead of the default finish.
        DragPhotoView dragPhotoView = viewPager.findViewWithTag("view_tag" + viewPager.getCurrentItem());
        dragPhotoView.animateExit();
    }

    public static void openNews(Activity context, GalleryInfo newsImages, String image_url) {
        if (context == null) {
            return;
        }
        List<String> newImages = new ArrayList<>();
        List<String> newsThumList = new ArrayList<>();
        ArrayList<String> shareImageUrls = new ArrayList<>();
        int currentposition = 0;
        // Example: images a, b, c where image_url equals b's getUrl gives start position 1; with
        // no match it stays 0, and with duplicates the last match wins.
        if (newsImages != null && newsImages.getImages() != null && !newsImages.getImages().isEmpty()) {
            List<GalleryInfo.ImageInfo> imageInfos = newsImages.getImages();
            for (int i = 0; i < imageInfos.size(); i++) {
                GalleryInfo.ImageInfo imageInfo = imageInfos.get(i);
                String url = imageInfo.getUrl();
                newImages.add(imageInfo.getImageUrl());
                newsThumList.add(imageInfo.getThumbnail());//小图
                shareImageUrls.add(imageInfo.getUrl());
                if (TextUtils.equals(image_url, url)) {
                    currentposition = i;
                }
            }
            // Passes placeholder 0 and no source views, so pages get a null info.
            open(context, null, newImages, newsThumList, shareImageUrls, currentposition, 0, null);
        } else {//只有一张图.
            // Without a gallery the given URL becomes the only page, with empty thumbnail and
            // share lists, so it loads with placeholder 0 and shares its own URL.
            newImages.add(image_url);
            open(context, null, newImages, newsThumList, shareImageUrls, currentposition, 0, null);
        }
    }
}
