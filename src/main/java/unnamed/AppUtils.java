/*
 * Reports whether the running package is debuggable by testing the FLAG_DEBUGGABLE bit in its
 * application flags; Logger uses this to decide whether to log.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils {

    /**
     * 当前安装包是否为可调试（debuggable）包
     */
    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
