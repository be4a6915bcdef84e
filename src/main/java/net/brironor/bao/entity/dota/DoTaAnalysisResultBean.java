/*
 * Holds one match analysis result as four separate parts: a redirect target, the tab definition,
 * team data and player data. Each part is only stored and returned through getters and setters.
 * Because the class is Serializable, Java serialization of a populated instance also needs every
 * non-null part to be Serializable.
 */
package net.brironor.bao.entity.dota;

import java.io.Serializable;

/**
 * Description : 比赛分析数据类
 */
public class DoTaAnalysisResultBean implements Serializable {

    /**
     * 跳转实体类
     */
    private DoTaRedirectBean redirect;
    /**
     * Tab页实体类
     */
    private DoTaDefineBean define;
    /**
     * 战队数据
     */
    private DoTaTeamBean team;
    /**
     * 选手数据
     */
    private DoTaPlayerBean player;

    public DoTaRedirectBean getRedirect() {
        return redirect;
    }

    public void setRedirect(DoTaRedirectBean redirect) {
        this.redirect = redirect;
    }

    public DoTaDefineBean getDefine() {
        return define;
    }

    public void setDefine(DoTaDefineBean define) {
        this.define = define;
    }

    public DoTaTeamBean getTeam() {
        return team;
    }

    public void setTeam(DoTaTeamBean team) {
        this.team = team;
    }

    public DoTaPlayerBean getPlayer() {
        return player;
    }

    public void setPlayer(DoTaPlayerBean player) {
        this.player = player;
    }
}
