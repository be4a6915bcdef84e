package net.brironor.bao.base;

import net.brironor.bao.http.DeviceInfo;
import net.brironor.bao.uitls.PrivacyHelper;
import net.talnemex.bao.common.base.app.BaseApplication;

import unnamed.ConfigManager;
import unnamed.DeviceUtils;
import unnamed.DnsManager;
import unnamed.JPushService;
import unnamed.LoginManager;
import unnamed.UserManager;
import unnamed.WebViewDataHelper;

/**
 * 应用入口。
 * <p>
 * onCreate only does what may run before the user agrees to the privacy policy: the WebView data
 * directory of this process and the cached login state. Everything that reads device identifiers
 * or talks to the network or a third-party SDK is in init(), which runs once the policy is
 * agreed: from onCreate on later launches, from LaunchActivity right after the user agrees on the
 * first one.
 */
public class BaseApp extends BaseApplication {

    private boolean initialized;

    @Override
    public void onCreate() {
        // BaseApplication keeps the instance, sets up AppContext and the activity stack.
        super.onCreate();
        // Must run before the first WebView of this process is created.
        WebViewDataHelper.initWebViewDataDirectorySuffix(this);
        // The push SDK starts its own processes; they need none of the app's start-up.
        if (!DeviceUtils.isMainProcess(this)) {
            return;
        }
        // Loads the cached user and login state (on the main thread, since both post to LiveData).
        UserManager.init();
        LoginManager.init();
        if (PrivacyHelper.isAgreePrivacy()) {
            init();
        }
    }

    /**
     * 同意隐私协议后的初始化，只执行一次
     */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        // Device identifiers first: every request made below carries them.
        DeviceInfo.initPrivacyData();
        new JPushService().init(this);
        DnsManager.getInstance().preLoad();
        ConfigManager.getInstance().initServerTime();
        ConfigManager.getInstance().requestConfig();
    }
}
