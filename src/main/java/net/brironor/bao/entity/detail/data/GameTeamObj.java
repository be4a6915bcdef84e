/*
 * Serializable, read-only holder of the left and right GameTeamBean. Each side carries an id,
 * name, logo and win flag.
 */
package net.brironor.bao.entity.detail.data;

import java.io.Serializable;

/**
 * 对阵双方
 */
public class GameTeamObj implements Serializable {
    private GameTeamBean left;
    private GameTeamBean right;

    public GameTeamBean getLeft() {
        return left;
    }

    public GameTeamBean getRight() {
        return right;
    }

    /**
     * One side of the match. win is a primitive boolean, so both sides read false when no winner
     * is given.
     */
    public static class GameTeamBean implements Serializable {
        private String id;
        private String name;
        private String logo;
        /**
         * 是否获胜
         */
        private boolean win;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public boolean isWin() {
            return win;
        }
    }
}
