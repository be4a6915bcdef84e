/*
 * Carries the on-screen area of a clicked view, the bitmap's size and the scale type from one
 * screen to another as a Parcelable. The Parcel constructor and writeToParcel must read and write
 * the same seven ints in the same order, with the scale type sent as its enum ordinal.
 */
package net.brironor.bao.ui.global.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

/**
 * 被点开的图片在屏幕上的位置和大小（查看大图的放大/缩回动画用）：left/top/width/height 是 View 的区域，
 * mBitmapWidth/mBitmapHeight 是图片本身的尺寸。
 */
public class ImageInfo implements Parcelable {

    private final int left;
    private final int top;
    private final int width;
    private final int height;
    private final int mBitmapWidth;
    private final int mBitmapHeight;
    private final ImageView.ScaleType mImageScaleType;

    /**
     * For a view that is not an ImageView: the image is assumed to be shown the way an ImageView
     * shows it by default (FIT_CENTER).
     */
    public ImageInfo(int left, int top, int width, int height, int bitmapWidth, int bitmapHeight) {
        this(left, top, width, height, bitmapWidth, bitmapHeight, ImageView.ScaleType.FIT_CENTER);
    }

    public ImageInfo(int left, int top, int width, int height, int bitmapWidth, int bitmapHeight,
                     ImageView.ScaleType scaleType) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.mBitmapWidth = bitmapWidth;
        this.mBitmapHeight = bitmapHeight;
        // A null scale type falls back to FIT_CENTER, so writeToParcel never calls ordinal on
        // null.
        this.mImageScaleType = scaleType != null ? scaleType : ImageView.ScaleType.FIT_CENTER;
    }

    /**
     * Reads in the exact order that writeToParcel writes; swapping two lines would silently swap
     * fields, for example width and height.
     */
    protected ImageInfo(Parcel in) {
        left = in.readInt();
        top = in.readInt();
        width = in.readInt();
        height = in.readInt();
        mBitmapWidth = in.readInt();
        mBitmapHeight = in.readInt();
        // values()[i] turns the written ordinal back into the constant; an index outside the enum
        // throws ArrayIndexOutOfBoundsException.
        mImageScaleType = ImageView.ScaleType.values()[in.readInt()];
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getmBitmapWidth() {
        return mBitmapWidth;
    }

    public int getmBitmapHeight() {
        return mBitmapHeight;
    }

    public ImageView.ScaleType getmImageScaleType() {
        return mImageScaleType;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(mBitmapWidth);
        dest.writeInt(mBitmapHeight);
        dest.writeInt(mImageScaleType.ordinal());
    }

    /**
     * Required by the Parcelable contract: Android looks up this static CREATOR to rebuild single
     * instances and arrays.
     */
    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel source) {
            return new ImageInfo(source);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
