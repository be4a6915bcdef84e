/*
 * Gives a Luban builder whose output folder is "luban_disk_cache", placed in the external cache
 * dir if possible and otherwise in the internal one.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import top.zibin.luban.Luban;

public class LubanUtils {

    public static final String TAG = "ak";

    /**
     * Returns null when context is null or no cache folder can be made, so callers must check
     * before chaining.
     */
    public static Luban.Builder lubanWith(Context context) {
        if (context == null) {
            return null;
        }
        File imageCacheDir = getImageCacheDir(context);
        if (imageCacheDir == null) {
            return null;
        }
        String cacheDir = imageCacheDir.getAbsolutePath();
        if (TextUtils.isEmpty(cacheDir)) {
            return null;
        }
        return Luban.with(context).setTargetDir(cacheDir);
    }

    // Tries the external cache dir first and falls back to the internal one.
    private static File getImageCacheDir(Context context) {
        File dir = getImageCacheDir(context, true);
        if (dir == null) {
            // Reached when the external cache dir is null or the subfolder could not be made
            // there.
            dir = getImageCacheDir(context, false);
        }
        return dir;
    }

    private static File getImageCacheDir(Context context, boolean preferExternal) {
        if (context == null) {
            return null;
        }
        File cacheDir = null;
        if (preferExternal) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir != null) {
            File result = new File(cacheDir, "luban_disk_cache");
            // mkdirs returns false for a folder that already exists, so an existing directory is
            // also accepted; a plain file with that name yields null.
            if (result.mkdirs() || (result.exists() && result.isDirectory())) {
                return result;
            }
        } else if (Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, "default disk cache dir is null");
        }
        return null;
    }
}
