package net.brironor.bao.uitls;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.zhibo8.fileprovider.Zhibo8FileProvider;

import java.io.File;

import unnamed.AppContext;

public class UriUtils {

    public static Uri getUriFromFile(String appPath){
        return getUriFromFile(new File(appPath));
    }

    public static Uri getUriFromFile(File file){
        // Goes through the app's file provider, so the file must lie under a path that provider
        // exposes.
        return Zhibo8FileProvider.getUriForFile(AppContext.getContext(), file);
    }

    public static Uri getUriFromRaw(Context context, String rawName){
        String prefix = ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getPackageName() + "/raw/";
        return Uri.parse(prefix + rawName);
    }
}
