/*
 * Base type for a playback strategy: it holds the stream it was built for and leaves starting and
 * releasing playback to subclasses.
 */
package net.brironor.bao.uitls.play;

import android.content.Context;

import net.brironor.bao.entity.video.ZhiboStream;

/**
 * 封装视频播放的封装类
 *
 */
public abstract class PlayWay {
	protected ZhiboStream stream;

	public PlayWay(ZhiboStream stream) {
		this.stream = stream;
	}

	public ZhiboStream getZhiboStream() {
		return stream;
	}

	public void setZhiboStream(ZhiboStream stream) {
		this.stream = stream;
	}

	/**
	 * 播放视频
	 */
	public abstract void play(Context context);

	/**
	 * Releases whatever play acquired; ChannelPlayUtils.destroy calls it on the last strategy.
	 */
	public abstract void destroy();

}
