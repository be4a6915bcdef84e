/*
 * Keeps the user's local league filter selections. They are loaded from preference JSON when the
 * singleton is created and cleared once per day after 06:00 in server-corrected time. Callers read
 * the selected item ids as a comma-separated string, either for one named group or across all
 * groups.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.entity.match.MatchFilterDetailBean;
import net.brironor.bao.entity.match.MatchFilterItemBean;
import net.brironor.bao.uitls.GsonHelper;
import net.brironor.bao.uitls.PrefHelper;

/**
 * 本地赛程筛选的状态
 */
public class MatchFilterManager {
    public static String TAG = "MatchFilterManager";
    public static MatchFilterManager INSTANCE = new MatchFilterManager();

    /**
     * Stays an empty list when nothing is stored or the stored JSON fails to parse.
     */
    private List<MatchFilterDetailBean> leagues = new ArrayList<>();

    private MatchFilterManager() {
        try {
            String json = PrefHelper.DATA.getString("match_filter_leagues");
            if (!TextUtils.isEmpty(json)) {
                leagues = GsonHelper.getDefaultGson().fromJson(json,
                        new TypeToken<List<MatchFilterDetailBean>>() {
                        }.getType());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    public static MatchFilterManager getInstance() {
        return INSTANCE;
    }

    public List<MatchFilterDetailBean> getLeagues() {
        return leagues;
    }

    public void setLeagues(List<MatchFilterDetailBean> leagues) {
        this.leagues = leagues;
    }


    public void checkClearFilterLeagues() {
        long lastTime = PrefHelper.DATA.getLong("match_filter_time", 0L);
        // A timestamp of 0 means no filter time was ever saved, so nothing is cleared.
        if (lastTime == 0) {
            return;
        }
        // Uses server-corrected time so that a wrong device clock does not shift the daily reset.
        long standCurrentTime = ConfigManager.getStandCurrentTime();
        String oldTime = DateTimeUtils.getFormatDate(lastTime, "yyyy-MM-dd");
        String newTime = DateTimeUtils.getFormatDate(standCurrentTime, "yyyy-MM-dd");
        Logger.d(TAG, "旧的时间：" + oldTime + "  新的时间：" + newTime);
        // The clear happens only when the calendar day has changed and the current time is past
        // 06:00 of the new day. For example, with the last save on day 1, a call at 05:30 on day 2
        // keeps the filter and a call at 06:30 clears it.
        if (!TextUtils.equals(oldTime, newTime)) {
            //第二天
            long long6Time = DateTimeUtils.getParserTime(newTime + " 06:00:00",
                    "yyyy-MM-dd kk:mm:ss");
            if (standCurrentTime > long6Time) {
                Logger.d(TAG, "清理了本地赛程筛选");
                // Both the stored JSON and the in-memory list are emptied, so the next launch also
                // starts with no filter.
                PrefHelper.DATA.put("match_filter_leagues", "");
                leagues.clear();
            }
        }
    }

    /**
     * Uses the first group with this name that has items. With items 3 and 7 selected it returns
     * "3,7", and with none selected it returns "". A matching group with no items lets the search
     * continue to the next group.
     */
    public String getMatchFilterLeaguesArrayByName(String name) {
        if (!CollectionUtils.isEmpty(leagues)) {
            StringBuilder sb = new StringBuilder();
            for (MatchFilterDetailBean team : leagues) {
                if (TextUtils.equals(name, team.getName())) {
                    if (!CollectionUtils.isEmpty(team.getList())) {
                        for (MatchFilterItemBean temp : team.getList()) {
                            if (temp.isSelect()) {
                                sb.append(temp.getId()).append(',');
                            }
                        }
                        if (!TextUtils.isEmpty(sb)) {
                            // Removes the trailing comma left by the last appended id.
                            sb.replace(sb.length() - 1, sb.length(), "");
                        }
                        return sb.toString();
                    }
                }
            }
        }
        return "";
    }

    public String getAllMatchFilterLeaguesArray() {
        if (!CollectionUtils.isEmpty(leagues)) {
            StringBuilder sb = new StringBuilder();
            for (MatchFilterDetailBean team : leagues) {
                // Collects selected ids from every group into one comma-separated string, in list
                // order.
                for (MatchFilterItemBean temp : team.getList()) {
                    if (temp.isSelect()) {
                        sb.append(temp.getId()).append(',');
                    }
                }
            }
            if (!TextUtils.isEmpty(sb)) {
                sb.replace(sb.length() - 1, sb.length(), "");
            }
            return sb.toString();
        }
        return "";
    }

}
