// Stand-in for the image picker fork's settings holder (com.lzy.imagepicker.ImagePicker; the fork with free crop
// and a toaster hook), which no registry serves. ui.ImageGridActivity picks with these settings.
package com.lzy.imagepicker;

import android.content.Context;

import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.util.InnerToaster;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {

    /** Result code of the grid when images were picked; the list is in {@link #EXTRA_RESULT_ITEMS}. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result code of the preview; the remaining list is in {@link #EXTRA_IMAGE_ITEMS}. */
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private int selectLimit = 9;
    private boolean crop = true;
    private boolean showCamera = true;
    private boolean saveRectangle = false;
    private boolean freeCrop = false;
    private FreeCropImageView.CropMode freeCropMode;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private int outPutX = 800;
    private int outPutY = 800;
    private InnerToaster.IToaster toaster;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isSaveRectangle() {
        return saveRectangle;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public boolean isFreeCrop() {
        return freeCrop;
    }

    public FreeCropImageView.CropMode getFreeCropMode() {
        return freeCropMode;
    }

    public void setFreeCrop(boolean freeCrop, FreeCropImageView.CropMode mode) {
        this.freeCrop = freeCrop;
        this.freeCropMode = mode;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public InnerToaster.IToaster getIToaster() {
        return toaster;
    }

    public void setIToaster(Context context, InnerToaster.IToaster toaster) {
        this.toaster = toaster;
    }

    /** One image is picked when single mode is on or the limit is 1; only then is it cropped. */
    public boolean isSinglePick() {
        return !multiMode || selectLimit == 1;
    }

    /** The crop is round when the frame style or the free crop mode says so and no rectangle is to be kept. */
    public boolean isCircleCrop() {
        boolean circle = style == CropImageView.Style.CIRCLE
                || (freeCrop && freeCropMode == FreeCropImageView.CropMode.CIRCLE);
        return circle && !saveRectangle;
    }
}
