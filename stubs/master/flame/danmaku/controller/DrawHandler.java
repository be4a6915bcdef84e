// Stand-in for the danmaku engine's draw loop owner (master.flame.danmaku.controller.DrawHandler); only its
// callback type is used by the app.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    private DrawHandler() {
    }

    public interface Callback {
        /** The view has read the parser's danmakus and can start. */
        void prepared();

        /** Called on every frame with the danmaku clock. */
        void updateTimer(DanmakuTimer timer);

        /** A danmaku came on screen for the first time. */
        void danmakuShown(BaseDanmaku danmaku);

        /** No danmaku is left to draw. */
        void drawingFinished();
    }
}
