/*
 * Maps the type string of a ZhiboStream to a PlayWay subclass, each built around that same stream.
 */
package net.brironor.bao.uitls.play;

import net.brironor.bao.entity.video.ZhiboStream;

import unnamed.ClientPlayer;
import unnamed.ExplorerPlayer;
import unnamed.LinkPlayer;
import unnamed.NoopPlayer;
import unnamed.StreamPlayer;

public class DefaultPlayWayFactory implements PlayWayFactory {
	@Override
	public PlayWay cratePlayWay(ZhiboStream zhiboStream) {
		PlayWay playWay = null;
		// A null stream yields null; otherwise a strategy is always returned.
		if (zhiboStream != null) {
			String type = zhiboStream.type;
			// The comparison is case-sensitive: type "stream" gives StreamPlayer, while "Stream",
			// null or any unlisted value falls through to ExplorerPlayer.
			if ("link".equals(type)) {
				playWay = new LinkPlayer(zhiboStream);
			} else if ("client".equals(type)) {
				playWay = new ClientPlayer(zhiboStream);
			} else if ("stream".equals(type)) {
				playWay = new StreamPlayer(zhiboStream);
			} else if ("explorer".equals(type)) {
				playWay = new ExplorerPlayer(zhiboStream);
			} else if("live".equals(type)){
				playWay = new NoopPlayer(zhiboStream);
			} else {
				// none of the above
				playWay = new ExplorerPlayer(zhiboStream);
			}
		}
		return playWay;
	}
}
