/*
 * Application base that, on creation, records itself as the static instance, initializes
 * AppContext and registers the AppManager singleton so that activity creation and destruction
 * update its stack.
 */
package net.talnemex.bao.common.base.app;

import android.app.Application;

import net.talnemex.bao.common.base.AppManager;

import unnamed.AppContext;

/**
 * Application 基类：保存全局实例、初始化 AppContext，并让 AppManager 跟踪 Activity 栈。
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate has run.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.init(this);
        registerActivityLifecycleCallbacks(AppManager.getAppManager());
    }
}
