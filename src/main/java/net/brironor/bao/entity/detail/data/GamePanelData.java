/*
 * Holds a list of battle panels with a redirect and the label of the panel to select first.
 */
package net.brironor.bao.entity.detail.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 对战面板
 */
public class GamePanelData {

    private GameRedirectObj redirect = new GameRedirectObj();

    private List<GamePanelBean> list = new ArrayList<>();

    private String default_label;

    public GameRedirectObj getRedirect() {
        return redirect;
    }

    public void setRedirect(GameRedirectObj redirect) {
        this.redirect = redirect;
    }

    public List<GamePanelBean> getList() {
        return list;
    }

    public void setList(List<GamePanelBean> list) {
        this.list = list;
    }

    /**
     * Returns the index of the first panel whose label equals default_label, or 0 when the list is
     * null, empty or has no match. For labels A, B with default B it returns 1. TextUtils.equals
     * treats two nulls as equal, so a null default_label picks the first panel with a null label.
     */
    public int getDefaultPosition() {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).getLabel(), default_label)) {
                    return i;
                }
            }
        }
        return 0;
    }
}
