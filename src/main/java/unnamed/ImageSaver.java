/*
 * Saves a remote image to the app's image directory after the user grants storage permission. The
 * download and copy run on an RxJava IO thread, and the result comes back on the main thread.
 * Success shows a toast and asks the media scanner to index the new file. Any error along the
 * chain only shows a failure toast. The file extension comes from the downloaded image's decoded
 * MIME type.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.uitls.PermissionUtils;
import net.brironor.bao.uitls.ShareCacheUtils;

public class ImageSaver {

    /**
     * The permission request runs first, and only its success callback starts the download.
     */
    public static void downLoadImage(final Activity activity, final String imageUrl) {
        List<PermissionUtils.PermissionItem> permissions = new ArrayList<>();
        permissions.add(new PermissionUtils.PermissionItem("android.permission.WRITE_EXTERNAL_STORAGE", activity.getString(R.string.permission_guide_name_storage)));
        PermissionUtils.externalStorageWithAlert(activity, permissions, "为了保存图片，需要使用您的存储权限。", new PermissionUtils.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                downloadUrl(imageUrl);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissionsDenied, List<String> neverAskAgainPer, List<String> permissionsRefused) {

            }
        });

    }

    @SuppressLint("CheckResult")
    private static void downloadUrl(String imageUrl) {
        // The result is discarded, so nothing here disposes the chain. It runs until it completes
        // or fails.
        io.reactivex.Observable.just(imageUrl)
                .
                        map(new Function<String, File>() {
                    @Override
                    public File apply(String imgUrl) throws Exception {
                        // Glide's blocking get downloads the file at original size, which is why
                        // the chain is subscribed on the IO scheduler.
                        return Glide.with(AppContext.getContext())
                                .load(imgUrl)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                    }
                }).map(new Function<File, String>() {
            @Override
            public String apply(File file) throws Exception {
                // For example, a file decoded as image/jpeg gives "jpeg". If no MIME type is
                // found, string concatenation writes the text "null" as the extension.
                String endFix = getImageFileEndName(file);
                // The current millisecond timestamp names the copy, so repeated saves of the same
                // URL make separate files.
                String path = ShareCacheUtils.Paths.imageDir + System.currentTimeMillis() + '.' + endFix;
                FileUtils.copyFile(file.getAbsolutePath(), path);
                return path;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String filePath) throws Exception {
                        ToastUtils.showShortSafe("图片保存成功");
                        scanFileAsyncToAbsolutePath(AppContext.getContext(), filePath);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortSafe("图片保存失败");
                    }
                });
    }

    /**
     * Returns the subtype after "image/", or null if the file is missing, cannot be decoded, or
     * has a non-image MIME type.
     */
    public static String getImageFileEndName(File imageFile) {
        BitmapFactory.Options options = getImageOptions(imageFile);
        String imgeFormat = null;
        if (options != null && options.outMimeType != null && options.outMimeType.startsWith("image/")) {
            imgeFormat = options.outMimeType.replaceFirst("image/", "");
        }
        return imgeFormat;
    }

    /**
     * Returns null for a null or missing file. Otherwise it returns options filled by a
     * bounds-only decode.
     */
    public static BitmapFactory.Options getImageOptions(File imageFile) {
        if (imageFile == null || !imageFile.exists()) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads the header into outMimeType, outWidth and outHeight without
        // allocating the bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        return options;
    }

    public static void scanFileAsyncToAbsolutePath(Context context, String path) {
        try {
            Intent mediaScanIntent;
            mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.parse("file://" + path);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
