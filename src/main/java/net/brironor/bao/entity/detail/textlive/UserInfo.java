/*
 * Holds three strings, figureurl, username and gold, each with a getter and a setter, and all null
 * until set.
 */
package net.brironor.bao.entity.detail.textlive;

public class UserInfo {

    private String figureurl;

    private String username;

    private String gold;

    public String getFigureurl() {
        return figureurl;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }
}
