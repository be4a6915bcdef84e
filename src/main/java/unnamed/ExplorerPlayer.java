/*
 * Plays a stream by first asking UrlRouter to open its URL as a local page. When that returns
 * false, it launches PlayActivity with a PlayParameter carrying the URL and the stream. destroy
 * has nothing to release.
 */
package unnamed;

import android.content.Context;

import net.brironor.bao.entity.video.ZhiboStream;
import net.brironor.bao.uitls.play.PlayWay;
import net.brironor.bao.uitls.play.explorer.PlayActivity;
import net.brironor.bao.uitls.play.explorer.PlayParameter;

/**
 * 探索播放器播放
 */
public class ExplorerPlayer extends PlayWay {

    public ExplorerPlayer(ZhiboStream zhiboStream) {
        super(zhiboStream);
    }

    @Override
    public void play(Context context) {
        if(stream == null)
            return;
        if (!UrlRouter.openLocalPage(context, this.stream.url)) {
            PlayParameter playParameter = new PlayParameter();
            playParameter.setHttpUrl(this.stream.url);
            playParameter.setZhiboStream(this.stream);
            PlayActivity.open(context,playParameter);
        }
    }

    @Override
    public void destroy() {

    }
}
