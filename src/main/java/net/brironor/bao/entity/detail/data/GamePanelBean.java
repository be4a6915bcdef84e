/*
 * Collects the data for one battle panel: team info, comparison rows, paired player rows, ban and
 * pick entries per side, versus rows, a tower row, extra versus rows and an app section, plus a
 * label and two side colors. Every object and list field starts as a fresh empty instance, so its
 * getter returns non-null unless a setter is given null. Only label and the two colors start null.
 * Setters store the passed reference directly, so later changes the caller makes to that object
 * show through here.
 */
package net.brironor.bao.entity.detail.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GamePanelBean implements Serializable {

    private GameTeamObj team = new GameTeamObj();

    private List<GameCompareBean> compare = new ArrayList<>();

    private List<GamePanelPlayerBean> player = new ArrayList<>();

    /**
     * GamePanelData compares this against its default_label to find the default position, so two
     * panels with the same label resolve to the first.
     */
    private String label;

    private String left_color;

    private String right_color;

    /**
     * Ban and pick each hold a left and a right list, both initially empty.
     */
    private GameBanPickBean ban = new GameBanPickBean();

    private GameBanPickBean pick = new GameBanPickBean();

    /**
     * The rows in vs are a list, while the tower entry below is a single GameCompareBean and
     * vs_ext is a separate list.
     */
    private List<GameCompareBean> vs = new ArrayList<>();
    // 防御塔
    private GameCompareBean vs_tower = new GameCompareBean();
    private List<GameCompareBean> vs_ext = new ArrayList<>();

    private GameVsAppBean vs_game_app = new GameVsAppBean();

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLeft_color() {
        return left_color;
    }

    public void setLeft_color(String left_color) {
        this.left_color = left_color;
    }

    public String getRight_color() {
        return right_color;
    }

    public void setRight_color(String right_color) {
        this.right_color = right_color;
    }

    public GameTeamObj getTeam() {
        return team;
    }

    public void setTeam(GameTeamObj team) {
        this.team = team;
    }

    public List<GameCompareBean> getCompare() {
        return compare;
    }

    public void setCompare(List<GameCompareBean> compare) {
        this.compare = compare;
    }

    public List<GamePanelPlayerBean> getPlayer() {
        return player;
    }

    public void setPlayer(List<GamePanelPlayerBean> player) {
        this.player = player;
    }

    public GameBanPickBean getBan() {
        return ban;
    }

    public void setBan(GameBanPickBean ban) {
        this.ban = ban;
    }

    public GameBanPickBean getPick() {
        return pick;
    }

    public void setPick(GameBanPickBean pick) {
        this.pick = pick;
    }

    public List<GameCompareBean> getVs() {
        return vs;
    }

    public void setVs(List<GameCompareBean> vs) {
        this.vs = vs;
    }

    public GameCompareBean getVs_tower() {
        return vs_tower;
    }

    public void setVs_tower(GameCompareBean vs_tower) {
        this.vs_tower = vs_tower;
    }

    public List<GameCompareBean> getVs_ext() {
        return vs_ext;
    }

    public void setVs_ext(List<GameCompareBean> vs_ext) {
        this.vs_ext = vs_ext;
    }

    public GameVsAppBean getVs_game_app() {
        return vs_game_app;
    }

    public void setVs_game_app(GameVsAppBean vs_game_app) {
        this.vs_game_app = vs_game_app;
    }
}
