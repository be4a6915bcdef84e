/*
 * Carries one statistics event, made of its type, module and event names plus an optional
 * parameter object whose play type can be filled from its URL.
 */
package net.brironor.bao.statistics;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

import net.brironor.bao.uitls.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsData implements Serializable {
    public String type; //统计类型，action
    public String model;//统计模块界面
    public String event;// 统计事件
    public StatisticsParams params;

    public StatisticsData(String type, String model, String event, StatisticsParams params) {
        this.type = type;
        this.model = model;
        this.event = event;
        this.params = params;

        // When the params URL has a non-empty live_type query value, that value overwrites
        // play_type on the same params object the caller passed in.
        if (params != null && !TextUtils.isEmpty(params.url)) {
            HashMap<String, String> hashMap = UrlUtils.getUrlParameter(params.url);
            if (hashMap != null && !TextUtils.isEmpty(hashMap.get("live_type"))) {
                this.params.play_type = hashMap.get("live_type");
            }
        }

    }

    public String toJson() {
        JSONObject jo = new JSONObject();

        try {
            if (!TextUtils.isEmpty(type)) {
                jo.put("type", type);
            }

            if (!TextUtils.isEmpty(model)) {
                jo.put("model", model);
            }

            if (!TextUtils.isEmpty(event)) {
                jo.put("event", event);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only non-empty type, model and event are written, and params are left out. Removing
        // backslashes turns the escaped slash that org.json writes, as in a\/b, back into a/b.
        return jo.toString().replace("\\", "");
    }
}
