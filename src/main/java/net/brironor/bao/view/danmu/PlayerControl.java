package net.brironor.bao.view.danmu;

import android.content.Context;

/**
 * <p>播放控制接口</p>
 */
public interface PlayerControl {


    /**
     * 获取总时长
     *
     * @return 总时长
     */
    int getDuration();

    /**
     * 获取当前播放位置
     *
     * @return 当前播放位置
     */
    int getCurrentPosition();


    /**
     * 是否在播放中
     *
     * @return true 正在播放, false 未播放.
     */
    boolean isPlaying();

    /**
     * 获取上下文
     *
     * @return the related context
     */
    Context getContext();
}
