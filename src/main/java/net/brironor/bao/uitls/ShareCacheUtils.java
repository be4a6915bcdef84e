/*
 * Resolves the app's storage folders. Cache folders live under the external cache, falling back to
 * internal, and the public picture folder is created on first use. Each nested class's fields are
 * computed when that class is first touched and then kept for the life of the process.
 */
package net.brironor.bao.uitls;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import unnamed.AppContext;

/**
 * 缓存和文件目录
 */
public class ShareCacheUtils {

    /**
     * Folder of the app under the public Pictures directory.
     */
    private static final String PICTURE_DIR_NAME = "Bao";

    private ShareCacheUtils() {
    }

    /**
     * 缓存目录（外部缓存目录，不可用时用内部缓存目录），在第一次用到时确定
     */
    public static final class CacheDirs {
        /**
         * 升级安装包下载目录
         */
        public static final String apkDir = cacheDir("apk");
        /**
         * 分享图片的临时目录
         */
        public static final String shareDir = cacheDir("share");

        /**
         * Runs during class initialisation, so AppContext must already hold a context.
         * getExternalCacheDir returns null when shared storage is unavailable. The subfolder is
         * only named here, not created.
         */
        private static String cacheDir(String name) {
            Context context = AppContext.getContext();
            File root = context.getExternalCacheDir();
            if (root == null) {
                root = context.getCacheDir();
            }
            return new File(root, name).getAbsolutePath();
        }
    }

    /**
     * 用户可见的保存目录
     */
    public static final class Paths {
        /**
         * 保存到相册的图片目录，以 "/" 结尾，直接拼文件名
         */
        public static final String imageDir = createImageDir();

        /**
         * Creates the folder if it is missing. The trailing "/" lets callers append a file name
         * directly.
         */
        private static String createImageDir() {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PICTURE_DIR_NAME);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getAbsolutePath() + "/";
        }
    }

    /**
     * Touching CacheDirs here computes both apkDir and shareDir on the first call.
     */
    public static String getShareCacheDir() {
        return CacheDirs.shareDir;
    }

    /**
     * 下载的表情图片目录（应用私有文件目录下的 emoji）
     */
    public static String getFileEmojiDir(Context context) {
        // Only builds the path under the app's private files; the folder is not created.
        return new File(context.getFilesDir(), "emoji").getAbsolutePath();
    }
}
