/*
 * Gives the social sharing SDK a local image file. The image is downloaded through ImageLoader2
 * and copied into the share cache directory under a time-based name. The copy is then renamed with
 * the extension detected from its content. An empty URL first tries the app icon, and if a step
 * after the download fails, the downloaded file itself is returned.
 */
package net.brironor.bao.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import net.brironor.bao.R;
import net.brironor.bao.uitls.IOUtils;
import net.brironor.bao.uitls.ShareCacheUtils;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.FileUtils;
import unnamed.ImageSaver;
import android.zhibo8.socialize.adapter.impl.DefaultRequestAdapter;

/**
 * 社交分享图片下载之后的文件拷贝处理
 **/

public class SocialSDKRequestAdapter extends DefaultRequestAdapter {

    private static final String TAG = "SocialSDKRequestAdapter";
    private Context context;

    public SocialSDKRequestAdapter(Context context) {
        this.context = context;
    }

    @Override
    public File getFile(String url) {
        // Returns the icon file when it loads; if loading throws, control falls through and tries
        // the empty url below.
        if (TextUtils.isEmpty(url)) { // 图片地址为空时使用应用图标
            try {
                return ImageLoader2.downloadOnly(context, R.drawable.app_icon, Integer.MIN_VALUE, Integer.MIN_VALUE);
            } catch (Exception e) {
                // 失败时继续按原地址下载
            }
        }
        File retFile = null;
        try {
            retFile = ImageLoader2.downloadOnly(context, url, Integer.MIN_VALUE, Integer.MIN_VALUE);
            File scrFile = retFile;
            if (scrFile == null)
                return null;
            File shareCacheDir = new File(ShareCacheUtils.getShareCacheDir());
            // If the directory cannot be made, the copy throws and the catch returns the
            // downloaded file.
            if (!shareCacheDir.exists())
                shareCacheDir.mkdirs();
            // The copy is named by the current milliseconds plus ".tmp" until its type is known.
            String finalName = System.currentTimeMillis() + ".tmp";
            File copyFile = new File(shareCacheDir, finalName);
            IOUtils.copy(scrFile, copyFile);
            // When a type is found, the copy is renamed to a fresh millisecond name with that
            // extension, so "jpg" gives a name ending in ".jpg"; otherwise the .tmp copy is
            // returned.
            String fileEndName = ImageSaver.getImageFileEndName(copyFile);
            if (fileEndName != null)
                return FileUtils.renameFile(copyFile, System.currentTimeMillis() + "." + fileEndName);
            return copyFile;
        } catch (Exception e) {
            // Falls back to the loader's file, which is null if the download itself threw.
            return retFile;
        }
    }
}
