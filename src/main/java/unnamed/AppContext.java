package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 全局 Application 上下文
 * <p>
 * Application 在 onCreate 里调用 init(this) 之后，getContext() 才有值。
 */
public class AppContext {

    private static Context sContext;

    public static void init(Application application) {
        sContext = application;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * 进度比例转成圆形进度条的角度，例如 0.45 得到 162 度
     */
    public static float percentToAngle(float fraction) {
        return fraction * 360f;
    }
}
