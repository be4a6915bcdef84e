/*
 * Describes match comparisons in three groups, left team, head to head and right team, each a
 * labelled list of matches whose two TeamData entries carry name, logo, score, id and a result
 * list.
 */
package net.brironor.bao.entity.detail.data;

import java.util.List;

import net.brironor.bao.ui.detail.view.GameIndicatorContentBaseView;

public class GameBatCompareAllData implements GameIndicatorContentBaseView.TabsData {

    public static class TeamData {
        public String name;
        public String logo;
        public String score;
        public String id;
        public List<String> result;
    }

    public static class GameMatchVS {
        public String url;
        public String title;
        public TeamData left;
        public TeamData right;
    }

    public String nav;
    public String left_label;
    public List<GameMatchVS> left_matches;
    public String vs_label;
    public List<GameMatchVS> vs_matches;
    public String right_label;
    public List<GameMatchVS> right_matches;
    public String mJumpTeamUrl;

    @Override
    public String[] getTabs() {
        // Always returns exactly three labels in the order left, vs, right, matching the order of
        // the three match lists; a null label becomes an empty string.
        return new String[]{
                left_label == null ? "" : left_label,
                vs_label == null ? "" : vs_label,
                right_label == null ? "" : right_label};
    }
}
