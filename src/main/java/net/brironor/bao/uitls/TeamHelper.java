/*
 * Null-safe lookups of the left and right team names from match details, with an empty string for
 * anything missing.
 */
package net.brironor.bao.uitls;

import net.brironor.bao.entity.detail.DetailInfoBean;
import net.brironor.bao.entity.detail.TeamInfoBean;

/**
 * 比赛双方的队名（统计用）：主队是左侧队伍，客队是右侧队伍
 */
public class TeamHelper {

    private TeamHelper() {
    }

    /**
     * Empty when the detail or the team is missing.
     */
    public static String getHostName(DetailInfoBean detailInfo) {
        // The host side is the left team; getVisitName reads the right team the same way.
        return detailInfo != null ? getName(detailInfo.getLeft_team()) : "";
    }

    public static String getVisitName(DetailInfoBean detailInfo) {
        return detailInfo != null ? getName(detailInfo.getRight_team()) : "";
    }

    /**
     * A null team or a null name both give "", so callers never receive null.
     */
    private static String getName(TeamInfoBean team) {
        return team != null && team.getName() != null ? team.getName() : "";
    }
}
