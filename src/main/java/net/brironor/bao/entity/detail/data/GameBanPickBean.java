/*
 * Holds two lists of entries, one for each side.
 */
package net.brironor.bao.entity.detail.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameBanPickBean implements Serializable {

    /**
     * Both lists start empty, so the getters return non-null until a setter stores null; setters
     * keep the passed list itself rather than a copy.
     */
    private List<GameBanPickItem> left = new ArrayList<>();

    private List<GameBanPickItem> right = new ArrayList<>();

    public List<GameBanPickItem> getLeft() {
        return left;
    }

    public void setLeft(List<GameBanPickItem> left) {
        this.left = left;
    }

    public List<GameBanPickItem> getRight() {
        return right;
    }

    public void setRight(List<GameBanPickItem> right) {
        this.right = right;
    }
}
