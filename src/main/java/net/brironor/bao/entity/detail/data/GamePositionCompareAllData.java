/*
 * Describes player comparisons grouped by position. Each PositionItem holds a position name and
 * left and right player lists, and getTabs turns the positions into one string per item. Players
 * can be ordered by their numeric status, heroes carry win and loss counts as strings, and
 * ProgressItem chooses a display text.
 */
package net.brironor.bao.entity.detail.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.ui.detail.view.GameIndicatorContentBaseView;

public class GamePositionCompareAllData implements GameIndicatorContentBaseView.TabsData {

    public static class GameVsPlayer implements Comparable<GameVsPlayer> {
        public String player_id;
        public String player_logo;
        public String player;
        public List<String> map;
        public List<String> vs;
        public List<Hero> hero;
        public List<String> result;

        public String kda;
        public String kda_ext;
        public String rate;

        public String status;

        public String last_time;

        @Override
        public int compareTo(@NonNull GameVsPlayer o) {
            try {
                int left = Integer.parseInt(status);
                int right = Integer.parseInt(o.status);
                return left - right;
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public static class Hero {
        public String id;
        public String avatar;
        public String win;
        public String lose;
    }

    public static class PositionItem {
        public String pos;
        public int mLeftIndex;
        public int mRightIndex;
        // 标记是否排序过
        public boolean mLeftSorted;
        public boolean mRightSorted;

        public List<GameVsPlayer> left;
        public List<GameVsPlayer> right;

    }

    public String nav;

    public List<PositionItem> list;

    public List<String> player_vs_cn;

    public List<String> player_vs_map;

    public String mPlayerUrl;

    public String mHeroUrl;

    @Override
    public String[] getTabs() {
        // Yields one entry per position in list order, with a null pos given as an empty string,
        // and an empty array when list is null.
        List<String> tab = new ArrayList<>();
        if (list != null) {
            for (PositionItem positionItem : list) {
                tab.add(positionItem.pos != null ? positionItem.pos : "");
            }
        }
        return tab.toArray(new String[0]);
    }

    public static class ProgressItem {
        public String value;
        public String valueDes;
        public String value_ext;

        public String getShowText() {
            // Prefers valueDes when it is non-empty and falls back to value, the same rule as the
            // show-text methods of GameCompareBean.
            return TextUtils.isEmpty(valueDes) ? value : valueDes;
        }
    }

}
