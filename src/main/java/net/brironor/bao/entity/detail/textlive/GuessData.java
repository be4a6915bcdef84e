/*
 * Holds the guessing data for a live room: the user's info and a list of guess items, each with
 * its answer options. The constructor builds a guess item from match details alone and marks it
 * with isTitle. A guess item's deadline string is parsed on demand and cached as a Date.
 */
package net.brironor.bao.entity.detail.textlive;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 直播间竞猜数据
 */
public class GuessData {

    private UserInfo userinfo;

    private List<GuessItem> guess;

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public List<GuessItem> getGuess() {
        return guess;
    }

    public void setGuess(List<GuessItem> guess) {
        this.guess = guess;
    }

    public static class GuessItem {

        /**
         * Defaults to false; within this type only the constructor sets it.
         */
        public boolean isTitle = false;

        public String answer_id;
        public String id;
        public String type;
        public String title;
        public String description; // 用于增加竞猜游戏的描述用
        public String gold;
        public int mingold; // 游戏最小金币数
        public int maxgold; // 游戏最大金币数
        public String terminaltime;
        public transient Date terminaltimedate;
        public String g_order;
        public String num;
        public String creater;
        public String updater;
        public String createtime;
        public String updatetime;
        public String status;
        public String verifier;
        public String filename;

        public String saishiid;
        public String match_time;
        public String league;
        public String home_team;
        public String visit_team;
        public String url;

        public List<Option> items;

        /**
         * Fills only the match header fields and isTitle. Every other field keeps its default of
         * null or 0, so items stays null.
         */
        public GuessItem(String saishiid, String match_time, String league, String home_team, String visit_team, String url, boolean isTitle) {
            this.match_time = match_time;
            this.league = league;
            this.home_team = home_team;
            this.visit_team = visit_team;
            this.url = url;
            this.isTitle = isTitle;
            this.saishiid = saishiid;
        }

        @SuppressLint("SimpleDateFormat")
        public Date getTerminaltimeDate() {
            if (terminaltimedate == null) {
                try {
                    terminaltimedate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .parse(terminaltime);
                } catch (ParseException e) {
                    e.printStackTrace();
                    terminaltimedate = new Date();
                }
            }
            return terminaltimedate;
        }
    }

    public static class Option {
        public String guess_id;
        public int optNum;

        public String id;
        public String optName;
        public float odds;
        public String gold;

        public String status;
        public String creater;
        public String updater;
        public String createtime;
        public String updatetime;
    }
}
