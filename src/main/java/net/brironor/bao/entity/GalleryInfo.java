/*
 * A gallery of images that can travel between Android components as a Parcel. GalleryInfo writes
 * its ImageInfo list and then its count, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in the same order. Each ImageInfo flattens its fields one by one. Its
 * constructor must read them in exactly the order writeToParcel writes them, or values land in the
 * wrong fields. getImageUrl prefers the webp address and falls back to the plain url.
 */
package net.brironor.bao.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryInfo implements Parcelable {

	private List<ImageInfo> images;
	/**
	 * Set independently of images, so it need not match images.size().
	 */
	private int count;

	public List<ImageInfo> getImages() {
		return images;
	}

	public void setImages(List<ImageInfo> images) {
		this.images = images;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}


	public static final Creator<GalleryInfo> CREATOR = new Creator<GalleryInfo>() {
		@Override
		public GalleryInfo createFromParcel(Parcel source) {
			return new GalleryInfo(source);
		}

		@Override
		public GalleryInfo[] newArray(int size) {
			return new GalleryInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeList stores each ImageInfo through its own writeToParcel. The list must be written
		// before the count, because the constructor reads it first.
		dest.writeList(images);
		dest.writeInt(this.count);
	}

	public GalleryInfo() {
	}

	protected GalleryInfo(Parcel in) {
		// A fresh list is needed because readList appends into the list it is given. A null images
		// list is written as a null marker and comes back here as an empty list.
		this.images=new ArrayList<>();
		// The ImageInfo class loader lets the Parcel find ImageInfo.CREATOR when it rebuilds each
		// entry.
		in.readList(this.images, ImageInfo.class.getClassLoader());
		this.count = in.readInt();
	}


	public static class ImageInfo implements Parcelable {

		private String url;
		private int position;
		private String thumbnail;
		private boolean is_gif;
		private String ref;
		private String localFile;
		private String localGifFile;
		private String webp_url;
		/**
		 * Exposed through getEverExist and setEverExist, not by its field name, and carried
		 * through the Parcel as one byte.
		 */
		private boolean mIsEverExist;


		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getLocalFile() {
			return localFile;
		}

		public String getLocalGifFile() {
			return localGifFile;
		}

		public void setLocalGifFile(String localGifFile) {
			this.localGifFile = localGifFile;
		}

		public void setLocalFile(String localFile) {
			this.localFile = localFile;
		}

		public boolean getEverExist() {
			return mIsEverExist;
		}

		public void setEverExist(boolean mIsEverExist) {
			this.mIsEverExist = mIsEverExist;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public String getThumbnail() {
			return thumbnail;
		}

		public void setThumbnail(String thumbnail) {
			this.thumbnail = thumbnail;
		}

		public boolean isIs_gif() {
			return is_gif;
		}

		public void setIs_gif(boolean is_gif) {
			this.is_gif = is_gif;
		}

		public String getRef() {
			return ref;
		}

		public void setRef(String ref) {
			this.ref = ref;
		}

		public ImageInfo() {
		}

        public String getWebp_url() {
            return webp_url;
        }

        public void setWebp_url(String webp_url) {
            this.webp_url = webp_url;
        }

        /**
         * Returns webp_url when it is non-null and non-empty, else url, which may itself be null.
         * Example: webp_url "" and url "a.jpg" gives "a.jpg".
         */
        public String getImageUrl(){
		    if(!TextUtils.isEmpty(this.webp_url)){
                return this.webp_url;
            }
		    return this.url;
        }

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.url);
			dest.writeInt(this.position);
			dest.writeString(this.thumbnail);
			// Booleans travel as one byte, 1 for true and 0 for false; the constructor treats any
			// non-zero byte as true.
			dest.writeByte(this.is_gif ? (byte) 1 : (byte) 0);
			dest.writeString(this.ref);
			dest.writeString(this.localFile);
			dest.writeString(this.localGifFile);
			dest.writeString(this.webp_url);
			dest.writeByte((byte)(mIsEverExist ? 1 : 0));

		}

		/**
		 * Reads the nine values in the same order writeToParcel wrote them; a new field must be
		 * added at the same spot in both methods.
		 */
		protected ImageInfo(Parcel in) {
			this.url = in.readString();
			this.position = in.readInt();
			this.thumbnail = in.readString();
			this.is_gif = in.readByte() != 0;
			this.ref = in.readString();
			this.localFile = in.readString();
			this.localGifFile = in.readString();
			this.webp_url = in.readString();
            mIsEverExist = in.readByte() != 0;
        }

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
}
