/*
 * True only when external storage reports MEDIA_MOUNTED, that is, mounted read-write.
 */
package net.brironor.bao.uitls;

import android.os.Environment;

public class StorageUtils {

    public static boolean canWrite() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
