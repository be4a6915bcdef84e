// Stand-in for the danmaku engine's view contract (master.flame.danmaku.controller.IDanmakuView).
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    boolean isPaused();

    void start();

    void start(long position);

    void pause();

    void resume();

    void stop();

    void release();

    void seekTo(Long ms);

    void show();

    void hide();

    void addDanmaku(BaseDanmaku item);

    IDanmakus getCurrentVisibleDanmakus();

    long getCurrentTime();

    void setCallback(DrawHandler.Callback callback);

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    OnDanmakuClickListener getOnDanmakuClickListener();

    interface OnDanmakuClickListener {
        /** The danmakus under the tap; returns true when handled. */
        boolean onDanmakuClick(IDanmakus danmakus);

        /** A tap that hit no danmaku; returns true when handled. */
        boolean onViewClick(IDanmakuView view);
    }
}
