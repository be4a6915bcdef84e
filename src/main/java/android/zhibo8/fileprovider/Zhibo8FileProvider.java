/*
 * Turns File objects into URIs that another app can open, and attaches them to intents. On Android
 * 7.0 (API 24) and later it issues content URIs through this FileProvider subclass and grants read
 * access, plus write access when asked, with intent flags. Older releases get plain file URIs with
 * no grants. grantPermissions widens access by granting the URI directly to every package whose
 * activity resolves the intent.
 */
package android.zhibo8.fileprovider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

public class Zhibo8FileProvider extends FileProvider {
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getUriForFile24(context, file);
        }
        return Uri.fromFile(file);
    }

    public static Uri getUriForFile24(Context context, File file) {
        // The authority is the app package plus ".zhibo8fileprovider", e.g.
        // "com.example.app.zhibo8fileprovider", so it must match the provider's manifest
        // authority. FileProvider throws IllegalArgumentException for files outside its configured
        // paths.
        return getUriForFile(context, context.getPackageName() + ".zhibo8fileprovider", file);
    }

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setDataAndType is used instead of setData followed by setType because each of those
            // calls clears the field the other sets.
            intent.setDataAndType(getUriForFile(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    public static void setIntentData(Context context, Intent intent, File file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setData(getUriForFile(context, file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setData(Uri.fromFile(file));
        }
    }

    public static void setIntentData(Intent intent, Uri uri, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            // Below API 24 the URI is set without any grant flags, whatever its scheme.
            intent.setData(uri);
        }
    }

    public static void grantPermissions(Context context, Intent intent, Uri fileUri, boolean writeAble) {
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        if (writeAble) {
            flags |= Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        }

        // The flags go on the intent itself as well as into each grant below, so if no activity
        // resolves the intent, only the intent flags remain.
        intent.addFlags(flags);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            context.grantUriPermission(resolveInfo.activityInfo.packageName, fileUri, flags);
        }
    }
}
