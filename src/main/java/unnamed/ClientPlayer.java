/*
 * Plays a stream through ClientUtils: play builds a new ClientUtils for the given context and
 * hands it the stream, and destroy releases the most recent one.
 */
package unnamed;

import android.content.Context;

import net.brironor.bao.entity.video.ZhiboStream;
import net.brironor.bao.uitls.play.PlayWay;
import net.brironor.bao.uitls.play.client.ClientUtils;

public class ClientPlayer extends PlayWay {

    ClientUtils clientUtils;


    public ClientPlayer(ZhiboStream zhiboStream) {
        super(zhiboStream);
    }

    @Override
    public void play(Context context) {
        // Without a stream nothing is created, and destroy stays a no-op.
        if(stream == null)
            return;
        clientUtils = new ClientUtils(context);
        clientUtils.play(this.stream);
    }

    @Override
    public void destroy() {
        if(clientUtils!=null)
            clientUtils.destroy();
    }
}
