/*
 * Builds StatisticsData events of type action, view or app_live from a module and an event name,
 * and either uploads them or returns them as JSON. The on* methods serialize with GsonHelper, put
 * the JSON in the request's single v field and post it only after privacy consent. The get*
 * methods return the JSON string to the caller instead. Both kinds skip the event when model or
 * event is empty.
 */
package net.brironor.bao.statistics;

import android.text.TextUtils;
import android.zhibo8.secret.Zhibo8SecretUtils;

import java.util.HashMap;
import java.util.Map;

import net.brironor.bao.http.DeviceInfo;
import net.brironor.bao.http.RxFetcher;
import net.brironor.bao.uitls.GsonHelper;
import net.brironor.bao.uitls.PrivacyHelper;
import net.talnemex.bao.common.base.app.BaseApplication;
import net.talnemex.bao.common.http.HttpCallback;

import okhttp3.ResponseBody;

import unnamed.ApiServiceFactory;

public class StatisticsReporter {

    private StatisticsReporter() {
    }

    /**
     * The three public wrappers differ only in the type string; an empty model or event drops the
     * event without any error.
     */
    public static void onStatisticsAction(String model, String event, StatisticsParams params) {
        if (!TextUtils.isEmpty(model) && !TextUtils.isEmpty(event)) {
            onStatistics(new StatisticsData("action", model, event, params));
        }

    }

    public static void onStatisticsContent(String model, String event, StatisticsParams params) {
        if (!TextUtils.isEmpty(model) && !TextUtils.isEmpty(event)) {
            onStatistics(new StatisticsData("view", model, event, params));
        }

    }

    public static void onStatisticsBase(String model, String event, StatisticsParams params) {
        if (!TextUtils.isEmpty(model) && !TextUtils.isEmpty(event)) {
            onStatistics(new StatisticsData("app_live", model, event, params));
        }
    }

    public static void onStatistics(StatisticsData data) {
        if (data == null) {
            return;
        }
        try {
            Map<String, Object> params = new HashMap<>(1);
            String json = GsonHelper.toJson(data);
            // Debug builds send readable JSON; otherwise the JSON is encrypted by the secret
            // helper before sending.
            if (DeviceInfo.isDebugMode) {
                params.put("v", json);
            } else {
                params.put("v", Zhibo8SecretUtils.getStatisticsEncrypt(json));
            }

            // Without privacy consent nothing is sent, and the event is not kept for later.
            if (PrivacyHelper.isAgreePrivacy()) {
                // Both callbacks are empty, so a failed upload is not retried or reported.
                RxFetcher.fetchDataCustom(BaseApplication.getInstance(),
                        ApiServiceFactory.getApiService().postStatistics("https://stats.example/api/statis/add", params),
                        new HttpCallback<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody responseBody) {

                            }

                            @Override
                            public void onFail(ResponseBody source, Throwable throwable) {
                            }

                        });
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * 起止时间戳之差，毫秒换算为秒
     */
    public static String getDuration(long startStamp, long endStamp) {
        // Integer division truncates toward zero: 2500 ms gives "2", and a reversed range of -1500
        // ms gives "-1".
        long timeStampDiff = (endStamp - startStamp) / 1000;
        return String.valueOf(timeStampDiff);
    }


    public static String getStatisticsAction(String model, String event, StatisticsParams params) {
        if (!TextUtils.isEmpty(model) && !TextUtils.isEmpty(event)) {
            return getStatistics(new StatisticsData("action", model, event, params));
        }
        return null;
    }

    public static String getStatisticsContent(String model, String event, StatisticsParams params) {
        if (!TextUtils.isEmpty(model) && !TextUtils.isEmpty(event)) {
            return getStatistics(new StatisticsData("view", model, event, params));
        }
        return null;
    }

    public static String getStatisticsBase(String model, String event, StatisticsParams params) {
        if (!TextUtils.isEmpty(model) && !TextUtils.isEmpty(event)) {
            return getStatistics(new StatisticsData("app_live", model, event, params));
        }
        return null;
    }

    /**
     * Returns plain JSON without encryption, whatever the debug flag is.
     */
    public static String getStatistics(StatisticsData data) {
        if (data == null) {
            return null;
        }
        return GsonHelper.toJson(data);
    }

    public static float getFloatDuration(long startStamp, long endStamp) {
        // Keeps the fractional part, so 2500 ms gives 2.5 seconds.
        long timeStampDiff = (endStamp - startStamp);
        return timeStampDiff / 1000.f;
    }
}
