/*
 * Checks whether an app with the given package name is installed by asking the package manager for
 * its info.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppInstallUtils {

    /**
     * 手机上是否安装了包名为 packageName 的应用
     */
    public static boolean isAppInstallen(Context context, String packageName) {
        // A null or empty name counts as not installed, and no lookup is made.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 asks only for basic info. A missing package throws NameNotFoundException,
            // which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
