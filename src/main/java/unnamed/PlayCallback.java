/*
 * Callback that receives a ZhiboStream through its single method, onPlayCallBack.
 */
package unnamed;

import net.brironor.bao.entity.video.ZhiboStream;

public interface PlayCallback {

    void onPlayCallBack(ZhiboStream stream);

}
