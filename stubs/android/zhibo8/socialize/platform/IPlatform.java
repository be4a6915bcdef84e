// Stand-in for the vendored share SDK's platform (android.zhibo8.socialize.platform.IPlatform).
package android.zhibo8.socialize.platform;

import android.content.Context;

public interface IPlatform {
    /** PlatformFactory.PLATFORM_QQ, PLATFORM_WX or PLATFORM_WB. */
    int getPlatformType();

    /** Whether the platform's app is installed on the device. */
    boolean isInstall(Context context);
}
