/*
 * Serializable record of a match detail's links, team data and times. Most string fields start as
 * "", so reading them gives "" rather than null until they are overwritten. data_url, the team
 * beans and head_section start as null. start_time is a long, while match_time and match_date are
 * text.
 */
package net.brironor.bao.entity.detail;

import java.io.Serializable;

public class DetailUrlBean implements Serializable {
    public String data_url;
    public boolean show_reward ;
    public boolean show_textlive ;

    public String match_id ="";
    public String title ="";
    public String type ="";
    public long start_time ;

    public String home_team ="";
    public String visit_team ="";
    public String home_id ="";
    public String visit_id ="";
    public String home_logo ="";
    public String visit_logo ="";

    public String match_time ="";
    public String match_date ="";

    public String zhibo_url = "";
    public String zhanbao_url ="";
    public String jijin_url ="";
    public String luxiang_url ="";
    public String gallery_url ="";
    public String saikuang_url = "";
    public String pinglun = "";
    public TeamInfoBean left_team;
    public TeamInfoBean right_team;
    public HeadSectionBean head_section;
}
