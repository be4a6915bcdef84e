/*
 * Player whose play and destroy both do nothing; the stream is passed only to the superclass
 * constructor.
 */
package unnamed;

import android.content.Context;

import net.brironor.bao.entity.video.ZhiboStream;
import net.brironor.bao.uitls.play.PlayWay;

/**
 * 占位播放
 */
public class NoopPlayer extends PlayWay {

    public NoopPlayer(ZhiboStream zhiboStream) {
        super(zhiboStream);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void play(Context context) {

    }
}
