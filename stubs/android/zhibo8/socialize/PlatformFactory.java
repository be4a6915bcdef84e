// Stand-in for the vendored share SDK's platform lookup (android.zhibo8.socialize.PlatformFactory). It tells which
// platform a share target belongs to and whether that platform's app is installed (a package manager check).
package android.zhibo8.socialize;

import android.content.Context;
import android.content.pm.PackageManager;
import android.zhibo8.socialize.platform.IPlatform;

public class PlatformFactory {

    public static final int PLATFORM_QQ = 17;
    public static final int PLATFORM_WX = 18;
    public static final int PLATFORM_WB = 19;

    public static final int SHARE_QQ_FRIENDS = 49;
    public static final int SHARE_QQ_ZONE = 50;
    public static final int SHARE_WX_FRIENDS = 51;
    public static final int SHARE_WX_ZONE = 52;
    public static final int SHARE_WX_FAVORITE = 53;
    public static final int SHARE_WB = 54;

    private PlatformFactory() {
    }

    /** The platform of a share target, or null for an unknown target. */
    public static IPlatform getPlatform(Context context, int target) {
        switch (target) {
            case SHARE_QQ_FRIENDS:
            case SHARE_QQ_ZONE:
                return new AppPlatform(PLATFORM_QQ, "com.tencent.mobileqq");
            case SHARE_WX_FRIENDS:
            case SHARE_WX_ZONE:
            case SHARE_WX_FAVORITE:
                return new AppPlatform(PLATFORM_WX, "com.tencent.mm");
            case SHARE_WB:
                return new AppPlatform(PLATFORM_WB, "com.sina.weibo");
            default:
                return null;
        }
    }

    private static final class AppPlatform implements IPlatform {
        private final int type;
        private final String packageName;

        AppPlatform(int type, String packageName) {
            this.type = type;
            this.packageName = packageName;
        }

        @Override
        public int getPlatformType() {
            return type;
        }

        @Override
        public boolean isInstall(Context context) {
            try {
                context.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
