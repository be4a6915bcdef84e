/*
 * Serializable league entry with a name, type and label, a list of DataLeagueList entries that can
 * nest further through their data field, and year lists at both levels.
 */
package net.brironor.bao.entity.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataLeague implements Serializable {

    /**
     * Starts at -1 rather than 0.
     */
    public int position = -1;

    public String type;

    public String label;

    public String important;

    public String creat_time;

    public List<DataLeagueList> list;

    public String name;

    public boolean year_list_inner;

    public List<DataYear> year_list = new ArrayList<>();

    public int default_p;

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing DataLeague,
     * which is also Serializable; serializing an entry therefore writes that league as well.
     */
    public class DataLeagueList implements Serializable {
        public DataLeagueList() {
        }

        public String type;

        public String anchor;

        public String name;

        public List<DataYear> year_list = new ArrayList<>();

        public int select_year_list_postion = 0;

        public String url;

        public String model;

        public String rule_url;

        public int end;

        public int top;

        public List<DataLeagueList> data;

    }

    public class DataYear implements Serializable {
        public String year;
        public String fullYear;
        public String displayYear;
    }
}
