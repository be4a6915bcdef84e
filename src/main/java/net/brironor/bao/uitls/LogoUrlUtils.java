/*
 * Maps a logo category, given as a string or an int code, to the matching logo URL getter of the
 * current config, and anything unmatched uses the other-logo URL.
 */
package net.brironor.bao.uitls;

import android.text.TextUtils;

import net.brironor.bao.entity.config.ConfigBean;

import unnamed.ConfigManager;

public class LogoUrlUtils {

    private static boolean isFootBallType(String logoType) {
        return "football".equals(logoType);
    }

    private static boolean isBasketBallType(String logoType) {
        return "basketball".equals(logoType);
    }

    private static boolean isGameType(String logoType) {
        return "game".equals(logoType);
    }


    /**
     * Counts game and any unknown type as other, since only football and basketball are excluded.
     */
    private static boolean isOtherType(String type) {
        return TextUtils.isEmpty(type)
                || (!isFootBallType(type) && !isBasketBallType(type));
    }

    public static String getLogoUrl(String rowId, String logoType) {
        ConfigBean config = ConfigManager.getConfig();
        if (isFootBallType(logoType)) {
            return config.getFootBallLogoUrl(rowId);
        } else if (isBasketBallType(logoType)) {
            return config.getNBALogoUrl(rowId);
        } else if (isGameType(logoType)) {
            return config.getGameLogoUrl(rowId);
        }
        // Reached for null, empty, "other" or any unknown string.
        return config.getOtherLogoUrl(rowId);
    }

    public static String getLogoUrl(String rowId, int type) {
        return getLogoUrl(rowId, getImageLogoType(type));
    }

    /**
     * For example, 2 gives football, 1 gives basketball and 4 gives game, while any other code
     * such as 3 gives "other", which getLogoUrl routes to the other-logo URL.
     */
    public static String getImageLogoType(int type) {
        if (type == 2) { // 足球
            return "football";
        } else if (type == 1) { //篮球
            return "basketball";
        } else if (type == 4) { //游戏
            return "game";
        }
        return "other";
    }
}
