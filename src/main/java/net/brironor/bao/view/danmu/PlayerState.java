/*
 * Six player states as plain enum constants, with no fields or behaviour beyond their names.
 */
package net.brironor.bao.view.danmu;

/**
 * 播放器状态。播放器在状态变化时通知 DanmakuController，弹幕据此准备、开始、暂停或停止。
 */
public enum PlayerState {
    /**
     * 正在准备播放
     */
    STATE_PREPARING,
    /**
     * 准备完成
     */
    STATE_PREPARED,
    STATE_PLAYING,
    STATE_PAUSED,
    /**
     * 播放完成
     */
    STATE_PLAYBACK_COMPLETED,
    STATE_ERROR
}
