/*
 * Holds the app configuration and a server-corrected clock. At creation the config comes from JSON
 * cached in PrefHelper.CONFIG, or from the bundled config.json if there is no cache. requestConfig
 * fetches a fresh config, stores it and caches it, then marks the config ready and notifies
 * waiting listeners once. initServerTime first restores the last saved clock offset and then
 * resyncs the clock from the server timestamp, so getStandCurrentTime gives corrected time before
 * and after the network call.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.brironor.bao.entity.config.ClockTime;
import net.brironor.bao.entity.config.ConfigBean;
import net.brironor.bao.http.ApiObserver;
import net.brironor.bao.uitls.PrefHelper;
import net.talnemex.bao.common.http.BaseResult;
import net.talnemex.bao.common.http.ResultCallback;
import net.talnemex.bao.common.http.HttpCallbackObserver;
import net.talnemex.bao.common.http.SuccessCallback;

public class ConfigManager {

    /**
     * Created eagerly when the class loads, so the constructor's preference and asset reads happen
     * at that moment.
     */
    public static ConfigManager INSTANCE = new ConfigManager();
    private final List<ConfigListener> listeners = new ArrayList<>();
    /**
     * Static and shared by every caller of getStandCurrentTime.
     */
    private static ServerClock clock = new ServerClock();
    private ConfigBean config;
    /**
     * Set to true once a cached config was found or once the remote request has finished, whether
     * it succeeded or failed.
     */
    private boolean configReady;

    private ConfigManager() {
        config = generateDefaultConfig();
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static ConfigBean getConfig() {
        return INSTANCE.config;
    }

    public static long getStandCurrentTime() {
        return clock.getStandCurrentTime();
    }

    public interface ConfigListener {
        void onLoadComplete(ConfigBean config);
    }

    @SuppressLint("CheckResult")
    public void requestConfig() {
        // The new-user flag is sent to the server as "1" or "0".
        boolean isNewUser = PrefHelper.DATA.getBoolean("boolean_new_user", false);
        // The request runs on the io scheduler and fails after 3 seconds. Results are delivered on
        // the main thread, so listener callbacks also run there.
        ApiServiceFactory.getApiService().getConfig("https://a.cdn.example/ecgame/config/android.php", isNewUser ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .timeout(3, TimeUnit.SECONDS)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(new ResultCallback<ConfigBean>() {
                    @Override
                    public void onFail(BaseResult<ConfigBean> result, Throwable e) {
                        // A failure still counts as ready, and listeners receive the cached or
                        // bundled config that is already held.
                        configReady = true;
                        notifyConfigLoadComplete();
                    }

                    @Override
                    public void onSuccess(BaseResult<ConfigBean> result) {
                        // A null result keeps the current config. Otherwise the returned data
                        // replaces it and is written as JSON, which is what generateDefaultConfig
                        // reads on the next launch.
                        if (result != null) {
                            config = result.getData();
                            PrefHelper.CONFIG.put("config_json", JsonUtils.toJson(config));
                        }
                        configReady = true;
                        notifyConfigLoadComplete();
                    }
                }));
    }

    /**
     * Only a cache hit marks the config ready; falling back to the asset leaves listeners waiting
     * for requestConfig. Any exception is printed and the result may then be null.
     */
    private ConfigBean generateDefaultConfig() {
        ConfigBean defaultConfig = null;
        try {
            String configJson = PrefHelper.CONFIG.getString("config_json", "");
            defaultConfig = JsonUtils.fromJson(configJson, ConfigBean.class);
            if (defaultConfig == null) {
                String json = JsonUtils.getAssetJson("config.json");
                defaultConfig = JsonUtils.fromJson(json, ConfigBean.class);
            } else {
                configReady = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultConfig;
    }

    @SuppressLint("CheckResult")
    public void initServerTime() {
        // Seeding the clock with the stored offset makes getStandCurrentTime corrected before the
        // server answers. With the default 0, the base equals the current time, so plain system
        // time is returned.
        long deltaTime = PrefHelper.DATA.getLong("server_diff_time", 0L);
        clock.setDeltaTime(deltaTime);
        ApiServiceFactory.getApiService().getServerTime("https://a.cdn.example/clock/")
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallbackObserver<>(new SuccessCallback<ClockTime>() {
                    @Override
                    public void onSuccess(ClockTime result) {
                        // A missing or zero timestamp leaves the clock and the stored offset
                        // unchanged.
                        if (result == null || FloatParser.parserLong(result.getTimestamp(), 0L) == 0) {
                            return;
                        }

                        long standTime = FloatParser.parserLong(result.getTimestamp(), 0L);
                        // The server value is in seconds and the clock works in milliseconds, so
                        // 100 becomes 100000.
                        clock.setOriginalStandTime(standTime * 1000);
                        // Saves standTimeBase minus lastSyncMillis, which is the offset restored
                        // on the next initServerTime.
                        PrefHelper.DATA.put("server_diff_time", clock.getDeltaTime());
                    }
                }));
    }

    public ConfigBean getInstanceConfig() {
        return config;
    }

    public boolean isConfigReadySuccess() {
        return configReady;
    }

    public void addConfigListener(ConfigListener listener) {
        // When the config is already ready the listener is called at once and is not kept.
        // Otherwise it is queued once, and a duplicate registration is ignored.
        if (configReady) {
            listener.onLoadComplete(config);
        } else {
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }
    }

    public void removeConfigListener(ConfigListener listener) {
        listeners.remove(listener);
    }

    private void notifyConfigLoadComplete() {
        for (ConfigListener listener : listeners) {
            listener.onLoadComplete(config);
        }
        // Listeners are dropped after notification, so each registration fires at most once.
        listeners.clear();
    }

    /**
     * 服务器时间转换，校准成客户端时间
     */
    public static class ServerClock {
        /**
         * Server time at the last sync and the local time of that sync; current server time is
         * extrapolated from this pair.
         */
        private volatile long lastSyncMillis;
        private volatile long standTimeBase;

        /**
         * Anchors the given server time to the local time right now.
         */
        private synchronized void setOriginalStandTime(long standTime) {
            standTimeBase = standTime;
            lastSyncMillis = System.currentTimeMillis();
        }

        /**
         * 设置时钟偏差值
         *
         * @param deltaTime 与系统时间之间的差值
         */
        private synchronized void setDeltaTime(long deltaTime) {
            // Setting the base to now plus delta makes getDeltaTime return exactly delta.
            lastSyncMillis = System.currentTimeMillis(); // 当前系统时间
            standTimeBase = System.currentTimeMillis() + deltaTime; // 基准时间
        }

        /**
         * 获取时钟偏差值
         */
        public synchronized long getDeltaTime() {
            return standTimeBase - lastSyncMillis;
        }

        public synchronized long standToSystem(long standTime) {
            // Converts a server time to local system time by removing the offset, so with an
            // offset of 500, a time of 2000 maps to 1500.
            return standTime - getDeltaTime();
        }

        /**
         * 获取当前标准时间
         */
        public synchronized long getStandCurrentTime() {
            // The base stays 0 only until one of the two setters has run.
            if (standTimeBase == 0) {
                return System.currentTimeMillis();
            }

            // With a base of 5000, a last sync of 1000 and a local time of 1300, the result is
            // 5000 + 300 = 5300.
            long sysTime = System.currentTimeMillis() - lastSyncMillis;
            return standTimeBase + sysTime;
        }
    }
}
