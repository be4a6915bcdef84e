/*
 * Groups the analysis sections of one match into a single holder: a team match comparison, a
 * position by position player comparison, a redirect, extra statistics and recent results. Every
 * top-level field starts null and stays so until assigned.
 */
package net.brironor.bao.entity.detail.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameAnalysisData {

    public GameBatCompareAllData match_vs;

    public GamePositionCompareAllData player_vs;

    public GameRedirectObj redirect;

    public GameMore more;

    public GameRecentShow recent;

    public static class GameMore implements Serializable {
        public GameCompareBean win_rate;
        public GameCompareBean kda;
        public GameTeamObj team;
        /**
         * The four GameMore lists start empty, while the two GameRecentShow lists stay null until
         * set.
         */
        public List<GameCompareBean> top_compare = new ArrayList<>();
        public List<GameCompareBean> compare = new ArrayList<>();
        public List<GameCompareBean> histogram = new ArrayList<>();
        public List<GameCompareBean> pie = new ArrayList<>();
    }

    public static class GameRecentShow {
        public String nav;
        public List<GameCompareBean> histogram;
        public List<GameCompareBean> pie;
    }
}
