/*
 * Singleton front for push: both getters forward to one JPushService created along with the
 * instance, so every caller reads the same service.
 */
package unnamed;

/**
 * 当前使用的推送服务，调用方通过它读取推送 token 和推送平台，不必关心具体的推送 SDK
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final PushService pushService = new JPushService();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public String getPushToken() {
        return pushService.getPushToken();
    }

    public String getPushPlatform() {
        return pushService.getPushPlatform();
    }
}
