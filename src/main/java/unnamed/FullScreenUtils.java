/*
 * Asks the GSYVideoPlayer manager whether video playback in the given activity is currently in its
 * full-screen state.
 */
package unnamed;

import android.app.Activity;

public class FullScreenUtils {
    
    
    /**
     * @description 判断当前的视频播放器窗口是否是全屏状态
     */
    public static boolean isFullScreen(Activity activity){
        return com.shuyu.gsyvideoplayer.GSYVideoManager.isFullState(activity);
    }
}
