/*
 * Wraps each overridden method of the parent danmaku view in a try/catch, so an Exception thrown
 * by the parent is printed and swallowed instead of reaching the caller. Query methods then return
 * a neutral fallback: false for flags, 0 for times and offsets, and null for objects. Callers
 * cannot tell a failure from a genuine false, zero or null result, and void operations may quietly
 * do nothing. Only Exception is caught, so Errors still propagate. Constructors pass straight
 * through with no guard.
 */
package net.brironor.bao.view.danmu;

import android.content.Context;
import android.util.AttributeSet;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class SafetyDanmakuView extends MyDanmakuView {

    public SafetyDanmakuView(Context context) {
        super(context);
    }

    public SafetyDanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafetyDanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A throwing parent reads as not prepared, so callers that gate work on this flag skip it
     * rather than crash.
     */
    @Override
    public boolean isPrepared() {
        try {
            return super.isPrepared();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * On failure this reports not paused, which callers cannot distinguish from a view that is
     * genuinely running.
     */
    @Override
    public boolean isPaused() {
        try {
            return super.isPaused();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Falls back to false, so a failed check reports software rendering.
     */
    @Override
    public boolean isHardwareAccelerated() {
        try {
            return super.isHardwareAccelerated();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A rejected thread type is only logged, and the caller gets no signal that the setting did
     * not take.
     */
    @Override
    public void setDrawingThreadType(int type) {
        try {
            super.setDrawingThreadType(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
        try {
            super.enableDanmakuDrawingCache(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the cache as disabled whenever the parent's check throws.
     */
    @Override
    public boolean isDanmakuDrawingCacheEnabled() {
        try {
            return super.isDanmakuDrawingCacheEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void showFPS(boolean show) {
        try {
            super.showFPS(show);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A danmaku that fails to add is dropped after logging, and nothing retries it.
     */
    @Override
    public void addDanmaku(BaseDanmaku danmaku) {
        try {
            super.addDanmaku(danmaku);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void invalidateDanmaku(BaseDanmaku danmaku, boolean remeasure) {
        try {
            super.invalidateDanmaku(danmaku, remeasure);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The clearRetainer flag is passed through unchanged, and a failure leaves the caller with no
     * way to know what was removed.
     */
    @Override
    public void removeAllDanmakus(boolean clearRetainer) {
        try {
            super.removeAllDanmakus(clearRetainer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeAllLiveDanmakus() {
        try {
            super.removeAllLiveDanmakus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on failure, so callers must null-check the result before iterating it.
     */
    @Override
    public IDanmakus getCurrentVisibleDanmakus() {
        try {
            return super.getCurrentVisibleDanmakus();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        try {
            super.setCallback(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 on failure, which looks the same as a position at the start of the timeline.
     */
    @Override
    public long getCurrentTime() {
        try {
            return super.getCurrentTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Null on failure, so any caller that dereferences the config needs a null check.
     */
    @Override
    public DanmakuContext getConfig() {
        try {
            return super.getConfig();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A failed prepare is only logged, so a later isPrepared call is the caller's only way to
     * notice it.
     */
    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        try {
            super.prepare(parser, config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The boxed position is handed to the parent as is, and any exception the parent raises for it
     * is caught here.
     */
    @Override
    public void seekTo(Long ms) {
        try {
            super.seekTo(ms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        try {
            super.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guard as the no-argument start, with a start position passed through to the parent.
     */
    @Override
    public void start(long postion) {
        try {
            super.start(postion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        try {
            super.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        try {
            super.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resume() {
        try {
            super.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Release failures are only logged, and the caller carries on as though release had finished.
     */
    @Override
    public void release() {
        try {
            super.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toggle() {
        try {
            super.toggle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hide() {
        try {
            super.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failure here leaves the view as it was, and the caller gets no signal of it.
     */
    @Override
    public void showAndResumeDrawTask(Long position) {
        try {
            super.showAndResumeDrawTask(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when hiding fails, so a caller that keeps this value for showAndResumeDrawTask
     * would resume from 0.
     */
    @Override
    public long hideAndPauseDrawTask() {
        try {
            return super.hideAndPauseDrawTask();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void clearDanmakusOnScreen() {
        try {
            super.clearDanmakusOnScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed registration leaves the caller with no signal, so clicks may go unhandled.
     */
    @Override
    public void setOnDanmakuClickListener(IDanmakuView.OnDanmakuClickListener listener) {
        try {
            super.setOnDanmakuClickListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnDanmakuClickListener(IDanmakuView.OnDanmakuClickListener listener, float xOff, float yOff) {
        try {
            super.setOnDanmakuClickListener(listener, xOff, yOff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null on failure, just as when no listener has been set.
     */
    @Override
    public IDanmakuView.OnDanmakuClickListener getOnDanmakuClickListener() {
        try {
            return super.getOnDanmakuClickListener();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The click offset falls back to 0 on failure, the same value as no offset.
     */
    @Override
    public float getXOff() {
        try {
            return super.getXOff();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Same fallback as getXOff: 0 when the parent throws.
     */
    @Override
    public float getYOff() {
        try {
            return super.getYOff();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A failed forced render is only logged, and nothing here tries the redraw again.
     */
    @Override
    public void forceRender() {
        try {
            super.forceRender();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
