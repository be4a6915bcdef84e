/*
 * Pairs one left and one right player item with the comparison rows between them.
 */
package net.brironor.bao.entity.detail.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GamePanelPlayerBean implements Serializable {

    /**
     * All three fields start as new empty instances, so getters return non-null until a setter
     * stores null; setters keep the given reference.
     */
    private GamePanelPlayerItem left = new GamePanelPlayerItem();

    private GamePanelPlayerItem right = new GamePanelPlayerItem();

    private List<GameCompareBean> compare = new ArrayList<>();

    public GamePanelPlayerItem getLeft() {
        return left;
    }

    public void setLeft(GamePanelPlayerItem left) {
        this.left = left;
    }

    public GamePanelPlayerItem getRight() {
        return right;
    }

    public void setRight(GamePanelPlayerItem right) {
        this.right = right;
    }

    public List<GameCompareBean> getCompare() {
        return compare;
    }

    public void setCompare(List<GameCompareBean> compare) {
        this.compare = compare;
    }
}
