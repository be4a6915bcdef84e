/*
 * Opens StreamPlayerActivity for the stream, passing its URL and the stream itself in a
 * PlayParameter; destroy has nothing to release.
 */
package unnamed;

import android.content.Context;

import net.brironor.bao.entity.video.ZhiboStream;
import net.brironor.bao.uitls.play.PlayWay;
import net.brironor.bao.uitls.play.explorer.PlayParameter;
import net.brironor.bao.uitls.play.stream.StreamPlayerActivity;

/**
 * 拉流播放器
 */
public class StreamPlayer extends PlayWay {

    public StreamPlayer(ZhiboStream zhiboStream) {
        super(zhiboStream);
    }

    @Override
    public void play(Context context) {
        // Reads stream.url directly, so the stream must be non-null when play is called.
        PlayParameter playParameter = new PlayParameter();
        playParameter.setHttpUrl(this.stream.url);
        playParameter.setZhiboStream(this.stream);
        StreamPlayerActivity.open(context,playParameter);
    }

    @Override
    public void destroy() {

    }
}
