/*
 * Holds two lists of comparison rows, each row a label, an icon type and a left and a right value,
 * all kept as text. There are no setters, and any field left unset reads as null.
 */
package net.brironor.bao.entity.detail.data;

import java.io.Serializable;
import java.util.List;

/**
 * 对局中的资源对比（两组，每组最多三项）
 */
public class GameVsAppBean implements Serializable {
    private List<GameVsDataDescBean> list;
    private List<GameVsDataDescBean> items;

    public List<GameVsDataDescBean> getList() {
        return list;
    }

    public List<GameVsDataDescBean> getItems() {
        return items;
    }

    /**
     * Must stay Serializable, because serializing the outer bean also writes the elements of its
     * lists.
     */
    public static class GameVsDataDescBean implements Serializable {
        private String label;
        /**
         * 图标类型，如 blue_dragon
         */
        private String type;
        private String left;
        private String right;

        public String getLabel() {
            return label;
        }

        public String getType() {
            return type;
        }

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }
    }
}
