/*
 * A lazily created singleton that stores two ID lists, support and oppose, as JSON arrays under
 * separate keys in caller-supplied SharedPreferences. Getters parse the stored JSON with Gson,
 * defaulting to an empty array. Each setter replaces the whole stored list.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VoteIdStore {

    /**
     * volatile makes the double-checked locking publish a fully constructed instance to other
     * threads.
     */
    private static volatile VoteIdStore instance = null;

    private final String supportKey = "SupportID";
    private final String opposeKey = "OpposeID";
    private final int maxListSize = 10000;

    private VoteIdStore() {}

    public static VoteIdStore getSingleton() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            synchronized (VoteIdStore.class) {
                if (instance == null) {
                    instance = new VoteIdStore();
                }
            }
        }
        return instance;
    }

    /**
     * 得到赞成ID列表
     */
    public List<String> getSupportIdList(SharedPreferences sharedPreferences) {
        List<String> voteIdList = new ArrayList<>();
        // Null preferences yield a fresh empty list instead of throwing.
        if (sharedPreferences != null) {
            Gson gson = new Gson();
            String jsonResult = sharedPreferences.getString(supportKey, "[]");
            Type voteIDType = new TypeToken<List<String>>() {}.getType();
            voteIdList = gson.fromJson(jsonResult, voteIDType);
            // A list over 10000 IDs is emptied entirely, not trimmed. The stored JSON stays as it
            // was until the next set call.
            if (voteIdList.size() > maxListSize) {
                voteIdList.clear();
            }
        }
        return voteIdList;
    }

    /**
     * 得到反对ID列表
     */
    public List<String> getOpposeIdList(SharedPreferences sharedPreferences) {
        List<String> voteIdList = new ArrayList<>();
        if (sharedPreferences != null) {
            Gson gson = new Gson();
            String jsonResult = sharedPreferences.getString(opposeKey, "[]");
            Type voteIDType = new TypeToken<List<String>>() {}.getType();
            voteIdList = gson.fromJson(jsonResult, voteIDType);
            if (voteIdList.size() > maxListSize) {
                voteIdList.clear();
            }
        }
        return voteIdList;
    }

    /**
     * 赞成ID列表
     */
    public void setSupportIdList(SharedPreferences sharedPreferences, List<String> idList) {
        // A null list is ignored and the previous value is kept. apply() writes asynchronously.
        if (idList != null) {
            Gson gson = new Gson();
            String jsonResult = gson.toJson(idList);
            sharedPreferences.edit().putString(supportKey, jsonResult).apply();
        }
    }

    /**
     * 反对ID列表
     */
    public void setOpposeIdList(SharedPreferences sharedPreferences, List<String> idList) {
        if (idList != null) {
            Gson gson = new Gson();
            String jsonResult = gson.toJson(idList);
            sharedPreferences.edit().putString(opposeKey, jsonResult).apply();
        }
    }

}
