/*
 * Single-method contract that turns a stream description into a playback strategy; callers check
 * the result for null.
 */
package net.brironor.bao.uitls.play;

import net.brironor.bao.entity.video.ZhiboStream;

public interface PlayWayFactory {
	PlayWay cratePlayWay(ZhiboStream zhiboStream);
}
