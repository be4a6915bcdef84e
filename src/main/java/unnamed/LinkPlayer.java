/*
 * A PlayWay that opens the stream url with an ACTION_VIEW intent and lets the system pick the app.
 * It holds nothing to release, so destroy is empty.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import net.brironor.bao.entity.video.ZhiboStream;
import net.brironor.bao.uitls.play.PlayWay;

/**
 * 外链播放：交给系统（浏览器或能处理该链接的应用）打开直播源地址
 */
public class LinkPlayer extends PlayWay {

    public LinkPlayer(ZhiboStream zhiboStream) {
        super(zhiboStream);
    }

    @Override
    public void play(Context context) {
        // With no stream, nothing is opened.
        if (stream == null)
            return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stream.url));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void destroy() {

    }
}
