/*
 * Implements PushService on the JPush SDK. init disables debug mode before initializing, and the
 * push token is the registration ID read with the application context. Pause and resume map to
 * stopPush and resumePush, the platform is reported as "jiguang", and setTags does nothing.
 */
package unnamed;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

public class JPushService implements PushService {

    @Override
    public void init(Context context) {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
    }

    @Override
    public String getPushRegId() {
        String regId = JPushInterface.getRegistrationID(AppContext.getContext());
        return regId;
    }

    @Override
    public String getPushToken() {
        return getPushRegId();
    }

    @Override
    public void pausePush(Context context) {
        JPushInterface.stopPush(context);
    }

    @Override
    public void resumePush(Context context) {
        JPushInterface.resumePush(context);
    }

    @Override
    public String getPushPlatform() {
        return "jiguang";
    }

    @Override
    public void setTags(Context context, Set<String> tags) {

    }

}
