/*
 * Reads the channel name from the CHANNEL meta-data entry in the app's manifest on the first call,
 * then caches it in a static field for every later call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道（应用市场）名
 */
public class ChannelUtils {

    /**
     * AndroidManifest.xml 中 application 下的 meta-data 名
     */
    private static final String CHANNEL_KEY = "CHANNEL";

    /**
     * Null means not read yet. After the first call it holds either the channel or an empty
     * string, so the lookup runs at most once.
     */
    private static String sChannel;

    /**
     * 读取打包时写在 meta-data CHANNEL 里的渠道名，没有配置时返回空串
     */
    public static synchronized String getChannel(Context context) {
        if (sChannel == null) {
            String channel = null;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    Object value = info.metaData.get(CHANNEL_KEY);
                    // String.valueOf keeps non-string meta-data values, so a numeric channel 100
                    // becomes "100".
                    channel = value == null ? null : String.valueOf(value);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // A missing value is cached as "", so later calls return "" without looking again.
            sChannel = channel == null ? "" : channel;
        }
        return sChannel;
    }
}
