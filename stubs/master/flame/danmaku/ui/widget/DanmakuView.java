// Stand-in for the danmaku engine's view (master.flame.danmaku.ui.widget.DanmakuView), which no registry serves.
// A plain View with its own clock: prepare() reads the parser's items, start/pause/resume/seekTo drive the clock,
// and each frame draws the items whose time has come, scrolling right to left in lanes (painted by the
// context's cache stuffer). No drawing thread and no bitmap cache.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.DrawingCache;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    private static final int DEFAULT_LANES = 5;

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Danmakus items = new Danmakus();
    private DanmakuContext config;
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private float xOff;
    private float yOff;

    private volatile boolean prepared;
    private boolean started;
    private boolean paused = true;
    private boolean shown = true;
    private boolean drawingCacheEnabled;
    private boolean showFps;
    private int drawingThreadType;
    /** Clock position when the clock last stopped or was set. */
    private long basePosition;
    /** Uptime when the clock last started running. */
    private long runningSince;
    private final List<BaseDanmaku> laneLast = new ArrayList<>();

    private final IDisplayer displayer = new IDisplayer() {
        @Override
        public float getDensity() {
            return getResources().getDisplayMetrics().density;
        }

        @Override
        public int getWidth() {
            return DanmakuView.this.getWidth();
        }

        @Override
        public int getHeight() {
            return DanmakuView.this.getHeight();
        }
    };

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ---- clock ----

    private boolean running() {
        return started && !paused;
    }

    @Override
    public long getCurrentTime() {
        return running() ? basePosition + (SystemClock.uptimeMillis() - runningSince) : basePosition;
    }

    private void setClock(long position) {
        basePosition = Math.max(0, position);
        runningSince = SystemClock.uptimeMillis();
        timer.update(basePosition);
    }

    // ---- lifecycle ----

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        items.clear();
        laneLast.clear();
        if (parser != null) {
            parser.setConfig(config).setTimer(timer).setDisplayer(displayer);
            // This stub parses on the calling thread before prepare() returns, and only the
            // prepared() callback is posted to the UI thread; the engine's view parses on its own
            // drawing thread.
            IDanmakus parsed = parser.getDanmakus();
            if (parsed != null) {
                for (BaseDanmaku item : parsed.getCollection()) {
                    items.addItem(item);
                }
            }
        }
        prepared = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && prepared) {
                    callback.prepared();
                }
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isPaused() {
        return !running();
    }

    @Override
    public void start() {
        start(0);
    }

    @Override
    public void start(long position) {
        started = true;
        paused = false;
        seekTo(position);
    }

    @Override
    public void pause() {
        if (running()) {
            basePosition = getCurrentTime();
        }
        paused = true;
    }

    @Override
    public void resume() {
        if (prepared && started && paused) {
            paused = false;
            runningSince = SystemClock.uptimeMillis();
            postInvalidateOnAnimation();
        }
    }

    public void toggle() {
        if (running()) {
            pause();
        } else {
            resume();
        }
    }

    @Override
    public void stop() {
        pause();
        started = false;
        invalidate();
    }

    @Override
    public void release() {
        stop();
        prepared = false;
        items.clear();
        laneLast.clear();
    }

    @Override
    public void seekTo(Long ms) {
        long position = ms == null ? 0 : ms;
        setClock(position);
        // Items still to come may show again; lanes start empty.
        for (BaseDanmaku item : items.getCollection()) {
            if (item.drawingCache instanceof DrawingCache && item.getTime() >= position) {
                ((DrawingCache) item.drawingCache).shown = false;
                ((DrawingCache) item.drawingCache).lane = -1;
            }
        }
        laneLast.clear();
        postInvalidateOnAnimation();
    }

    @Override
    public void show() {
        shown = true;
        invalidate();
    }

    @Override
    public void hide() {
        shown = false;
        invalidate();
    }

    public void showAndResumeDrawTask(Long position) {
        show();
        if (position != null) {
            seekTo(position);
        }
        resume();
    }

    public long hideAndPauseDrawTask() {
        hide();
        pause();
        return getCurrentTime();
    }

    // ---- items ----

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (item != null && item.drawingCache == null) {
            item.drawingCache = new DrawingCache();
        }
        items.addItem(item);
        postInvalidate();
    }

    public void invalidateDanmaku(BaseDanmaku item, boolean remeasure) {
        if (remeasure && item != null && item.drawingCache instanceof DrawingCache) {
            ((DrawingCache) item.drawingCache).width = -1;
        }
        postInvalidate();
    }

    public void removeAllDanmakus(boolean clearRetainer) {
        items.clear();
        laneLast.clear();
        postInvalidate();
    }

    public void removeAllLiveDanmakus() {
        for (BaseDanmaku item : items.getCollection()) {
            if (item.isLive) {
                items.removeItem(item);
            }
        }
        postInvalidate();
    }

    /** Drops what is on screen now; later items still come. */
    public void clearDanmakusOnScreen() {
        long now = getCurrentTime();
        for (BaseDanmaku item : items.getCollection()) {
            if (item.isShownAt(now)) {
                items.removeItem(item);
            }
        }
        laneLast.clear();
        postInvalidate();
    }

    @Override
    public IDanmakus getCurrentVisibleDanmakus() {
        Danmakus visible = new Danmakus();
        long now = getCurrentTime();
        for (BaseDanmaku item : items.getCollection()) {
            if (item.isShownAt(now)) {
                visible.addItem(item);
            }
        }
        return visible;
    }

    public DanmakuContext getConfig() {
        return config;
    }

    // ---- settings kept for the caller ----

    public void setDrawingThreadType(int type) {
        // drawingThreadType, drawingCacheEnabled and showFps have no effect on drawing in this
        // stub, while the engine's view uses them to set its drawing thread, draw through bitmap
        // caches and show a frame-rate readout.
        drawingThreadType = type;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCacheEnabled = enable;
    }

    public boolean isDanmakuDrawingCacheEnabled() {
        return drawingCacheEnabled;
    }

    public void showFPS(boolean show) {
        showFps = show;
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void forceRender() {
        postInvalidate();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        if (!prepared) {
            return;
        }
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) {
            callback.updateTimer(timer);
        }
        if (shown && config != null) {
            drawItems(canvas, now);
        }
        if (running()) {
            postInvalidateOnAnimation();
        }
    }

    private void drawItems(android.graphics.Canvas canvas, long now) {
        BaseCacheStuffer stuffer = config.getCacheStuffer() != null ? config.getCacheStuffer() : new SpannedCacheStuffer();
        int width = getWidth();
        boolean anyLeft = false;
        for (BaseDanmaku item : items.getCollection()) {
            if (!(item.drawingCache instanceof DrawingCache)) {
                continue;
            }
            if (now >= item.getTime() + item.duration) {
                continue;
            }
            anyLeft = true;
            if (now < item.getTime()) {
                continue;
            }
            DrawingCache cache = (DrawingCache) item.drawingCache;
            textPaint.setTextSize(item.textSize * config.getScaleTextSize());
            textPaint.setColor(item.textColor);
            if (cache.width < 0) {
                cache.width = stuffer.measure(item, textPaint);
            }
            float progress = (float) (now - item.getTime()) / item.duration;
            float x = width - progress * (width + cache.width);
            if (cache.lane < 0) {
                cache.lane = pickLane(item, now, width);
                if (cache.lane < 0) {
                    continue;
                }
            }
            float laneHeight = textPaint.getFontSpacing() + 12;
            float y = cache.lane * laneHeight;
            stuffer.drawDanmaku(item, canvas, x, y, textPaint);
            cache.left = x;
            cache.top = y;
            cache.height = laneHeight;
            if (!cache.shown) {
                cache.shown = true;
                if (stuffer.getProxy() != null) {
                    stuffer.getProxy().prepareDrawing(item, false);
                }
                if (callback != null) {
                    callback.danmakuShown(item);
                }
            }
        }
        if (!anyLeft && callback != null && running()) {
            callback.drawingFinished();
        }
    }

    /** A lane whose last danmaku has fully come in (plus the margin); -1 when none is free and overlap is barred. */
    private int pickLane(BaseDanmaku item, long now, int width) {
        int lanes = config.getMaximumLines(item.getType());
        if (lanes <= 0) {
            lanes = DEFAULT_LANES;
        }
        while (laneLast.size() < lanes) {
            laneLast.add(null);
        }
        int margin = config.getDanmakuMargin();
        for (int lane = 0; lane < lanes; lane++) {
            BaseDanmaku last = laneLast.get(lane);
            if (last == null || !(last.drawingCache instanceof DrawingCache)) {
                laneLast.set(lane, item);
                return lane;
            }
            DrawingCache c = (DrawingCache) last.drawingCache;
            float lastProgress = (float) (now - last.getTime()) / last.duration;
            float lastRight = width - lastProgress * (width + c.width) + c.width;
            if (now >= last.getTime() + last.duration || lastRight + margin < width) {
                laneLast.set(lane, item);
                return lane;
            }
        }
        if (config.isPreventOverlapping(item.getType())) {
            return -1;
        }
        int lane = (int) (item.getTime() % lanes);
        laneLast.set(lane, item);
        return lane;
    }

    // ---- taps ----

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        clickListener = listener;
        setClickable(listener != null);
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener, float xOff, float yOff) {
        this.xOff = xOff;
        this.yOff = yOff;
        setOnDanmakuClickListener(listener);
    }

    @Override
    public OnDanmakuClickListener getOnDanmakuClickListener() {
        return clickListener;
    }

    public float getXOff() {
        return xOff;
    }

    public float getYOff() {
        return yOff;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_UP counts as a tap in this stub, even after a drag or a long press; the
        // engine's view finds single taps with a GestureDetector.
        if (clickListener == null || event.getActionMasked() != MotionEvent.ACTION_UP) {
            return clickListener != null || super.onTouchEvent(event);
        }
        Danmakus hit = new Danmakus();
        long now = getCurrentTime();
        for (BaseDanmaku item : items.getCollection()) {
            if (item.isShownAt(now) && item.drawingCache instanceof DrawingCache) {
                DrawingCache c = (DrawingCache) item.drawingCache;
                if (c.shown && event.getX() >= c.left - xOff && event.getX() <= c.left + c.width + xOff
                        && event.getY() >= c.top - yOff && event.getY() <= c.top + c.height + yOff) {
                    hit.addItem(item);
                }
            }
        }
        boolean handled = hit.isEmpty() ? clickListener.onViewClick(this) : clickListener.onDanmakuClick(hit);
        if (!handled) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
