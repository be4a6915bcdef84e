/*
 * Keeps a danmaku view in step with a video player and fills it with comments that are loaded page
 * by page. Player events drive the view: state changes prepare, start, pause, resume or stop it,
 * and progress calls seek it. Progress calls also run loaDanmaku, which does at most one pass
 * every 3000 ms. Each pass starts background tasks that fetch the page holding the current
 * position, plus the next page near a page boundary. Fetched comments are retimed against the
 * current position and added to the view. init must be called before the other methods so that the
 * player, view, loader and shared context exist. After release, the released flag blocks further
 * loading, seeking and adding until init runs again.
 */
package net.brironor.bao.view.danmu;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

import net.brironor.bao.entity.detail.Discuss;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.statistics.ExecutorHolder;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmakuController {

    /**
     * Largest danmaku time seen so far. It is recomputed from the comment list whenever a parser
     * is set, and raised after each successful add.
     */
    private long lastDanmakuTime;//最后一条弹幕的时间
    private PlayerControl player;
    private boolean preparing;//判断加载弹幕是否正在加载
    private boolean prepared;//判断弹幕有没有预加载完成
    private boolean delayComplete;//播放器延迟是否完成
    private long totalDuration;
    /**
     * Wall-clock milliseconds of the last loaDanmaku pass. Passes less than 3000 ms apart are
     * dropped.
     */
    private long lastLoadTime;//最后加载时间
    /**
     * Only release sets this to true, and init sets it back to false.
     */
    private boolean released;//是否已经释放了弹幕 释放了则无法再使用
    private boolean playbackCompleted = false;//播放完成
    private DanmakuControlListener danmakuControlListener;//弹幕控制监听者
    private DanmakuView danmakuView;//弹幕view
    private DanmakuContext danmakuContext;//弹幕上下文
    private BaseDanmakuParser parser;
    private DiscussLoader loader;
    /**
     * 弹幕缓存清空监听
     */
    private BaseCacheStuffer.Proxy drawCallback = new BaseCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(BaseDanmaku baseDanmaku, boolean b) {

        }

        @Override
        public void releaseResource(BaseDanmaku baseDanmaku) {

        }
    };
    /**
     * 正在加载的页面
     */
    private List<Integer> loadingPages;
    private boolean loading;//是否正在加载
    /**
     * Set by onPlayerReplayed. It makes the next STATE_PREPARING re-prepare the view and load from
     * position 0, and STATE_PREPARED clears it.
     */
    private boolean replayPending;//重新播放

    public DanmakuController() {
        this.preparing = false;
        this.loading = false;
        this.loadingPages = Collections.synchronizedList(new LinkedList<Integer>());
    }

    /**
     * Must run before any add or player event, because those use player, view and loader. The
     * shared DanmakuContext is built only on the first call.
     */
    public void init(PlayerControl player, DanmakuView danmakuView, DiscussLoader loader) {
        this.danmakuView = danmakuView;
        this.released = false;
        this.player = player;
        this.loader = loader;
        initDanmakuParams();
        if (this.danmakuView != null) {
            this.danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    danmakuStart();
                }

                @Override
                public void updateTimer(DanmakuTimer danmakuTimer) {
                    try {
                        if (DanmakuController.this.player == null || DanmakuController.this.danmakuView == null
                                || !DanmakuController.this.danmakuView.isPrepared() || delayComplete) {
                            return;
                        }
                        // Distance to the end of the video. For example, with duration 60000 and
                        // position 59000 the distance is 1000, so the view is not paused near the
                        // end.
                        long duration = Math.abs(DanmakuController.this.player.getDuration()
                                - DanmakuController.this.player.getCurrentPosition());
                        if (duration > 2000) {
                            if (!DanmakuController.this.player.isPlaying() || loading) {
                                if (DanmakuController.this.danmakuView != null) {
                                    DanmakuController.this.danmakuView.pause();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void danmakuShown(BaseDanmaku baseDanmaku) {

                }

                @Override
                public void drawingFinished() {

                }
            });
            this.danmakuView.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * 初始化弹幕参数
     */
    private void initDanmakuParams() {
        if (danmakuContext == null) {
            //允许的最大行数
            HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
            maxLinesPair.put(1, 5); // 最大显示5行
            // 设置是否禁止重叠
            HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
            overlappingEnablePair.put(1, true);
            overlappingEnablePair.put(5, true);
            danmakuContext = DanmakuContext.create();
            danmakuContext.setDanmakuStyle(1, 4)//样式，边框宽度
                    .setDuplicateMergingEnabled(false)//设置是否启用合并重复弹幕
                    .setScrollSpeedFactor(2.0f)//设置滚动弹幕的速度系数
                    .setScaleTextSize(1.0f)//设置弹幕字体缩放系数，在弹幕原始字体大小的基础上进行缩放
                    .setCacheStuffer(new SpannedCacheStuffer(), drawCallback)
                    .setMaximumLines(maxLinesPair)//设置最大显示行数
                    .preventOverlapping(overlappingEnablePair)//设置防重叠
                    .setDanmakuMargin(25);//弹幕之间的间距
        }
    }

    /**
     * 获取弹幕解析对象
     */
    private BaseDanmakuParser createParser(Discuss discuss) {
        if (discuss != null && player != null && player.getContext() != null) {
            return new DiscussDanmakuParser(player.getContext(), discuss);
        }
        return new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return createDanmakus();
            }

            protected Danmakus createDanmakus() {
                return new Danmakus();
            }
        };
    }

    /**
     * 设置弹幕解析对象
     */
    public void setBaseDanmakuParser(Discuss discuss) {
        parser = createParser(discuss);
        lastDanmakuTime = 0;
        if (discuss != null && discuss.getList() != null) {
            for (DiscussBean b : discuss.getList()) {
                lastDanmakuTime = Math.max(lastDanmakuTime, (long) DiscussDanmakuParser.parseFloat(b.ps));
            }
        }
    }

    /**
     * 添加弹幕
     *
     * @param danmu 弹幕内容
     * @param time  弹幕的时间
     * @param isSelf 是否自己发送
     */
    public void addDanmaku(String danmu, long time, boolean isSelf) {
        addDanmaku(danmu, time, isSelf, (byte) 0);
    }

    /**
     * 添加弹幕（可设置优先级）
     *
     * @param danmu 弹幕内容
     * @param time  弹幕的时间
     * @param isSelf 是否自己发送
     * @param priority 优先级
     */
    public void addDanmaku(String danmu, long time, boolean isSelf, byte priority) {
        if (time < getCurrentDuration()) {
            time = getCurrentDuration() + 200;
        }
        if (time > getTotalDuration()) {
            time = getTotalDuration();
        }
        // Needs player to be set, because the item is built before the view checks run.
        final BaseDanmaku danmaku = DiscussDanmakuParser.createDanmakuItem(player.getContext(), danmakuContext, parser, time, danmu, isSelf);
        if (danmaku == null || danmakuView == null || !danmakuView.isPrepared() || released) {
            return;
        }
        // Self-sent items already carry priority 1 from createDanmakuItem, so the given priority
        // only applies to other items.
        if (danmaku.priority == 0) {
            danmaku.priority = priority;
        }
        try {
            danmakuView.addDanmaku(danmaku);
            lastDanmakuTime = Math.max(lastDanmakuTime, time);
        } catch (Exception ignored) {

        }
    }

    private float parseFloat(String floatStr) {
        try {
            return Float.parseFloat(floatStr);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Splits a page into three groups. Entries whose ps parses to 0, including unparseable ones,
     * are spread over the first 5 seconds. Entries already behind the position are spread over the
     * next 5 seconds. The rest keep their own time.
     */
    public void addDanmaku2(List<DiscussBean> discussBean, boolean isSelf) {
        if (discussBean == null) {
            return;
        }
        List<DiscussBean> specialBeans = new ArrayList<>();
        List<DiscussBean> tempBeans = new ArrayList<>();
        for (int i = 0; i < discussBean.size(); i++) {
            DiscussBean b = discussBean.get(i);
            long time = (long) parseFloat(b.ps);
            if (time == 0) {
                specialBeans.add(b);
            } else if (time < getCurrentDuration()) {
                tempBeans.add(b);
            }
        }
        int size = specialBeans.size();
        for (int i = 0; i < size; i++) {
            DiscussBean b = specialBeans.get(i);
            // The gap is 4800 / size, using integer division. With 3 entries the times are 200,
            // 1800 and 3400. addDanmaku moves them forward again if the player is already past
            // them.
            long time = 200 + 4800 / size * i;
            addDanmaku(b.content, time, false);
        }
        size = tempBeans.size();
        for (int i = 0; i < size; i++) {
            DiscussBean b = tempBeans.get(i);
            // For example, at position 30000 with 2 late entries, the times are 30200 and 32600.
            long time = getCurrentDuration() + 200 + 4800 / size * i;
            addDanmaku(b.content, time, false);
        }
        // Both removals change the list passed in. For page loads, that list belongs to the
        // Discuss object cached in the loader.
        discussBean.removeAll(specialBeans);
        discussBean.removeAll(tempBeans);
        for (int i = 0, count = discussBean.size(); i < count; i++) {
            DiscussBean b = discussBean.get(i);
            long time = (long) parseFloat(b.ps);
            addDanmaku(b.content, time, false);
        }
    }

    /**
     * 添加弹幕
     */
    public void addDanmaku(String danmu, boolean isLive) {
        if (danmakuView != null) {
            addDanmaku(danmu, danmakuView.getCurrentTime(), isLive);
        }
    }

    /**
     * 添加弹幕
     */
    public void addDanmaku(List<DiscussBean> discussBeanList, boolean isLive) {
        if (danmakuView == null || discussBeanList == null) {
            return;
        }
        for (DiscussBean d : discussBeanList) {
            if (d == null) continue;
            if (TextUtils.isEmpty(d.content)) continue;
            if (TextUtils.isEmpty(d.parentid)) continue;
            if (d.parentid.equals("0")) {
                long time = (long) DiscussDanmakuParser.parseFloat(d.ps);
                if (time < getCurrentDuration()) {
                    addDanmaku(d.content, getTotalDuration(), isLive);
                } else {
                    addDanmaku(d.content, time, isLive);
                }
            }
        }
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    /**
     * 获取当前弹幕的播放时长
     */
    public long getCurrentDuration() {
        if (!playbackCompleted && player != null) {
            return player.getCurrentPosition();
        }
        return totalDuration;
    }


    /**
     * Any exception here is swallowed, so a failing view call cannot break the player's state
     * handling.
     */
    public void onPlayerStateChanged(PlayerState state) {
        try {
            switch (state) {
                case STATE_PREPARING:
                    preparing = true;
                    playbackCompleted = false;
                    if (danmakuView != null && parser != null) {
                        // Re-prepares an already prepared view only when a replay is pending. This
                        // lets the empty parser from onPlayerReplayed take effect.
                        if (!danmakuView.isPrepared() || replayPending) {
                            try {
                                danmakuView.prepare(parser, danmakuContext);
                            } catch (Exception e) {

                            }
                        }
                    }
                    if (replayPending) {
                        // With no loader info yet, time 0 makes loaDanmaku fetch the info first.
                        // The 3000 ms throttle can still skip this call.
                        loaDanmaku(0);
                    }
                    break;
                case STATE_PREPARED:
                    playbackCompleted = false;
                    // The clamping in addDanmaku and getCurrentDuration after completion rely on
                    // this value.
                    totalDuration = player.getDuration();
                    replayPending = false;
                    prepared = true;
                    danmakuStart();
                    break;
                case STATE_PLAYING:

                    if (danmakuView != null && danmakuView.isPrepared()) {
                        danmakuView.resume();
                    }
                    break;
                case STATE_PAUSED:
                case STATE_ERROR:
                    if (danmakuView != null && danmakuView.isPrepared()) {
                        danmakuView.pause();
                    }
                    break;
                case STATE_PLAYBACK_COMPLETED:
                    playbackCompleted = true;
                    if (danmakuView != null && danmakuView.isPrepared()) {
                        danmakuView.stop();
                    }
                    break;
                default:
                    break;

            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 判断弹幕有没有预加载完成
     */
    public boolean isPrepared() {
        return prepared;
    }

    /**
     * 判断弹幕有没有正在加载
     */
    public boolean isPrepareing() {
        return preparing;
    }

    /**
     * 让弹幕开始
     */
    private void danmakuStart() {
        try {
            if (danmakuView != null && danmakuView.isPrepared() && prepared) {
                danmakuView.start(player.getCurrentPosition());
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 加载状态
     */
    public void onLoadingChanged(boolean loading) {
        this.loading = loading;
        onPlayerStateChanged(loading ? PlayerState.STATE_PAUSED : PlayerState.STATE_PLAYING);
    }

    /*
     * 播放器延迟是否完成
     */
    public void onDelayComplete(boolean complete) {
        this.delayComplete = complete;
    }

    /**
     * 播放进度改变
     */
    public void onPlayerProgressChanged(long position) {
        seekTo(position);
        loaDanmaku(position);
    }

    /**
     * 弹幕跳到指定位置
     */
    private void seekTo(long progress) {
        if (danmakuView != null && danmakuView.isPrepared() && !released) {
            try {
                danmakuView.seekTo(progress);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * A periodic progress tick. It resumes the view if updateTimer paused it while the player kept
     * playing.
     */
    public void onPlayerProgressUpdated(long position) {
        loaDanmaku(position);
        if (player != null && danmakuView != null && danmakuView.isPrepared() &&
                player.isPlaying() && danmakuView.isPaused()) {
            try {
                danmakuView.resume();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 播放重播
     */
    public void onPlayerReplayed() {
        if (loader != null) {
            loader.clearCache();
        }
        setBaseDanmakuParser(new Discuss());
        replayPending = true;
        prepared = false;
    }


    /**
     * 加载弹幕
     *
     * @param time 播放时间
     */
    private void loaDanmaku(long time) {
        if (System.currentTimeMillis() - lastLoadTime < 3000 || released) {
            return;
        }
        lastLoadTime = System.currentTimeMillis();
        if (loader == null) {
            return;
        }
        if (loader.getInfo() == null && time == 0) {
            loader.initInfo(new DiscussLoader.ReadyCallback() {
                @Override
                public void onReady() {
                    loaRealDanmaku(time);
                }
            });
        } else {
            loaRealDanmaku(time);
        }
    }

    /**
     * Worked example with an interval of 30 s (oneTime 30000), duration 100000 and time 87000.
     * currentPage is 3 and totalPage is 4, so page 2 is loaded. Because 87000 falls in (85000,
     * 90000), page 3 is also loaded.
     */
    private void loaRealDanmaku(long time) {

        //一页的时间
        int oneTime = 1000 * loader.getTimeInterval();
        if (oneTime == 0) {
            return;
        }
        //当前的页数
        int currentPage = (int) (time / oneTime) + 1;
        //总共的页数
        int totalPage = (player.getDuration() + oneTime - 1) / oneTime;
        if (currentPage <= 0 || currentPage > totalPage) {
            return;
        }
        //加载前一页
        execLoadTask(currentPage - 1);
        //如果当前播放点在当前页末尾的话则加载下一页
        int targetTime = oneTime * currentPage;
        if (time > (targetTime - 5000) && time < (targetTime)) {
            execLoadTask(currentPage);
        }

    }

    /**
     * 执行加载弹幕task
     *
     * @param page 要加载的页
     */
    private void execLoadTask(int page) {
        if (!loader.isAdd(page) && !loadingPages.contains(page)) {
            new LoadDanmakuTask(page).executeOnExecutor(ExecutorHolder.executor);
        }
    }

    /**
     * 弹幕开关改变回调
     */
    public void isSwitchChanged(boolean isChecked, boolean isClickSwitch) {
        if (danmakuView != null && !released) {
            if (isChecked) {
                try {
                    danmakuView.show();
                } catch (Exception e) {
                }
                if (getShortVideoDanmakuControlListener() != null) {
                    getShortVideoDanmakuControlListener().attachDanmakuBarView();
                }
            } else {
                try {
                    danmakuView.hide();
                } catch (Exception e) {
                }
                if (getShortVideoDanmakuControlListener() != null) {
                    getShortVideoDanmakuControlListener().removeDanmakuBarView();
                }
            }
        }
        if (getShortVideoDanmakuControlListener() != null) {
            getShortVideoDanmakuControlListener().isSwitchChanged(isChecked, isClickSwitch);
        }
    }

    public void onClickSendDanmaku() {
        if (getShortVideoDanmakuControlListener() != null) {
            getShortVideoDanmakuControlListener().publishDiscussDialog();
        }
    }

    public long getLastDanmakuTime() {
        return lastDanmakuTime;
    }

    /**
     * 加载弹幕的异步task
     */
    private class LoadDanmakuTask extends AsyncTask<Void, Void, Void> {
        /**
         * Kept as an Integer so loadingPages.remove(page) removes by value rather than by index.
         */
        private Integer page;

        LoadDanmakuTask(int page) {
            this.page = page;
        }

        private float parseFloat(String floatStr) {
            try {
                return Float.parseFloat(floatStr);
            } catch (NumberFormatException e) {
                return 0f;
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                loadingPages.add(page);
                if (!loader.isAdd(page)) {
                    Discuss discuss = loader.getDiscuss(page);
                    if (discuss != null && discuss.getList() != null) {
                        addDanmaku2(discuss.getList(), false);
                    }
                    // Marks the page added once this pass is done, so later passes skip it until
                    // clearCache.
                    loader.setHasAdd(page);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // Runs even on failure, so a failed page can be requested again on a later pass.
                loadingPages.remove(page);
            }
            return null;
        }
    }

    /**
     * 释放弹幕
     */
    public void release() {
        if (danmakuView != null) {
            try {
                danmakuView.release();
            } catch (Exception e) {
            }
        }
        if (loader != null) {
            loader.destroy();
        }
        setShortVideoDanmakuControlListener(null);
        //标记已释放
        released = true;
    }

    /**
     * 弹幕控制监听
     */
    public interface DanmakuControlListener {
        /**
         * 开关点击
         */
        void isSwitchChanged(boolean isChecked, boolean isClickSwitch);

        /**
         * 发送弹幕
         */
        void publishDiscussDialog();

        /**
         * 加到父view中
         */
        void attachDanmakuBarView();

        /**
         * 从父view中移除
         */
        void removeDanmakuBarView();
    }


    public DanmakuControlListener getShortVideoDanmakuControlListener() {
        return danmakuControlListener;
    }

    /**
     * 设置弹幕控制监听
     */
    public void setShortVideoDanmakuControlListener(DanmakuControlListener danmakuControlListener) {
        this.danmakuControlListener = danmakuControlListener;
    }

    /**
     * 重播并创建弹幕解析对象
     */
    public void replayedAndcreateParser() {
        onPlayerReplayed();
        if (danmakuView != null && parser != null) {
            if (!danmakuView.isPrepared()) {
                try {
                    danmakuView.prepare(parser, danmakuContext);
                } catch (Exception e) {
                }
            }
        }
    }


    public boolean isRelease() {
        return released;
    }
}
